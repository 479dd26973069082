package more

import android.text.Editable
import android.text.TextWatcher
import app.checks.ErrorMessages
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.EditProfileFragment

/**
 * Shows the password mismatch error while the repeated password differs from the password, and
 * clears it once they are equal.
 */
class VerifyPasswordTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(text: Editable?) {
        val binding = fragment.binding!!
        binding.verifyPasswordWrapper.error =
            if (text.toString() == ErrorMessages.textOf(binding.passwordInput)) null
            else fragment.getString(R.string.verify_password_warpper)
    }
}
