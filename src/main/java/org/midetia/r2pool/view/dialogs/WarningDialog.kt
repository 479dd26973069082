/*
 * Shows a warning dialog with a title, an optional description and two buttons. onCreate reads the
 * title and description from the fragment arguments. onCreateView inflates the layout and builds
 * the binding by checking each required child view. onViewCreated fills in the text and wires both
 * buttons. The arguments bundle must be present, because onViewCreated reads the lateinit text
 * fields.
 */
package org.midetia.r2pool.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.view.ViewAnimations
import androidx.viewbinding.ViewBindings
import org.midetia.r2pool.databinding.WarningDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.R

@AndroidEntryPoint
class WarningDialog : Hilt_WarningDialog() {

    /**
     * Assigned only inside onCreate when arguments exist; onViewCreated reads it, so a dialog
     * shown without arguments fails there.
     */
    private lateinit var title:String
    private lateinit var desc:String
    /**
     * Set by the caller before the dialog is shown; when null, the matching button only dismisses.
     */
    var onAcceptCallback: (() -> Unit)? = null
    var onIgnoreCallback: (() -> Unit)? = null

    private var _binding: WarningDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString returns the fallback when the key is absent or maps to null.
            title = it.getString("TITLE_KEY", "This is Warning dialog")
            // The empty fallback makes onViewCreated hide the description view.
            desc = it.getString("DESC_KEY", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.warning_dialog_layout, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.acceptBtn
        val acceptBtn = ViewBindings.findChildViewById<Button>(view, R.id.acceptBtn)
        if (acceptBtn != null) {
            missingId = R.id.guideline2
            val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
            if (guideline != null) {
                missingId = R.id.ignoreBtn
                val ignoreBtn = ViewBindings.findChildViewById<Button>(view, R.id.ignoreBtn)
                if (ignoreBtn != null) {
                    missingId = R.id.imageView5
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView5)
                    if (imageView != null) {
                        missingId = R.id.warningDialogDescriptionText
                        val descriptionText =
                            ViewBindings.findChildViewById<TextView>(view, R.id.warningDialogDescriptionText)
                        if (descriptionText != null) {
                            missingId = R.id.warningDialogTitleText
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.warningDialogTitleText)
                            if (titleText != null) {
                                // Assumes the layout's root element is a ConstraintLayout; any
                                // other root throws ClassCastException.
                                val root = view as ConstraintLayout
                                _binding = WarningDialogBinding(
                                    root,
                                    acceptBtn,
                                    guideline,
                                    ignoreBtn,
                                    imageView,
                                    descriptionText,
                                    titleText
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId names that first failure. For
        // example, if acceptBtn and guideline2 are found but ignoreBtn is not, the message names
        // ignoreBtn.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.warningDialogTitleText.text = title
        binding.warningDialogDescriptionText.text = desc
        // The description view is hidden only for an empty string; otherwise it keeps its layout
        // visibility.
        if (desc.isEmpty()) {
            ViewAnimations.hide(binding.warningDialogDescriptionText)
        }
        binding.acceptBtn.setOnClickListener {
            // Dismissal is requested before the callback runs, so the callback sees the dialog
            // already closing.
            dismiss()
            onAcceptCallback?.invoke()
        }
        binding.ignoreBtn.setOnClickListener {
            dismiss()
            onIgnoreCallback?.invoke()
        }
    }
    companion object {

        const val DEFAULT_INT = 0
    }
}
