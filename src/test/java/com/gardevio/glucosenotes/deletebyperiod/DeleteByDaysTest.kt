/*
 * Runs the delete-by-period screen on a fixed set of events. Each of four days, from the day
 * before to two days after, gets an 08:00 event with subtype 0 and a 12:00 event with subtype 2,
 * whose descriptions name the slot and the day offset. deleteRange picks the first and last day
 * through the two date pickers, sets the spinner, presses the button and confirms the dialog. It
 * then returns the surviving descriptions sorted, so each list shows which events were removed.
 */
package com.gardevio.glucosenotes.deletebyperiod

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Delete by period: after confirmation, the events of the picked days (of the chosen type) are gone and no others. */
@RunWith(RobolectricTestRunner::class)
class DeleteByDaysTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val day = LocalDate(2024, 3, 15)

    @Before
    fun events() {
        for (i in -1..2) {
            // Descriptions such as a-1 or b0 let the results be matched without ids.
            EventHelper.insert(ctx, Event(0, day.plusDays(i), LocalTime.parse("08:00"), 1, 0, 5.0, 0.0, 0.0, "a$i"))
            EventHelper.insert(ctx, Event(0, day.plusDays(i), LocalTime.parse("12:00"), 1, 2, 5.0, 0.0, 0.0, "b$i"))
        }
    }

    private fun deleteRange(filter: Int): List<String> {
        val activity = Robolectric.buildActivity(DeleteByDays::class.java, Intent(ctx, DeleteByDays::class.java)).setup().get()
        // The range runs from day to the next day.
        for ((id, date) in listOf(R.id.tvFromDatePicker to day, R.id.tvToDatePicker to day.plusDays(1))) {
            activity.findViewById<View>(id).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months start at 0, Joda months at 1.
            picker.updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            // Lets the date callback run before the next picker is opened.
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<Spinner>(R.id.spinnerevents).setSelection(filter)
        activity.findViewById<Button>(R.id.statsbutton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A window of five days each way also catches any event deleted outside the picked range.
        return EventHelper.getEventByDateRange(ctx, day.minusDays(5), day.plusDays(5)).map { it.description }.sorted()
    }

    @Test
    fun deletesExactlyThePickedDays() {
        // Position 0 removes all four events of day and day+1; the outer days remain.
        assertEquals(listOf("a-1", "a2", "b-1", "b2"), deleteRange(0))
    }

    @Test
    fun deletesOnlyTheChosenTypeWithinThePickedDays() {
        // Position 2 removes only b0 and b1, the subtype 2 events; a0 and a1 stay.
        assertEquals(listOf("a-1", "a0", "a1", "a2", "b-1", "b2"), deleteRange(2))
    }
}
