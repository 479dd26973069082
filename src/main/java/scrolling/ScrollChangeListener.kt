package scrolling

import android.content.res.ColorStateList
import android.view.View
import app.checks.ErrorMessages
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.LicenseFragment

/**
 * Once the license text is scrolled to its end, the confirm button becomes usable and takes the
 * theme's primary colour.
 */
class ScrollChangeListener(private val fragment: LicenseFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!v.canScrollVertically(1)) {
            fragment.binding.confirmButton.isEnabled = true
            fragment.binding.confirmButton.isClickable = true
            fragment.binding.confirmButton.backgroundTintList =
                ColorStateList.valueOf(ErrorMessages.getThemeColor(fragment, R.attr.colorPrimary))
        }
    }
}
