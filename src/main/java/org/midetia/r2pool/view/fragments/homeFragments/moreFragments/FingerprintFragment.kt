/*
 * Lets the user turn fingerprint sign-in on for the account passed in navigation arguments. It
 * encrypts the typed password with the cipher from a successful biometric prompt and saves the
 * result, with the email, in app preferences. onViewCreated picks a screen state by comparing the
 * stored email with the account email, then wires the activate button and the prompt's success,
 * failure and error callbacks. The button click goes to ClickListener, and onLoginResult hands the
 * login result to FingerprintAuthCollector. showActivatedState and showInactiveState switch the
 * button's text and colour and whether the password field is visible.
 */
package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.view.fadeIn
import app.view.hide
import androidx.viewbinding.ViewBindings
import helpers.FingerprintHelper as BiometricDialogPrompt
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import app.callbacks.ClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import update.EncryptedMessage
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.FingerprintFragmentBinding
import app.more.fragments.FingerprintAuthCollector
import org.midetia.domain.model.register.AccessToken
import org.midetia.domain.model.state.MResult
import app.checks.ErrorMessages



import java.nio.charset.Charset
import app.more.fragments.FingerprintFragmentArgs
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.FingerprintViewModel
import app.preferences.AppPreferences
import javax.inject.Inject

@AndroidEntryPoint
class FingerprintFragment : Hilt_FingerprintFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FingerprintFragmentBinding


    /**
     * Injected by Hilt when the fragment attaches. It is read for storedEmail and written through
     * store when fingerprint setup succeeds.
     */
    @Inject
    lateinit var sharedPref: AppPreferences


    /**
     * Injected prompt helper. Its onSuccess, onFail and onError callbacks are assigned in
     * onViewCreated.
     */
    @Inject
    lateinit var bioDialog: BiometricDialogPrompt

    val navArgs: FingerprintFragmentArgs by navArgs()

    val viewModel by viewModels<FingerprintViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fingerprint_fragment_layout, container, false)

        // Thrown for the first view the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val activateBtn: CircularProgressButton =
            ViewBindings.findChildViewById(view, R.id.activateBtn)
                ?: throw missingView(R.id.activateBtn)
        val descriptionText: TextView =
            ViewBindings.findChildViewById(view, R.id.descriptionText)
                ?: throw missingView(R.id.descriptionText)
        val emailText: TextView =
            ViewBindings.findChildViewById(view, R.id.emailText)
                ?: throw missingView(R.id.emailText)
        val imageView8: ImageView =
            ViewBindings.findChildViewById(view, R.id.imageView8)
                ?: throw missingView(R.id.imageView8)
        val passDescription: TextView =
            ViewBindings.findChildViewById(view, R.id.passDescription)
                ?: throw missingView(R.id.passDescription)
        val passwordInput: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.passwordInput)
                ?: throw missingView(R.id.passwordInput)
        val passwordInputWrapper: TextInputLayout =
            ViewBindings.findChildViewById(view, R.id.passwordInputWrapper)
                ?: throw missingView(R.id.passwordInputWrapper)

        // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException.
        binding = FingerprintFragmentBinding(
            view as ConstraintLayout, activateBtn, descriptionText, emailText,
            imageView8, passDescription, passwordInput, passwordInputWrapper
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Shows "-" when the account has no email.
        binding!!.emailText.text = navArgs.user.email ?: "-"



        // Determine if there is a fingerprint or no
        if (sharedPref.storedEmail != null) {
            // Three cases follow. A stored email that differs from the account's shows the
            // inactive state; for example, stored "a@x" with account "b@x" gives inactive. An
            // equal stored email shows the activated state. No stored email falls through to the
            // else branch below.
            if (sharedPref.storedEmail != navArgs.user.email) {
                showInactiveState() // The stored fingerprint belongs to another account
            } else {
                showActivatedState()
            }

        } else { // If the user does not have an email, fingerprint cannot be activated for this account

            // Runs only when the account email is null: shows an error in red and hides the
            // password field and button. When the email is present and nothing is stored, neither
            // state method runs and the views keep their layout defaults.
            navArgs.user.email ?: run {

                binding!!.descriptionText.text = getString(R.string.no_email_error)
                binding!!.descriptionText.setTextColor(ErrorMessages.colorOf(this, R.color.rejected_color))
                binding!!.passwordInputWrapper.hide()
                binding!!.activateBtn.hide()
            }


        }

        // The click is handled by ClickListener, built with this fragment and 3.
        binding!!.activateBtn.setOnClickListener(ClickListener(this, 3))



        // If the result carries no cipher, the let block is skipped and nothing is stored.
        // Otherwise doFinal encrypts the password's UTF-8 bytes, and the cipher's IV is kept
        // alongside the ciphertext because decryption needs the same IV.
        bioDialog.onSuccess = {
            it.cryptoObject?.cipher?.let { cipher ->
                val message =
                    cipher.doFinal(
                        ErrorMessages.textOf(binding!!.passwordInput).toByteArray(Charset.forName("UTF-8"))
                    )

                val encMessage = EncryptedMessage(message, cipher.iv)


                // Saved as JSON under a fixed key, so later reads must use the same key string.
                sharedPref.store.put("Enc message key", Gson().toJson(encMessage))

                // Needs a non-null email; the null-email case hides the activate button in
                // onViewCreated.
                sharedPref.store.put("FingerPrint Email Key", navArgs.user.email!!)

                binding!!.activateBtn.setText(resources.getText(R.string.deactivate))

                showActivatedState()

                ErrorMessages.showMessage(this, getString(R.string.save_fp_success))
            }

        }

        // Recognition was rejected, so nothing is stored and the state stays unchanged.
        bioDialog.onFail = {
            ErrorMessages.showMessage(this, getString(R.string.failed_auth_fingerprint))
        }


        // Shows the error text supplied by the prompt helper unchanged.
        bioDialog.onError = { errorString ->
            ErrorMessages.showMessage(this, errorString)

        }
    }

    /** The password check of the activate button (ClickListener case 3). */
    @Suppress("UNCHECKED_CAST")
    fun onLoginResult(result: MResult<*>) = FingerprintAuthCollector(this).collect(result as MResult<AccessToken>)

    /**
     * Used when the stored email matches the account or after a successful save. It tints the
     * button red and hides the password inputs. The block passed to revertAnimation restores the
     * deactivate text and the button_shape background.
     */
    private fun showActivatedState() {
        binding!!.descriptionText.text = this.getString(R.string.has_fingerprint_text)
        binding!!.activateBtn.apply {
            contentDescription = getString(R.string.deactivate)
            text = getString(R.string.deactivate)
            backgroundTintList = ColorStateList.valueOf(ErrorMessages.colorOf(this@FingerprintFragment, R.color.rejected_color))
            revertAnimation {
                text = getString(R.string.deactivate)
                background = ContextCompat.getDrawable(context, R.drawable.button_shape)
            }
        }
        binding!!.passwordInputWrapper.hide()
        binding!!.passDescription.hide()
    }


    /**
     * Counterpart to showActivatedState. It tints the button with the theme's colorPrimary and
     * fades back in the password field and description that the activated state hides.
     */
    fun showInactiveState() {

        binding!!.activateBtn.apply {
            contentDescription = getString(R.string.activate)
            text = getString(R.string.activate)
            backgroundTintList =
                ColorStateList.valueOf(ErrorMessages.getThemeColor(this@FingerprintFragment, R.attr.colorPrimary))
        }

        binding!!.descriptionText.text = getString(R.string.no_fingerprint_text)
        binding!!.passwordInputWrapper.fadeIn()
        binding!!.passDescription.fadeIn()
    }
}
