/*
 * Stores each animated value in the indicator's currentValue without requesting a redraw itself.
 */
package app.indicator

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

class IndicatorValueListener(private val indicator: IndicatorDrawable, interpolator: TimeInterpolator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        indicator.currentValue = animation.animatedValue as Float
    }
}
