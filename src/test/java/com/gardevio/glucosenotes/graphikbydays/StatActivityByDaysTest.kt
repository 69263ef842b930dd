/*
 * Stores four daily readings around a fixed date and opens the by-days statistics screen. It sets
 * the from and to dates through the DatePickerDialogs that the two date fields open. The "stats"
 * button then offers the same two-chart choice as the entry-count screen, and the local open()
 * helper returns the Intent for each choice. The test checks the values charted by the
 * MPAndroidChart screen and the GraphView added by the classic screen.
 */
package com.gardevio.glucosenotes.graphikbydays

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.jjoe64.graphview.GraphView
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Statistics by date range: the readings of the picked days, in either chart. */
@RunWith(RobolectricTestRunner::class)
class StatActivityByDaysTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * A fixed date keeps the picked range independent of the day the test runs.
     */
    private val day = LocalDate(2024, 3, 15)

    @Test
    fun chartsTheReadingsOfThePickedRangeInBothCharts() {
        // Traced: 14 March → 119, 15 → 120, 16 → 121, 17 → 122, all at 09:30.
        for (i in -1..2) {
            EventHelper.insert(ctx, Event(0, day.plusDays(i), LocalTime.parse("09:30"), 1, 0, 120.0 + i, 0.0, 0.0, "d$i"))
        }
        val stats = Robolectric.buildActivity(StatActivityByDays::class.java, Intent(ctx, StatActivityByDays::class.java)).setup().get()
        // The range is 15 to 16 March, so one stored day on each side falls outside it.
        for ((id, date) in listOf(R.id.tvFromDatePicker to day, R.id.tvToDatePicker to day.plusDays(1))) {
            stats.findViewById<View>(id).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog months are zero-based and Joda's monthOfYear is one-based, hence
            // the − 1 (March is passed as 2).
            picker.updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            // Idling lets the dialog's date callback update the screen before the next field is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun open(choice: Int): Intent {
            stats.findViewById<Button>(R.id.statsbutton).performClick()
            ShadowDialog.getLatestDialog().findViewById<Button>(choice).performClick()
            return shadowOf(stats).nextStartedActivity
        }

        val mp = Robolectric.buildActivity(GraphbyDaysMpChart::class.java, open(R.id.newstats)).setup().get()
        val values = (mp.findViewById<LineChart>(R.id.linechart).data.getDataSetByIndex(0) as LineDataSet).values
        // Both ends of the range count, so 120 (15th) and 121 (16th) are charted, while 119 and
        // 122 are left out.
        assertEquals(listOf(120f, 121f), values.map { it.y })

        val classic = open(R.id.oldstats)
        assertEquals(GraphByDays::class.java.name, classic.component!!.className)
        val graph = Robolectric.buildActivity(GraphByDays::class.java, classic).setup().get()
        assertTrue(graph.findViewById<LinearLayout>(R.id.insulinstats).getChildAt(0) is GraphView)
    }
}
