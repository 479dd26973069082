/*
 * Applies each countdown tick to the resend-code view. While counting, it greys the view and
 * disables it, then shows the remaining seconds. At zero it restores the theme colour, re-enables
 * the view and cancels the collecting scope.
 */
package app.license

import android.util.TypedValue
import android.widget.TextView
import app.checks.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment

internal class CountDownTickCollector(
    private val fragment: ConfirmationFragment,
    private val scope: CoroutineScope
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        try {
            // Because of this check, greying and disabling happen only on the first tick after the
            // view was clickable.
            if (fragment.binding.resendCode.isClickable) {
                fragment.binding.resendCode.setTextColor(ErrorMessages.colorOf(fragment, R.color.gray500))
                fragment.binding.resendCode.isClickable = false
            }
            // Seconds are padded to two digits, so 7 shows as 00:07 and 12 as 00:12.
            fragment.requireView()
                .findViewById<TextView>(R.id.resendCode).text =
                "${fragment.getString(R.string.resend_code)} 00:${if (value < 10) "0$value" else value}"

            if (value == 0) {
                fragment.viewModel.resendSeconds = 30
                fragment.binding.resendCode.text = fragment.getString(R.string.resend_code)
                val typedValue = TypedValue()
                // With resolveRefs true, typedValue.data holds the final colour of colorSecondary
                // from the current theme.
                fragment.requireContext().theme.resolveAttribute(
                    R.attr.colorSecondary,
                    typedValue,
                    true
                )
                fragment.binding.resendCode.setTextColor(typedValue.data)
                fragment.binding.resendCode.isClickable = true
                // Countdown finished: stop collecting
                scope.cancel()
            }
        } catch (ex: Exception) {
            // Any failure, such as requireView throwing after the view is gone, is printed and
            // that tick is dropped.
            ex.printStackTrace()
        }
    }
}
