/*
 * The receiver runs twice per snooze. On the tap it copies the shown notification, cancels it and
 * sets an alarm that brings the copy back under ACTION_SHOW_AGAIN. When the alarm fires, that copy
 * is posted again under the same id.
 */
package com.example.android.eggtimernotifications.receiver

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat

/**
 * The snooze action of a notification: it takes the notification away and posts it again
 * SNOOZE_MINUTES later. The notification id comes as EXTRA_NOTIFICATION_ID (a reminder's id), or
 * is 0, the id of the push message notification.
 */
class SnoozeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)
        // The delayed pass only reposts; when the notification extra is missing, nothing is shown.
        if (intent.action == ACTION_SHOW_AGAIN) {
            IntentCompat.getParcelableExtra(intent, EXTRA_NOTIFICATION, Notification::class.java)
                ?.let { manager.notify(id, it) }
            return
        }
        // Read before cancel, while it is still active; if the user already dismissed it, nothing
        // is rescheduled.
        val shown = manager.activeNotifications.firstOrNull { it.id == id }?.notification
        manager.cancel(id)
        if (shown == null) return
        val later = Intent(context, SnoozeReceiver::class.java)
            .setAction(ACTION_SHOW_AGAIN)
            .putExtra(EXTRA_NOTIFICATION_ID, id)
            .putExtra(EXTRA_NOTIFICATION, shown)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Inexact, ten minutes being 600,000 ms; the request code is the id, so snoozing the same
        // notification again replaces the pending alarm.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + SNOOZE_MINUTES * 60_000L,
            PendingIntent.getBroadcast(context, id, later, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }

    companion object {
        const val EXTRA_NOTIFICATION_ID = "snooze_notification_id"
        private const val EXTRA_NOTIFICATION = "snooze_notification"
        private const val ACTION_SHOW_AGAIN = "com.gardevio.glucosenotes.SNOOZE_OVER"
        private const val SNOOZE_MINUTES = 10
    }
}
