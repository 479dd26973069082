/*
 * On each repeat, flips the reversed flag; when it becomes true, advances angleOffset by 100
 * degrees modulo 360 (300 becomes 40). It also pauses redraws until the progress listener
 * re-enables them.
 */
package app.indicator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator

class IndicatorRepeatListener(private val indicator: IndicatorDrawable, interpolator: TimeInterpolator) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        val isReverse = indicator.reversed.not()
        indicator.reversed = isReverse

        if (isReverse) {
            indicator.angleOffset = (indicator.angleOffset + 100.0f) % 360
        }

        indicator.shouldInvalidate = false
    }
}
