/*
 * Re-creates reminder alarms after the device finishes booting. On BOOT_COMPLETED it reads every
 * stored reminder through ReminderHelper, skips those not marked active, and reads each saved time
 * from Option1 as epoch milliseconds. It counts whole days between the saved day and today. A time
 * on a later day, or on today, is scheduled unchanged. A past time is moved forward by exactly
 * that gap for one-off and type "0" reminders, and by a multiple of 7 days (type "1") or 30 days
 * (type "2") no smaller than the gap, always at the saved hour and minute. Each moved time goes to
 * AlarmReceiver.setAlarm and is written back with updateRemindertime, so the next boot counts from
 * it.
 */
package com.gardevio.glucosenotes.medicine.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.android.eggtimernotifications.receiver.AlarmReceiver
import com.gardevio.glucosenotes.db.ReminderHelper
import com.gardevio.glucosenotes.models.Reminder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class BootReceiver: BroadcastReceiver() {
    companion object {
        /**
         * Millisecond spans for the date arithmetic below: milDay is 86,400,000, and a month is
         * taken as a flat 30 days.
         */
        private const val milMinute = (1000 * 60).toLong()
        private const val milHour = milMinute * 60
        private const val milDay = milHour * 24
        private const val milWeek = milDay * 7
        private const val milMonth = milDay * 30
    }

    var mTitle: String? = null
    var mDate: String? = null
    var mRepeatNo: String? = null
    var mType: String? = null
    /** The id of the reminder in hand, set for each one in onReceive. */
    var mReceivedID = 0
    /**
     * Holds the current reminder's saved time from Option1. It is rebuilt for each reminder, and
     * its hour and minute are copied into every moved alarm.
     */
    var mCalendar: Calendar? = null
    /**
     * Created once per boot broadcast and shared by all reminders in the loop.
     */
    var mAlarmReceiver: AlarmReceiver? = null

    /**
     * Runs for any broadcast this receiver gets, but does work only for BOOT_COMPLETED; other
     * actions only write the log line.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("Gardevio", "Bootreceiver started Insulin App")
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            mCalendar = Calendar.getInstance()
            mAlarmReceiver = AlarmReceiver()

            // Every stored reminder is read; an empty list only logs.
            val reminders = ReminderHelper.getAllReminders(context)
            // Captured once before the loop, so the daily case compares every moved time against
            // the same boot moment.
            val now = Calendar.getInstance()
            if (reminders.isEmpty()) {
                Log.e("Gardevio", "Reminder is not  active")
            } else {
                for (reminder in reminders) {
                    // Active is stored as text, and only the exact string "true" passes, so values
                    // like "True" or "1" skip the reminder.
                    if (reminder.getActive() != "true") {
                        continue;
                    }
                    mReceivedID = reminder.ID
                    // Any value other than the string "true" is handled as a one-off reminder.
                    if (reminder.getRepeat() != "true") {
                        mCalendar = Calendar.getInstance()
                        var selectedTimestamp: Long?
                        var timestampString: String = reminder.getOption1()
                        // Option1 must hold epoch milliseconds as digits; otherwise toLong throws
                        // NumberFormatException, which leaves onReceive and skips all later
                        // reminders.
                        selectedTimestamp = timestampString.toLong()
                        mCalendar!!.setTimeInMillis(selectedTimestamp)
                        var getIntoDateFormat: SimpleDateFormat
                        getIntoDateFormat = SimpleDateFormat()
                        var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

                        var selected_date: Calendar = Calendar.getInstance();

                        var reminder_timestamp: String = reminder.getOption1()
                        selectedTimestamp = reminder_timestamp.toLong()
                        selected_date.setTimeInMillis(selectedTimestamp)

                        // Only hour and minute are cleared. Seconds and milliseconds stay, so this
                        // is close to, but not exactly, midnight of the saved day.
                        selected_date.set(Calendar.HOUR_OF_DAY, 0);
                        selected_date.set(Calendar.MINUTE, 0);

                        // Today's seconds and milliseconds come from now, so the gap is whole days
                        // plus or minus under a minute, which the rounding absorbs.
                        var today_date:Calendar = Calendar.getInstance();
                        today_date.set(Calendar.HOUR_OF_DAY, 0);
                        today_date.set(Calendar.MINUTE, 0);


                        var todaydate:Date =  Date();

                        todaydate.setTime(today_date.getTimeInMillis());

                        var selecteddate:Date =  Date();
                        selecteddate.setTime(selected_date.getTimeInMillis());

                        Log.e("Gardevio", "Saved date  is "+dateFormat.format(selecteddate))

                        Log.e("Gardevio", "Today date is "+dateFormat.format(todaydate))

                        // abs keeps the gap positive when the saved day is in the future. There it
                        // is only logged, because that branch schedules the saved time unchanged.
                        var date_difference: Long = abs(todaydate.getTime() - selecteddate.getTime())

                        // Half a day is added before the integer division, so the gap rounds to
                        // the nearest day: 432,000,000 ms gives 5 even if a clock change shortens it.
                        var days_Differenc= ((date_difference + milDay / 2) / milDay)

                        var String_days_Differenc = days_Differenc.toString()

                        Log.e("Gardevio", "The difference in days is "+String_days_Differenc)


                        // For a past saved day, saved day plus gap lands back on today; the value
                        // is only logged.
                        var recalculatedate :Date =  Date();
                        recalculatedate.setTime(( selected_date.getTimeInMillis() + date_difference ));

                        var string_recalculatedate = dateFormat.format(recalculatedate)


                        Log.e("Gardevio", "The new calculated date is "+string_recalculatedate)

                        // compareTo looks at full milliseconds, so on the same day the seconds
                        // decide the branch. Both paths then schedule the saved time, because a
                        // zero-day gap keeps it unchanged.
                        if (selected_date.compareTo(today_date) > 0) {
                            mAlarmReceiver!!.setAlarm(context, mCalendar!!, mReceivedID)
                        } else if (selected_date.compareTo(today_date) <= 0) {


                            // A zero-day gap means the saved day is today, so the saved time is
                            // used as is, whether or not it has passed.
                            if (days_Differenc.toInt() == 0) {
                                mAlarmReceiver!!.setAlarm(context, mCalendar!!, mReceivedID)
                            } else {
                                // Example: a time saved as 08:30 three days ago gives
                                // days_Differenc 3, so cal = Option1 + 3 × 86,400,000 ms, which is
                                // today at 08:30.
                                var cal = Calendar.getInstance()
                                var timeinmilisecond = (days_Differenc * milDay)
                                cal.setTimeInMillis(timeinmilisecond + reminder.getOption1().toLong())
                                // Resetting hour and minute from mCalendar removes a one-hour
                                // drift when a clock change falls inside the gap. Seconds are
                                // zeroed; milliseconds stay as in Option1.
                                cal[Calendar.HOUR_OF_DAY] = mCalendar!![Calendar.HOUR_OF_DAY]
                                cal[Calendar.MINUTE] = mCalendar!![Calendar.MINUTE]
                                cal[Calendar.SECOND] = 0

                                // The alarm gets the moved time under the same reminder id, and
                                // the stored value then becomes the base for the next boot.
                                mAlarmReceiver!!.setAlarm(context, cal, mReceivedID)
                                // The new time is stored as epoch milliseconds, like Option1.
                                ReminderHelper.updateRemindertime(context, cal.timeInMillis.toString(), mReceivedID)
                            }


                        }
                    } else {
                        // Repeating reminders run the same day arithmetic, then choose how to move
                        // a past time by repeat type.
                        Log.e("Gardevio", "Reminder is repeating ")
                        Reminder()
                        val repeatType: String? = reminder.getRepeatType()
                        when (repeatType) {
                            "0" -> {}
                            "1" -> {}
                            "2" -> {}
                        }
                        mCalendar = Calendar.getInstance()
                        var selectedTimestamp: Long?
                        var timestampString: String = reminder.getOption1()
                        selectedTimestamp = timestampString.toLong()
                        mCalendar!!.setTimeInMillis(selectedTimestamp)
                        var getIntoDateFormat: SimpleDateFormat
                        getIntoDateFormat = SimpleDateFormat()
                        var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

                        var selected_date: Calendar = Calendar.getInstance();

                        var reminder_timestamp: String = reminder.getOption1()
                        selectedTimestamp = reminder_timestamp.toLong()
                        selected_date.setTimeInMillis(selectedTimestamp)

                        selected_date.set(Calendar.HOUR_OF_DAY, 0);
                        selected_date.set(Calendar.MINUTE, 0);

                        var today_date: Calendar = Calendar.getInstance();
                        today_date.set(Calendar.HOUR_OF_DAY, 0);
                        today_date.set(Calendar.MINUTE, 0);


                        var todaydate: Date = Date();

                        todaydate.setTime(today_date.getTimeInMillis());

                        var selecteddate: Date = Date();
                        selecteddate.setTime(selected_date.getTimeInMillis());

                        Log.e("Gardevio", "Saved date  is " + dateFormat.format(selecteddate))

                        Log.e("Gardevio", "Today date is " + dateFormat.format(todaydate))

                        var date_difference: Long = abs(todaydate.getTime() - selecteddate.getTime())

                        var days_Differenc = ((date_difference + milDay / 2) / milDay) // rounded, as above

                        var String_days_Differenc = days_Differenc.toString()

                        Log.e("Gardevio", "The difference in days is " + String_days_Differenc)


                        var recalculatedate: Date = Date();
                        recalculatedate.setTime((selected_date.getTimeInMillis() + date_difference));

                        var string_recalculatedate = dateFormat.format(recalculatedate)


                        Log.e("Gardevio", "The new calculated date is " + string_recalculatedate)

                        if (selected_date.compareTo(today_date) > 0) {
                            mAlarmReceiver!!.setAlarm(context, mCalendar!!, mReceivedID)
                        } else if (selected_date.compareTo(today_date) <= 0) {

                            // The repeat type is parsed with toInt, so a non-numeric value throws.
                            // Types other than 0, 1 and 2 get no alarm when the saved day is not
                            // in the future.
                            if (reminder.getRepeatType().toInt() == 0) {
                                if (days_Differenc.toInt() == 0) {
                                    mAlarmReceiver!!.setAlarm(context, mCalendar!!, mReceivedID)
                                } else {
                                    var cal = Calendar.getInstance()
                                    var timeinmilisecond = (days_Differenc * milDay)
                                    cal.setTimeInMillis(timeinmilisecond + reminder.getOption1().toLong())
                                    cal[Calendar.HOUR_OF_DAY] = mCalendar!![Calendar.HOUR_OF_DAY]
                                    cal[Calendar.MINUTE] = mCalendar!![Calendar.MINUTE]
                                    cal[Calendar.SECOND] = 0
                                    // Example: at a 09:00 boot, a time saved as 08:30 two days ago
                                    // moves to today 08:30, which is before now, so the alarm goes
                                    // to tomorrow at 08:30.
                                    if (cal.before(now)) cal.add(Calendar.DAY_OF_MONTH, 1)

                                    mAlarmReceiver!!.setAlarm(context, cal, mReceivedID)
                                    ReminderHelper.updateRemindertime(
                                        context,
                                        cal.timeInMillis.toString(),
                                        mReceivedID
                                    )
                                }
                            }

                            // Type 1 rounds the gap up to whole weeks, so the new date keeps the
                            // saved weekday.
                            if (reminder.getRepeatType().toInt() == 1) {
                                if (days_Differenc.toInt() == 0) {
                                    mAlarmReceiver!!.setAlarm(context, mCalendar!!, mReceivedID)
                                } else {
                                    var future_days_Difference:Int = 0
                                    // days_Differenc is at least 1 here. Weekly buckets: 1–7 → 7,
                                    // 8–14 → 14, 15–21 → 21, 22–28 → 28. Anything above 28 rounds
                                    // up to the next multiple of 7.
                                    if(days_Differenc.toInt() <= 7){
                                        future_days_Difference = 7
                                    }

                                    if( (days_Differenc.toInt() > 7) && (days_Differenc.toInt() <= 14)){
                                        future_days_Difference = 14
                                    }

                                    if( (days_Differenc.toInt() > 14) && (days_Differenc.toInt() <= 21)){
                                        future_days_Difference = 21
                                    }

                                    if( (days_Differenc.toInt() > 21) && (days_Differenc.toInt() <= 28)){
                                        future_days_Difference = 28

                                    }

                                    if(days_Differenc.toInt() > 28){
                                        // (days + 6) / 7 * 7 rounds up to a multiple of 7: a gap
                                        // of 29 gives 35 / 7 = 5, then 35 days.
                                        future_days_Difference = ((days_Differenc.toInt() + 6) / 7) * 7
                                    }

                                    // Example: a gap of 10 days gives 14, so the alarm falls 14
                                    // days after Option1. That is 4 days from today, on the saved
                                    // weekday at the saved hour and minute.
                                    var cal = Calendar.getInstance()
                                    // An Int times the Long milDay yields a Long, so large buckets
                                    // do not overflow Int.
                                    var timeinmilisecond = (future_days_Difference * milDay)
                                    cal.setTimeInMillis(timeinmilisecond + reminder.getOption1().toLong())
                                    cal[Calendar.HOUR_OF_DAY] = mCalendar!![Calendar.HOUR_OF_DAY]
                                    cal[Calendar.MINUTE] = mCalendar!![Calendar.MINUTE]
                                    cal[Calendar.SECOND] = 0

                                    mAlarmReceiver!!.setAlarm(context, cal, mReceivedID)
                                    ReminderHelper.updateRemindertime(
                                        context,
                                        cal.timeInMillis.toString(),
                                        mReceivedID
                                    )
                                }
                            }

                            // Type 2 moves in fixed 30-day blocks, so the result drifts against
                            // calendar months.
                            if (reminder.getRepeatType().toInt() == 2) {
                                if (days_Differenc.toInt() == 0) {
                                    mAlarmReceiver!!.setAlarm(context, mCalendar!!, mReceivedID)
                                } else {
                                    var future_days_Difference:Int = 0
                                    // Monthly buckets: 1–30 → 30, 31–60 → 60, 61–90 → 90, 91–120 →
                                    // 120. Anything above 120 rounds up to the next multiple of 30.
                                    if(days_Differenc.toInt() <= 30){
                                        future_days_Difference = 30
                                    }

                                    if( (days_Differenc.toInt() > 30) && (days_Differenc.toInt() <= 60)){
                                        future_days_Difference = 60
                                    }

                                    if( (days_Differenc.toInt() > 60) && (days_Differenc.toInt() <= 90)){
                                        future_days_Difference = 90
                                    }

                                    if( (days_Differenc.toInt() > 90) && (days_Differenc.toInt() <= 120)){
                                        future_days_Difference = 120

                                    }

                                    if(days_Differenc.toInt() > 120){
                                        // The same ceiling for 30: a gap of 121 gives 150 / 30 =
                                        // 5, then 150 days.
                                        future_days_Difference = ((days_Differenc.toInt() + 29) / 30) * 30
                                    }

                                    // Example: a gap of 45 days gives 60, so the alarm moves 60
                                    // days past Option1, which is 15 days ahead of today.
                                    var cal = Calendar.getInstance()
                                    var timeinmilisecond = (future_days_Difference * milDay)
                                    cal.setTimeInMillis(timeinmilisecond + reminder.getOption1().toLong())
                                    cal[Calendar.HOUR_OF_DAY] = mCalendar!![Calendar.HOUR_OF_DAY]
                                    cal[Calendar.MINUTE] = mCalendar!![Calendar.MINUTE]
                                    cal[Calendar.SECOND] = 0

                                    mAlarmReceiver!!.setAlarm(context, cal, mReceivedID)
                                    ReminderHelper.updateRemindertime(
                                        context,
                                        cal.timeInMillis.toString(),
                                        mReceivedID
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
