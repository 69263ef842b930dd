package com.gardevio.glucosenotes.medicine.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.dateutils.FileDateUtil
import com.gardevio.glucosenotes.models.Reminder
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.getbase.floatingactionbutton.FloatingActionButton
import java.util.Calendar

/**
 * The fields that the add and the edit screen share: title, date and time (pickers), repeat on/off,
 * its interval (repeatNo) and type ("0" days, "1" weeks, "2" months), and active on/off (starred2
 * shows while active, starred1 while not). The alarm time is [calendar].
 */
class ReminderForm(
    private val activity: AppCompatActivity,
    private val title: EditText,
    private val setDate: TextView,
    private val setTime: TextView,
    private val setRepeat: TextView,
    private val setRepeatType: TextView,
    private val repeatSwitch: SwitchCompat,
    private val inactiveFab: FloatingActionButton,
    private val activeFab: FloatingActionButton,
    date: View, time: View, repeat: View, repeatType: View,
) {
    val calendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    var repeatNo = "1"
    var repeatTypeValue = "0"
    var active = "true"
    /** Called after a tap on the active buttons changed [active]. */
    var onActiveChanged: (() -> Unit)? = null

    init {
        date.setOnClickListener {
            DatePickerDialog(activity, { _, year, month, day ->
                calendar.set(year, month, day)
                show()
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
        }
        time.setOnClickListener {
            TimePickerDialog(activity, { _, hour, minute ->
                calendar[Calendar.HOUR_OF_DAY] = hour
                calendar[Calendar.MINUTE] = minute
                show()
            }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], Prefs(activity).is24Hours).show()
        }
        repeatSwitch.setOnCheckedChangeListener { _, _ -> show() }
        repeat.setOnClickListener {
            val input = EditText(activity)
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.setText(repeatNo)
            AlertDialog.Builder(activity)
                .setTitle(R.string.reminder_repeat_interval)
                .setView(input)
                .setPositiveButton(R.string.string_ok) { _, _ ->
                    input.text.toString().toIntOrNull()?.takeIf { it > 0 }?.let { repeatNo = it.toString() }
                    show()
                }
                .show()
        }
        repeatType.setOnClickListener {
            AlertDialog.Builder(activity)
                .setTitle(R.string.reminder_repeat_type)
                .setItems(R.array.reminder_repeat_types) { _, which ->
                    repeatTypeValue = which.toString()
                    show()
                }
                .show()
        }
        inactiveFab.setOnClickListener { switchActive("true") }
        activeFab.setOnClickListener { switchActive("false") }
        show()
    }

    private fun switchActive(value: String) {
        active = value
        show()
        onActiveChanged?.invoke()
    }

    fun load(reminder: Reminder) {
        title.setText(reminder.title)
        reminder.option1.toLongOrNull()?.let { calendar.timeInMillis = it }
        repeatSwitch.isChecked = reminder.repeat == "true"
        repeatNo = reminder.repeatNo ?: "1"
        repeatTypeValue = reminder.repeatType ?: "0"
        active = reminder.active ?: "true"
        show()
    }

    /** Writes the fields into [reminder]; option1 is the alarm time in epoch milliseconds. */
    fun fill(reminder: Reminder): Reminder {
        reminder.title = title.text.toString()
        reminder.date = setDate.text.toString()
        reminder.time = FileDateUtil.getTime24Hours(calendar.timeInMillis, activity)
        reminder.repeat = repeatSwitch.isChecked.toString()
        reminder.repeatNo = repeatNo
        reminder.repeatType = repeatTypeValue
        reminder.active = active
        reminder.option1 = calendar.timeInMillis.toString()
        return reminder
    }

    private fun show() {
        setDate.text = FileDateUtil.getformattedReminderDate(calendar.timeInMillis, activity)
        setTime.text = FileDateUtil.getTimeStringAMPMOr24Hours(calendar.timeInMillis, activity)
        val typeName = activity.resources.getStringArray(R.array.reminder_repeat_types)
            .getOrElse(repeatTypeValue.toIntOrNull() ?: 0) { "" }
        setRepeatType.text = typeName
        setRepeat.text = if (repeatSwitch.isChecked) {
            activity.getString(R.string.reminder_every, repeatNo, typeName)
        } else {
            activity.getString(R.string.repeatoff)
        }
        activeFab.visibility = if (active == "true") View.VISIBLE else View.GONE
        inactiveFab.visibility = if (active == "true") View.GONE else View.VISIBLE
    }
}
