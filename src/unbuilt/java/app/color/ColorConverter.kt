/*
 * Converts between CIE L* lightness, sRGB-encoded values and luminance Y using D65 constants. It
 * also supplies a flag value through FlagSupplier and runs suspend actions so that an earlier
 * failure stays attached to a new one. labToArgb derives three equal XYZ factors from L*, scales
 * them by the white point and passes them to XyzColors. The luminance helpers return Y on a 0–100
 * scale.
 */
package app.color

import android.graphics.Color
import androidx.window.layout.q_2
import app.checks.Exceptions
import app.checks.FlagSupplier
import app.checks.Registries
import app.share.FlowCollector
import colorspace.XyzColors
import kotlin.math.pow
import v3.FlagProvider
import v3.FlagValues

class ColorConverter : FlagSupplier, q_2 {

    override fun get(): Any? {
        // Reading the default registry makes sure it is initialized before the flag is fetched.
        val defaultRegistry = Registries.DEFAULT
        return (FlagProvider.INSTANCE.supplier.get() as FlagValues).value()
    }

    companion object {
        @JvmField
        val xyzToLmsMatrix = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val lmsToXyzMatrix = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        @JvmField
        val d65WhitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * Its middle row holds the Rec. 709 weights that give Y from linear RGB.
         */
        @JvmField
        val srgbToXyzMatrix = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmField
        val INSTANCE = ColorConverter()

        @JvmField
        val ALTERNATE = ColorConverter()

        // Runs the action and, if it fails, attaches the original cause to the new failure.
        @JvmStatic
        suspend fun invokeSafely(
            collector: FlowCollector<*>,
            action: suspend (FlowCollector<*>, Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                // Skipping the same instance keeps a failure from being recorded as suppressed by
                // itself.
                if (cause != null && cause !== e) {
                    Exceptions.addSuppressed(e, cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun labToArgb(lstar: Float): Int {
            if (lstar < 1.0f) return Color.BLACK
            if (lstar > 99.0f) return Color.WHITE

            val y = (lstar + 16.0f) / 116.0f
            // L* above 8 uses the cube and below it the linear segment; e.g. L* 50 gives y ≈ 0.569
            // and y3 ≈ 0.184.
            val y3 = if (lstar > 8.0f) y * y * y else lstar / 903.2963f
            val z3 = y * y * y
            // 0.008856452 is y cubed at L* 8, and the else branch equals lstar / 903.2963, so x,
            // y3 and z come out equal.
            val z = if (z3 > 0.008856452f) z3 else (y * 116.0f - 16.0f) / 903.2963f
            val x = if (z3 > 0.008856452f) z3 else (y * 116.0f - 16.0f) / 903.2963f

            return XyzColors.toArgb(
                x * d65WhitePoint[0],
                y3 * d65WhitePoint[1],
                z * d65WhitePoint[2]
            )
        }

        @JvmStatic
        fun argbToLuminance(argb: Int): Float {
            // Treats the whole argument as one 0–255 channel value and applies the sRGB transfer
            // curve; e.g. 255 gives 1.0 and returns 100.
            val normalized = argb / 255.0f
            val linear = if (normalized <= 0.04045f) normalized / 12.92f else ((normalized + 0.055f) / 1.055f).pow(2.4f)

            return linear * 100f
        }

        @JvmStatic
        fun lstarToLuminance(lstar: Float): Float {
            // Inverse of the L* curve: L* 50 gives (66/116)^3 ≈ 0.184, returned as about 18.4.
            return (if (lstar > 8.0f) ((lstar + 16.0) / 116.0).pow(3.0).toFloat() else lstar / 903.2963f) * 100.0f
        }
    }
}
