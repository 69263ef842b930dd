/*
 * Builds a statistics screen where the user picks a date range and an event type, then opens one
 * of two graph screens or produces printable listings of the logged events. onCreate wires the
 * views, seeds the range from the earliest stored event up to today, and stores the spinner
 * position in selectedspinnerevent. The date pickers keep mFromDate no later than mToDate. The
 * stats button hands these values to customdialog, which passes them to the chosen graph activity
 * as intent extras and advances a persisted counter that decides when an interstitial ad is shown.
 * The print methods read events for the same range and build an HTML table, a styled
 * comma-separated text, or a plain text file.
 */
package com.gardevio.glucosenotes.graphikbydays

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.gridlayout.widget.GridLayout

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.constants.Constants
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.ActivityStatsByDaysBinding
import com.gardevio.glucosenotes.databinding.ChooseStatsDialogBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.helpers.ResourcesHelper
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.printtools.PrintTools
import com.gardevio.glucosenotes.printtools.Spanny
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Date

import org.joda.time.LocalDate

/**
 * Lets the user pick a date range and an event type and opens the statistics graphs.
 */
class StatActivityByDays : AppCompatActivity(), View.OnClickListener {

    /**
     * Set to the activity itself in onCreate; the stats button listener, the event count and the
     * interstitial setup read it.
     */
    private lateinit var mContext: Context
    /**
     * Grid looked up by id in onCreate; the calendar icons for the from and to labels are set on
     * views inside it.
     */
    lateinit var mGridLayout: GridLayout
    /**
     * First profile from EventHelper, assigned only when the profile count is above zero and the
     * list is not null; otherwise it stays null.
     */
    var model: ProfileModel? = null
    private var tvToDatePicker: TextView? = null
    private var tvFromDatePicker: TextView? = null
    var profile: List<ProfileModel>? = null
    var createdDocument: Uri? = null
    /**
     * Event names shown in the spinner; a spinner position is an index into this array and is what
     * selectedspinnerevent stores.
     */
    lateinit var lables: Array<String>
    var count = 0
    private var xlsattach = false
    var writeExcelfile: Uri? = null
    var writeCsvfile: Uri? = null
    private lateinit var prefs: Prefs
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var ad_view_container: FrameLayout? = null

    protected var mListener: OnFragmentInteractionListener? = null

    /**
     * Define beginning of period to display/export European users may recognize this as start
     * date.
     */
    protected var mFromDate: LocalDate? = null

    /**
     * Define end of period to display/export European users may recognize this as end date.
     */
    protected var mToDate: LocalDate? = null
    /**
     * Filled from the same source as lables; the print methods index it with an event's subType to
     * get the title of type 6 events.
     */
    lateinit var insulinitems: Array<String>
    private var export_btn: Button? = null

    /**
     * Database helper
     */
    protected var mDatabaseHelper: DatabaseHelper? = null

    /**
     * Created only when ads are prepared in onCreate, so it stays null for purchased users and the
     * safe calls in customdialog then show nothing.
     */
    private  var interstitAds: InterstitAdvertising? = null
    /**
     * Spinner position of the chosen event type, 0 until the user picks another; passed to both
     * graph screens and used as the filter in printAsHtml.
     */
    private var selectedspinnerevent = 0
    private lateinit var binding: ActivityStatsByDaysBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStatsByDaysBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mGridLayout = findViewById<View>(R.id.gridviev) as GridLayout
        prefs = Prefs(this)
        consentFunctionsKotlin = ConsentFunctionsKotlin(this)

        // Ads are set up only for users who have not purchased and when the consent helper reports
        // ads serving. isPurchased is forced non-null, so a null value throws here.
        if (!prefs.isPurchased!!) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                prepareAdmobBanner()
                prepareinterstitial()
            }
        }


        profile = EventHelper.getAllProfiles(this)
        count = EventHelper.getProfilesCount(this)
        // Both conditions are needed: a positive count with a null list, or a null list with any
        // count, leaves model null.
        if (count > 0 && profile != null) {
            model = profile!![0]
        }

        insulinitems = EventItems.geteventarray(this)
        lables = EventItems.geteventarray(this)


        // Has to be created before the firstDate read below, which dereferences it with a non-null
        // assertion.
        mDatabaseHelper = DatabaseHelper(this)


        tvFromDatePicker = binding.contentstatsbydays.tvFromDatePicker
        tvToDatePicker = binding.contentstatsbydays.tvToDatePicker



        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvFrom, R.drawable.calendar_today)
        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvTo, R.drawable.calendar)


        tvFromDatePicker!!.setOnClickListener(this)
        tvToDatePicker!!.setOnClickListener(this)



        val mCount = EventHelper.getEventCount(mContext)

        try {
            Log.e("Gardevio", " entry count is $mCount")
        } catch (e: Exception) {
        }

        // With no events the range is today to today; otherwise it starts at the earliest stored
        // event date and ends today. firstDate itself falls back to today on an empty table or any
        // error.
        if (mCount <= 0) {
            mFromDate = LocalDate.now()
            mToDate = LocalDate.now()

        } else {

            mFromDate = firstDate
            mToDate = LocalDate.now()
        }

        if (mFromDate == null) {
            mFromDate = LocalDate.now()
        }
        // The label shows the date through DateTimeHelper's formatting, while the LocalDate field
        // keeps the value used for queries and intent extras.
        tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mFromDate as LocalDate)


        if (mToDate == null) {
            mToDate = LocalDate.now()
        }
        tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mToDate as LocalDate)


        val mg = getString(R.string.text_mmol)
        val mmol = getString(R.string.string_mgdl)


        // The adapter keeps the order of lables, so spinner position 0 is the first event name and
        // the default selection.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, lables)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.contentstatsbydays.spinnerevents.adapter = adapter
        binding.contentstatsbydays.spinnerevents.setSelection(0)

        binding.contentstatsbydays.spinnerevents.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                selectedspinnerevent = position

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Losing the selection falls back to position 0, the same value the screen starts
                // with.
                selectedspinnerevent = 0
            }
        }

        // The event count is read again at click time, so events logged after the screen opened
        // still count; with none, only a toast is shown.
        binding.contentstatsbydays.statsbutton.setOnClickListener {
            val entries = EventHelper.getEventCount(mContext)

            try {
                Log.e("Gardevio", " entry count is $entries")
            } catch (e: Exception) {
            }

            if (entries > 0) {


               // Both dates are non-null here because onCreate assigns them before the button can
               // be pressed.
               customdialog(30,selectedspinnerevent,mFromDate!!, mToDate!!)

            } else {
                try {
                    Toasty.info(mContext, R.string.no_data_found_to_export, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_export_fragment, menu)


        // Returning true makes the inflated export menu visible in the action bar.
        return true
    }

    /**
     * Only the toolbar up arrow is handled here; it closes this screen, and any other item goes to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var id = item.itemId

        if (id == android.R.id.home) {

            this.finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens a date picker seeded with the current from or to date, depending on which label was
     * tapped; clicks on any other view return before a dialog is built. The picked date is written
     * back to the matching field and label.
     */
    override fun onClick(v: View) {
        val listener: DatePickerDialog.OnDateSetListener

        val dateFromPicker: LocalDate?

        when (v.id) {
            R.id.tvFromDatePicker -> {
                dateFromPicker = mFromDate
            }
            R.id.tvToDatePicker -> {
                dateFromPicker = mToDate
            }
            else -> return
        }

        // DatePickerDialog months run from 0 while Joda LocalDate months run from 1, hence the +1
        // here and the -1 when seeding the dialog; picking March gives monthOfYear 2 and a
        // LocalDate with month 3.
        listener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val date = LocalDate(year, monthOfYear + 1, dayOfMonth)
            Log.d(TAG, MessageFormat.format("date selected {0}", date))
            when (v.id) {
                R.id.tvFromDatePicker -> {
                    mFromDate = date
                    tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                    // Keeps the range ordered: if the new start is after the end, the end moves to
                    // the start, so choosing 10 May as start while the end is 5 May makes both 10
                    // May.
                    if (mFromDate!!.isAfter(mToDate)) {
                        mToDate = mFromDate
                        tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                    }
                }
                R.id.tvToDatePicker -> {
                    mToDate = date
                    tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                    // Mirror rule for the end date: an end before the start pulls the start down
                    // to the same day.
                    if (mToDate!!.isBefore(mFromDate)) {
                        mFromDate = mToDate
                        tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                    }
                }
            }
        }

        // dateFromPicker is non-null here because both dates are assigned in onCreate before any
        // label can be tapped.
        val pickerDia = DatePickerDialog(this, listener, dateFromPicker!!.year,
                dateFromPicker.monthOfYear - 1, dateFromPicker.dayOfMonth)

        // Add actions buttons
        pickerDia.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
                pickerDia)
        pickerDia.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                pickerDia)

        // The dialog itself serves as the button listener; DatePickerDialog's own click handling
        // calls the date listener above on the positive button, and cancel just closes it.
        pickerDia.show()

        // this has to be after show()
        pickerDia.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.buttondaynight))
        pickerDia.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.buttondaynight))
    }

    /**
     * Query for first logged event to use its date as start date.
     *
     * @return date of first log or now
     */
    private val firstDate: LocalDate
        get() {
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = mDatabaseHelper!!.readableDatabase
                // Bracketed names are SQLite identifier quoting. Ordering by Date with a limit of
                // 1 returns the smallest stored Date text, which is the earliest day as long as
                // the stored text sorts in date order.
                cursor = db!!.query("[Event]",
                        arrayOf("[Date]"), null, null, null, null, "[Date]", "1")
                // An empty table gives no first row, so today is returned; otherwise the stored
                // text is parsed with DatabaseHelper's own date formatter.
                return if (cursor!!.moveToFirst()) {
                    LocalDate.parse(cursor.getString(0),
                            DatabaseHelper.DB_DATE_FORMATTER)
                } else {
                    LocalDate.now()
                }
            } catch (e: SQLiteException) {
                Log.e(TAG, "Content cannot be prepared probably a DB issue.", e)
                return LocalDate.now()
            } catch (e: Exception) {
                Log.e(TAG, "Content cannot be prepared.", e)
                return LocalDate.now()
            } finally {
                // The finally block runs on every path, including the returns above, closing the
                // cursor first and then the database if it is still open.
                if (cursor != null) {
                    cursor!!.close()
                }
                if (db != null && db!!.isOpen()) {
                    db!!.close()
                }
            }
        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // permission accepted
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
            } catch (e: Exception) {
                Log.e(TAG, "Save to external storage unsuccessful.", e)
            }

        } else {
            // Reached for a denied first permission and also for any request code other than
            // REQUEST_EXTERNAL_STORAGE, since both conditions share one if.
            Toast.makeText(this, R.string.export_no_permission, Toast.LENGTH_LONG)
                    .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }


    /**
     * Displays progress dialog
     */
    private fun setDialog(show: Boolean) {
        // Each call builds its own dialog from the progress layout and then shows or dismisses
        // that new instance.
        val builder = AlertDialog.Builder(this)
        builder.setView(layoutInflater.inflate(R.layout.progress, null))
        val dialog = builder.create()
        if (show)
            dialog.show()
        else dialog.dismiss()
    }

    /**
     * Callback pair that receives a shared or exported file's Uri together with the start and end
     * dates of the range; mListener holds the implementation.
     */
    interface OnFragmentInteractionListener {
        fun onShared(uri: Uri?, startDate: LocalDate?, endDate: LocalDate?)

        fun onExported(uri: Uri?, startDate: LocalDate?, endDate: LocalDate?)
    }

    /**
     * Builds an HTML table of the events in the range that match the spinner's event type and
     * sends it to PrintTools for web view printing; with no matching events a toast is shown
     * instead. The header row is opened without a closing tag, each data row starts with a closing
     * tr tag, and endHtmlTag closes the table and the document.
     */
    fun printAsHtml() {
        var htmltable = ""
        var endHtmlTag = ""
        val mEventList = EventHelper.getEventByDateRangeandInsulinEvent(this, mFromDate!!, mToDate!!, selectedspinnerevent)

        // A null or empty list skips straight to the no-data toast.
        if (mEventList != null && mEventList.size > 0) {

            try {
                // When isInsulinHidden is true, the insulin units column is left out. The
                // header and every row branch below must agree on this, or cells shift under the
                // wrong headings.
                if (prefs.isInsulinHidden) {
                    htmltable = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_weekday) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_date) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_time) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.csv_title) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.title_blood_sugar) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.csv_description) + " </th>\n" +
                            "    \n"
                }else{
                    htmltable =  "<table>\n" +
                        "  <tr>\n" +
                        "    <th align=\"left\">" + resources.getString(R.string.csv_weekday) + " </th>\n" +
                        "    <th align=\"left\">" + resources.getString(R.string.csv_date) + " </th>\n" +
                        "    <th align=\"left\">" + resources.getString(R.string.csv_time) + " </th>\n" +
                        "      <th align=\"left\">" + resources.getString(R.string.csv_title) + " </th>\n" +
                        "      <th align=\"left\">" + resources.getString(R.string.title_blood_sugar) + " </th>\n" +
                        "      <th align=\"left\">" + resources.getString(R.string.title_insulin_units) + " </th>\n" +
                        "      <th align=\"left\">" + resources.getString(R.string.csv_description) + " </th>\n" +
                        "    \n"
                }
                endHtmlTag = "  </tr>\n" +
                        "    \n" +
                        "    \n" +
                        "</table>\n\n" +
                        "</body>\n" +
                        "</html>"


                // The header and the loop share one try block, so an exception on any row stops
                // the loop but keeps the rows already appended, and that partial table is still
                // printed.
                for (item in mEventList) {
                    val date = item.date


                    var myDate = Date()
                    var myDateString: String = ""
                    var mySimpleDateFormat: SimpleDateFormat? = null
                    // Only the two listed preference values set a formatter; for any other value
                    // the forced non-null parse throws, is caught, and the row gets an empty date
                    // string and today's weekday.
                    try {
                        if (prefs.formattedDate == "dd.MM.yyyy") {
                            myDateString = date.toString("dd.MM.yyyy")
                            mySimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

                        }
                        if (prefs.formattedDate == "MM.dd.yyyy") {
                            myDateString = date.toString("MM.dd.yyyy")
                            mySimpleDateFormat = SimpleDateFormat("MM.dd.yyyy")

                        }
                        myDate = mySimpleDateFormat!!.parse(myDateString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // EEEE gives the full weekday name in the device's default locale, for example
                    // Monday for a date that fell on a Monday.
                    val cal = SimpleDateFormat("EEEE").format(myDate)

                    val time = DateTimeHelper.convertLocalTimeToString(this, item.time)

                    // events of type 6 take their title from the event list
                    val titlestring = if (item.type == 6) insulinitems[item.subType] else ""

                    // Only the blood sugar cell depends on the unit: mg/dl inserts the value as
                    // is, any other unit replaces commas in its text with dots. A type 6 event
                    // whose subType is outside insulinitems has already thrown into the outer
                    // catch above.
                    if (prefs.bloodSugarValue == "mg/dl") {
                        if (prefs.isInsulinHidden){
                            // Only the description is HTML-escaped, and a null description prints
                            // as an empty cell; the other cells are inserted as they are.
                            htmltable = htmltable + "  </tr>\n " +
                                    " <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + cal + " </td>\n" +
                                    "    <td align=\"left\">" + myDateString + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + titlestring + " </td>  \n" +
                                    "    <td align=\"left\">" + item.bloodsugar + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(item.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"


                        }else{
                            htmltable = htmltable + "  </tr>\n " +
                                    " <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + cal + " </td>\n" +
                                    "    <td align=\"left\">" + myDateString + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + titlestring + " </td>  \n" +
                                    "    <td align=\"left\">" + item.bloodsugar + " </td>\n" +
                                    "    <td align=\"left\">" + item.insulinunits + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(item.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"

                        }
                    } else {
                        if (prefs.isInsulinHidden){
                            htmltable = htmltable + "  </tr>\n " +
                                    " <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + cal + " </td>\n" +
                                    "    <td align=\"left\">" + myDateString + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + titlestring + " </td>  \n" +
                                    "    <td align=\"left\">" + item.bloodsugar.toString().replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(item.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"

                        }
                        else
                        {
                            // Same cells as the mg/dl branch with insulin; only the blank filler
                            // lines between the closing and opening tr tags differ, and they do
                            // not change the rendered table.
                            htmltable = htmltable + "  </tr>\n" +
                                    "                            \n" +
                                    "                            \n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + cal + " </td>\n" +
                                    "    <td align=\"left\">" + myDateString + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + titlestring + " </td>  \n" +
                                    "    <td align=\"left\">" + item.bloodsugar.toString().replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + item.insulinunits + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(item.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"

                        }



                    }


                }
                // Clears the returned list once every row has been appended.
                mEventList.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The style block collapses borders, centres the table and keeps cells on one line at
            // 13px; none of it depends on the rows, so it is only joined to them here.
            val htmlStartTag = "<html>\n" +
                    " <head><meta http-equiv=\"Content-Type\" content=\"text/php; charset=utf-8\" /></head><body>\n" +
                    "\n" +
                    "<style>\n" +
                    "\n" +
                    "table {\n" +
                    "    table-layout: auto;\n" +
                    "    border-collapse: collapse;\n" +
                    "    \n" +
                    "     margin-left:auto; \n" +
                    "    margin-right:auto;\n" +
                    "    \n" +
                    "  }  \n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "table td {\n" +
                    "    border: 1px solid #ccc;\n" +
                    "     white-space:nowrap;\n" +
                    "  font-size: 13px;\n" +
                    "}\n" +
                    "table .absorbing-column {\n" +
                    "    width: 100%;\n" +
                    "}\n" +
                    "\n" +
                    "table th {\n" +
                    "    text-align: left;\n" +
                    "     white-space:nowrap;\n" +
                    "  border: 1px solid #ccc;\n" +
                    "  font-size: 13px;\n" +
                    "}\n" +
                    "\n" +
                    "\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "\n"

            // Document order is head and style, then the header and data rows, then the closing
            // tags.
            val printHtml = htmlStartTag + htmltable + endHtmlTag

            PrintTools.doWebViewPrint(printHtml, this)

        } else {
            Toasty.info(this, this.resources.getString(R.string.no_data_to_print), Toasty.LENGTH_SHORT).show()
        }
    }


    /**
     * Builds a comma-separated listing of every event in the range, not filtered by the spinner,
     * styles it with a size span and prints it through the web view helper. Only a null list gives
     * the no-data toast; an empty list still prints the header.
     */
    fun printFileNew() {
        var csvstrings = ""
        var spanny = Spanny()

        var mEventList = EventHelper.getEventByDateRange(this, mFromDate!!, mToDate!!)

        if (mEventList == null) {
            Toasty.info(this, this.resources.getString(R.string.no_data_to_print), Toasty.LENGTH_SHORT).show()

        } else {
            try {
                // trimIndent drops the leading newline and the five-space indent, so the text
                // starts with the header line and ends with one blank line before the first row.
                if (prefs.isInsulinHidden){
                    csvstrings = ("\n" +
                            "     " + resources.getString(R.string.csv_weekday) + "," +
                            resources.getString(R.string.csv_date) + "," +
                            resources.getString(R.string.csv_time) + "," +
                            resources.getString(R.string.csv_title) + "," +
                            resources.getString(R.string.title_blood_sugar) + "," +
                            resources.getString(R.string.csv_description) + "\n" +
                            "     \n" +
                            "     \n" +
                            "     ").trimIndent()
                }
                else {
                    csvstrings = ("\n" +
                            "     " + resources.getString(R.string.csv_weekday) + "," +
                            resources.getString(R.string.csv_date) + "," +
                            resources.getString(R.string.csv_time) + "," +
                            resources.getString(R.string.csv_title) + "," +
                            resources.getString(R.string.title_blood_sugar) + "," +
                            resources.getString(R.string.title_insulin_units) + "," +
                            resources.getString(R.string.csv_description) + "\n" +
                            "     \n" +
                            "     \n" +
                            "     ").trimIndent()
                }



                for (item in mEventList) {
                    val date = item.date


                    var myDate = Date()
                    var myDateString: String = ""
                    var mySimpleDateFormat: SimpleDateFormat? = null
                    try {
                        if (prefs.formattedDate == "dd.MM.yyyy") {
                            myDateString = date.toString("dd.MM.yyyy")
                            mySimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

                        }
                        if (prefs.formattedDate == "MM.dd.yyyy") {
                            myDateString = date.toString("MM.dd.yyyy")
                            mySimpleDateFormat = SimpleDateFormat("MM.dd.yyyy")

                        }
                        myDate = mySimpleDateFormat!!.parse(myDateString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val cal = SimpleDateFormat("EEEE").format(myDate)
                    val time = DateTimeHelper.convertLocalTimeToString(this, item.time)
                    // events of type 6 take their title from the event list
                    val titlestring = if (item.type == 6) insulinitems[item.subType] else ""

                    // In mg/dl both values are truncated with toInt, so 123.7 prints as 123; in
                    // the other unit blood sugar keeps its decimal text with commas turned into
                    // dots. Insulin units are truncated in both units.
                    if (prefs.bloodSugarValue == "mg/dl") {
                        if (prefs.isInsulinHidden){
                            // Descriptions are written raw, so a comma inside one adds a column
                            // and a null description prints as the word null.
                            csvstrings = csvstrings + cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toInt() + "," + item.description  + "\n"
                        }else{
                            csvstrings = csvstrings + cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toInt() + "," + item.insulinunits.toInt() + "," + item.description  + "\n"

                        }

                    } else {
                        if (prefs.isInsulinHidden){
                            csvstrings = csvstrings + cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toString().replace(",",".") + "," + item.description  + "\n"

                        }else{
                            csvstrings = csvstrings + cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toString().replace(",",".") + "," + item.insulinunits.toInt() + "," + item.description  + "\n"

                        }


                    }

                }
                mEventList.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }




            // The whole text gets one absolute size span of 35 pixels and is then turned into HTML
            // markup for the print helper.
            spanny.append(csvstrings, AbsoluteSizeSpan(35))

            val modifiedString = Html.toHtml(spanny)
            PrintTools.doWebViewPrint(modifiedString, mContext)

        }

    }


    /**
     * Writes the same listing as printFileNew to printme.txt in the app's external files directory
     * and offers it to any app that can view plain text. Any old file is deleted first and the
     * file is then written fresh.
     */
    fun printFile() {
        val des = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), "printme.txt")


        if (des.exists()) {
            des.delete()
        }
        val des2 = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), "printme.txt")

        var mEventList = EventHelper.getEventByDateRange(this, mFromDate!!, mToDate!!)


        try {
            val buf = BufferedWriter(FileWriter(des2))
            // trimIndent turns this block into the app name followed by one blank line, written
            // before the column header.
            buf.write("""
    ${resources.getString(R.string.app_name)}
    
    
    """.trimIndent())
            if (prefs.isInsulinHidden){
                buf.write("""
                    ${resources.getString(R.string.csv_weekday)},${resources.getString(R.string.csv_date)},${resources.getString(R.string.csv_time)},${resources.getString(R.string.csv_title)},${resources.getString(R.string.title_blood_sugar)},${resources.getString(R.string.csv_description)}
                    
                    
                    """.trimIndent())

            }else{
                buf.write("""
                    ${resources.getString(R.string.csv_weekday)},${resources.getString(R.string.csv_date)},${resources.getString(R.string.csv_time)},${resources.getString(R.string.csv_title)},${resources.getString(R.string.title_blood_sugar)},${resources.getString(R.string.title_insulin_units)},${resources.getString(R.string.csv_description)}
                    
                    
                    """.trimIndent())
            }

            // Rows use the same cells, unit rules and toInt truncation as printFileNew, but go
            // straight to the writer instead of a string.
            for (item in mEventList!!) {
                val date = item.date


                var myDate = Date()
                var myDateString: String = ""
                var mySimpleDateFormat: SimpleDateFormat? = null
                try {
                    if (prefs.formattedDate == "dd.MM.yyyy") {
                        myDateString = date.toString("dd.MM.yyyy")
                        mySimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

                    }
                    if (prefs.formattedDate == "MM.dd.yyyy") {
                        myDateString = date.toString("MM.dd.yyyy")
                        mySimpleDateFormat = SimpleDateFormat("MM.dd.yyyy")

                    }
                    myDate = mySimpleDateFormat!!.parse(myDateString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val cal = SimpleDateFormat("EEEE").format(myDate)
                val time = DateTimeHelper.convertLocalTimeToString(this, item.time)
                // events of type 6 take their title from the event list
                val titlestring = if (item.type == 6) insulinitems[item.subType] else ""

                if (prefs.bloodSugarValue == "mg/dl") {
                    if (prefs.isInsulinHidden){
                        buf.write(cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toInt() + "," + item.description + "\n")

                    }else{
                        buf.write(cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toInt() + "," + item.insulinunits.toInt() + "," + item.description + "\n")

                    }

                } else {
                    if (prefs.isInsulinHidden){
                        buf.write(cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toString().replace(",",".") + "," + item.description + "\n")

                    }else{
                        buf.write(cal + "," + myDateString + "," + time + "," + titlestring + "," + item.bloodsugar.toString().replace(",",".") + "," + item.insulinunits.toInt() + "," + item.description + "\n")

                    }

                }


            }
            // The writer is closed before the list is cleared and before the file is handed to
            // another app.
            buf.close()
            mEventList.clear()
        } catch (e: IOException) {
            e.printStackTrace()

        }

        Uri.fromFile(des2)


        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW

            // FileProvider builds a content Uri for the file under AUTHORITY, which has to match
            // the provider declared in the manifest; the grant flags let the chosen viewer open
            // it.
            intent.setDataAndType(
                FileProvider.getUriForFile(
                        this,
                        AUTHORITY, des2
                ),
                "text/plain"
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    intent,
                    "Choose App"
                )
            )


        } catch (p: Exception) {
            // Failures to build the Uri or start the chooser are only logged, with no message to
            // the user.
            Log.e("Printexception", " $p")
        }

    }


    /**
     * The banner pauses with the activity and resumes after it resumes; admobAdsAdaptive exists
     * only when ads were prepared in onCreate.
     */
    override fun onPause() {
        super.onPause()
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
    }

    override fun onPostResume() {
        super.onPostResume()

        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
    }

    /**
     * Shows a dialog offering the two graph screens. Either choice dismisses it and starts that
     * screen with the constant 30 as entries, the current selectedspinnerevent, and the fromd and
     * tod dates as ISO yyyy-MM-dd strings from LocalDate.toString.
     */
    fun customdialog(entries: Int,selectetspinner:Int,fromd:LocalDate,tod:LocalDate) {

        val dialog = Dialog( this, R.style.UploadDialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = ChooseStatsDialogBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()

        binding.oldstats.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, GraphByDays::class.java)
            intent.putExtra("entries",30)
            intent.putExtra("selectedspinner",selectedspinnerevent)
            intent.putExtra("fromdate", fromd.toString())

            intent.putExtra("todate", tod.toString())

            startActivity(intent)

            // interstitCountUp is a persisted counter shared by both buttons: this one shows an ad
            // once the counter exceeds 4 and resets it to 1, so starting from 1 the fifth tap here
            // shows the ad. The safe call skips the ad when interstitials were not prepared, but
            // the counter still changes.
            if (prefs.interstitCountUp > 4) {
                interstitAds?.showInterstitial()
                prefs.interstitCountUp =1
            } else {
                prefs.interstitCountUp = prefs.interstitCountUp + 1
            }

        }

        binding.newstats.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, GraphbyDaysMpChart::class.java)
            intent.putExtra("entries",30)
            intent.putExtra("selectedspinner",selectedspinnerevent)
            intent.putExtra("fromdate", fromd.toString())

            intent.putExtra("todate", tod.toString())

            startActivity(intent)

            // This button uses a threshold of 5, so starting from 1 the sixth tap shows the ad;
            // taps on either button advance the same counter.
            if (prefs.interstitCountUp > 5) {
                interstitAds?.showInterstitial()
                prefs.interstitCountUp =1
            } else {
                prefs.interstitCountUp = prefs.interstitCountUp + 1
            }

        }

    }

    /**
     * Non-cancelable alert, so only the OK button closes it.
     */
    fun showProVersionOnlyDialog() {
        val builder =
                AlertDialog.Builder(this, R.style.AlertDialogThemeMaterialDark)

        builder.setTitle(this.getString(R.string.premium_version_only_title))
                .setMessage(this.getString(R.string.premium_version_only_summary))
                .setIcon(R.drawable.alert_icon)
                .setCancelable(false)
        builder.setPositiveButton(R.string.string_ok) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }


    /**
     * Needs binding to be inflated first, since the banner is placed in its ad view container.
     */
    fun prepareAdmobBanner() {
        admobAdsAdaptive = AdmobAdsAdaptive(this, binding.contentstatsbydays.adViewContainer)
        admobAdsAdaptive?.prepareAdmobBanner()
    }

    fun prepareinterstitial() {


        // Receives the activity both directly and through mContext, which onCreate sets before
        // this is called.
        interstitAds  = InterstitAdvertising(this, mContext)

    }




    companion object {

        const val TAG = "ExportActivity"

        /**
         * Request code compared in onRequestPermissionsResult.
         */
        private const val REQUEST_EXTERNAL_STORAGE = 30



        private val KEY_SELECTED_FORMAT_INT = "FORMAT"
        private val KEY_FROM_DATE_SERIALIZABLE = "FROM DATE"
        private val KEY_TO_DATE_SERIALIZABLE = "TO DATE"
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"

        /**
         * Encodes the string as UTF-8 and reads those bytes back as ISO-8859-1, one character per
         * byte, so é becomes the two characters Ã©; convertUTF8ToString applies the reverse step.
         */
        fun convertStringToUTF8(s: String): String? {
            var out: String? = null
            try {
                val buf = s.toByteArray(charset("UTF-8"))
                out = String(buf, charset("ISO-8859-1"))
                //converting UTF-8 to ISO-8859-1
            } catch (e: UnsupportedEncodingException) {
                return null
            }

            return out

        }

        /**
         * Encodes with ISO-8859-2 and decodes the bytes as CP1250; characters ISO-8859-2 cannot
         * represent are replaced during encoding, and bytes the two charsets map differently come
         * out as different characters.
         */
        fun convertCS(s: String): String? {
            var out: String? = null
            try {
                val buf = s.toByteArray(Charset.forName("ISO-8859-2"))
                out = String(buf, Charset.forName("CP1250"))
                //converting ISO-8859-2 to CP1250
            } catch (e: UnsupportedEncodingException) {
                return null
            }

            return out

        }

        /**
         * Reverses convertStringToUTF8: each character becomes one ISO-8859-1 byte and the bytes
         * are decoded as UTF-8, so Ã© returns to é.
         */
        fun convertUTF8ToString(s: String): String? {
            var out: String? = null
            try {
                val buf = s.toByteArray(charset("ISO-8859-1"))
                out = String(buf, charset("UTF-8"))
                //converting ISO-8859-1 to UTF-8
            } catch (e: UnsupportedEncodingException) {
                return null
            }

            return out

        }


    }
}
