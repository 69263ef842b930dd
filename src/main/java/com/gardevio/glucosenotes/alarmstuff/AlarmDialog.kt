/*
 * Shows a reminder alert over the lock screen, wakes the display and can loop an alarm tone.
 * onCreate reads a reminder id from the launching intent and loads the reminder through
 * ReminderHelper. If none is found, it finishes at once. Otherwise it starts the tone when the
 * preference allows and shows a dialog with the reminder title. Pressing OK or destroying the
 * activity both lead to stopAlarm, which ends the tone.
 */
package com.gardevio.glucosenotes.alarmstuff

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gardevio.glucosenotes.Application
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.ReminderHelper
import com.gardevio.glucosenotes.medicine.view.ReminderEditActivity
import com.gardevio.glucosenotes.utilskotlin.Prefs

class AlarmDialog : Activity() {
    /**
     * Stays -1 when the intent has no reminder extra, and is passed unchanged to
     * ReminderHelper.getReminder.
     */
    var receivedid = -1
    private var sMsg: String? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var iID: Long = 0
    lateinit var mContext: Context
    private lateinit var prefs: Prefs
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These window flags let the alert show and turn the screen on without the user unlocking
        // first, and keep the screen on while it is displayed.
        val window = getWindow()
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
        setContentView(R.layout.alarm_dialg_notify)
        mContext = this
        prefs = Prefs(mContext)
        if (intent.hasExtra(ReminderEditActivity.EXTRA_REMINDER_ID)) {
            receivedid = intent.getIntExtra(ReminderEditActivity.EXTRA_REMINDER_ID, -1)
        }

        // When no reminder is found, no dialog or tone starts; the activity ends at once.
        val r = ReminderHelper.getReminder(mContext, receivedid)
        if(r==null) { stopAlarm(); finish()
        }else{
            if (prefs.isAlarmToneActive) {
                // The tone loops, so it keeps playing until stopAlarm runs from the OK button or onDestroy.
                mMediaPlayer = MediaPlayer.create(mContext, Application.ringtone2);
                mMediaPlayer!!.setLooping(true);
                mMediaPlayer!!.start()
                }
            val sContent = r.getTitle()
       val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogThemeMaterialDark)
        alertDialog.setIcon(R.drawable.alert_icon)
        alertDialog.setTitle(resources.getString(R.string.app_name))
        // The dialog cannot be cancelled, so OK is the only way for the user to dismiss it and stop the tone.
        alertDialog.setCancelable(false)
        alertDialog.setMessage(sContent)
        alertDialog.setPositiveButton(resources.getString(R.string.string_ok)) { dialog, _ ->
            dialog.dismiss()
            // The player is only created when this preference is on, so OK stops the tone under
            // the same condition.
            if (prefs.isAlarmToneActive) {
                stopAlarm()
            }
            finish()
        }
        val alert = alertDialog.show()
        // The message view can only be found after show() has built the dialog, so centring
        // happens after it is displayed.
        val messageText = alert.findViewById<View>(android.R.id.message) as TextView
        messageText.gravity = Gravity.CENTER
        alert.show()
        }
    }

    private fun stopAlarm()
    {
        try {
            if (mMediaPlayer != null)
            {
                // Stopping also releases the player and clears the field, so a later call such as
                // onDestroy after OK skips it; any exception from the player is swallowed.
                if (mMediaPlayer!!.isPlaying()) { mMediaPlayer!!.stop(); mMediaPlayer!!.release(); mMediaPlayer = null; }
        }
    } catch (e: Exception) { }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Ends the tone even when the activity closes without the OK button.
        stopAlarm()
        super.onDestroy()
    }

    private val isScreenOn: Boolean
        private get() = (getSystemService(POWER_SERVICE) as PowerManager).isScreenOn

}
