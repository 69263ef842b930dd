package com.gardevio.glucosenotes

import android.net.Uri
import android.provider.Settings
import com.gardevio.glucosenotes.admobstuff.AppOpenManager
import com.gardevio.glucosenotes.utilskotlin.Prefs

/**
 * The manifest's application class. It starts the app-open ads and gives the alarm screens the
 * ringtone that the user picked.
 */
class Application : android.app.Application() {
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        instance = this
        appOpenManager = AppOpenManager(this)
    }

    companion object {
        private lateinit var instance: Application

        /** The ringtone preference, or the system's notification sound while none is picked. */
        val ringtone2: Uri
            get() = Prefs(instance).getRingtone?.let(Uri::parse) ?: Settings.System.DEFAULT_NOTIFICATION_URI
    }
}
