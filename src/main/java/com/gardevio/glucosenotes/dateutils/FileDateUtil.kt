package com.gardevio.glucosenotes.dateutils

import android.content.Context
import android.text.format.DateFormat
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every formatter here uses the default locale and time zone, and every "modified" value is epoch
 * milliseconds.
 */
object FileDateUtil {

    fun getModifiedDate(modified: Long, context: Context): String {

        val pref = Prefs(context)
        // The stored preference is used directly as a pattern, so a malformed value makes the
        // SimpleDateFormat constructor throw IllegalArgumentException.
        val formatter = SimpleDateFormat(pref.dateFormat)
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)

    }

    fun DateString(modified: Long, context: Context): String {

        val pref = Prefs(context)
        val formatter = SimpleDateFormat("EE, dd.MMM yyyy HH:mm")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)

    }


    fun getTimeStringAMPM(modified: Long, context: Context): String {

        val pref = Prefs(context)
        // "hh" runs 01-12, and "a" adds the AM/PM marker in the default locale.
        val formatter = SimpleDateFormat("hh:mm a")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)

    }

    fun getformattedReminderDate(modified: Long, context: Context): String {

        val pref = Prefs(context)
        val dateTime = Date() // Just to create an instance
        // Falls back to the locale's default short pattern when the preference matches neither
        // value.
        var formatter = SimpleDateFormat()
        if (pref.formattedDateReminder == "dd.MM.yyyy") {
            formatter = SimpleDateFormat("dd.MM.yyyy")
        } else if (pref.formattedDateReminder == "MM.dd.yyyy") {
            formatter = SimpleDateFormat("MM.dd.yyyy")
        }
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)

    }

    fun getTimeStringAMPMOr24Hours(modified: Long, context: Context): String {
        val pref = Prefs(context)
        var formatter: SimpleDateFormat
        if (pref.is24Hours) {
            formatter = SimpleDateFormat("HH:mm")
        } else {
            formatter = SimpleDateFormat("hh:mm a")
        }
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)

    }

    fun getTime24Hours(modified: Long, context: Context): String {

        val pref = Prefs(context)
        val formatter = SimpleDateFormat("HH:mm")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)

    }

    fun getSimpleDate(modified: Long, context: Context): String {
        val pref = Prefs(context)
        val formatter = SimpleDateFormat("dd-MM-yyyy")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)
    }

    fun getDateWeekDay(modified: Long, context: Context): String {
        val pref = Prefs(context)
        val formatter = SimpleDateFormat("EE")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)
    }

    fun getDayofMonth(modified: Long, context: Context): String {
        val pref = Prefs(context)
        val formatter = SimpleDateFormat("dd")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)
    }

    fun getMonthYear(modified: Long, context: Context): String {
        val pref = Prefs(context)
        // Yields only the full month name, such as "January" in English.
        val formatter = SimpleDateFormat("MMMM")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)
    }

    fun getYear(modified: Long, context: Context): String {
        val pref = Prefs(context)
        val formatter = SimpleDateFormat("yyyy")
        val dateTime = Date() // Just to create an instance
        dateTime.time = modified // And here we "fill" it with the given date
        return formatter.format(dateTime)
    }


    /**
     * The locale only picks the pattern. Names inside it are rendered by a formatter built with
     * the default locale.
     */
    fun getModifiedDate(locale: Locale?, modified: Long, context: Context): String {
        val formatter = SimpleDateFormat(getDateFormat(locale, context))
        return formatter.format(Date(modified))

    }

    fun getDateFormat(locale: Locale?, context: Context): String {
        val pref = Prefs(context)

        // Here the preference is treated as a skeleton, so the locale fixes field order and
        // separators. For example, the skeleton "MMddyyyy" in US English gives "MM/dd/yyyy".
        return DateFormat.getBestDateTimePattern(locale, pref.dateFormat);

    }

    /**
     * Formatting to yyyy-MM-dd and parsing back drops the time, giving 00:00 of the same day in
     * the default time zone.
     */
    @Throws(ParseException::class)
    fun getDateWithoutTime(datelong: Long, context: Context): Long {
        val d = Date(datelong)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val strDate = sdf.format(d)
        val d1 = sdf.parse(strDate)
        return d1.time
    }

    @Throws(ParseException::class)
    fun StringDateToTime(thedate: String): Long {

        // Matches the getSimpleDate output, so the two round-trip to local midnight. Parsing is
        // lenient by default, so "32" as a day rolls into the next month, while text of another
        // shape throws ParseException.
        var sdf = SimpleDateFormat("dd-MM-yyyy")
        var date = sdf.parse(thedate)
        var cal = Calendar.getInstance()
        cal.setTime(date)
        return cal.timeInMillis


    }


}
