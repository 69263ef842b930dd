/*
 * Runs the export screen end to end. Three events are stored, one before the start day, one on it
 * and one two days later. export picks the start date and a format, presses export and waits for
 * the mail to be handed off. The file written into the app's external folder is then read back, as
 * CSV lines or as a sheet through POI, to check which rows went out, how wide each row is and how
 * newlines and semicolons in text are rewritten. The insulin-hidden and blood sugar unit
 * preferences are set before each export.
 */
package com.gardevio.glucosenotes.exportfunctions

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import androidx.core.content.FileProvider
import com.gardevio.glucosenotes.ExportActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.File
import java.io.FileInputStream
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The CSV / Excel export screen: the events of the chosen range go into the file that is mailed. */
@RunWith(RobolectricTestRunner::class)
class ExportActivityTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(ctx)
    private val day = LocalDate(2024, 3, 15)
    /**
     * A getter, so each access asks the current test's context for the folder.
     */
    private val dir get() = ctx.getExternalFilesDir("Gardevio/")!!

    @Before
    fun events() {
        // FileProvider keeps the roots of the first test's files folder; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Dated a day before the chosen start, so it must not be exported.
        EventHelper.insert(ctx, Event(0, day.minusDays(1), LocalTime.parse("07:00"), 1, 0, 111.0, 0.0, 0.0, "too early"))
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("08:00"), 1, 0, 123.0, 0.0, 0.0, "breakfast"))
        // A newline and a semicolon, the CSV separator, in the text; the expected rows read "line1
        // line2- end".
        EventHelper.insert(ctx, Event(0, day.plusDays(2), LocalTime.parse("20:00"), 6, 1, 98.0, 4.5, 0.0, "line1\nline2; end"))
    }

    /** Opens the screen by its Intent, picks [day] as the first date, the format, and exports; returns the mail intent. */
    private fun export(format: Int): Intent {
        val activity = Robolectric.buildActivity(ExportActivity::class.java, Intent(ctx, ExportActivity::class.java)).setup().get()
        activity.findViewById<android.view.View>(R.id.tvFromDatePicker).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.year, day.monthOfYear - 1, day.dayOfMonth)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Spinner>(R.id.spFormats).setSelection(format)
        activity.findViewById<Button>(R.id.export_btn).performClick()
        // Export completes asynchronously, so this polls up to 200 times, 20 ms apart (about four
        // seconds), until an activity is started, and unwraps the mail intent from its
        // EXTRA_INTENT.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it.getParcelableExtra(Intent.EXTRA_INTENT)!! }
            Thread.sleep(20)
        }
        throw AssertionError("nothing was mailed")
    }

    @Test
    fun csvOfTheRangeHasRowsAsWideAsItsHeaderWithAndWithoutInsulinUnits() {
        prefs.bloodSugarValue = "mg/dl"
        // The hidden insulin column gives 6 fields per line and the shown one gives 7; only the
        // ends of the rows are compared.
        for ((hidden, rows) in listOf(
            true to listOf("08:00;;123 mg/dl;breakfast", ";98 mg/dl;line1 line2- end"),   // no insulin units column
            false to listOf("08:00;;123 mg/dl;0;breakfast", ";98 mg/dl;4.5;line1 line2- end"))) {
            prefs.isInsulinHidden = hidden
            val send = export(0)
            assertEquals("text/csv", send.type)
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM))

            // Strips the byte order mark at the start and the trailing newline before splitting.
            val lines = File(dir, ctx.getString(R.string.export_csv_filename)).readText().removePrefix("\uFEFF").trimEnd().lines()
            // A header plus two rows: the event before the start day is left out.
            assertEquals(lines.toString(), 3, lines.size)
            // Every line, the header included, has the same number of fields.
            assertEquals(listOf(if (hidden) 6 else 7), lines.map { it.split(";").size }.distinct())
            assertTrue(lines[1], lines[1].endsWith(rows[0]))
            assertTrue(lines[2], lines[2].endsWith(rows[1]))
        }
    }

    @Test
    fun excelFormatMailsAWorkbookWithTheRowsAndDropsTheCsv() {
        prefs.isInsulinHidden = false   // with the insulin units column
        val send = export(1)
        assertEquals("application/vnd.ms-excel", send.type)
        // The CSV file is gone when the Excel format is chosen.
        assertFalse(File(dir, ctx.getString(R.string.export_csv_filename)).exists())

        HSSFWorkbook(FileInputStream(File(dir, ctx.getString(R.string.export_target_excel_file)))).use { book ->
            val sheet = book.getSheet(ctx.getString(R.string.app_name))
            // lastRowNum is zero-based, so 2 means a header and two event rows.
            assertEquals(2, sheet.lastRowNum)
            // With insulin shown, column 5 holds the insulin units header.
            assertEquals(ctx.getString(R.string.title_insulin_units), sheet.getRow(0).getCell(5).stringCellValue)
            assertEquals("123.0 mmol/l", sheet.getRow(1).getCell(4).stringCellValue)
            assertEquals("breakfast", sheet.getRow(1).getCell(6).stringCellValue)
            assertEquals("line1 line2- end", sheet.getRow(2).getCell(6).stringCellValue)
        }
    }
}
