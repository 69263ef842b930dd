/*
 * Drives the PDF and Word export screen with two events dated relative to today, since no dates
 * are picked and the screen's own range is used. exportTo sets the event filter, presses a button
 * and answers the create-document request with a file URI. The work then finishes asynchronously,
 * and idleUntil polls the main looper for the expected toast. PrintingWebViewShadow stands in for
 * the WebView, so the loaded HTML can be inspected and a PDF header written to the chosen file.
 */
package com.gardevio.glucosenotes.exportpdfword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event
import java.io.File
import java.io.FileInputStream
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** PDF and Word export: the chosen range goes into the file picked through the system's save dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrintingWebViewShadow::class])
class PdfWordExportActivityTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Three days back from today; the screen's date pickers are never touched.
     */
    private val day = LocalDate.now().minusDays(3)

    @Before
    fun events() {
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("08:00"), 1, 0, 6.5, 2.0, 0.0, "breakfast"))
        EventHelper.insert(ctx, Event(0, day.plusDays(1), LocalTime.parse("20:00"), 6, 1, 7.25, 4.0, 0.0, "dinner"))
    }

    /** Opens the screen by its Intent, presses [button] and answers the save dialog with [file]. */
    private fun exportTo(button: Int, file: File, filter: Int = 0): Activity {
        val activity = Robolectric.buildActivity(PdfWordExportActivity::class.java, Intent(ctx, PdfWordExportActivity::class.java)).setup().get()
        activity.findViewById<Spinner>(R.id.spinnerevents).setSelection(filter)
        // Lets the spinner selection be delivered before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(button).performClick()
        val save = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        // Hands back a file URI as the save location, as the system dialog would.
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return activity
    }

    /**
     * Polls up to 200 times, 20 ms apart (about four seconds), then fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not done in time")
    }

    @Test
    fun wordExportWritesADocxWithTheEventsTableAndSaysSo() {
        val file = File(ctx.filesDir, "report.docx")
        exportTo(R.id.exportdoc, file)
        val saved = ctx.getString(R.string.doc_file_saved)
        idleUntil { ShadowToast.getTextOfLatestToast() == saved }

        XWPFDocument(FileInputStream(file)).use { doc ->
            val rows = doc.tables.single().rows
            // A header row and one row per event.
            assertEquals(3, rows.size)
            assertEquals(6, rows[0].tableCells.size)   // no insulin units column by default
            // The cells from index 2 on: the time, an empty cell, blood sugar 6.5 and the text.
            assertEquals(listOf("08:00", "", "6.5", "breakfast"), rows[1].tableCells.drop(2).map { it.text.trim() })
            // Cell 3 of the second event's row holds its event label from the resources.
            assertEquals(ctx.getString(R.string.insulinevent_two).trim(), rows[2].getCell(3).text.trim())
            assertEquals("dinner", rows[2].getCell(5).text.trim())
        }
    }

    @Test
    fun wordAndPdfExportOfAFilterWithoutEventsSayItAndSaveNothing() {
        // Filter 5 matches neither stored event.
        exportTo(R.id.exportdoc, File(ctx.filesDir, "empty.docx"), filter = 5)
        idleUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.no_data_to_print) }
        // Waits and idles once more, so any later toast would have replaced the message; it must
        // still be the no-data one.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ctx.getString(R.string.no_data_to_print), ShadowToast.getTextOfLatestToast())

        // Cleared, so the check below shows whether any WebView got a page during this export.
        PrintingWebViewShadow.last = null
        exportTo(R.id.exportpdf, File(ctx.filesDir, "empty.pdf"), filter = 5)
        assertEquals(ctx.getString(R.string.no_data_to_print), ShadowToast.getTextOfLatestToast())
        assertNull(PrintingWebViewShadow.last)   // no blank page goes to the PDF writer
    }

    @Test
    fun pdfExportHandsTheHtmlToPrintHtmlPdfAndReportsSuccess() {
        val file = File(ctx.filesDir, "report.pdf")
        exportTo(R.id.exportpdf, file)
        val webView = PrintingWebViewShadow.last!!
        // The HTML the screen loaded into the WebView.
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("breakfast") && html.contains("dinner"))

        shadowOf(webView).webViewClient.onPageFinished(webView, null)   // what the engine calls once the page is loaded
        idleUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.pdf_saved_success) }
        // The shadow's onWrite put its marker header into the chosen file.
        assertTrue(file.readText().startsWith("%PDF"))
    }
}
