/*
 * Lets the user pick a date range, an event filter and an output format (PDF or Word), then export
 * stored glucose events. The chosen range lives in mFromDate and mToDate and the filter index in
 * selectedspinnerevent; onCreate fills both, and the date picker and spinner listeners keep them
 * current. The stats button saves the format in Prefs and opens a system save dialog; the returned
 * URI goes to customdialog, which starts one of two graph activities with the range, filter,
 * format and URI as extras. printAsHtml builds an HTML table for PDF output and saveTheDoc builds
 * a Word table with Apache POI; both read events from EventHelper for the same range and filter.
 * Ad banners and interstitials are set up only when Prefs reports no purchase and consent allows
 * ads.
 */
package com.gardevio.glucosenotes.completereports

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.print.PrintHTMLPdf
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.gridlayout.widget.GridLayout

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.contractresult.ContractsForResults
import com.gardevio.glucosenotes.databinding.ActivityCompleteReportsBinding
import com.gardevio.glucosenotes.databinding.ChooseStatsDialogBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.helpers.ResourcesHelper
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Date

import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.util.Units
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy
import org.apache.poi.xwpf.usermodel.Document
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFHeader
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.apache.poi.xwpf.usermodel.XWPFTable
import org.apache.poi.xwpf.usermodel.XWPFTableRow
import org.joda.time.LocalDate
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJc
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJcTable
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc

/**
 * Acts as its own click listener for the two date fields and as the PDF print listener, so `this`
 * is passed to both the views and PrintHTMLPdf.
 */
class CompleteReportsMainActivity : AppCompatActivity(), View.OnClickListener , PrintHTMLPdf.OnPDFPrintListenerBoolean {
    private lateinit var binding: ActivityCompleteReportsBinding
    /**
     * Created in onCreate before firstDate is read, because that getter dereferences it with !!.
     */
    protected var mDatabaseHelper: DatabaseHelper? = null
    /**
     * Start and end of the export range. onCreate always sets both, and the date listeners keep
     * the start no later than the end.
     */
    protected var mFromDate: LocalDate? = null
    protected var mToDate: LocalDate? = null
    private var tvFromDatePicker: TextView? = null
    private var tvToDatePicker: TextView? = null
    private lateinit var mContext: Context
    /**
     * All profiles from EventHelper; model holds the first one, or null when the profile count is
     * zero.
     */
    var profile: List<ProfileModel>? = null
    var model: ProfileModel? = null
    private var xlsattach=false
    private lateinit var onPDFPrintListener: PrintHTMLPdf.OnPDFPrintListenerBoolean
    var count=0
    /**
     * Position chosen in the events spinner, passed to EventHelper as the event filter; 0 is the
     * first entry and the fallback when nothing is selected.
     */
    private var selectedspinnerevent = 0
    protected var mListener: OnFragmentInteractionListener? = null
    /**
     * Holds the URI picked for PDF output once saveThePdf has run.
     */
    var writepdffile: Uri? = null
    var createdDocument: Uri? = null
    var writeCsvfile: Uri? = null
    var writeExcelfile: Uri? = null
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var ad_view_container: FrameLayout? = null
    private var interstitAds: InterstitAdvertising? = null
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private lateinit var prefs:Prefs
    /**
     * Labels appended to the Word heading when a filter other than index 0 is chosen.
     */
    private lateinit var spinneritems: Array<String>
    private var export_btn: Button? = null
    lateinit var mGridLayout: GridLayout
    /**
     * Spinner labels; insulinitems is loaded from the same EventItems call and turns an event
     * subType into its label.
     */
    lateinit var lables :Array<String>
    lateinit var insulinitems: Array<String>

    /**
     * Wires up the views, loads profiles and events, sets the default range and registers every
     * listener; the order matters because later steps read fields set by earlier ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompleteReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The home arrow is handled in onOptionsItemSelected, which closes the activity.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        mGridLayout = findViewById(R.id.gridviev)
        prefs = Prefs(this)
        mContext = this
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext)
        // Passed later to PrintHTMLPdf.generatePDFFromHTML, so PDF results arrive in onSuccess and
        // onError.
        onPDFPrintListener = this

        // Ads are skipped for purchasers and when consent does not allow serving; admobAdsAdaptive
        // then stays null, which onPause and onPostResume tolerate.
        if (!prefs!!.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                prepareAdmobBanner()
                prepareinterstitial()
            }
        }
        profile = EventHelper.getAllProfiles(mContext)
        count=EventHelper.getProfilesCount(mContext)
        // With count 0 no profile is read and model stays null.
        model=if(count>0)profile?.get(0) else null
        insulinitems=EventItems.geteventarray(mContext)
        lables= EventItems.geteventarray(mContext)
        // Must come before firstDate is read below, since that getter opens this helper.
        mDatabaseHelper = DatabaseHelper(mContext)

        tvFromDatePicker = binding.contentcompletereports.tvFromDatePicker
        tvToDatePicker= binding.contentcompletereports.tvToDatePicker
        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvFrom, R.drawable.calendar_today);
        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvTo, R.drawable.calendar);
        tvFromDatePicker!!.setOnClickListener(this)
        tvToDatePicker!!.setOnClickListener(this)
        val mEventCount = EventHelper.getEventCount(mContext);
        try {
            Log.e("Gardevio", " entry count is $mEventCount")
        } catch (e: java.lang.Exception) {
        }
        // With no events the range collapses to today; otherwise it runs from the first stored
        // event date to today.
        if(mEventCount<=0){
            mFromDate = LocalDate.now();
            mToDate = LocalDate.now();
        }else {
            mFromDate = firstDate;
            mToDate = LocalDate.now();
        }
        // firstDate never returns null, so the else branches act only as a safeguard that both
        // fields end up set.
        if (mFromDate != null) {
            tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mFromDate!!);
        } else {
            mFromDate = LocalDate.now();
            tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mFromDate!!);
        }

        if (mToDate != null) {
            tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mToDate!!)
        } else {
            mToDate = LocalDate.now();
            tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mToDate!!);
        }
        val blood_sugar_mmoll = getString(R.string.text_mmol)
        val blood_sugar_mgdl = getString(R.string.string_mgdl)
        // Entries come from lables, so a position in this spinner is an index into that array.
        val arrayadapter: ArrayAdapter<*> = ArrayAdapter<Any?>(this, android.R.layout.simple_spinner_item, lables)
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.contentcompletereports.spinnerevents.adapter=arrayadapter
        binding.contentcompletereports.spinnerevents.setSelection(0)
        binding.contentcompletereports.spinnerevents.onItemSelectedListener=object:  AdapterView.OnItemSelectedListener{

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                p3: Long
            ) {
                selectedspinnerevent=position
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                selectedspinnerevent=0
            }

        }

            // Export entry point: it checks that events exist and that a format is chosen, stores
            // the format in prefs.reportType, then starts the save dialog for that format.
            binding.contentcompletereports.statsbutton.setOnClickListener{ v ->
            var totalCount = 0
            totalCount = EventHelper.getEventCount(mContext)
            try {
                Log.e("Gardevio", " entry count is $totalCount")
            } catch (e: java.lang.Exception) {
            }
            // With zero events no save dialog is opened and only a toast appears.
            if (totalCount <= 0) {
                try {
                    Toasty.info(
                        mContext, resources.getString(R.string.no_data_found_to_export), Toast.LENGTH_SHORT).show()

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Both boxes can be unchecked at once, because checking one only clears the other;
                // this guard stops the export in that case.
                if (!binding.contentcompletereports.saveasdoc.isChecked && !binding.contentcompletereports.saveaspdf.isChecked) {
                    try {
                        Toasty.info(
                            mContext,
                            resources.getString(R.string.choose_filetype),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    return@setOnClickListener
                }
                // PDF wins when checked; otherwise the DOC box must be checked, because the guard
                // above returned.
                val reportType = if (binding.contentcompletereports.saveaspdf.isChecked) "PDF" else "DOC"
                // Stored before the launch because customdialog reads the format back from prefs
                // when the save result arrives.
                prefs.reportType = reportType
                if (reportType == "PDF") {
                    savePdfFile()
                } else {
                    openDocFile()
                }
            }
        }
        // Checking PDF clears DOC, so at most one format is checked at a time.
        binding.contentcompletereports.saveaspdf.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding.contentcompletereports.saveasdoc.isChecked = false
                }
            }
        })
        binding.contentcompletereports.saveasdoc.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding.contentcompletereports.saveaspdf.isChecked = false
                }
            }
        })

        // Setting a second listener on saveasdoc replaces the one set above; it clears the PDF box
        // in the same way and also logs the new state.
        binding.contentcompletereports.saveasdoc.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                Log.e("Gardevio", "Save as doc is checked")
                binding.contentcompletereports.saveaspdf.isChecked=false
            }
            else Log.e("Gardevio", "Save as doc is not checked")

        }

    }
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the result API requires. A cancelled picker returns a null URI and
     * nothing happens.
     */
    var documentSavePdf: ActivityResultLauncher<Intent?> = registerForActivityResult(
        ContractsForResults.savePdf()
    ) { uri: Uri? ->
        if (uri != null) customdialog(
            uri,
            selectedspinnerevent,
            mFromDate!!,
            mToDate!!
        )
    }
    /**
     * Same as documentSavePdf but with the Word save contract; both pass the chosen URI and the
     * current range and filter to customdialog.
     */
    var documentSaveDoc: ActivityResultLauncher<Intent?> = registerForActivityResult(
        ContractsForResults.saveDoc()
    ) { uri: Uri? ->
        if (uri != null) customdialog(
            uri,
            selectedspinnerevent,
            mFromDate!!,
            mToDate!!
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_export_fragment, menu)
        return true
    }

    /**
     * Home closes the activity; any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens a date picker for whichever date field was tapped, seeded from that field's current
     * date; any other view returns at once.
     */
    override fun onClick(view: View) {
        var date: LocalDate? = null
        if (view.id == R.id.tvFromDatePicker) {
            date = mFromDate
        } else if (view.id == R.id.tvToDatePicker) {
            date = mToDate
        } else {
            return
        }
        // The listener is built per click and captures view, so the same code decides whether the
        // picked date goes to the start or the end.
        val onDateSetListener: DatePickerDialog.OnDateSetListener =
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    picker: DatePicker?,
                    yearOfYear: Int,
                    monthOfYear: Int,
                    dayOfMonth: Int
                ) {
                    // DatePicker months are 0-based and Joda months are 1-based, so picking March
                    // gives monthOfYear 2 and a LocalDate with month 3.
                    val mDate = LocalDate(yearOfYear, monthOfYear + 1, dayOfMonth)
                    Log.d(TAG, MessageFormat.format("date selected {0}", mDate))
                    if (view.id == R.id.tvFromDatePicker) {
                        mFromDate = mDate
                        tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mDate)
                        // Keeps start no later than end: picking a start of 10.05 while the end is
                        // 03.05 moves the end to 10.05 as well.
                        if (mFromDate!!.isAfter(mToDate)) {

                            mToDate = mFromDate
                            tvToDatePicker!!.text =  DateTimeHelper.convertLocalDateToString(mDate)
                        }
                    } else {
                        mToDate = mDate
                        tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mDate)
                        // Mirror rule for the end date: an end before the start pulls the start
                        // back to the same day.
                        if (mToDate!!.isBefore(mFromDate)) {
                            mFromDate = mToDate
                            tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mDate)
                        }
                    }
                }
            }
        // Month is converted back to 0-based for the dialog. date is never null here because
        // onCreate set both range fields.
        val datePickerDialog = DatePickerDialog(
            this,
            onDateSetListener,
            date!!.getYear(),
            date!!.getMonthOfYear() - 1,
            date!!.getDayOfMonth()
        )

        // The dialog itself is its own click handler, so these buttons keep the default set and
        // cancel behaviour and only get new labels.
        datePickerDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(android.R.string.ok),
            datePickerDialog
        )
        datePickerDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            getString(android.R.string.cancel),
            datePickerDialog
        )
        datePickerDialog.show()
        // getButton returns the buttons only once the dialog has been shown, which is why the
        // colours are set after show().
        datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.buttondaynight))
        datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.buttondaynight))
    }

    /**
     * Earliest stored event date, used as the default start of the export range.
     *
     * @return date of the first event, or today if none can be read
     */
    private val firstDate: LocalDate
        /**
         * Reads one row from [Event], sorted by the [Date] text column with limit "1", and parses
         * that text with DatabaseHelper.DB_DATE_FORMATTER.
         */
        private get() {
            var firstDate: LocalDate? = null
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                db = mDatabaseHelper!!.getReadableDatabase()
                cursor = db.query(
                    "[Event]",
                    arrayOf("[Date]"),
                    null,
                    null,
                    null,
                    null,
                    "[Date]",
                    "1"
                )
                // No rows means an empty table, so today is returned; the finally block still
                // closes the cursor and database.
                if (!cursor.moveToFirst()) {
                    return LocalDate.now()
                }
                val entry_date: String = cursor.getString(0)
                firstDate = LocalDate.parse(
                    entry_date,
                    DatabaseHelper.DB_DATE_FORMATTER
                )

            } catch (ex: SQLiteException) {
                Log.e(TAG, "Content cannot be prepared probably a DB issue.", ex)
            } catch (exx: Exception) {
                Log.e(TAG, "Content cannot be prepared.", exx)
            } finally {
                // Runs on every path, including the early return and both catches, so the cursor
                // and connection are always released.
                if (cursor != null) {
                    cursor.close()
                }
                if (db != null && db.isOpen()) {
                    db.close()
                }
            }
            // A parse or database failure leaves firstDate null, so callers always get a date.
            return if (firstDate == null) LocalDate.now() else firstDate
        }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reads grantResults[0], so only the first permission in the request decides the outcome;
        // any other request code or a denial shows the no-permission toast.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {

            } catch (e: Exception) {
                Log.e(TAG, "Save to external storage unsuccessful.", e)
            }
        } else {
            Toast.makeText(
                this, R.string.export_no_permission,
                Toast.LENGTH_LONG
            ).show()
        }
    }
    /**
     * Only delegates; the save results come through the registered launchers above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Builds a new dialog with the progress layout on each call and shows or dismisses that new
     * instance.
     */
    private fun setDialog(show: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setView(layoutInflater.inflate(R.layout.progress, null))
        val d: Dialog = builder.create()
        if (show) d.show() else d.dismiss()
    }

    /**
     * Builds the HTML table for the PDF export from events in the current range and filter. It
     * returns "" and shows a toast when there are none.
     */
    fun printAsHtml(): String {
        var css="<html>\n" +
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

        // Same query as saveTheDoc, so both formats list the same events.
        val dates =
            EventHelper.getEventByDateRangeandInsulinEvent(mContext, mFromDate!!, mToDate!!,selectedspinnerevent)
        // A null or empty list skips the table and falls through to the toast and the empty
        // return.
        if (dates != null && dates.size > 0) {
            var shead = "";
            var sbody = "";
            var sfoot = "";
            try{
                // When getIsInsulinHidden() is true the header has 6 columns; otherwise it has
                // 7, adding insulin units. The body branches below follow the same split, so
                // header and rows keep the same width.
                if(prefs.isInsulinHidden){
                    Log.e("Gardevio"," print is visibile")
                    shead = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_weekday) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_date) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_time) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.csv_title) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.title_blood_sugar) + " </th>\n" +
                            "      <th align=\"left\">"+resources.getString(R.string.csv_description)+" </th>\n" +
                            "    \n"
                }else{
                    Log.e("Insulin"," print insulin is not visibile")
                    shead = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_weekday) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_date) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_time) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.csv_title) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.title_blood_sugar) + " </th>\n" +
                            "      <th align=\"left\">"+ resources.getString(R.string.title_insulin_units) +" </th>\n" +
                            "      <th align=\"left\">"+resources.getString(R.string.csv_description)+" </th>\n" +
                            "    \n"
                }
            }catch (e:Exception){
                e.printStackTrace()
                // If building the header fails, whatever has been built so far is returned with
                // the footer.
                return css + shead + sbody + sfoot
            }
            try {
                // Each row string opens with "</tr>", which closes the row before it; the header's
                // open <tr> is closed by the first row, and the footer's leading </tr> closes the
                // last one. With two events: header <tr>, row 1 starts </tr><tr>, row 2 starts
                // </tr><tr>, footer </tr>.
                sfoot = "  </tr>\n" +
                        "    \n" +
                        "    \n" +
                        "</table>\n" +
                        "\n" +
                        "</body>\n" +
                        "</html>"
                // Reassigns the prologue built at the top, adding a centred 100×100 image from the
                // app's drawable resources above the table.
                css = "<html>\n" +
                        " <head><meta http-equiv=\"Content-Type\" content=\"text/php; charset=utf-8\" /></head><body>\n" +
                        "\n" + "<style>\n" + "\n" +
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
                        "\n" +
                        "<p align=\"center\" \"><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br></p>"

                // Builds one table row per event, with the date written in the pattern stored in
                // prefs.formattedDate.
                for (event in dates) {
                    val localDate = event.date
                    var inputDate = Date()
                    var formattedDate = ""

                    try {
                        var dateFormat: SimpleDateFormat? = null
                        // Only these two patterns are recognised; for any other value dateFormat
                        // stays null, the !! throws, and the catch keeps the defaults set above.
                        if (prefs.formattedDate == "dd.MM.yyyy") {
                            formattedDate = localDate.toString("dd.MM.yyyy")
                            dateFormat = SimpleDateFormat("dd.MM.yyyy")
                        } else if (prefs.formattedDate == "MM.dd.yyyy") {
                            formattedDate = localDate.toString("MM.dd.yyyy")
                            dateFormat = SimpleDateFormat("MM.dd.yyyy")
                        }
                        // The date is formatted and parsed back into a java.util.Date so
                        // SimpleDateFormat("EEEE") can produce the weekday name in the default
                        // locale.
                        inputDate = dateFormat!!.parse(formattedDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    val simpleDateformat = SimpleDateFormat("EEEE")
                    val dayOfTheWeek = simpleDateformat.format(inputDate)
                    val localtime = event.time
                    val myazaTime =
                        DateTimeHelper.convertLocalTimeToString(mContext, localtime)
                    val theentrytype = event.type
                    var thesubvalue = ""

                    // Only type 6 events get a label, looked up by subType in insulinitems; all
                    // other types leave the column empty.
                    if (theentrytype == 6) {
                        thesubvalue = insulinitems[event.subType]
                    }
                    // mg/dl readings are shown as whole numbers (123.7 becomes 123); other units
                    // keep the decimal text with any comma turned into a dot.
                    val isbloodsugarmgdl = prefs.bloodSugarValue == "mg/dl"
                    if (isbloodsugarmgdl) {
                        if (prefs.isInsulinHidden) {
                            // Six cells, matching the header without the insulin column. The
                            // description is HTML-escaped and an empty string stands in for null.
                            sbody = sbody + "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + dayOfTheWeek + " </td>\n" +
                                    "    <td align=\"left\">" + formattedDate + " </td>\n" +
                                    "    <td align=\"center\">" + myazaTime + " </td>\n" +
                                    "    <td align=\"left\">" + thesubvalue + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toInt() + " </td>\n" +
                                    "    <td align=\"left\">" + android.text.Html.escapeHtml(event.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        } else {
                            val csvLine = dayOfTheWeek + "," + formattedDate + "," + myazaTime + "," + thesubvalue + "," +
                                    event.bloodsugar.toInt() + "," + event.insulinunits + "," + event.description + "\n"
                            val mergeunits = event.insulinunits

                            // Seven cells, with insulin units placed between blood sugar and
                            // description to match the seven-column header.
                            sbody = sbody + "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + dayOfTheWeek + " </td>\n" +
                                    "    <td align=\"left\">" + formattedDate + " </td>\n" +
                                    "    <td align=\"center\">" + myazaTime + " </td>\n" +
                                    "    <td align=\"left\">" + thesubvalue + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toInt() + " </td>\n" +
                                    "    <td align=\"left\">" + mergeunits.toString().replace(
                                ",",
                                "."
                            ) + " </td>\n" +
                                    "    <td align=\"left\">" + android.text.Html.escapeHtml(event.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        }
                    } else {
                        // Non-mg/dl branch, where blood sugar keeps its decimals, e.g. 6.4 stays
                        // "6.4".
                        if (prefs.isInsulinHidden) {
                            sbody = sbody + "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + dayOfTheWeek + " </td>\n" +
                                    "    <td align=\"left\">" + formattedDate + " </td>\n" +
                                    "    <td align=\"center\">" + myazaTime + " </td>\n" +
                                    "    <td align=\"left\">" + thesubvalue + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toString()
                                .replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + android.text.Html.escapeHtml(event.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        } else {
                            // Seven-column row for non-mg/dl units, with both blood sugar and
                            // insulin as decimal text using dots.
                            sbody = sbody + "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + dayOfTheWeek + " </td>\n" +
                                    "    <td align=\"left\">" + formattedDate + " </td>\n" +
                                    "    <td align=\"center\">" + myazaTime + " </td>\n" +
                                    "    <td align=\"left\">" + thesubvalue + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toString()
                                .replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + event.insulinunits.toString()
                                .replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + android.text.Html.escapeHtml(event.description ?: "") + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception in the loop, such as a subType outside insulinitems, ends the
                // table with the rows built so far.
                return css + shead + sbody + sfoot
            }
            try {
                // Clears the list EventHelper returned once the rows are built; the string already
                // holds everything needed.
                dates.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return css + shead + sbody + sfoot

        } else {
            Toasty.info(mContext,resources.getString(R.string.no_data_to_print),Toast.LENGTH_SHORT).show()
        }
        // Reached only when there were no events; saveThePdf still passes this empty string to the
        // PDF generator.
        return ""
    }

    /**
     * Callbacks from PrintHTMLPdf after a PDF write; failures and success are not reported to the
     * user.
     */
    override fun onError(exception: Exception) {

    }

    override fun onSuccess(success: Boolean) {
    }

    /**
     * Pauses and resumes the banner with the activity; the safe calls make this a no-op when no
     * banner was prepared.
     */
    override fun onPause() {
        super.onPause()
        admobAdsAdaptive?.pause()
    }

    override
    fun onPostResume() {
        super.onPostResume()
        admobAdsAdaptive?.resume()
    }

    /**
     * Callback contract for reporting a finished export or share with its range; mListener holds
     * an instance of it.
     */
    interface OnFragmentInteractionListener {
        fun onExported(uri: Uri?, startDate: LocalDate?, endDate: LocalDate?)
        fun onShared(uri: Uri?, startDate: LocalDate?, endDate: LocalDate?)
    }
    /**
     * Shows a dialog offering two graph screens for the export. Each button dismisses the dialog
     * and starts its screen with the same extras, so the target activity does the actual writing
     * to fileuri.
     */
    fun customdialog(fileuri: Uri, selectetspinner:Int, fromd: LocalDate, tod: LocalDate) {
        // Read from prefs rather than passed in, so it reflects the format stored by the stats
        // button just before the save dialog opened.
        val reportType = prefs!!.reportType
        getString(R.string.news_20243_title)
        val dialog = Dialog(this, R.style.UploadDialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding=ChooseStatsDialogBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)

        // The user can cancel by tapping outside or pressing back; nothing is exported then,
        // though the file chosen in the save dialog already exists.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()

        // The dates travel as LocalDate.toString() text (ISO yyyy-MM-dd in Joda) and the URI as a
        // string, so the receiving activity must parse both back.
        binding.oldstats.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(mContext as Activity, GraphByDaysOld::class.java)
            intent.putExtra("selectedspinner", selectedspinnerevent)
            intent.putExtra("fromdate", fromd.toString())
            intent.putExtra("todate", tod.toString())
            intent.putExtra("thesavetype", reportType)
            intent.putExtra("thefileuri", fileuri.toString())
            startActivity(intent)
        }

        // Identical extras to the other button; only the target graph activity differs.
        binding.newstats.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(mContext as Activity, GraphbyDaysMpChartNew::class.java)
            intent.putExtra("selectedspinner", selectedspinnerevent)
            intent.putExtra("fromdate", fromd.toString())
            intent.putExtra("todate", tod.toString())
            intent.putExtra("thesavetype", reportType)
            intent.putExtra("thefileuri", fileuri.toString())
            startActivity(intent)
        }
    }
    /**
     * Non-cancelable notice for premium-only features that closes only through its OK button.
     */
    fun showProVersionOnlyDialog() {
        val dialog: AlertDialog.Builder
        dialog =  AlertDialog.Builder(
            this, R.style.AlertDialogThemeMaterialDark)

        dialog!!.setTitle(getString(R.string.premium_version_only_title))
            .setMessage(getString(R.string.premium_version_only_summary))
            .setIcon(R.drawable.alert_icon).setCancelable(false)
        dialog!!.setPositiveButton(R.string.string_ok) { dialog, which -> dialog.dismiss() }
        val alertDialog = dialog!!.create()
        alertDialog.show()
    }
    /**
     * Needs binding to be inflated, since the banner goes into the content's ad container;
     * onCreate calls it only after setContentView.
     */
    fun prepareAdmobBanner() {
        admobAdsAdaptive =
            AdmobAdsAdaptive(mContext, binding.contentcompletereports.adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }
    /**
     * The interstitial helper gets this activity both as Activity and as Context.
     */
    fun prepareinterstitial() {

        interstitAds =
            InterstitAdvertising(mContext as Activity, mContext)
    }

    /**
     * The contract builds the save intent itself, so no input is passed.
     */
    fun savePdfFile() {
        documentSavePdf.launch(null)
    }

    /**
     * Writes the PDF into the chosen URI: opens a write descriptor through the content resolver,
     * builds the HTML, and hands both to PrintHTMLPdf, which reports back through onSuccess or
     * onError.
     */
    @Throws(FileNotFoundException::class)
    private fun saveThePdf(selectedUri: Uri?) {
        if (selectedUri != null) {
            try {
                // Grants this app read and write on the URI; a failure is caught and ignored, and
                // the code goes on to open the file.
                grantUriPermission(
                    packageName, selectedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            } catch (e: Exception) {
                e.stackTrace
            }
            writepdffile = null
            Log.e("PDF" , " Activity result request");
            writepdffile=selectedUri

            if (writepdffile != null) {
                val contentResolver = contentResolver
                // Mode "w" opens the document for writing; the descriptor is passed on to
                // PrintHTMLPdf, which writes the output.
                val desc = contentResolver.openFileDescriptor(writepdffile!!, "w")
                // Runs the database query and may show the no-data toast; an empty string is still
                // sent to the generator.
                val html = printAsHtml()
                PrintHTMLPdf.generatePDFFromHTML(
                    mContext,
                    desc!!,
                    html,
                    onPDFPrintListener
                )
            }
        }
    }

    /**
     * Opens the Word save dialog; the result arrives in documentSaveDoc.
     */
    fun openDocFile() {
        documentSaveDoc.launch(null)
    }

    /**
     * Writes a Word file to the chosen URI: a page header with the app name and icon, a centred
     * title, then a table with one header row and one row per event in the current range and
     * filter.
     */
    @Throws(IOException::class, InvalidFormatException::class)
    private fun saveTheDoc(selectedUri: Uri?) {
        try {
            grantUriPermission(
                packageName,
                selectedUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: Exception) {
            e.stackTrace
        }
        val header: String
        // Index 0 or below uses only the blood sugar title; otherwise the spinneritems label for
        // the chosen filter is appended after a space.
        header = if (selectedspinnerevent <= 0) resources.getString(R.string.title_blood_sugar) else {
            try {
                resources.getString(R.string.title_blood_sugar) + " " + spinneritems.get(
                    selectedspinnerevent
                )
            } catch (e: NullPointerException) {
                e.printStackTrace()
                resources.getString(R.string.title_blood_sugar)
            }
        }
        val events =
            EventHelper.getEventByDateRangeandInsulinEvent(mContext, mFromDate!!, mToDate!!,selectedspinnerevent)
        // Only null stops the export here; an empty list still produces a file holding just the
        // title and header row.
        if (events == null) {
            Toasty.info(mContext, resources.getString(R.string.no_data_to_print), Toast.LENGTH_SHORT).show()
            return
        }

        // Sets the table size below: rowcount events plus one header row.
        val rowcount = events.size
        Log.e("Gardevio", " Rowcount is $rowcount")
        val document =
            XWPFDocument()

        val contentResolver = contentResolver
        // The descriptor and stream stay open until after document.write and are closed together
        // at the end.
        val desc = contentResolver.openFileDescriptor(selectedUri!!, "w")
        val fos = FileOutputStream(desc!!.fileDescriptor)

        // Create header at the top of one document
        val sectPr: CTSectPr = document.getDocument().getBody().addNewSectPr()
        // Attaches a default page header to the document's section properties, so it repeats on
        // every page.
        val policy = XWPFHeaderFooterPolicy(document, sectPr)
        val header1: XWPFHeader = policy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)
        val para: XWPFParagraph = header1.createParagraph()
        para.setAlignment(ParagraphAlignment.LEFT)
        val ctTabStop: CTTabStop = para.getCTP().getPPr().addNewTabs().addNewTab()
        // A right-aligned tab stop lets the app name sit at the left and the icon at the right
        // edge of the same header line.
        ctTabStop.setVal(STTabJc.RIGHT)
        // Tab position in twips (1440 per inch)
        val rightMarginPosition: Int = (6 * 1440)
        // 6 × 1440 = 8640 twips, i.e. 6 inches from the left margin.
        ctTabStop.setPos(BigInteger.valueOf(rightMarginPosition.toLong()))
        val run2: XWPFRun = para.createRun()
        run2.setText(getResources().getString(R.string.app_name))
        run2.addTab()
        val run3: XWPFRun = para.createRun()
        // The resource stream is closed by use after embedding. Units.toEMU(50.0) turns 50 points
        // into 635000 EMU (12700 per point), giving a 50×50 pt image.
        getResources().openRawResource(R.raw.alert_icon).use { run3.addPicture( it,
            Document.PICTURE_TYPE_JPEG, "my pic", Units.toEMU(50.0), Units.toEMU(50.0)) }

        // Centred 18 pt bold italic title, followed by a break before the table.
        val paragraphone = document.createParagraph()
        paragraphone.alignment = ParagraphAlignment.CENTER
        val runzero = paragraphone.createRun();
        runzero.fontSize = 18;
        runzero.isBold = (true);
        runzero.isItalic = (true);
        runzero.setText(header);
        runzero.addBreak();


        val table = if (prefs.isInsulinHidden) {
            // One row more than the event count, because row 0 is the header. When
            // getIsInsulinHidden() is true the table has 6 columns; otherwise it has 7, adding
            // an insulin units column. The header and row fills below must use the same branch, or
            // getCell returns a missing cell.
            document.createTable(rowcount + 1, 6)
        } else {
            document.createTable(rowcount + 1, 7)
        }
        // Centres the whole table on the page, not the text inside its cells.
        setTableAlign(table, ParagraphAlignment.CENTER)

        // Header labels in 12 pt; the cell variables here are unused, since setRunNew looks each
        // cell up again by index.
        if (prefs.isInsulinHidden) {
            Log.e("Gardevio", " Insulin units not visible")
            val row = table.getRow(0)
            var thetext = resources.getString(R.string.csv_weekday)
            setRunNew(row, 0, 12, thetext, false, false)
            var cell = row.getCell(1)
            thetext = resources.getString(R.string.csv_date)
            setRunNew(row, 1, 12, thetext, false, false)
            cell = row.getCell(2)
            thetext = resources.getString(R.string.csv_time)
            setRunNew(row, 2, 12, thetext, false, false)
            cell = row.getCell(3)
            thetext = resources.getString(R.string.csv_title)
            setRunNew(row, 3, 12, thetext, false, false)
            cell = row.getCell(4)
            thetext = resources.getString(R.string.title_blood_sugar)
            setRunNew(row, 4, 12, thetext, false, false)
            cell = row.getCell(5)
            thetext = resources.getString(R.string.csv_description)
            setRunNew(row, 5, 12, thetext, false, false)
        } else {
            Log.e("Gardevio", " Insulin units visible")
            val row = table.getRow(0)
            var thetext = resources.getString(R.string.csv_weekday)
            setRunNew(row, 0, 12, thetext, false, false)
            var cell = row.getCell(1)
            thetext = resources.getString(R.string.csv_date)
            setRunNew(row, 1, 12, thetext, false, false)
            cell = row.getCell(2)
            thetext = resources.getString(R.string.csv_time)
            setRunNew(row, 2, 12, thetext, false, false)
            cell = row.getCell(3)
            thetext = resources.getString(R.string.csv_title)
            setRunNew(row, 3, 12, thetext, false, false)
            cell = row.getCell(4)
            thetext = resources.getString(R.string.title_blood_sugar)
            setRunNew(row, 4, 12, thetext, false, false)
            cell = row.getCell(5)
            thetext = resources.getString(R.string.title_insulin_units)
            setRunNew(row, 5, 12, thetext, false, false)
            cell = row.getCell(6)
            thetext = resources.getString(R.string.csv_description)
            setRunNew(row, 6, 12, thetext, false, false)
        }
        // Event i is written to table row i + 1, because row 0 holds the labels; with 3 events,
        // rows 1 to 3 are filled.
        run {
            var i = 0
            val len = events.size
            while (i < len) {
                val event =
                    events[i]


                val localDate = event.date
                var inputDate = Date()
                var formattedDate = ""
                // Same date handling as printAsHtml: only dd.MM.yyyy and MM.dd.yyyy are
                // recognised, and the weekday name comes from parsing the formatted text back.
                try {
                    var dateFormat: SimpleDateFormat? = null
                    if (prefs.formattedDate == "dd.MM.yyyy") {
                        formattedDate = localDate.toString("dd.MM.yyyy")
                        dateFormat = SimpleDateFormat("dd.MM.yyyy")
                    } else if (prefs.formattedDate == "MM.dd.yyyy") {
                        formattedDate = localDate.toString("MM.dd.yyyy")
                        dateFormat = SimpleDateFormat("MM.dd.yyyy")
                    }
                    inputDate = dateFormat!!.parse(formattedDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val simpleDateFormat = SimpleDateFormat("EEEE")
                val dayOfTheWeek = simpleDateFormat.format(inputDate)
                val localtime = event.time
                val myazaTime = DateTimeHelper.convertLocalTimeToString(
                    mContext,
                    localtime
                )
                val theentrytype = event.type
                val thesubytpe = event.subType
                var thesubvalue = ""
                // subType is an index into insulinitems and is used only for type 6 events.
                if (theentrytype == 6) {
                    thesubvalue = insulinitems[thesubytpe]
                }
                if (prefs.isInsulinHidden) {
                    Log.e("Gardevio", " Insulin units not visible")
                    // Six cells per event when insulin is hidden, in the same order as the header
                    // labels.
                    val row = table.getRow(i + 1)
                    setRunNew(
                        row,
                        0,
                        10,
                        dayOfTheWeek,
                        false,
                        false
                    )
                    setRunNew(
                        row,
                        1,
                        10,
                        formattedDate,
                        false,
                        false
                    )
                    setRunNew(row, 2, 10, myazaTime, false, false)
                    setRunNew(row, 3, 10, thesubvalue, false, false)
                    setRunNew(
                        row,
                        4,
                        10,
                        event.bloodsugar.toInt().toString(),
                        false,
                        false
                    )

                    // The description is written with a trailing newline.
                    setRunNew(row, 5, 10, event.description + "\n", false, false)
                } else {
                    val row = table.getRow(i + 1)
                    Log.e("Gardevio", " i is $i")
                    setRunNew(
                        row,
                        0,
                        10,
                        dayOfTheWeek,
                        false,
                        false
                    )
                    setRunNew(
                        row,
                        1,
                        10,
                        formattedDate,
                        false,
                        false
                    )
                    setRunNew(row, 2, 10, myazaTime, false, false)
                    setRunNew(row, 3, 10, thesubvalue, false, false)

                    setRunNew(
                        row,
                        4,
                        10,
                        event.bloodsugar.toInt().toString(),
                        false,
                        false
                    )
                    // Insulin units are written as a truncated integer here, so 4.5 becomes "4",
                    // unlike the decimal value in the HTML table.
                    setRunNew(
                        row,
                        5,
                        10,
                        event.insulinunits.toInt()
                            .toString(), false, false
                    )

                    setRunNew(row, 6, 10, event.description + "\n", false, false)
                }
                i++
            }
        }
        // Serialises the whole document in one pass into the chosen file.
        document.write(fos)
        try {
            // Closing the descriptor and stream comes after the write; a failure while closing is
            // only logged, and the success toast still shows.
            desc.close()
            fos.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        Toasty.success(mContext, resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT).show()
    }

    /**
     * Applies font family, size, colour, text, bold and an optional break to one run; colorRGB
     * goes to XWPFRun.setColor, which takes a hex RGB string.
     */
    fun setRun(
        run: XWPFRun,
        fontFamily: String,
        fontSize: Int,
        colorRGB: String,
        text: String,
        bold: Boolean,
        addBreak: Boolean
    ) {
        run.fontFamily = fontFamily
        run.fontSize = fontSize
        run.setColor(colorRGB)
        run.setText(text)
        run.setBold(bold)
        if (addBreak) run.addBreak()
    }

    /**
     * Writes text into one table cell as a fresh paragraph, then drops the cell's first paragraph.
     * A new POI cell starts with one empty paragraph, so [empty] becomes [empty, text] and then
     * [text]. Calling it twice on the same cell would drop the earlier text, so each cell is
     * filled once.
     */
    fun setRunNew(
        therow: XWPFTableRow,
        cellnumber: Int,
        fontSize: Int,
        text: String,
        bold: Boolean,
        addBreak: Boolean
    ) {

        // getCell returns null for an index the row lacks, so cellnumber must stay below the
        // column count chosen when the table was created.
        val mXWPFParagraph = therow.getCell(cellnumber).addParagraph()
        val mXWPFRun = mXWPFParagraph.createRun()
        mXWPFRun.setFontSize(fontSize)
        mXWPFRun.setText(text)
        mXWPFRun.isBold = bold
        if (addBreak) mXWPFRun.addBreak()
        therow.getCell(cellnumber).removeParagraph(0)
    }

    /**
     * Sets table-level justification by converting the paragraph alignment to the matching STJc
     * name and then to the STJcTable enum with that name.
     */
    fun setTableAlign(table: XWPFTable, align: ParagraphAlignment) {
        val tblPr = table.ctTbl.tblPr
        // Reuses an existing justification element if present, so calling this twice does not add
        // a second one.
        val jc = if (tblPr.isSetJc) tblPr.jc else tblPr.addNewJc()
        jc.`val` = STJcTable.Enum.forString(STJc.Enum.forInt(align.value).toString())
    }

    /**
     * Constants and charset helpers; the helpers re-decode a string's bytes under a second
     * charset.
     */
    companion object {
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        private const val KEY_FROM_DATE_SERIALIZABLE = "FROM DATE"
        private const val KEY_SELECTED_FORMAT_INT = "FORMAT"
        private const val KEY_TO_DATE_SERIALIZABLE = "TO DATE"
        /**
         * Request code checked in onRequestPermissionsResult.
         */
        private const val REQUEST_EXTERNAL_STORAGE = 30
        const val TAG = "ExportActivity"

        /**
         * Encodes as UTF-8 and decodes those bytes as ISO-8859-1, so each UTF-8 byte becomes one
         * character: "é" (bytes C3 A9) turns into "Ã©".
         */
        fun convertStringToUTF8(s: String): String? {
            val out: String
            out = try {
                val charsetutf8 = Charset.forName("UTF-8")
                // ASCII text comes back unchanged, since its UTF-8 and ISO-8859-1 bytes are the
                // same.
                val inputBytes = s.toByteArray(charsetutf8) // or something else to get the raw bytes
                val charsetdefault = Charset.forName("ISO-8859-1")
                String(inputBytes, charsetdefault)
            } catch (e: UnsupportedEncodingException) {
                return null
            }
            return out
        }

        /**
         * Encodes with ISO-8859-2 and reads the bytes as CP1250; characters placed at the same
         * byte in both tables survive, while the others come out as different characters.
         */
        fun convertCS(s: String): String? {
            val out: String
            out = try {
                val inputcs = Charset.forName("ISO-8859-2")
                val inputBytes = s.toByteArray(inputcs) // or something else to get the raw bytes
                val outcome = Charset.forName("CP1250")
                String(inputBytes, outcome)
            } catch (e: UnsupportedEncodingException) {
                return null
            }
            return out
        }

        /**
         * Reverse of convertStringToUTF8: ISO-8859-1 bytes read as UTF-8, so "Ã©" turns back into
         * "é". Characters outside ISO-8859-1 are replaced during encoding.
         */
        fun convertUTF8ToString(s: String): String? {
            val out: String
            out = try {
                val charsetdefault = Charset.forName("ISO-8859-1")
                val inputBytes = s.toByteArray(charsetdefault) // or something else to get the raw bytes
                val charsetutf8 = Charset.forName("UTF-8")
                String(inputBytes, charsetutf8)
            } catch (e: UnsupportedEncodingException) {
                return null
            }
            return out
        }
    }
}
