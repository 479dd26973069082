// Stand-in for the loading-button library's CircularProgressButton widget (the library is not
// served by the registry): a plain button whose "loading" state is a disabled button.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    /** Shows the loading state while a request runs: the button takes no clicks. */
    fun startAnimation() {
        isEnabled = false
    }

    /** Back to the normal button, then onAnimationEnd. */
    fun revertAnimation(onAnimationEnd: () -> Unit = {}) {
        isEnabled = true
        onAnimationEnd()
    }
}
