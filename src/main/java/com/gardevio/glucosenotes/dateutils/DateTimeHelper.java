package com.gardevio.glucosenotes.dateutils;

import android.content.Context;

import com.gardevio.glucosenotes.utilskotlin.Prefs;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Display strings for Joda dates and times. Dates use the medium style of the default locale.
 * Times follow the app's own 24-hour setting (Prefs.is24Hours, key time_format), with the same
 * patterns as FileDateUtil.getTimeStringAMPMOr24Hours.
 */
public class DateTimeHelper {

    public static String convertLocalDateToString(LocalDate date) {
        return date.toString(DateTimeFormat.mediumDate());
    }

    public static String convertLocalTimeToString(Context context, LocalTime time) {
        return convertLocalTimeToString(is24HourMode(context), time);
    }

    public static String convertLocalTimeToString(boolean is24HourMode, LocalTime time) {
        return time.toString(is24HourMode ? "HH:mm" : "hh:mm a");
    }

    public static boolean is24HourMode(Context context) {
        return new Prefs(context).is24Hours();
    }
}
