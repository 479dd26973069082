package app.callbacks

import app.checks.ErrorMessages
import com.google.android.gms.tasks.OnFailureListener
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

/**
 * The SMS retriever could not start (IntroFragment, kind 10); the code can still be typed.
 */
class TaskFailureListener(private val target: Any, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        ErrorMessages.showMessage(target as IntroFragment, "fail sms received")
    }
}
