package app.callbacks

import app.checks.ErrorMessages
import com.google.android.gms.tasks.OnSuccessListener
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

/**
 * The SMS retriever started (IntroFragment, kind 7): the app is now listening for the code's SMS.
 */
class TaskSuccessListener(private val target: Any, private val kind: Int) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        ErrorMessages.showMessage(target as IntroFragment, "Sms received")
    }
}
