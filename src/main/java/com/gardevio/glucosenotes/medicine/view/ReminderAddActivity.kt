package com.gardevio.glucosenotes.medicine.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.android.eggtimernotifications.receiver.AlarmReceiver
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ReminderActivityAddReminderBinding
import com.gardevio.glucosenotes.db.ReminderHelper
import com.gardevio.glucosenotes.models.Reminder

/**
 * Adds a reminder. Extras: "tipe" ("Text", or "Capture" for a picture reminder) and "capture" (the
 * picture's path, stored as the reminder's photo). Save stores it and, while active, sets its alarm.
 */
class ReminderAddActivity : AppCompatActivity() {
    private lateinit var binding: ReminderActivityAddReminderBinding
    private lateinit var form: ReminderForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReminderActivityAddReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.reminder_add_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        form = ReminderForm(
            this, binding.reminderTitle, binding.setDate, binding.setTime, binding.setRepeat,
            binding.setRepeatType, binding.repeatSwitch, binding.starred1, binding.starred2,
            binding.date, binding.time, binding.repeat, binding.RepeatType
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reminder_add_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_reminder -> saveReminder()
            R.id.discard_reminder, android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun saveReminder() {
        val reminder = form.fill(Reminder())
        reminder.type = intent.getStringExtra("tipe") ?: "Text"
        reminder.photo = intent.getStringExtra("capture") ?: ""
        reminder.voice = ""
        reminder.option2 = ""
        val id = ReminderHelper.addReminder(this, reminder)
        if (form.active == "true") {
            AlarmReceiver().setAlarm(this, form.calendar, id)
        }
        Toast.makeText(this, R.string.reminder_saved, Toast.LENGTH_SHORT).show()
        finish()
    }
}
