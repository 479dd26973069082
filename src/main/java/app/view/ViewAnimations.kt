/*
 * Holds view helpers for the app. They cover fades, a pulse, a bounce, a spin, show and hide,
 * button reset, clearing auto-complete suggestions, and picking a label and colour for a
 * withdrawal state. The fade and spin helpers check the current visibility first and then set the
 * new one right after the animation starts. The ViewAnimations object wraps the same helpers as
 * static methods for Java callers.
 */
package app.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import org.midetia.domain.model.withdraw.Transaction
import org.midetia.r2pool.R

/**
 * The alpha goes from 1 to toAlpha and back, forever, so it keeps running until the view's
 * animation is cleared or replaced.
 */
fun View.pulse(toAlpha: Float = 0.0f, duration: Long = 300) {
    val alpha = AlphaAnimation(1.0f, toAlpha)
    alpha.duration = duration
    alpha.repeatMode = Animation.REVERSE
    alpha.repeatCount = Animation.INFINITE
    startAnimation(alpha)
}

/**
 * This scales only the height, from 0.9 to 1 over 300 ms, and the damped curve makes it overshoot
 * before it settles.
 */
fun View.bounce() {
    val animation1 = ScaleAnimation(1f, 1f, 0.9f, 1f)
    animation1.duration = 300
    animation1.interpolator = DampedCosineInterpolator()
    startAnimation(animation1)
}

fun View.fadeIn(duration: Long = 300L) {
    // This only runs when the view is not visible yet, so calling it on a shown view does nothing.
    if (visibility != View.VISIBLE) {
        val animation1 = AlphaAnimation(0f, 1f)
        animation1.duration = duration
        startAnimation(animation1)
        visibility = View.VISIBLE
    }
}

fun View.fadeOut(duration: Long = 300L) {
    // This only acts on a visible view, and the view is set to GONE as soon as the fade starts.
    if (visibility == View.VISIBLE) {
        val animation1 = AlphaAnimation(1f, 0f)
        animation1.duration = duration
        startAnimation(animation1)
        visibility = View.GONE
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun CircularProgressButton.resetButton(bounce: Boolean) {
    // The block runs after the button has finished going back to its normal shape. It then bounces
    // the button if asked and always restores the button_shape background.
    revertAnimation {
        if (bounce) {
            this.bounce()
        }
        background = ContextCompat.getDrawable(context, R.drawable.button_shape)
    }
}

fun spin(view: View, duration: Long) {
    // Like fadeIn, this spins the view a full turn and sets it visible only if it was not visible
    // before.
    if (view.visibility != View.VISIBLE) {
        view.animate().rotationBy(360f).alpha(1f).setDuration(duration).setInterpolator(
            LinearInterpolator()
        ).withEndAction {
        }
        view.visibility = View.VISIBLE
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun dismissSuggestions(view: AutoCompleteTextView, adapter: ArrayAdapter<String>) {
    // The adapter's filter runs with a null constraint only when the field has text. An empty
    // field leaves the filter as it is.
    if (!(TextUtils.isEmpty(view.text.toString())))
        adapter.filter?.filter(null)
}

/**
 * The pair returns the label text and a colour resource id, not a resolved colour. States 1 to 9
 * each have their own pair. Any other value, such as 0 or 10, gets the "checked" label and colour.
 */
fun getStatusLabelAndColor(transaction: Transaction, context: Context) :  Pair<String, Int> {
    return when (transaction.withdraw.state) {
        1 -> Pair(context.getString(R.string.initialized), R.color.initialized_color)
        2 -> Pair(context.getString(R.string.requested), R.color.requested_color)
        3 -> Pair(context.getString(R.string.checked), R.color.checked_color)
        4 -> Pair(context.getString(R.string.approved), R.color.approved_color)
        5 -> Pair(context.getString(R.string.sent), R.color.sent_color)
        6 -> Pair(context.getString(R.string.completed), R.color.completed_color)
        7 -> Pair(context.getString(R.string.failed), R.color.failed_color)
        8 -> Pair(context.getString(R.string.manual), R.color.manual_color)
        9 -> Pair(context.getString(R.string.rejected), R.color.rejected_color)
        else -> Pair(context.getString(R.string.checked), R.color.checked_color)
    }
}

/**
 * The helpers above for Java and for calls of the form ViewAnimations.hide(view).
 */
object ViewAnimations {
    /**
     * Each wrapper only hands off to the matching extension or top-level function above.
     */
    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun bounce(view: View) = view.bounce()

    @JvmStatic
    @JvmOverloads
    fun pulse(view: View, toAlpha: Float = 0.0f, duration: Long = 300) = view.pulse(toAlpha, duration)

    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View, duration: Long = 300L) = view.fadeIn(duration)

    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, duration: Long = 300L) = view.fadeOut(duration)

    @JvmStatic
    fun spin(view: View, duration: Long) = app.view.spin(view, duration)

    @JvmStatic
    fun resetButton(button: CircularProgressButton, bounce: Boolean) = button.resetButton(bounce)

    /** Shows the button's loading state while its request runs. */
    @JvmStatic
    fun acceptButton(button: CircularProgressButton) = button.startAnimation()
}
