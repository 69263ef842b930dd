/*
 * Checks that the print screen turns the events in a chosen date range into an HTML table and
 * loads it into a WebView for printing. PrintingWebViewShadow replaces that WebView and keeps the
 * last instance in a static field. openAndPick clears that field first, so a page left by an
 * earlier run cannot satisfy the asserts. It then drives both date pickers and the export button,
 * idling the main looper after each so dialog results and the export reach the screen.
 */
package com.gardevio.glucosenotes.print

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.exportpdfword.PrintingWebViewShadow
import com.gardevio.glucosenotes.models.Event
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The print screen: the events of the chosen range become the HTML table handed to the print WebView. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrintingWebViewShadow::class])
class PrintActivityTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val day = LocalDate(2024, 3, 15)

    private fun openAndPick(from: LocalDate, to: LocalDate): PrintActivity {
        PrintingWebViewShadow.last = null
        val activity = Robolectric.buildActivity(PrintActivity::class.java, Intent(ctx, PrintActivity::class.java)).setup().get()
        for ((id, date) in listOf(R.id.tvFromDatePicker to from, R.id.tvToDatePicker to to)) {
            activity.findViewById<android.view.View>(id).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Joda months run 1 to 12 and the Android picker takes 0 to 11, hence the minus one,
            // so March becomes 2.
            picker.updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<Button>(R.id.export_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun printsTheTableOfTheChosenRangeOnly() {
        // Four consecutive days around day: one before, two inside the range day to day+1, and one
        // after. The second inside text holds markup characters to test escaping.
        for ((d, desc) in listOf(day.minusDays(1) to "before", day to "inside one", day.plusDays(1) to "inside two <b>&</b>", day.plusDays(2) to "after")) {
            EventHelper.insert(ctx, Event(0, d, LocalTime.parse("09:30"), 1, 0, 5.5, 0.0, 0.0, desc))
        }
        openAndPick(day, day.plusDays(1))

        val html = shadowOf(PrintingWebViewShadow.last!!).lastLoadDataWithBaseURL.data
        // The html is passed as the failure message, so a miss prints the generated page. Dates
        // appear as day, month and year joined by dots.
        assertTrue(html, html.contains("inside one") && html.contains("inside two") && html.contains(day.toString("dd.MM.yyyy")))
        assertFalse(html, html.contains("before") || html.contains("after"))
        // <, > and & are turned into entities, so the description appears as literal text instead
        // of being rendered as HTML.
        assertTrue(html, html.contains("inside two &lt;b&gt;&amp;&lt;/b&gt;"))   // the text is shown as typed
        // Three tr tags for two matching events: the table holds one row beyond the event rows.
        assertEquals(3, Regex("<tr>").findAll(html).count())
    }

    @Test
    fun aRangeWithoutEventsPrintsNothing() {
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("09:30"), 1, 0, 5.5, 0.0, 0.0, "elsewhere"))
        openAndPick(day.plusDays(5), day.plusDays(6))
        // When no events fall in the range, no print WebView is created and a toast is shown
        // instead.
        assertNull(PrintingWebViewShadow.last)
        assertEquals(ctx.getString(R.string.no_data_to_print), ShadowToast.getTextOfLatestToast())
    }
}
