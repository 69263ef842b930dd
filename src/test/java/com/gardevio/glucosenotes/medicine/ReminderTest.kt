/*
 * Covers the reminder flow end to end on the shadow AlarmManager and NotificationManager.
 * Reminders are stored either through the add and edit screens or directly via ReminderHelper.
 * Alarms are set through AlarmReceiver.setAlarm, fired by the shadow or by calling onReceive
 * directly, and restored by BootReceiver. After each step the tests compare the stored reminder
 * fields with scheduled(), which lists each pending alarm as a pair of reminder id and trigger
 * time. The same helper also asserts that every alarm is exact and aimed at AlarmReceiver.
 */
package com.gardevio.glucosenotes.medicine

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.android.eggtimernotifications.receiver.AlarmReceiver
import com.gardevio.glucosenotes.Application
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.alarmstuff.AlarmDialog
import com.gardevio.glucosenotes.db.ReminderHelper
import com.gardevio.glucosenotes.medicine.components.BootReceiver
import com.gardevio.glucosenotes.medicine.view.ReminderAddActivity
import com.gardevio.glucosenotes.medicine.view.ReminderEditActivity
import com.gardevio.glucosenotes.medicine.view.ReminderMainActivity
import com.gardevio.glucosenotes.models.Reminder
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Calendar

/** Reminders: add, list, edit, the alarm going off, snooze and the reboot. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads the shadow of the current AlarmManager and sees alarms
     * scheduled since the last read.
     */
    private val alarms get() = shadowOf(ctx.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(ctx.getSystemService(NotificationManager::class.java))
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun exactAlarmsAllowed() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    /**
     * Stores a reminder with its fields as strings, the time in option1 as epoch milliseconds, and
     * returns the id ReminderHelper assigns. The defaults give a one-time, active reminder.
     */
    private fun reminder(title: String, time: Long, repeat: String = "false", repeatNo: String = "1",
                         repeatType: String = "0", active: String = "true"): Int =
        ReminderHelper.addReminder(ctx, Reminder().apply {
            this.title = title; option1 = time.toString(); this.repeat = repeat; this.repeatNo = repeatNo
            this.repeatType = repeatType; this.active = active; option2 = ""
        })

    /**
     * Calendar time of the given day offset from today at hour:minute with zero seconds; for
     * example at(1, 9, 0) is tomorrow at 09:00.
     */
    private fun at(daysFromToday: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysFromToday)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The scheduled alarms as (reminder id, time), checking that each is exact and goes to AlarmReceiver. */
    private fun scheduled() = alarms.scheduledAlarms.map {
        // savedIntent is the Intent wrapped in the alarm's PendingIntent, which carries the
        // reminder id.
        val intent = shadowOf(it.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, it.windowLengthMs)
        // −1 marks an alarm without a reminder id, which never equals a real id.
        intent.getIntExtra(ReminderEditActivity.EXTRA_REMINDER_ID, -1) to it.triggerAtMs
    }

    private fun edit(id: Int) = Robolectric.buildActivity(ReminderEditActivity::class.java,
        Intent(ctx, ReminderEditActivity::class.java).putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, id)).setup().get()

    @Test
    fun anAddedReminderIsStoredAndItsExactAlarmSetAtItsTime() {
        // The "tipe" extra becomes the saved reminder's type, checked below as "Text".
        val screen = Robolectric.buildActivity(ReminderAddActivity::class.java,
            Intent(ctx, ReminderAddActivity::class.java).putExtra("tipe", "Text")).setup().get()
        screen.findViewById<EditText>(R.id.reminder_title).setText("Insulin")
        screen.findViewById<View>(R.id.date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // Month 4 is May, since DatePickerDialog counts months from zero.
            updateDate(2031, 4, 20); getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.time).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(8, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(screen).clickMenuItem(R.id.save_reminder)

        // Calendar.set is also zero-based in the month, so this is 20 May 2031 at 08:30:00.000,
        // the time picked in the dialogs.
        val time = Calendar.getInstance().apply { set(2031, 4, 20, 8, 30, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val saved = ReminderHelper.getAllReminders(ctx).single()
        assertEquals(listOf("Insulin", time.toString(), "true", "Text"), listOf(saved.title, saved.option1, saved.active, saved.type))
        // Exactly one alarm exists, for the new reminder's id, at the picked time.
        assertEquals(listOf(saved.ID to time), scheduled())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theListShowsTheRemindersAndOpensTheTappedOneForEditing() {
        val id = reminder("Metformin", at(1, 9, 0))
        val screen = Robolectric.buildActivity(ReminderMainActivity::class.java,
            Intent(ctx, ReminderMainActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.reminder_list)
        // A RecyclerView creates its row views only after measure and layout, so
        // findViewHolderForAdapterPosition would return null without this.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Metformin", row.findViewById<TextView>(R.id.recycle_title).text.toString())
        row.findViewById<View>(R.id.onClickItem).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ReminderEditActivity::class.java.name, started.component!!.className)
        // The tapped row passes its reminder's id to the editor.
        assertEquals(id, started.getIntExtra(ReminderEditActivity.EXTRA_REMINDER_ID, -1))
    }

    @Test
    fun theAlarmGoingOffNotifiesAndShowsTheDialogWithTheTitle() {
        // Registers media info for the ringtone source so ShadowMediaPlayer can prepare it when
        // the alarm plays its sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Application.ringtone2), ShadowMediaPlayer.MediaInfo())
        val id = reminder("Measure sugar", System.currentTimeMillis())
        AlarmReceiver().setAlarm(ctx, Calendar.getInstance(), id)
        // Firing delivers the PendingIntent as a real alarm would.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()

        val posted = notifications.allNotifications.single()
        // The notification uses the reminder channel named in Prefs, and that channel must exist
        // in the manager.
        assertEquals(Prefs(ctx).reminderchannel, posted.channelId)
        assertNotNull(ctx.getSystemService(NotificationManager::class.java).getNotificationChannel(posted.channelId))
        assertEquals("Measure sugar", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The dialog activity is started from the application context, so its Intent is read from
        // the application's shadow.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AlarmDialog::class.java.name, started.component!!.className)
        Robolectric.buildActivity(AlarmDialog::class.java, started).setup()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog built by AlarmDialog shows the reminder title as its message.
        assertEquals("Measure sugar", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("false", ReminderHelper.getReminder(ctx, id)!!.active)   // a one-time reminder is done
    }

    @Test
    fun aRepeatingReminderMovesToItsNextTime() {
        // Traced with the defaults below: a reminder at Monday 10:00 that repeats every 2 days
        // with repeatType "0" is moved to Wednesday 10:00.
        val first = System.currentTimeMillis() - 60_000
        val id = reminder("Pills", first, repeat = "true", repeatNo = "2", repeatType = "0")
        // onReceive is called directly, without a scheduled alarm, to run the repeat logic alone.
        AlarmReceiver().onReceive(ctx, Intent().putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, id))
        val next = Calendar.getInstance().apply { timeInMillis = first; add(Calendar.DAY_OF_YEAR, 2) }.timeInMillis
        // The next time is written back to option1 as epoch milliseconds.
        assertEquals(next.toString(), ReminderHelper.getReminder(ctx, id)!!.option1)
        assertEquals(listOf(id to next), scheduled())
        // A repeating reminder stays active after it fires.
        assertEquals("true", ReminderHelper.getReminder(ctx, id)!!.active)
    }

    @Test
    fun snoozeTakesTheNotificationAwayAndShowsItAgainLater() {
        val id = reminder("Walk", System.currentTimeMillis(), repeat = "true")
        AlarmReceiver().onReceive(ctx, Intent().putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, id))
        // getNextScheduledAlarm removes that alarm from the shadow's list, so the only alarm left
        // afterwards is the one the snooze action sets.
        alarms.getNextScheduledAlarm()   // the reminder's next time
        // The notification carries exactly one action; sending its PendingIntent runs the snooze
        // path.
        notifications.allNotifications.single().actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())

        val later = alarms.scheduledAlarms.single()
        // The snooze alarm lies more than five minutes after now.
        assertTrue(later.triggerAtMs > System.currentTimeMillis() + 5 * 60_000)
        alarms.fireAlarm(later)
        shadowOf(Looper.getMainLooper()).idle()
        // The notification shown again is posted under the reminder's id.
        assertEquals("Walk", notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun afterARebootTheActiveRemindersAreSetAgainAndPastOnesMoved() {
        // Traced: three days ago at 10:15 plus one week gives at(4, 10, 15).
        val weekly = reminder("Weekly", at(-3, 10, 15), repeat = "true", repeatType = "1")
        // Traced: 30 days back plus five weeks (35 days) gives at(5, 10, 15), the first weekly
        // time after now.
        val monthOld = reminder("Weekly, a month old", at(-30, 10, 15), repeat = "true", repeatType = "1")
        // A one-time reminder whose time has passed moves to today at its own time, here at(0, 23,
        // 59).
        val once = reminder("Once", at(-2, 23, 59))
        val future = reminder("Future", at(5, 7, 0))
        // An inactive reminder gets no alarm, which is why it is missing from the map below.
        reminder("Off", at(-2, 12, 0), active = "false")

        BootReceiver().onReceive(ctx, Intent(Intent.ACTION_BOOT_COMPLETED))

        val moved = mapOf(weekly to at(4, 10, 15), monthOld to at(5, 10, 15), once to at(0, 23, 59), future to at(5, 7, 0))
        // Comparing maps checks both which reminders got alarms and their times, independent of
        // order.
        assertEquals(moved, scheduled().toMap())
        assertTrue(moved.getValue(weekly) > System.currentTimeMillis())
        // the moved times are stored as epoch milliseconds, as the list and the next boot read them
        assertEquals(moved.getValue(weekly).toString(), ReminderHelper.getReminder(ctx, weekly)!!.option1)
        // The one-time reminder's new time is stored in option1 as well.
        assertEquals(moved.getValue(once).toString(), ReminderHelper.getReminder(ctx, once)!!.option1)
    }

    @Test
    fun editingMovesTheAlarmAndDeactivatingOrDeletingCancelsIt() {
        val id = reminder("Old title", at(1, 9, 0))
        // The reminder starts with an alarm at its stored time, so the edit must replace that
        // alarm.
        AlarmReceiver().setAlarm(ctx, Calendar.getInstance().apply { timeInMillis = at(1, 9, 0) }, id)

        val screen = edit(id)
        screen.findViewById<EditText>(R.id.reminder_title).setText("New title")
        screen.findViewById<View>(R.id.time).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            // Only the time changes; the date stays tomorrow, so the new alarm is at(1, 18, 45).
            updateTime(18, 45); getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(screen).clickMenuItem(R.id.save_reminder)
        assertEquals("New title", ReminderHelper.getReminder(ctx, id)!!.title)
        // Exactly one alarm remains, so saving cancelled the old 09:00 alarm instead of adding a
        // second one.
        assertEquals(listOf(id to at(1, 18, 45)), scheduled())

        edit(id).findViewById<View>(R.id.starred2).performClick()   // active → off
        assertEquals("false", ReminderHelper.getReminder(ctx, id)!!.active)
        assertTrue(scheduled().isEmpty())

        val other = reminder("Other", at(2, 9, 0))
        AlarmReceiver().setAlarm(ctx, Calendar.getInstance().apply { timeInMillis = at(2, 9, 0) }, other)
        // Deleting from the editor's menu removes the row and cancels its alarm.
        shadowOf(edit(other)).clickMenuItem(R.id.delete_reminder)
        assertEquals(null, ReminderHelper.getReminder(ctx, other))
        assertTrue(scheduled().isEmpty())
    }
}
