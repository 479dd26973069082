package app.license

import android.text.Editable
import android.text.TextWatcher
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

/**
 * Typing in the mobile field clears the error the login button set on it.
 */
class MobileInputWatcher(private val fragment: IntroFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(text: Editable?) {
        fragment.binding.mobileInputWrapper.error = null
    }
}
