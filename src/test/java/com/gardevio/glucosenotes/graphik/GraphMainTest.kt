/*
 * Seeds the event table with 35 daily readings sharing one type and one reading of another type,
 * then opens the statistics screen and selects a spinner entry. The "thirty" button opens a dialog
 * whose buttons choose between the MPAndroidChart screen and the GraphView screen. The local
 * open() helper drives that dialog and returns the Intent the screen started. The test builds each
 * target activity from that Intent and checks the first data set's values in one case and the
 * chart view in the other.
 */
package com.gardevio.glucosenotes.graphik

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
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

/** Statistics by entry count: the last 30 readings of the chosen event type, in either chart. */
@RunWith(RobolectricTestRunner::class)
class GraphMainTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun lastThirtyChartsTheNewestThirtyReadingsOfTheChosenTypeInBothCharts() {
        // The first reading falls 40 days back, so all 35 lie in the past and their order by date
        // matches their order by value.
        val start = LocalDate.now().minusDays(40)
        for (i in 0 until 35) {
            // Reading i has value 100 + i, so the values run 100 to 134 and the newest is 134.
            EventHelper.insert(ctx, Event(0, start.plusDays(i), LocalTime.parse("08:00"), 1, 2, 100.0 + i, 0.0, 0.0, "r$i"))
        }
        // It is dated today with 300 in the value slot and 3 instead of 2, so it would show up in
        // the expected list if the type filter failed.
        EventHelper.insert(ctx, Event(0, LocalDate.now(), LocalTime.parse("09:00"), 1, 3, 300.0, 0.0, 0.0, "other type"))
        val main = Robolectric.buildActivity(GraphMain::class.java, Intent(ctx, GraphMain::class.java)).setup().get()
        // Position 2 is the spinner entry whose filter must match the readings stored with 2; the
        // expected values below depend on that pairing.
        main.findViewById<Spinner>(R.id.spinnerevents).setSelection(2)
        // Idling the main looper delivers the spinner's selection callback before the button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()

        // Each call clicks the button again, presses the chosen dialog button and consumes the
        // next started Intent, so both calls get a fresh Intent.
        fun open(choice: Int): Intent {
            main.findViewById<Button>(R.id.buttonthirty).performClick()
            ShadowDialog.getLatestDialog().findViewById<Button>(choice).performClick()
            return shadowOf(main).nextStartedActivity
        }

        val mp = Robolectric.buildActivity(GraphNewMpCart::class.java, open(R.id.newstats)).setup().get()
        val values = (mp.findViewById<LineChart>(R.id.linechart).data.getDataSetByIndex(0) as LineDataSet).values
        // The newest 30 of the 35 readings are i = 5..34, so the values are 105..134, oldest
        // first.
        assertEquals((105..134).map { it.toFloat() }, values.map { it.y })

        val classic = open(R.id.oldstats)
        assertEquals(Graph::class.java.name, classic.component!!.className)
        val graph = Robolectric.buildActivity(Graph::class.java, classic).setup().get()
        // The classic screen adds its GraphView as the first child of the insulinstats container.
        assertTrue(graph.findViewById<LinearLayout>(R.id.insulinstats).getChildAt(0) is GraphView)
    }
}
