/*
 * Watches an OTP input. Any text hides the error label, starts the verify button animation and
 * calls the fragment's callApis. Clearing the field moves focus to the fifth input.
 */
package app.license

import android.text.Editable
import android.text.TextWatcher
import app.view.ViewAnimations
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment

class OtpErrorHideWatcher(private val fragment: ConfirmationFragment) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) { }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) { }

    override fun afterTextChanged(text: Editable?) {
        // This runs after every edit, so each non-empty change triggers another callApis call.
        if (text.toString().isNotEmpty()) {
            ViewAnimations.fadeOut(fragment.binding.errorText)
            fragment.binding.verifyBtn.startAnimation()
            fragment.callApis()
        } else {
            fragment.binding.fifthInput.requestFocus()
        }
    }
}
