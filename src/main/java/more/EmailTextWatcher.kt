package more

import android.text.Editable
import android.text.TextWatcher
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.EditProfileFragment

/**
 * Shows the invalid e-mail error while the typed e-mail lacks "@" or is shorter than 5
 * characters, and clears it once both hold (the rules the submit checks).
 */
class EmailTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(text: Editable?) {
        val email = text.toString()
        fragment.binding!!.editEmailInputWrapper.error =
            if (email.contains("@") && email.length >= 5) null
            else fragment.getString(R.string.invalid_email_error)
    }
}
