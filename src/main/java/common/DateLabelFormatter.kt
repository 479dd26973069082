package common

import com.jjoe64.graphview.DefaultLabelFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * GraphView labels for x values that are times in epoch milliseconds, shown as "MM/dd HH:mm";
 * y values keep the default number labels.
 */
class DateLabelFormatter : DefaultLabelFormatter() {

    private val dateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.US)

    override fun formatLabel(value: Double, isValueX: Boolean): String =
        if (isValueX) dateFormat.format(Date(value.toLong())) else super.formatLabel(value, isValueX)
}
