/*
 * Feeds each animated value into the indicator's sweep angle. Once the sweep drops below 5 it
 * enables redraws, which the repeat listener disables again on each cycle.
 */
package app.indicator

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

class IndicatorProgressListener(private val indicator: IndicatorDrawable, interpolator: TimeInterpolator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        indicator.sweepAngle = animation.animatedValue as Float
        if (indicator.sweepAngle < 5) indicator.shouldInvalidate = true
        if (indicator.shouldInvalidate) indicator.hostView.invalidate()
    }
}
