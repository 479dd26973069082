/*
 * Moves focus from ConfirmationFragment's first code box to the second when the first holds text
 * after an edit. If the edit empties it, focus stays where it is.
 */
package app.license

import android.text.Editable
import android.text.TextWatcher
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment

/**
 * Non-empty input in the first box moves focus forward to the second.
 */
class FirstInputWatcher(private val fragment: ConfirmationFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(text: Editable?) {
        // In Kotlin a null Editable's toString() gives "null", so a null edit also advances.
        if (text.toString().isNotEmpty()) {
            fragment.binding.secondInput.requestFocus()
        }
    }
}
