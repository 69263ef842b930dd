/*
 * Builds the complete report in two formats. start walks CompleteReportsMainActivity through the
 * format button, the save-document picker and the chart choice dialog, then creates the chosen
 * chart screen; its report is written in the background while idleUntil polls for the result. The
 * Word test opens the saved docx with Apache POI. The PDF test captures the WebView through
 * PrintingWebViewShadow, fires its page-finished callback and checks the file.
 */
package com.gardevio.glucosenotes.completereports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.exportpdfword.PrintingWebViewShadow
import com.gardevio.glucosenotes.models.Event
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The complete report: chart and table of the range go into the document picked in the save dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrintingWebViewShadow::class])
class CompleteReportsTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Events are dated relative to today: the two readings fall three and two days back.
     */
    private val day = LocalDate.now().minusDays(3)

    @Before
    fun events() {
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("08:00"), 1, 0, 6.5, 0.0, 0.0, "breakfast"))
        EventHelper.insert(ctx, Event(0, day.plusDays(1), LocalTime.parse("20:00"), 1, 0, 7.25, 0.0, 0.0, "dinner"))
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 300 rounds. Each advances the main looper clock by 100 ms and then sleeps 20 ms of
        // real time so background threads can progress, giving about 6 s of real waiting before
        // the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not done in time")
    }

    @Test
    fun wordReportFromTheClassicChartHoldsTheTableOfTheRange() {
        val file = File(ctx.filesDir, "report.docx")
        start(R.id.saveasdoc, R.id.oldstats, file)
        // The saved toast marks the end of the write, so the file is read only after it appears.
        idleUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.doc_file_saved) }
        XWPFDocument(FileInputStream(file)).use { doc ->
            val rows = doc.tables.single().rows
            // Three rows: the events sit in rows 1 and 2, in date order, after one other row.
            assertEquals(3, rows.size)
            assertTrue(rows[1].tableCells.any { it.text.trim() == "breakfast" })
            assertTrue(rows[2].tableCells.any { it.text.trim() == "dinner" })
            assertTrue(rows[1].tableCells.any { it.text.trim() == "6.5" })   // mmol/l keeps its decimals
            assertTrue(rows[2].tableCells.any { it.text.trim() == "7.25" })
            // The chart is embedded as a picture.
            assertTrue(doc.allPictures.isNotEmpty())
        }
    }

    @Test
    fun pdfReportFromTheNewChartHandsTheTableToPrintHtmlPdf() {
        val file = File(ctx.filesDir, "report.pdf")
        // Cleared first, so the wait below cannot pick up a WebView from an earlier test.
        PrintingWebViewShadow.last = null
        start(R.id.saveaspdf, R.id.newstats, file)
        idleUntil { PrintingWebViewShadow.last != null }
        val webView = PrintingWebViewShadow.last!!
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The HTML handed to the WebView holds both events and refers to the chart image by its
        // file name.
        assertTrue(html, html.contains("breakfast") && html.contains("dinner") && html.contains("reportpicture.jpg"))
        // The test calls the client's onPageFinished itself, so the printing step can go on.
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        idleUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.pdf_report_suc_saved) }
        // A PDF file begins with the %PDF header.
        assertTrue(file.readText().startsWith("%PDF"))
    }

    private fun start(format: Int, chart: Int, file: File) {
        val main = Robolectric.buildActivity(CompleteReportsMainActivity::class.java, Intent(ctx, CompleteReportsMainActivity::class.java)).setup().get()
        // The format is chosen first; the stats button then asks for the target document.
        main.findViewById<Button>(format).performClick()
        main.findViewById<Button>(R.id.statsbutton).performClick()
        val save = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        // The picked file Uri comes back as the picker's result, and the dialog then offers the
        // two chart buttons.
        shadowOf(main).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowDialog.getLatestDialog().findViewById<Button>(chart).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Each chart button opens its own graph screen.
        val screen = if (chart == R.id.oldstats) GraphByDaysOld::class.java else GraphbyDaysMpChartNew::class.java
        assertEquals(screen.name, intent.component!!.className)
        // The graph screen is created from the started intent, so it builds its chart and report;
        // the tests wait for the result after this returns.
        Robolectric.buildActivity(screen, intent).setup()
    }
}
