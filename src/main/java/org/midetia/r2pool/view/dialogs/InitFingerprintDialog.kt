/*
 * Shows the fingerprint prompt and reports the user's choice through two callbacks that the caller
 * sets before showing it: onConfirm for accept, and onResult with the checkbox state for cancel.
 * onCreateView inflates the layout and keeps its binding, which onViewCreated then uses to attach
 * both button handlers.
 */
package org.midetia.r2pool.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.UserFingerprintDialogLayoutBinding

@AndroidEntryPoint
class InitFingerprintDialog : Hilt_InitFingerprintDialog()  {
    /**
     * Assigned in onCreateView; the !! uses in onViewCreated depend on that order.
     */
    var fingerprintBinding: UserFingerprintDialogLayoutBinding? = null

    /**
     * Both callbacks are optional; when left null, the buttons only dismiss.
     */
    var onConfirm: (() -> Unit)? = null
    var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.user_fingerprint_dialog_layout, container, false)
        fingerprintBinding = UserFingerprintDialogLayoutBinding.bind(view)
        return fingerprintBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dismisses first, then runs onConfirm; cancel passes the "don't ask again" checkbox to
        // onResult, then dismisses.
        fingerprintBinding!!.acceptBtn.setOnClickListener {
            dialog?.dismiss()
            onConfirm?.invoke()
        }
        fingerprintBinding!!.cancelBtn.setOnClickListener {
            onResult?.invoke(fingerprintBinding!!.checkBox.isChecked)
            dialog?.dismiss()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
