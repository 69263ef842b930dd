package com.gardevio.glucosenotes

import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.gardevio.glucosenotes.admobstuff.AppOpenManager
import com.gardevio.glucosenotes.utilskotlin.Prefs

/**
 * The manifest's application class. It starts the app-open ads, creates the notification
 * channels and gives the alarm screens the ringtone that the user picked.
 */
class Application : android.app.Application() {
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        instance = this
        appOpenManager = AppOpenManager(this)
        // the channels that the reminders' notifications (AlarmReceiver) and the push messages
        // (firebasestuff/NotificationUtils) post to
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(
                NotificationChannel(Prefs(this).reminderchannel, getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(getString(R.string.insulin_notification_channel_id), getString(R.string.insulin_notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    companion object {
        private lateinit var instance: Application

        /** The ringtone preference, or the system's notification sound while none is picked. */
        val ringtone2: Uri
            get() = Prefs(instance).getRingtone?.let(Uri::parse) ?: Settings.System.DEFAULT_NOTIFICATION_URI
    }
}
