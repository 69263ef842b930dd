package com.example.android.eggtimernotifications.receiver

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.alarmstuff.AlarmDialog
import com.gardevio.glucosenotes.db.ReminderHelper
import com.gardevio.glucosenotes.medicine.view.ReminderEditActivity
import com.gardevio.glucosenotes.models.Reminder
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.util.Calendar

/**
 * Sets each reminder's alarm and, when it goes off, shows the reminder: a notification (tap opens
 * the reminder, "snooze" shows it again later) and AlarmDialog. A repeating reminder then moves to
 * its next time; a one-time reminder is switched off.
 */
class AlarmReceiver : BroadcastReceiver() {

    /** An exact alarm at the calendar's time, carrying the reminder id. */
    fun setAlarm(context: Context, calendar: Calendar, id: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Without the exact alarm permission (API 31+) an exact alarm throws; the list screen asks
        // for it, and until then the alarm comes inexactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent(context, id))
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent(context, id))
        }
    }

    fun cancelAlarm(context: Context, id: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent(context, id))
    }

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra(ReminderEditActivity.EXTRA_REMINDER_ID, -1)
        val reminder = ReminderHelper.getReminder(context, id) ?: return
        val prefs = Prefs(context)

        val open = PendingIntent.getActivity(
            context, id,
            Intent(context, ReminderEditActivity::class.java).putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, id),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val snooze = PendingIntent.getBroadcast(
            context, id,
            Intent(context, SnoozeReceiver::class.java).putExtra(SnoozeReceiver.EXTRA_NOTIFICATION_ID, id),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, prefs.reminderchannel!!)
            .setSmallIcon(R.drawable.alert_icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(reminder.title)
            .setContentIntent(open)
            .addAction(R.drawable.alert_icon, context.getString(R.string.snooze), snooze)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        if (prefs.isVibrate) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, builder.build())

        context.startActivity(
            Intent(context, AlarmDialog::class.java)
                .putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )

        if (reminder.repeat == "true") {
            val next = nextTime(reminder)
            ReminderHelper.updateRemindertime(context, next.timeInMillis.toString(), id)
            setAlarm(context, next, id)
        } else {
            ReminderHelper.updateReminderActive(context, "false", id)
        }
    }

    /** The first time after now: the saved time plus whole intervals of repeatNo days, weeks or months. */
    private fun nextTime(reminder: Reminder): Calendar {
        val next = Calendar.getInstance()
        next.timeInMillis = reminder.option1.toLong()
        val field = when (reminder.repeatType) {
            "1" -> Calendar.WEEK_OF_YEAR
            "2" -> Calendar.MONTH
            else -> Calendar.DAY_OF_YEAR
        }
        val step = (reminder.repeatNo?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val now = System.currentTimeMillis()
        do {
            next.add(field, step)
        } while (next.timeInMillis <= now)
        return next
    }

    private fun alarmIntent(context: Context, id: Int): PendingIntent = PendingIntent.getBroadcast(
        context, id,
        Intent(context, AlarmReceiver::class.java).putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, id),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
