/*
 * Builds and posts one high-priority notification: tapping it opens MainActivity, and its snooze
 * action sends a broadcast to SnoozeReceiver. The same bundled bitmap is used as both the big
 * picture and the large icon. Both functions extend NotificationManager, so the caller gets the
 * system service first; cancelNotifications clears every notification the app has posted.
 */
package com.gardevio.glucosenotes.firebasestuff

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat

import com.example.android.eggtimernotifications.receiver.SnoozeReceiver
import com.gardevio.glucosenotes.MainActivity
import com.gardevio.glucosenotes.R

/**
 * This value is both the notification ID and the request code of the content PendingIntent.
 * Because the ID is fixed, each send replaces the previous notification instead of adding another.
 */
private val NOTIFICATION_ID = 0
private val REQUEST_CODE = 0
private val FLAGS = 0

fun NotificationManager.sendNotification(
    messageBody: String,
    applicationContext: Context
) {
    val contentIntent = Intent(applicationContext, MainActivity::class.java)
    val contentPendingIntent = PendingIntent.getActivity(
        applicationContext,
        NOTIFICATION_ID,
        contentIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notificationImage = BitmapFactory.decodeResource(
        applicationContext.resources,
        R.drawable.fcm_big_image
    )
    val bigPicStyle = NotificationCompat.BigPictureStyle()
        .bigPicture(notificationImage)

    val snoozeIntent = Intent(applicationContext, SnoozeReceiver::class.java)
    // This can share request code 0 with the content intent without clashing, because activity and
    // broadcast PendingIntents are matched separately. FLAG_UPDATE_CURRENT refreshes an existing
    // match instead of creating a new one.
    val snoozePendingIntent = PendingIntent.getBroadcast(
        applicationContext,
        REQUEST_CODE,
        snoozeIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // On Android 8.0 and later, a channel with this ID must already be registered, or the
    // notification is not shown.
    val builder = NotificationCompat.Builder(
        applicationContext,
        applicationContext.getString(R.string.insulin_notification_channel_id)
    )
        .setSmallIcon(R.drawable.fcm_small_icon)
        .setContentTitle(
            applicationContext
                .getString(R.string.app_name)
        )
        .setContentText(messageBody).setContentIntent(contentPendingIntent)
        .setStyle(bigPicStyle)
        .setLargeIcon(notificationImage)
        .addAction(
            R.drawable.fcm_icon,
            applicationContext.getString(R.string.snooze),
            snoozePendingIntent
        )
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)
    notify(NOTIFICATION_ID, builder.build())
}

fun NotificationManager.cancelNotifications() {
    cancelAll()
}
