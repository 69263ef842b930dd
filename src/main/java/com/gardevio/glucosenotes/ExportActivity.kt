/*
 * Sets up an export screen and hands the chosen date range, event filter and file format to
 * ExportDatabaseCSVTaskAttachEmail. When the user has not purchased and ads are serving, onCreate
 * also prepares an ad banner. If any events are stored, the from-date starts at the earliest
 * stored event date; otherwise both ends start at today. The date fields update mFromDate and
 * mToDate through onClick, and the event spinner keeps its position in selectedspinner. The export
 * button first counts the events in the range and starts the task only when there is at least one.
 */
package com.gardevio.glucosenotes

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.ActivityExportBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.exportfunctions.ExportDatabaseCSVTaskAttachEmail
import com.gardevio.glucosenotes.helpers.ResourcesHelper
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.nio.charset.Charset
import org.joda.time.LocalDate

/**
 * CSV / Excel export screen: a date range, an event filter and a format. The export writes the
 * events of the range as CSV and mails it, or converts it to an Excel workbook and mails that.
 */
class ExportActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityExportBinding
    private lateinit var prefs: Prefs
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    /**
     * Both ends start at today; onCreate may move mFromDate back to the first event, and onClick
     * keeps mFromDate not after mToDate.
     */
    private var mFromDate: LocalDate = LocalDate.now()
    private var mToDate: LocalDate = LocalDate.now()
    /**
     * The position in spinnerevents, passed to the export task as the event filter; it returns to
     * 0 when nothing is selected.
     */
    private var selectedspinner = 0

    companion object {
        const val TAG = "ExportActivity"

        /** Reads each char as one ISO-8859-1 byte and decodes the bytes as UTF-8 (text read byte by byte from a UTF-8 file). */
        @JvmStatic
        fun convertUTF8ToString(s: String): String =
            String(s.toByteArray(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        prefs = Prefs(this)
        val content = binding.contentexport
        // admobAdsAdaptive stays null unless this branch runs, which is why onPause and
        // onPostResume call it with ?.
        if (!prefs.isPurchased && ConsentFunctionsKotlin(this).AdsAreServing()) {
            admobAdsAdaptive = AdmobAdsAdaptive(this, content.adViewContainer)
            admobAdsAdaptive!!.prepareAdmobBanner()
        }
        ResourcesHelper.setLeftCompoundDrawable(content.gridviev, R.id.tvFrom, R.drawable.calendar_today)
        ResourcesHelper.setLeftCompoundDrawable(content.gridviev, R.id.tvTo, R.drawable.calendar)
        // With no events the MIN query is skipped; if getFirstDate returns null, the from-date
        // falls back to mToDate, which is today at this point.
        if (EventHelper.getEventCount(this) > 0) {
            mFromDate = getFirstDate() ?: mToDate
        }
        showDates()
        content.tvFromDatePicker.setOnClickListener(this)
        content.tvToDatePicker.setOnClickListener(this)

        content.spFormats.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            arrayOf(getString(R.string.export_format_csv), getString(R.string.export_format_excel)))
        content.spinnerevents.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            EventItems.geteventarray(this))
        content.spinnerevents.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedspinner = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                selectedspinner = 0
            }
        }
        content.exportBtn.setOnClickListener {
            // This counts over the current range at click time, so an empty range only shows a
            // toast and no task is created.
            if (EventHelper.getEventCountByDateRange(this, mFromDate, mToDate) <= 0) {
                Toasty.info(this, R.string.no_data_found_to_export, Toast.LENGTH_SHORT).show()
            } else {
                val attachtype = if (content.spFormats.selectedItemPosition == 0) "csv" else "xls"
                ExportDatabaseCSVTaskAttachEmail(this, mFromDate, mToDate, selectedspinner, attachtype).execute()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_export_fragment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The date fields open a picker; a from-date after the to-date drags the other end along, and back. */
    override fun onClick(v: View) {
        val fromPicked = v.id == R.id.tvFromDatePicker
        val start = if (fromPicked) mFromDate else mToDate
        // DatePickerDialog uses months 0 to 11 while Joda uses 1 to 12, so a picked March arrives
        // as 2 and is stored as month 3, with the reverse shift for the initial value.
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            val date = LocalDate(year, month + 1, day)
            if (fromPicked) {
                mFromDate = date
                if (mFromDate.isAfter(mToDate)) mToDate = date
            } else {
                mToDate = date
                if (mToDate.isBefore(mFromDate)) mFromDate = date
            }
            showDates()
        }, start.year, start.monthOfYear - 1, start.dayOfMonth)
        dialog.show()
        // getButton needs the dialog to have been shown, so the colours are set only after show().
        dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.buttondaynight))
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.buttondaynight))
    }

    private fun showDates() {
        binding.contentexport.tvFromDatePicker.text = DateTimeHelper.convertLocalDateToString(mFromDate)
        binding.contentexport.tvToDatePicker.text = DateTimeHelper.convertLocalDateToString(mToDate)
    }

    /** The earliest stored event date, or null when none can be read. */
    private fun getFirstDate(): LocalDate? {
        val helper = DatabaseHelper(this)
        return try {
            // On an empty table MIN returns SQL NULL, which isNull catches; use closes the cursor,
            // and finally closes the helper even when parsing the stored text fails.
            helper.readableDatabase.rawQuery("SELECT MIN([Date]) FROM [Event]", null).use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) LocalDate.parse(cursor.getString(0), DatabaseHelper.DB_DATE_FORMATTER) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            helper.close()
        }
    }

    override fun onPause() {
        super.onPause()
        // The banner is paused and resumed only when it was created in onCreate.
        admobAdsAdaptive?.pause()
    }

    override fun onPostResume() {
        super.onPostResume()
        admobAdsAdaptive?.resume()
    }
}
