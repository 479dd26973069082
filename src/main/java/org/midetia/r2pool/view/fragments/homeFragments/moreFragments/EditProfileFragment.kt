/*
 * Shows an edit-profile form prefilled from navigation arguments and hands its submit button and
 * text watchers to helpers that receive this fragment. onCreateView inflates the layout, resolves
 * every required child view by id and packs them into binding. It fails fast with the resource
 * name of the first view that is missing. onViewCreated reads that binding, so it relies on
 * onCreateView having run first. The fragment exposes binding, userViewModel and viewCache as
 * public JVM fields, which the listeners built with this can reach.
 */
package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.EditProfileBinding
import app.ui.listeners.ClickDispatcher
import more.EmailTextWatcher
import app.more.fragments.UpdateProfileArgs
import more.VerifyPasswordTextWatcher
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.UserViewModel

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    var binding: EditProfileBinding? = null

    @JvmField
    val userViewModel = viewModels<UserViewModel>()

    /** Views looked up by id from the root view (ClickDispatcher's verifyPasswordInput). */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Parsed lazily from the fragment's arguments the first time onViewCreated reads updateBody.
     */
    private val navArgs: UpdateProfileArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.edit_profile_layout, container, false)

        // Thrown for the first view the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val editEmailInputWrapper: TextInputLayout =
            ViewBindings.findChildViewById(view, R.id.editEmailInputWrapper)
                ?: throw missingView(R.id.editEmailInputWrapper)
        val editNameWrapper: TextInputLayout =
            ViewBindings.findChildViewById(view, R.id.editNameWrapper)
                ?: throw missingView(R.id.editNameWrapper)
        val editPasswordWrapper: TextInputLayout =
            ViewBindings.findChildViewById(view, R.id.editPasswordWrapper)
                ?: throw missingView(R.id.editPasswordWrapper)
        val editProfileEmail: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.editProfileEmail)
                ?: throw missingView(R.id.editProfileEmail)
        val editProfileTitle: TextView =
            ViewBindings.findChildViewById(view, R.id.editProfileTitle)
                ?: throw missingView(R.id.editProfileTitle)
        val editSubmitBtn: CircularProgressButton =
            ViewBindings.findChildViewById(view, R.id.editSubmitBtn)
                ?: throw missingView(R.id.editSubmitBtn)
        val nameInput: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.nameInput)
                ?: throw missingView(R.id.nameInput)
        val passwordInput: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.passwordInput)
                ?: throw missingView(R.id.passwordInput)
        val verifyPasswordInput: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.verifyPasswordInput)
                ?: throw missingView(R.id.verifyPasswordInput)
        val verifyPasswordWrapper: TextInputLayout =
            ViewBindings.findChildViewById(view, R.id.verifyPasswordWrapper)
                ?: throw missingView(R.id.verifyPasswordWrapper)

        // Assumes the layout's root is a ConstraintLayout; any other root type fails here with a
        // ClassCastException.
        val root = view as ConstraintLayout
        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly.
        binding = EditProfileBinding(
            root, editEmailInputWrapper, editNameWrapper, editPasswordWrapper,
            editProfileEmail, editProfileTitle, editSubmitBtn, nameInput,
            passwordInput, verifyPasswordInput, verifyPasswordWrapper
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val body = navArgs.updateBody

        var email = body.email

        if (email == "-") {
            email = String()
        }
        binding!!.editProfileEmail.setText(email)

        // Full name uses the same "-" rule as the email above.
        val fullname =
            if (body.fullName != "-") body.fullName
            else String()

        binding!!.nameInput.setText(fullname)



        // The submit click goes to ClickDispatcher, built with this fragment and 3; the dispatcher
        // decides what the click does.
        binding!!.editSubmitBtn.setOnClickListener(ClickDispatcher(this, 3))
        // Both watchers get the fragment so they can react to edits in the email and
        // verify-password fields.
        binding!!.editProfileEmail.addTextChangedListener(EmailTextWatcher(this))
        binding!!.verifyPasswordInput.addTextChangedListener(VerifyPasswordTextWatcher(this))
    }
}
