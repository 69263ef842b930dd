package com.gardevio.glucosenotes.medicine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R

/**
 * The reminder settings: a toolbar over ReminderSettingsFragment, which sets the toolbar up.
 */
class ReminderSetPreferenceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reminder_activity_preferences)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.reminder_settings_container, ReminderSettingsFragment())
                .commit()
        }
    }
}
