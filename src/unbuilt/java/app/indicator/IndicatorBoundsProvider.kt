/*
 * Builds the indicator's drawing rectangle by insetting its bounds by half the stroke width plus
 * half a pixel on each side; e.g. bounds 0–100 with stroke 8 give 4.5–95.5.
 */
package app.indicator

import android.graphics.RectF

class IndicatorBoundsProvider(private val indicator: IndicatorDrawable) : () -> RectF {
    override fun invoke(): RectF {
        val rect = RectF()
        rect.left = indicator.bounds.left + indicator.strokeWidth / 2.0f + 0.5f
        rect.right = indicator.bounds.right - indicator.strokeWidth / 2.0f - 0.5f
        rect.top = indicator.bounds.top + indicator.strokeWidth / 2.0f + 0.5f
        rect.bottom = indicator.bounds.bottom - indicator.strokeWidth / 2.0f - 0.5f
        return rect
    }
}
