package app.checks

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.android.material.snackbar.Snackbar
import org.midetia.domain.model.state.MResult
import java.math.BigInteger
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The app's message, text, navigation and number/date formatting helpers, one for each purpose.
 */
object ErrorMessages {

    @JvmStatic
    fun showMessage(context: Context, message: String) =
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) = showMessage(fragment.requireContext(), message)

    @JvmStatic
    fun showSnackBar(view: View, message: String, @ColorRes color: Int) =
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(view.context, color)).show()

    /** The text to show for a failed call: the server's detail, or the message for its status. */
    @JvmStatic
    fun getErrorMessage(error: MResult.ErrorType?): String =
        error?.throwable?.message ?: "Unknown error"

    @JvmStatic
    fun textOf(view: TextView): String = view.text?.toString() ?: ""

    /** Navigates, ignoring a direction the current destination does not have. */
    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) {
        try {
            navController.navigate(directions)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun colorOf(fragment: Fragment, @ColorRes color: Int): Int =
        ContextCompat.getColor(fragment.requireContext(), color)

    @JvmStatic
    fun getThemeColor(fragment: Fragment, @AttrRes attr: Int): Int {
        val value = TypedValue()
        fragment.requireContext().theme.resolveAttribute(attr, value, true)
        return value.data
    }

    /** Fraction digits a coin's amounts are shown with: ETH (2) three, the others two. */
    @JvmStatic
    fun fractionDigits(currencyId: Int): Int = if (currencyId == 2) 3 else 2

    /** A coin amount, cut (not rounded up) to its fraction digits. */
    @JvmStatic
    @JvmOverloads
    fun formatAmount(
        amount: Double,
        grouping: Boolean = false,
        minFraction: Int = 0,
        currencyId: Int = 2,
        maxFraction: Int = fractionDigits(currencyId)
    ): String = NumberFormat.getNumberInstance(Locale.US).apply {
        isGroupingUsed = grouping
        minimumFractionDigits = minFraction
        maximumFractionDigits = maxFraction
        roundingMode = RoundingMode.DOWN
    }.format(amount)

    /** An amount kept in the currency's smallest unit (div of them make one), as a coin amount. */
    @JvmStatic
    fun formatWithDivisor(amount: Double, div: BigInteger): String =
        formatAmount(amount / div.toDouble(), maxFraction = 8)

    /** A toman/rial figure with thousands separators and no fraction. */
    @JvmStatic
    fun formatIrt(value: Number): String =
        NumberFormat.getIntegerInstance(Locale.US).format(value.toLong())

    /** Persian and Arabic-Indic digits as ASCII digits. */
    @JvmStatic
    fun normalizeDigits(text: String): String = text.map {
        when (it) {
            in '\u06F0'..'\u06F9' -> '0' + (it - '\u06F0')
            in '\u0660'..'\u0669' -> '0' + (it - '\u0660')
            else -> it
        }
    }.joinToString("")

    /** The server's naive UTC dates, given with a "Z" appended ("2024-05-01T12:34:56.789Z"). */
    @JvmStatic
    fun parseDate(text: String): Date? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(date)

    /** The date in the Persian (Jalali) calendar, as "yyyy/MM/dd HH:mm". */
    @JvmStatic
    fun formatPersianDate(date: Date): String {
        val calendar = java.util.Calendar.getInstance().apply { time = date }
        val (year, month, day) = toJalali(
            calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH) + 1,
            calendar.get(java.util.Calendar.DAY_OF_MONTH)
        )
        return String.format(Locale.US, "%04d/%02d/%02d %s", year, month, day,
            SimpleDateFormat("HH:mm", Locale.US).format(date))
    }

    /** Gregorian to Jalali by day count from the epoch 622-03-22 (Jalali 1/1/1). */
    private fun toJalali(gy: Int, gm: Int, gd: Int): Triple<Int, Int, Int> {
        val monthStarts = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
            gd + monthStarts[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return Triple(jy, jm, jd)
    }

    // wallet helpers

    /** A 16-digit card number passing the Luhn check; any other length or a non-digit fails. */
    @JvmStatic
    fun isValidCardNumber(cardNumber: String): Boolean {
        if (cardNumber.length != 16 || !cardNumber.all { it in '0'..'9' }) return false
        // Digits at even indexes from the left are doubled (every second digit from the right for
        // 16 digits), and a doubled digit above 9 loses 9.
        val sum = cardNumber.withIndex().sumOf { (index, char) ->
            val digit = if (index % 2 == 0) (char - '0') * 2 else char - '0'
            if (digit > 9) digit - 9 else digit
        }
        return sum % 10 == 0
    }

    /** Puts the text on the clipboard as plain text. */
    @JvmStatic
    fun clipboardCopy(text: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("R2pool", text))
    }

    // transactions and miners helpers

    /**
     * A hashrate (or netspace) scaled by thousands: the number, cut to two fraction digits, and
     * its unit prefix ("", "K", "M", "G", "T", "P", "E"); e.g. 180000000.0 gives ("180", "M").
     */
    @JvmStatic
    fun formatHashrate(value: Double): Pair<String, String> {
        val prefixes = listOf("", "K", "M", "G", "T", "P", "E")
        var scaled = value
        var index = 0
        while (Math.abs(scaled) >= 1000 && index < prefixes.size - 1) {
            scaled /= 1000
            index++
        }
        return Pair(formatAmount(scaled, maxFraction = 2), prefixes[index])
    }

    // home and more helpers

    /** A coin amount as a number, cut (not rounded up) to its currency's fraction digits. */
    @JvmStatic
    fun roundByCurrency(amount: Double, currencyId: Int): Double =
        formatAmount(amount, currencyId = currencyId).toDouble()

    /** roundByCurrency as the home screen calls it: balance.roundByCurrency(currency = 2). */
    @JvmName("roundOfCurrency")
    fun Double.roundByCurrency(currency: Int): Double = roundByCurrency(this, currency)

    /** A formatted amount against a number, by the number it shows: formatAmount(...) > 0. */
    operator fun String.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())

    /** formatIrt as the total value calls it: totalIrt.withCommas(). */
    fun Long.withCommas(): String = formatIrt(this)

    /** navigate as the home screen's actions call it: findNavController().safeNavigate(directions). */
    fun NavController.safeNavigate(directions: NavDirections) = navigate(this, directions)
}
