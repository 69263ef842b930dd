package com.gardevio.glucosenotes.medicine.view

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.android.eggtimernotifications.receiver.AlarmReceiver
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ReminderActivityEditReminderBinding
import com.gardevio.glucosenotes.db.ReminderHelper
import com.gardevio.glucosenotes.models.Reminder
import java.io.File

/**
 * Edits the reminder EXTRA_REMINDER_ID. Save stores it and sets its alarm again (or cancels it
 * while inactive); the active buttons switch it on or off at once; delete removes it and its
 * alarm. The voice buttons record a memo to the reminder's voice file, play and stop it.
 */
class ReminderEditActivity : AppCompatActivity() {
    private lateinit var binding: ReminderActivityEditReminderBinding
    private lateinit var form: ReminderForm
    private lateinit var reminder: Reminder
    private val alarmReceiver = AlarmReceiver()
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null

    private val askRecordAudio = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startRecording()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReminderActivityEditReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.reminder_edit_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val found = ReminderHelper.getReminder(this, intent.getIntExtra(EXTRA_REMINDER_ID, -1))
        if (found == null) {
            finish()
            return
        }
        reminder = found
        form = ReminderForm(
            this, binding.reminderTitle, binding.setDate, binding.setTime, binding.setRepeat,
            binding.setRepeatType, binding.repeatSwitch, binding.starred1, binding.starred2,
            binding.date, binding.time, binding.repeat, binding.RepeatType
        )
        form.load(reminder)
        form.onActiveChanged = {
            reminder.active = form.active
            ReminderHelper.updateReminderActive(this, form.active, reminder.ID)
            scheduleOrCancel()
        }
        if (reminder.voice.isNullOrEmpty()) {
            reminder.voice = File(getExternalFilesDir("Insulindirectory/"), "voice_${reminder.ID}.3gp").path
        }
        binding.recordVoice.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startRecording()
            } else {
                askRecordAudio.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
        binding.playVoice.setOnClickListener { play() }
        binding.stopVoice.setOnClickListener { stopVoice() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reminder_edit_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_reminder -> {
                ReminderHelper.updateReminder(this, form.fill(reminder))
                scheduleOrCancel()
                Toast.makeText(this, R.string.reminder_saved, Toast.LENGTH_SHORT).show()
                finish()
            }
            R.id.delete_reminder -> {
                alarmReceiver.cancelAlarm(this, reminder.ID)
                ReminderHelper.deleteReminder(this, reminder)
                Toast.makeText(this, R.string.reminder_deleted, Toast.LENGTH_SHORT).show()
                finish()
            }
            R.id.discard_reminder, android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun scheduleOrCancel() {
        if (form.active == "true") {
            alarmReceiver.setAlarm(this, form.calendar, reminder.ID)
        } else {
            alarmReceiver.cancelAlarm(this, reminder.ID)
        }
    }

    private fun startRecording() {
        stopVoice()
        try {
            @Suppress("DEPRECATION")
            recorder = MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(reminder.voice)
                prepare()
                start()
            }
            Toast.makeText(this, R.string.reminder_voice_recording, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
        }
    }

    private fun play() {
        stopVoice()
        if (!File(reminder.voice).exists()) {
            Toast.makeText(this, R.string.reminder_voice_missing, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            player = MediaPlayer().also { player = it }.apply {
                setDataSource(reminder.voice)
                prepare()
                start()
            }
        } catch (e: Exception) {
            stopVoice()
            Toast.makeText(this, R.string.reminder_voice_missing, Toast.LENGTH_SHORT).show()
        }
    }

    private fun stopVoice() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
            }
            it.release()
        }
        recorder = null
        player?.release()
        player = null
    }

    override fun onStop() {
        super.onStop()
        stopVoice()
    }

    companion object {
        const val EXTRA_REMINDER_ID = "Reminder_ID"
    }
}
