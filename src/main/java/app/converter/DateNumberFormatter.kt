/*
 * Stateless helpers that turn raw strings into display text for numbers, phone numbers and dates,
 * and that parse date strings back into Date values. The number helpers work through DecimalFormat
 * or BigDecimal, and most return the input unchanged when it can't be read, except that the
 * literal "null" becomes "0". The public date helpers route through reformatDate, which reads the
 * string as UTC and writes it in the device zone and locale. toLocalDateString chains
 * reformatDate, then parseDate, then toLocalTime. Every call builds its own formatters, so no
 * formatter is shared between calls, and the trailing one-line functions only delegate.
 */
package app.converter

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateNumberFormatter {
    /**
     * Silences the lint check for SimpleDateFormat built without an explicit Locale, as the origin
     * parser in reformatDate is.
     */
    @SuppressLint("SimpleDateFormat")
    companion object
    {

        @JvmStatic
        fun formatNumber(number : String): String
        {
            var value = number
            return try {
                if (value.isEmpty()) "0"
                else {
                    // The input is read and written with a dot as decimal separator and commas
                    // grouping, whatever the device locale. For example, "1234567.891" becomes
                    // "1,234,567.89".
                    val numberDecimal = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US))
                    numberDecimal.isDecimalSeparatorAlwaysShown = true
                    // parse reads the longest leading number and accepts commas as grouping, so
                    // "1,234.5" gives 1234.5; input with no leading digits throws ParseException,
                    // which the catch below handles.
                    val formatter = numberDecimal.parse(value)
                    val pattern = "#,###.##" // Define your desired pattern
                    // The optional "##" rounds to at most two fraction digits with DecimalFormat's
                    // default HALF_EVEN and drops trailing zeros, so "12.50" prints as "12.5" and
                    // "0.125" as "0.12".
                    val decimalFormat = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
                    // keeps a trailing decimal point of the input
                    val decimalChar = when
                    {
                        // The earlier isEmpty check guarantees that last() has a character to
                        // read; "12." would otherwise print as "12".
                        value.last() == '.' -> "."
                        else -> ""
                    }

                    val removeDecimal = when
                    {
                        // "5.0" formats as "5", and appending ".0" gives back "5.0"; this branch
                        // takes precedence over the trailing-point case.
                        value.endsWith(".0") -> ".0"
                        else -> decimalChar
                    }

                    value = "${decimalFormat.format(formatter)}${removeDecimal}"
                    value
                }
            } catch(e:Exception) {
                // The string built so far is returned as it stands, so unparsable input comes back
                // unchanged.
                Log.e("errorMessage", e.message.toString())
                if (value == "null") "0"
                else value
            }
        }

        @JvmStatic
        fun toLocalDateString(date: String, originFormat: String): String
        {
            // reformatDate reads the string with its default origin pattern as UTC and rewrites it
            // in originFormat in the device zone; parseDate then reads that text back with
            // originFormat.
            val dateStart = reformatDate(date, originFormat)
            val transform = parseDate(dateStart, originFormat)
            // Formatting in GMT makes the offset that toLocalTime adds appear as local wall-clock
            // time: with a +0700 zone, an instant at 03:00 GMT is shifted and shown as 10:00.
            val formatter = SimpleDateFormat(originFormat, Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("GMT")

            return formatter.format(toLocalTime(transform))
        }

        private fun toLocalTime(date:Date): Date
        {
            val gmtCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
            gmtCal.time = date
            val sourceDate: Date = gmtCal.time
            // Pattern "Z" yields the device zone's RFC 822 offset for this instant, such as
            // "+0700" or "-0330".
            val dateFormat = SimpleDateFormat("Z", Locale.getDefault())
            val offset: String = dateFormat.format(sourceDate)

            // zone offset as +HHmm: hours from index 1..3, minutes from index 3..5
            val sign = if (offset.startsWith("-")) -1 else 1
            // "-0330" gives sign -1, hours 03 and minutes 30, so the calendar moves back 3 hours
            // and then 30 minutes.
            gmtCal.add(Calendar.HOUR, sign * offset.substring(1, 3).toInt())
            gmtCal.add(Calendar.MINUTE, sign * offset.substring(3, 5).toInt())

            return gmtCal.time

        }

        @JvmStatic
        fun formatDefaultDate(string: String): String
        {
            return reformatDate(string)
        }

        @JvmStatic
        fun formatWithPatternNullSafe(dateTimeString: String?, formatDate: String): String
        {
            return reformatDate(dateTimeString ?: "", formatDate)
        }

        /**
         * to make a new format or pattern that want to display in mobile device
         */
        private fun reformatDate(dateTimeString: String, dateFormat: String = "dd MMMM yyyy",dateFormatOrigin: String = "yyyy-MM-dd'T'HH:mm:ss.SSS"): String
        {
            // Null callers map to "" first, so both null and empty input return "" without any
            // parsing.
            if(dateTimeString == "") return ""

            val input = SimpleDateFormat(dateFormatOrigin)
            input.timeZone = TimeZone.getTimeZone("UTC")
            // The fallback is today's date in "dd MMMM yyyy", whatever dateFormat was requested.
            var formatted = formatToday()

            try{
                // Only ParseException is caught; a malformed pattern throws from the
                // SimpleDateFormat constructors instead.
                val date: Date = input.parse(dateTimeString) as Date
                val output = SimpleDateFormat(dateFormat, Locale.getDefault())
                output.timeZone = TimeZone.getDefault()

                // format date
                formatted = output.format(date)
            }catch (e: ParseException) {
                // After reporting, the fallback from formatToday is returned.
                FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.primary() + " " + e.message + " in a file named: String Formatter"))
            }

            return formatted
        }

        @JvmStatic
        fun reformatDateString(value: String?, formatDate: String, formatDateOrigin: String): String
        {
            return reformatDate(value ?: "",formatDate,formatDateOrigin)
        }

        @JvmStatic
        fun formatDecimal(number: String): String
        {
            var value = number
            return try {
                if(value.isEmpty()) "0"
                else
                {
                    // Dots become commas so that either separator splits the same way. "12.3456"
                    // gives 12.34 with FLOOR, "-1.239" gives -1.24, and "12,5" becomes "12.5";
                    // input without a separator is returned as is.
                    value = number.replace(".",",")
                    val splitt = value.split(",")
                    if (splitt.size > 1){
                        if (splitt[1].length > 2){
                            // "1.234.567" splits into three parts, so BigDecimal fails on it and
                            // the catch returns the input.
                            value = BigDecimal(value.replace(",", ".")).setScale(2, RoundingMode.FLOOR).toString()
                        }
                        else  value = value.replace(",", ".")
                    }
                    value
                }
            } catch (e: Exception) {
                if (number == "null") "0"
                else number
            }

        }

        @JvmStatic
        fun formatDecimalPlain(number: String): String {
            return try {
                var value = number
                if(value.isEmpty()) "0"
                else
                {
                    // "12.50" gives "12,50" and "12.00" gives "12"; a leading "007" becomes "7".
                    // Input with nothing after the separator, such as "12.", makes toInt throw,
                    // and the input is returned.
                    value = number.replace(".",",")
                    val splitt = value.split(",")
                    value = if (splitt.size > 1){
                        val formatter = BigDecimal(splitt[0]).toString()
                        if(splitt[1].toInt() > 0) {
                            "$formatter,${splitt[1]}"
                        } else {
                            formatter
                        }
                    } else {
                        BigDecimal(value).toString()
                    }
                }
                value
            } catch (e:Exception) {
                if (number == "null") "0"
                else number
            }
        }

        @JvmStatic
        fun formatPhoneNumber(number: String): String {
            // Both "" and "null" give "", and input shorter than two characters is returned as is.
            // "62812" becomes "812", and "0812" becomes "812" because only the leading zero is
            // dropped.
            return if(number != "" && number != "null") {
                 if(number.length < 2) number
                 else {
                     try {
                         if(number.substring(0, 2) == "62") {
                             number.substring(2, number.length)
                         }
                         else if(number.substring(0, 2) == "08") {
                             number.substring(1, number.length)
                         }
                         else number
                     }catch (e:Exception) {
                         FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.primary() + " " + e.message + " in a file named: Format Phone Number"))
                         number
                     }
                 }
            }
            else ""
        }

        @JvmStatic
        fun formatIntegerWithGrouping(number: String): String {
            return try {
                var value = number
                // Empty input gives "" here, whereas the other number helpers give "0".
                if(value == "") ""
                else
                {
                    // Dots are removed as grouping, so "1.234" is read as 1234. The default-locale
                    // grouping commas are then turned into dots, giving "1234567" → "1.234.567";
                    // input containing a comma fails in BigDecimal and is returned unchanged.
                    val numberInt = BigDecimal(value.filterNot { it == '.' })
                    value = DecimalFormat("#,###").format(numberInt)
                    value.replace(",", ".")
                }
            } catch (e:Exception) {
                if (number == "null") "0"
                else number
            }
        }

        @JvmStatic
        fun formatOneWeekAgo(formatDate: String = "dd MMMM yyyy"): String
        {
            return formatDaysOffset(-7, formatDate)
        }

        @JvmStatic
        fun formatOneWeekAhead(formatDate: String = "dd MMMM yyyy"): String
        {
            return formatDaysOffset(7, formatDate)
        }

        @JvmStatic
        fun formatDateOffset(date:Date, days: Int = -7, formatDate: String = "dd MMMM yyyy"): String
        {
            val today = Calendar.getInstance()
            today.time = date
            // Calendar.DATE rolls across month and year boundaries, so a -7 offset early in a
            // month lands in the previous month.
            today.add(Calendar.DATE, days)
            val result = today.time
            val formatter = SimpleDateFormat(formatDate, Locale.getDefault())

            return formatter.format(result)
        }

        @JvmStatic
        fun parseToday(formatDate: String = "dd MMMM yyyy"): Date
        {
            // Formatting and then re-parsing drops every field the pattern lacks, so the default
            // pattern yields local midnight of today.
            return parseDate(formatDaysOffset(0,formatDate), formatDate)
        }

        @JvmStatic
        fun formatToday(formatDate: String = "dd MMMM yyyy"): String
        {
            return formatDaysOffset(0,formatDate)
        }

        @JvmStatic
        private fun formatDaysOffset(days: Int = -7, dateFormat: String = "dd MMMM yyyy"): String
        {
            // The offset is counted from the current moment in the device calendar.
            val date = Date()
            val today = Calendar.getInstance()
            today.time = date
            today.add(Calendar.DATE, days)
            val result = today.time
            val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())

            return formatter.format(result)
        }

        @JvmStatic
        fun parseDate(string: String, formatDateStart: String): Date
        {
            // If parsing fails, the current time is returned after the report, not a sentinel
            // value.
            var inputDate = Date()

            // The parser uses the device zone, unlike reformatDate, which reads its input as UTC.
            val sdf = SimpleDateFormat(formatDateStart, Locale.getDefault())
            try {
                inputDate = sdf.parse(string) as Date

            } catch (e: ParseException) {
                FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.secondary() + " " + e.message + " in a file named: String To Date"))
            }

            return inputDate
        }

        /** The same formatters; callers reach them as DateNumberFormatter.helper too. */
        val helper: Companion get() = this

        // Each function from here on forwards its arguments unchanged. Overloads that share a name
        // differ only in their number of parameters, and today returns a Date, not a String.
        @JvmStatic fun formatDefault(string: String) = formatDefaultDate(string)
        @JvmStatic fun formatDefault(dateTimeString: String?, formatDate: String) = formatWithPatternNullSafe(dateTimeString, formatDate)
        @JvmStatic fun formatWithPattern(dateTimeString: String?, formatDate: String) = formatWithPatternNullSafe(dateTimeString, formatDate)
        @JvmStatic fun formatWithPatternSafe(dateTimeString: String?, formatDate: String) = formatWithPatternNullSafe(dateTimeString, formatDate)
        @JvmStatic fun formatDate(dateTimeString: String?, formatDate: String) = formatWithPatternNullSafe(dateTimeString, formatDate)
        @JvmStatic fun format(number: String) = formatNumber(number)
        @JvmStatic fun formatNumberSafe(number: String) = formatNumber(number)
        @JvmStatic fun formatCurrency(number: String) = formatNumber(number)
        @JvmStatic fun formatPhone(number: String) = formatPhoneNumber(number)
        @JvmStatic fun formatToDecimal(number: String) = formatDecimal(number)
        @JvmStatic fun toDate(string: String, formatDate: String) = parseDate(string, formatDate)
        @JvmStatic fun today(formatDate: String) = parseToday(formatDate)
        @JvmStatic fun formatDefaultDate(string: String, formatDate: String) = formatWithPatternNullSafe(string, formatDate)
    }
}
