/*
 * Moves focus between ConfirmationFragment's code boxes from the second box's text after each
 * edit. If the box holds text, focus goes on to the third box; if the edit empties it, focus goes
 * back to the first.
 */
package app.license

import android.text.Editable
import android.text.TextWatcher
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment

/**
 * Non-empty input moves focus forward to codeDigit3; clearing the box moves it back to codeDigit1.
 */
class SecondInputWatcher(private val fragment: ConfirmationFragment) : TextWatcher {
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
        if (text.toString().isNotEmpty()) {
            fragment.binding.thirdInput.requestFocus()
        } else {
            fragment.binding.firstInput.requestFocus()
        }
    }
}
