/*
 * Seeds readings, picks a three-day range through the two date dialogs, clicks calculate on
 * AverageBloodsugar and then reads the average, the entry counts and the period text it shows. The
 * reading dated one day before the range must be left out of every figure.
 */
package com.gardevio.glucosenotes.calculations

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Average blood sugar of a range, with how many readings lie in the target range (3.9 to 8.9 mmol/l by default). */
@RunWith(RobolectricTestRunner::class)
class AverageBloodsugarTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val day = LocalDate(2024, 3, 15)

    @Test
    fun averagesTheRangeAndCountsTheReadingsInTarget() {
        // The value 20.0 lies outside the range in time; if it were counted, the average would
        // rise to (20.0 + 22.8) / 4 = 10.7.
        EventHelper.insert(ctx, Event(0, day.minusDays(1), LocalTime.parse("08:00"), 1, 0, 20.0, 0.0, 0.0, "before"))
        for ((i, v) in listOf(3.9, 8.9, 10.0).withIndex()) {
            // Readings of 3.9, 8.9 and 10.0 on the three days of the range.
            EventHelper.insert(ctx, Event(0, day.plusDays(i), LocalTime.parse("08:00"), 1, 0, v, 0.0, 0.0, "in $i"))
        }
        val activity = Robolectric.buildActivity(AverageBloodsugar::class.java, Intent(ctx, AverageBloodsugar::class.java)).setup().get()
        for ((id, date) in listOf(R.id.tvFromDatePicker to day, R.id.tvToDatePicker to day.plusDays(2))) {
            activity.findViewById<View>(id).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog counts months from 0, while Joda's monthOfYear counts from 1.
            picker.updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            // Runs anything the dialog posted before the next picker is opened.
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<Button>(R.id.calculatebtn).performClick()

        // (3.9 + 8.9 + 10.0) / 3 = 7.6.
        assertEquals("7.6 mmol/l", activity.findViewById<TextView>(R.id.bloodsugarresult).text.toString())
        // Both bounds count as in target: 3.9 and 8.9 are in and 10.0 is out, giving 2 of 3.
        assertEquals("Number of entries: 3. In target range: 2", activity.findViewById<TextView>(R.id.infoentries).text.toString())
        assertEquals(ctx.getString(R.string.period_all_entries), activity.findViewById<TextView>(R.id.periodresult).text.toString())
    }
}
