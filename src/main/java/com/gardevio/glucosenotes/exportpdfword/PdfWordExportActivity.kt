/*
 * Exports stored blood-sugar events for a date range and an event category, either as a PDF built
 * from an HTML table or as a Word .docx built with Apache POI. onCreate loads the first profile
 * and sets the range from the earliest stored event to today. It also wires the spinner and the
 * date fields and adds two export buttons. Each button checks that events exist and, below Android
 * R, may ask for storage permission first. It then launches a save-document contract whose
 * returned Uri goes to saveThePdf or, on an IO coroutine, to saveDocAndNotify. mFromDate, mToDate,
 * selectedspinner and prefs are the shared state that every builder reads. printFileNew and
 * calculateaverage read the same state to print comma-separated rows and to summarise averages.
 */
package com.gardevio.glucosenotes.exportpdfword

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintHTMLPdf
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.gridlayout.widget.GridLayout
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.contractresult.ContractsForResults
import com.gardevio.glucosenotes.databinding.ActivityPdfWordBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.helpers.ResourcesHelper
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.printtools.PrintTools
import com.gardevio.glucosenotes.printtools.Spanny
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.util.Units
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy
import org.apache.poi.xwpf.usermodel.Document
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.apache.poi.xwpf.usermodel.XWPFTable
import org.apache.poi.xwpf.usermodel.XWPFTableRow
import org.joda.time.LocalDate
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJc
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJcTable
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc

/**
 * Implements OnPDFPrintListenerBoolean so that the activity itself can be handed to
 * PrintHTMLPdf.generatePDFFromHTML as the result listener. It implements View.OnClickListener for
 * the two date fields.
 */
class PdfWordExportActivity : AppCompatActivity(), View.OnClickListener,
    PrintHTMLPdf.OnPDFPrintListenerBoolean {

    /**
     * Set to this activity in onCreate; being lateinit, any use before onCreate runs throws.
     */
    private lateinit var mContext: Context
    /**
     * The first profile returned by getAllProfiles, or null when the profile count is zero.
     */
    var model: ProfileModel? = null
    var writeCsvfile: Uri? = null
    /**
     * Holds the Uri last chosen for the PDF; saveThePdf assigns it before opening a write
     * descriptor on it.
     */
    var writepdffile: Uri? = null
    var writeExcelfile: Uri? = null
    var createdDocument: Uri? = null

    private lateinit var binding: ActivityPdfWordBinding
    private var ad_view_container: FrameLayout? = null
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private lateinit var prefs : Prefs
    /**
     * Points at this activity from onCreate onward and is what saveThePdf passes to
     * generatePDFFromHTML.
     */
    private lateinit var onPDFPrintListener: PrintHTMLPdf.OnPDFPrintListenerBoolean
    /**
     * Number of stored profiles; profile[0] is read only when this is above zero.
     */
    var count:Int=0
    /**
     * Set only when the PDF button had to request permissions below Android R; the permission
     * callback reads it, clears it and restarts the PDF export.
     */
    private var pdfActive = false
    /**
     * Same role as pdfActive for the Word export: it is set before the request and cleared and
     * acted on in requestMultiplePermissions.
     */
    private var docActive = false
    /**
     * Found by id in onCreate and used only to put calendar drawables on the From and To labels.
     */
    protected lateinit var mGridLayout: GridLayout
    private lateinit var tvFromDatePicker : TextView
    private lateinit var tvToDatePicker : TextView
    private lateinit var export_btn : Button
    /**
     * Feeds the event spinner's adapter, so its indexes match selectedspinner.
     */
    private lateinit var lables: Array<String>
    /**
     * Indexed by an event's subType when the event's type is 6, giving the category text for the
     * title column of all three exports.
     */
    lateinit var  insulinitems: Array<String>
    /**
     * Spinner position, reset to 0 by onNothingSelected. Position 0 keeps the plain title and the
     * all-entries period line; every position is also passed as the filter to
     * getEventByDateRangeandInsulinEvent.
     */
    private var selectedspinner = 0
    private var xlsattach: Boolean = false
    lateinit var profile: List<ProfileModel>
    /**
     * Created in onCreate and used by getFirstDate to read the Event table.
     */
    protected var mDatabaseHelper: DatabaseHelper? = null
    /**
     * Start of the export range. onCreate never leaves it null, and the date picker keeps it on or
     * before mToDate.
     */
    protected var mFromDate: LocalDate? = null
    /**
     * End of the export range, set to today in onCreate; the picker moves mFromDate down whenever
     * this is set earlier.
     */
    protected var mToDate: LocalDate? = null
    /**
     * Gives the category name appended to the PDF and Word titles when selectedspinner is above 0.
     */
    private lateinit var spinneritems: Array<String>
    /**
     * Name of the first profile, or empty; it is written on the user line of both the PDF and the
     * Word document.
     */
    var profilename:String=""
    companion object{
        const val TAG = "ExportActivity"
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        /**
         * The only request code that onRequestPermissionsResult handles; the buttons themselves go
         * through requestMultiplePermissions.
         */
        private const val REQUEST_EXTERNAL_STORAGE = 30
        private val KEY_FROM_DATE_SERIALIZABLE = "FROM DATE"
        private val KEY_TO_DATE_SERIALIZABLE = "TO DATE"
        private val KEY_SELECTED_FORMAT_INT = "FORMAT"

        /**
         * Encodes the text as UTF-8 bytes and reads those bytes back as ISO-8859-1, so each byte
         * becomes one char. For example "é" becomes the two bytes C3 A9, which become "Ã©". The
         * catch block maps UnsupportedEncodingException to null.
         */
        fun convertStringToUTF8(s: String): String? {
            var out: String? = null
            try {
                val buff = s.toByteArray(Charset.forName("UTF-8"))
                out = String(buff, Charset.forName("ISO-8859-1"))
            } catch (e: UnsupportedEncodingException) {
                return null
            }

            return out
        }

        /**
         * Encodes the text with ISO-8859-2 and decodes the bytes as CP1250. Characters whose byte
         * means something else in CP1250 are remapped, and characters that ISO-8859-2 cannot
         * encode come out as the encoder's replacement byte. The catch block maps
         * UnsupportedEncodingException to null.
         */
        fun convertCS(s: String): String? {
            var out: String? = null
            try {
                val buff = s.toByteArray(Charset.forName("ISO-8859-2"))
                out = String(buff, Charset.forName("CP1250"))
            } catch (e: UnsupportedEncodingException) {
                return null
            }

            return out
        }

        /**
         * Reverses convertStringToUTF8: each char is taken as one ISO-8859-1 byte and the bytes
         * are decoded as UTF-8, so "Ã©" turns back into "é".
         */
        fun convertUTF8ToString(s: String): String? {
            var out: String? = null
            try {
                val buff = s.toByteArray(Charset.forName("ISO-8859-1"))
                out = String(buff, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                return null
            }

            return out
        }
    }
    /**
     * The binding must be inflated and set before the toolbar and views are looked up, and the
     * date fields must be filled before the spinner and buttons can start an export that reads
     * mFromDate and mToDate with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPdfWordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // setSupportActionBar on the previous line is what makes supportActionBar non-null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mGridLayout = findViewById(R.id.gridviev)
        mContext = this@PdfWordExportActivity
        prefs = Prefs(mContext)
        spinneritems= EventItems.geteventarray(mContext)
        onPDFPrintListener = this@PdfWordExportActivity
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext)
        // The banner is prepared only for users who have not purchased, and only when the consent
        // helper reports that ads are serving.
        if (!prefs.isPurchased){
            if (consentFunctionsKotlin.AdsAreServing()){
                val adViewContainer = binding.contentpdfword.adViewContainer
                admobAdsAdaptive = AdmobAdsAdaptive(this, adViewContainer)
                admobAdsAdaptive!!.prepareAdmobBanner()
            }
        }
        // These process-wide properties pick the Aalto StAX factories for POI's XML stream
        // lookups. They are set here, before any XWPFDocument is created by a Word export.
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLInputFactory",
            "com.fasterxml.aalto.stax.InputFactoryImpl"
        )
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLOutputFactory",
            "com.fasterxml.aalto.stax.OutputFactoryImpl"
        )
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLEventFactory",
            "com.fasterxml.aalto.stax.EventFactoryImpl"
        )
        // Only the first profile is used; its name becomes profilename for the export headings.
        profile = EventHelper.getAllProfiles(mContext)
        count = EventHelper.getProfilesCount(mContext)
        if (count>0) {
            model = profile[0]
            profilename = model!!.name
        }
        else{
            model = null
            profilename = ""
        }
        // Three separate calls fill insulinitems, lables and spinneritems with the same event
        // array, so one index means the same category in the spinner, the titles and the type-6
        // title column.
        insulinitems= EventItems.geteventarray(mContext)
        lables= EventItems.geteventarray(mContext)
        mDatabaseHelper = DatabaseHelper(mContext)
        tvFromDatePicker=binding.contentpdfword.tvFromDatePicker
        tvToDatePicker=binding.contentpdfword.tvToDatePicker
        ResourcesHelper.setLeftCompoundDrawable(
            mGridLayout, R.id.tvFrom,
            R.drawable.calendar_today
        )
        ResourcesHelper.setLeftCompoundDrawable(
            mGridLayout, R.id.tvTo,
            R.drawable.calendar
        )
        tvFromDatePicker.setOnClickListener(this)
        tvToDatePicker.setOnClickListener(this)
        // Counted over all stored events; it only decides whether the earliest stored date is
        // looked up.
        val eventCount: Int = EventHelper.getEventCount(mContext)
        try {
            Log.e("Gardevio"," entry count is $eventCount")
        }
        catch (ex:Exception){
            // empty
        }

        // With no events both ends start at today. Otherwise the range runs from the earliest
        // stored date to today, and getFirstDate also falls back to today on failure.
        if (eventCount <= 0) {
            mFromDate = LocalDate.now()
            mToDate = LocalDate.now()

        }
        else {
            mFromDate = getFirstDate()
            mToDate = LocalDate.now()
        }
        // These fallbacks guarantee non-null dates before the !! reads in the text fields, the
        // picker and the exports.
        if (mFromDate == null) {
            mFromDate = LocalDate.now()
        }
        tvFromDatePicker.text = DateTimeHelper.convertLocalDateToString(mFromDate!!)
        if (mToDate == null) {
            mToDate = LocalDate.now()
        }
        tvToDatePicker.text = DateTimeHelper.convertLocalDateToString(mToDate!!)
        val adapters: ArrayAdapter<String> = ArrayAdapter(
            mContext, android.R.layout.simple_spinner_item, lables)
        adapters.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item)
        binding.contentpdfword.spinnerevents.adapter = adapters
        binding.contentpdfword.spinnerevents.setSelection(0)
        // Only selectedspinner changes here; nothing is exported until a button is pressed.
        binding.contentpdfword.spinnerevents.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedspinner = position
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                selectedspinner = 0
            }
        }
        // Recounts all events when the button is pressed, not only those in the chosen range or
        // category. A count of zero shows an info toast and launches nothing.
        binding.contentpdfword.exportdoc.setOnClickListener {
            val eventCount1: Int = EventHelper.getEventCount(mContext)
            try {
                Log.e("Gardevio"," entry count is $eventCount1")
            }
            catch (ex:Exception){
                // empty
            }
            if (eventCount1 <=0) {
            try {
                Toasty.info(mContext, R.string.no_data_found_to_export, Toast.LENGTH_SHORT).show()
            }
            catch (ex:Exception){
                ex.printStackTrace()
            }
            }
            else{
                // writePermissionoverR true launches the save right away. Below R without the
                // storage permissions, docActive is set and a request is sent, and the callback
                // resumes the export. Every other case launches directly.
                when {
                    Permissions.writePermissionoverR(this) -> {
                        Log.e("Gardevio"," Permission is true because >= R")
                        openDocFile()
                    }
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                        if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                            docActive = true
                            requestMultiplePermissions.launch(
                                Permissions.PERMISSIONS
                            )
                        }
                        else{
                            openDocFile()
                        }
                    }
                    else -> {
                        openDocFile()
                    }
                }

            }
        }
        // Same gate as the Word button, but it uses pdfActive and savePdfFile. A range with no
        // matching events still reaches printAsHtml, which shows the no-data toast.
        binding.contentpdfword.exportpdf.setOnClickListener {
            val eventCount1: Int = EventHelper.getEventCount(mContext)
            try {
                Log.e("Gardevio"," entry count is $eventCount1")
            }
            catch (ex:Exception){
                // empty
            }
            if (eventCount1 <=0) {
                try {
                    Toasty.info(mContext, R.string.no_data_found_to_export, Toast.LENGTH_SHORT).show()
                }
                catch (ex:Exception){
                    ex.printStackTrace()
                }
            }
            else{
                when {
                    Permissions.writePermissionoverR(this) -> {
                        Log.e("Gardevio"," Permission is true because >= R")
                        savePdfFile()
                    }
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                        if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                            pdfActive = true
                            requestMultiplePermissions.launch(
                                Permissions.PERMISSIONS
                            )
                        }
                        else{ // Here has Permission
                            savePdfFile()
                        }
                    }
                    else -> { // Here has Permission
                        savePdfFile()
                    }
                }

            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_export_fragment, menu)
        return true
    }

    /**
     * The toolbar's up arrow finishes this activity; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this@PdfWordExportActivity.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens a date picker seeded with the bound that belongs to the tapped field; views other than
     * the two date fields return at once.
     */
    override fun onClick(v: View) {
        val startingDate: LocalDate?
        when (v.id) {
            R.id.tvFromDatePicker -> {
                startingDate = mFromDate
            }
            R.id.tvToDatePicker -> {
                startingDate = mToDate
            }
            else -> {

                return
            }
        }

        val dialogDatePickerLight =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                
                val selectedDate = LocalDate(year, monthOfYear + 1, dayOfMonth)

                Log.d(TAG,MessageFormat.format("date selected {0}", selectedDate))

                when (v.id) {
                    R.id.tvFromDatePicker -> {
                        mFromDate = selectedDate
                        tvFromDatePicker.text = DateTimeHelper.convertLocalDateToString(
                            selectedDate)

                        // Keeps from on or before to: picking a from date later than the current
                        // to date moves the to date to that same day and updates its label.
                        if (mFromDate!!.isAfter(mToDate)) {
                            mToDate = mFromDate
                            tvToDatePicker.text = DateTimeHelper.convertLocalDateToString(
                                selectedDate)
                        }
                    }
                    R.id.tvToDatePicker -> {
                        mToDate = selectedDate
                        tvToDatePicker.text = DateTimeHelper.convertLocalDateToString(selectedDate)

                        // Mirror of the from case: a to date earlier than from pulls from down to
                        // the same day.
                        if (mToDate!!.isBefore(mFromDate)) {
                            mFromDate = mToDate
                            tvFromDatePicker.text = DateTimeHelper.convertLocalDateToString(
                                selectedDate)
                        }
                    }
                }
            }

        // startingDate is non-null because onCreate always sets both bounds. The month is
        // converted back to 0 to 11 for the dialog.
        val datePickerDialog = DatePickerDialog(
            this,
            dialogDatePickerLight,
            startingDate!!.year,
            startingDate.monthOfYear - 1,
            startingDate.dayOfMonth)
        // The dialog is its own click listener for both buttons, so OK delivers the date to
        // dialogDatePickerLight and Cancel only closes it.
        datePickerDialog.setButton(
            DatePickerDialog.BUTTON_POSITIVE, getString(android.R.string.ok), datePickerDialog)
        datePickerDialog.setButton(
            DatePickerDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), datePickerDialog)
        datePickerDialog.show()

        // The buttons exist only after show(), so the text colour can be set only at this point.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.buttondaynight))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.buttondaynight))
    }
    /**
     * Queries the Event table for its Date column, ordered by Date, with a limit of 1, and parses
     * the first row with DB_DATE_FORMATTER. The result is the earliest date only as far as the
     * stored text sorts in date order. Any SQLite or parsing exception is logged, and the method
     * returns today. The cursor and the database are closed in finally in every case.
     */
    private fun getFirstDate(): LocalDate {
        var date: LocalDate? = null
        var cursor: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            db = mDatabaseHelper!!.readableDatabase
            cursor = db.query(
                "[Event]",
                arrayOf("[Date]"),
                null, null, null, null,
                "[Date]", "1")
            if (cursor!!.moveToFirst()) {
                date = LocalDate.parse(cursor.getString(0), DatabaseHelper.DB_DATE_FORMATTER)
            }
        } catch (sqle: SQLiteException) {
            Log.e(TAG,"Content cannot be prepared probably a DB issue.", sqle)
        } catch (e: Exception) {
            Log.e(TAG, "Content cannot be prepared.",e)
        } finally {
            cursor?.close()

            if (db != null && db.isOpen) {
                db.close()
            }
        }

        if (date == null) {
            date = LocalDate.now()
        }
        return date
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only REQUEST_EXTERNAL_STORAGE is handled and only its first grant result is checked. When
        // granted, nothing further happens here; otherwise a no-permission toast is shown.
        if (requestCode != REQUEST_EXTERNAL_STORAGE) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                Unit
            } catch (e: Exception) {
                Log.e(TAG, "Save to external storage unsuccessful.", e)
            }
            return
        }
        Toast.makeText(this@PdfWordExportActivity, R.string.export_no_permission, Toast.LENGTH_LONG).show()
    }
    /**
     * Only delegates; the export results arrive through the launchers registered below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each call inflates the progress layout into a new AlertDialog and either shows or dismisses
     * that new instance.
     */
    private fun setDialog(show: Boolean) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        builder.setView(inflater.inflate(R.layout.progress, null))
        val dialog = builder.create()
        if (show)
            dialog.show()
        else
            dialog.dismiss()
    }
    /**
     * Builds the HTML page used for the PDF export. The title gets the spinner label only when
     * selectedspinner is above 0. When isInsulinHidden is true the table has six columns with
     * no insulin-units column. When it is false, a units column appears before the description. If
     * the filtered event list is null or empty, this shows a toast and returns the empty string.
     */
    fun printAsHtml():String
    {
        var beginning: String
        // Position 0 gives the plain title; any other position appends that category's name, for
        // example the title followed by a space and the category name.
        beginning = if (selectedspinner<=0){
            resources.getString(R.string.title_blood_sugar)
        } else {
            resources.getString(R.string.title_blood_sugar)+" "+spinneritems[selectedspinner]
        }
        // Wraps the title in a centred paragraph that is appended after the logo image in body1.
        beginning = "<p align=\"center\" \">$beginning<br></p>"
        // The CSS centres the table, collapses 1px grey borders and keeps every cell on one line
        // at 13px. The logo is loaded from the app's drawable resources at 100 by 100.
        var body1 = """<html>
 <head><meta http-equiv="Content-Type" content="text/php; charset=utf-8" /></head><body>

<style>

table {
    table-layout: auto;
    border-collapse: collapse;
    
     margin-left:auto; 
    margin-right:auto;
    
  }  




table td {
    border: 1px solid #ccc;
     white-space:nowrap;
  font-size: 13px;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
  font-size: 13px;
}


</style>
</head>
<body>

<p align="center" "><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br><br></p>"""
        body1=body1+beginning
        // Adds a second centred line with the bold user label and profilename; it is empty text
        // when there is no profile.
        beginning = "<p align=\"center\" \"><b>"+this.resources.getString(
            R.string.theuser) + ": </b> "+profilename+"  <br></p>"
        body1 =body1+beginning
        // Uses the same range and category filter as the Word export, so both files list the same
        // events.
        val events = EventHelper.getEventByDateRangeandInsulinEvent(mContext,
            mFromDate!!, mToDate!!, selectedspinner)
        var body0 = ""
        var footer = ""
        var centersentence = ""
        if (null != events && events.size > 0) {
            try {
                if (prefs.isInsulinHidden) {
                    Log.e("Gardevio"," print is visibile")
                    // The header row is left open here; the first data row's leading </tr> closes
                    // it.
                    body0 = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">${this.resources.getString(R.string.csv_weekday)} </th>\n" +
                            "    <th align=\"left\">${this.resources.getString(R.string.csv_date)} </th>\n" +
                            "    <th align=\"left\">${this.resources.getString(R.string.csv_time)} </th>\n" +
                            "      <th align=\"left\">${this.resources.getString(R.string.csv_title)} </th>\n" +
                            "      <th align=\"left\">${this.resources.getString(R.string.title_blood_sugar)} </th>\n" +
                            "      <th align=\"left\">${this.resources.getString(R.string.csv_description)} </th>\n    \n"
                }
                else{
                    Log.e("Insulin"," print insulin is not visibile")
                    body0 = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">${this.resources.getString(R.string.csv_weekday)} </th>\n" +
                            "    <th align=\"left\">${this.resources.getString(R.string.csv_date)} </th>\n" +
                            "    <th align=\"left\">${this.resources.getString(R.string.csv_time)} </th>\n" +
                            "      <th align=\"left\">${this.resources.getString(R.string.csv_title)} </th>\n" +
                            "      <th align=\"left\">${this.resources.getString(R.string.title_blood_sugar)} </th>\n" +
                            "      <th align=\"left\">${this.resources.getString(R.string.title_insulin_units)} </th>\n" +
                            "      <th align=\"left\">${this.resources.getString(R.string.csv_description)} </th>\n    \n"

                }



                // Closes the last row, the table, the body and the document; it is set only when
                // there are events.
                footer = "  </tr>\n" +
                        "    \n    \n" +
                        "</table>\n" +
                        "\n" +
                        "</body>\n" +
                        "</html>"
                var str: String?
                for (element in events) {
                    val event = element
                    val date: LocalDate = event.date
                    var Date = Date()
                    var ResultDate = ""
                    try {
                        // Only the two known patterns format the date. Any other preference leaves
                        // the date cell empty and Date at the current moment, so the weekday
                        // column shows today's name.
                        val stringdate: String? =
                            when (prefs.formattedDate as String?) {
                                "dd.MM.yyyy" -> {
                                    "dd.MM.yyyy"
                                }
                                "MM.dd.yyyy" -> {
                                    "MM.dd.yyyy"
                                }
                                else -> {
                                    null
                                }
                            }
                        if (stringdate != null) {
                            ResultDate = date.toString(stringdate)
                            // The formatted text is parsed back into a java.util.Date only so that
                            // SimpleDateFormat("EEEE") can give the weekday name in the default
                            // locale.
                            val sdf1: SimpleDateFormat? = SimpleDateFormat(stringdate)
                            Date = sdf1?.parse(ResultDate) as Date
                        }
                    }
                    catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    val sdf = SimpleDateFormat("EEEE")
                    val dayOfTheWeek = sdf.format(Date)
                    val sdftime: String = DateTimeHelper.convertLocalTimeToString(mContext,
                        event.time)
                    var insulinstring:String?=""
                    // Only events of type 6 get a category name, looked up by subType; all others
                    // leave the title cell empty.
                    if (event.type==6)
                    {
                        insulinstring =  insulinitems[event.subType]
                    }
                    // mg/dl values are truncated by toInt, so 123.7 prints as 123.
                    val test1 = event.bloodsugar.toInt()
                    val bsresult =test1.toString()
                    // The mg/dl branch prints insulin units with plain toString, so 4.0 prints as
                    // 4.0.
                    val insulinR = event.insulinunits.toString()
                    // The mmol value keeps its decimals, and any comma becomes a dot, so 5.6
                    // prints as 5.6. Insulin units get the same treatment in insulinresult.
                    var bs2 = event.bloodsugar.toString()

                    bs2 =  bs2.replace(",","."); val result = bs2;
                    var insulinunits2 = event.insulinunits.toString()
                    insulinunits2 =  insulinunits2.replace(",","."); val insulinresult = insulinunits2;
                    str = "  </tr>\n" +
                            "  <tr>\n" +
                            "    \n" +
                            "    <td align=\"left\">" + dayOfTheWeek + " </td>\n" +
                            "    <td align=\"left\">" + ResultDate + " </td>\n" +
                            "    <td align=\"center\">" + sdftime + " </td>\n" +
                            "    <td align=\"left\">" + insulinstring + " </td>  \n" +
                            "    <td align=\"left\">"
                    // The unit preference picks the blood-sugar text, and isInsulinHidden decides
                    // whether an insulin cell sits between blood sugar and the description.
                    if (prefs.bloodSugarValue=="mg/dl")
                    {
                        centersentence = if (prefs.isInsulinHidden){
                            centersentence+str+bsresult+" </td>\n" +
                                    "    <td align=\"left\">"+Html.escapeHtml(event.description ?: "")+"</td> \n" +
                                    "  </tr>\n    \n"
                        }
                        else{ // = units

                            centersentence+str+bsresult+" </td>\n" +
                                    "    <td align=\"left\">"+insulinR+" </td>\n" +
                                    "    <td align=\"left\">"+Html.escapeHtml(event.description ?: "")+"</td> \n" +
                                    "  </tr>\n    \n"
                        }
                    }
                    else {
                        centersentence = if (prefs.isInsulinHidden){
                            centersentence+str+result+" </td>\n" +
                                    "    <td align=\"left\">"+Html.escapeHtml(event.description ?: "") +"</td> \n" +
                                    "  </tr>\n    \n"
                        }
                        else{ // = units

                            centersentence + str + result + " </td>\n" +
                                    "    <td align=\"left\">$insulinresult </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(event.description ?: "") + "</td> \n" +
                                    "  </tr>\n    \n"
                        }
                    }
                }
                (events as ArrayList<Event>).clear()
            }
            catch (ex:Exception){
                ex.printStackTrace()
            }
        }
        else{ // NO EVENTS TO LIST
            Toasty.info(mContext, resources.getString(R.string.no_data_to_print), Toast.LENGTH_SHORT).show()
            return ""
        }

        // Order: head, logo and titles, header row, data rows, closing tags.
        return body1+body0+centersentence+footer
    }
    /**
     * Builds one comma-separated line per event in the date range, without the category filter,
     * wraps the text in a 35px span, converts it to HTML and hands it to
     * PrintTools.doWebViewPrint. A null list shows the no-data toast and prints nothing.
     */
    fun printFileNew()
    {
        val context: Context = this@PdfWordExportActivity
        var csvString = ""
        val listevent = EventHelper.getEventByDateRange(context, mFromDate!!, mToDate!!)
        if (null != listevent) {
            try {
                // trimIndent drops the raw string's first and last blank lines and empties the
                // others, so the header ends in two line breaks, for example
                // "Weekday,Date,...\n\n", and one blank line precedes the first record.
                csvString+= if (prefs.isInsulinHidden) {
                    """
     ${resources.getString(R.string.csv_weekday)},${resources.getString(R.string.csv_date)},${resources.getString(R.string.csv_time)},${resources.getString(R.string.csv_title)},${resources.getString(R.string.title_blood_sugar)},${resources.getString(R.string.csv_description)}
     
     
     """.trimIndent()
                }
                else{
                    """
     ${resources.getString(R.string.csv_weekday)},${resources.getString(R.string.csv_date)},${resources.getString(R.string.csv_time)},${resources.getString(R.string.csv_title)},${resources.getString(R.string.title_blood_sugar)},${resources.getString(R.string.title_insulin_units)},${resources.getString(R.string.csv_description)}
     
     
     """.trimIndent()
                }
                for (result in listevent) {
                    val date: LocalDate = result.date
                    var Date = Date()
                    var ResultDate = ""
                    try {
                        val stringdate: String? =
                            when (prefs.formattedDate as String?) {
                                "dd.MM.yyyy" -> {
                                    "dd.MM.yyyy"
                                }
                                "MM.dd.yyyy" -> {
                                    "MM.dd.yyyy"
                                }
                                else -> {
                                    null
                                }
                            }
                        if (stringdate != null) {
                            ResultDate = date.toString(stringdate)
                            val sdf1: SimpleDateFormat? = SimpleDateFormat(stringdate)
                            Date = sdf1?.parse(ResultDate) as Date
                        }

                    }
                    catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    val sdf = SimpleDateFormat("EEEE")
                    val dayOfTheWeek = sdf.format(Date)
                    val sdftime: String = DateTimeHelper.convertLocalTimeToString(context, result.time)
                    var stringresult:String
                    var insulinitemstring :String?=""
                    // As in the PDF, only type-6 events get a category name from insulinitems.
                    if (result.type ==6){
                        insulinitemstring = insulinitems[result.subType]
                    }
                    // Insulin units are truncated by toInt in both unit branches, so 4.5 prints as
                    // 4. The blood sugar is truncated only for mg/dl.
                    stringresult  = if (prefs.bloodSugarValue=="mg/dl")
                    {
                        val bloodsugarmgdl:String =result.bloodsugar.toInt().toString()
                        if (prefs.isInsulinHidden) {
                            dayOfTheWeek + "," + ResultDate + "," + sdftime + "," + insulinitemstring+ "," +bloodsugarmgdl+ "," + result.description+"\n"
                        }
                        else{
                            dayOfTheWeek + "," + ResultDate + "," + sdftime + "," + insulinitemstring +"," +bloodsugarmgdl + ","+result.insulinunits.toInt()+"," + result.description+"\n"
                        }
                    }
                    else { // MMOL
                        var bloodsugarmmol:String =result.bloodsugar.toString()
                        // Turns any comma into a dot before the value is joined with commas.
                        bloodsugarmmol =  bloodsugarmmol.replace(",",".")
                        if (prefs.isInsulinHidden) {
                            dayOfTheWeek + "," + ResultDate + "," + sdftime + "," + insulinitemstring + "," + bloodsugarmmol + "," + result.description+"\n"
                        }
                        else{
                            dayOfTheWeek + "," + ResultDate + "," + sdftime + "," +insulinitemstring+","+ bloodsugarmmol + "," + result.insulinunits.toInt() + "," + result.description+"\n"
                        }
                    }
                    csvString += stringresult

                }
                (listevent as ArrayList<Event>).clear()
            }
            catch (ex:Exception){
                ex.printStackTrace()
            }


        } else { // NO EVENTS TO EXPORT
            Toasty.info(context, resources.getString(R.string.no_data_to_print), Toast.LENGTH_SHORT).show()
            return
        }
        val spanny  = Spanny()
        val big35 = AbsoluteSizeSpan(35)
        spanny.append(csvString,big35)
        // Html.toHtml turns the text's line breaks into HTML breaks, so each record prints on its
        // own line.
        csvString = Html.toHtml(spanny)
        PrintTools.doWebViewPrint(csvString,mContext)

    }
    override fun onPause() {
        super.onPause()
        // The banner exists only when onCreate created it, hence the null-safe pause and resume.
        admobAdsAdaptive?.let { it.pause() }
    }

    override fun onPostResume() {
        super.onPostResume()
        admobAdsAdaptive?.let { it.resume() }
    }
    override fun onError(exception: Exception?) {

    }

    /**
     * Callback reached through onPDFPrintListener, which saveThePdf passes to generatePDFFromHTML;
     * it shows the PDF-saved toast.
     */
    override fun onSuccess(success: Boolean) {
        Toasty.success(this, resources.getString(R.string.pdf_saved_success), Toast.LENGTH_LONG).show()
    }

    /**
     * The save contract receives no input; a picked Uri reaches saveThePdf, while cancelling
     * produces a null result and nothing happens.
     */
    fun savePdfFile(){
        documentSavePdf.launch(null)
    }

    /**
     * Runs in the launcher callback on the main thread. It grants this package read and write
     * access to the Uri, ignoring any failure, opens a write descriptor and builds the HTML. It
     * then hands the descriptor to generatePDFFromHTML, which receives it without this method
     * closing it.
     */
    private fun saveThePdf(selectedUri:Uri){

        val uri = selectedUri
        try {
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }catch (e:Exception) {
            e.stackTrace
        }
        Log.e("PDF"," Activity result request")
        writepdffile = uri
        val contentResolver = contentResolver
        // The descriptor is opened before the HTML is built, so the empty-body check below must
        // close it.
        val pfd = contentResolver.openFileDescriptor(writepdffile!!, "w")
        val body =   printAsHtml()
        // An empty body means printAsHtml has said there is nothing to print; no blank PDF is
        // written and reported as saved.
        if (body.isEmpty()) {
            pfd?.close()
            return
        }
        PrintHTMLPdf.generatePDFFromHTML(this, pfd!!, body, onPDFPrintListener)
    }



    /**
     * Registered as a property initialiser, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    var documentSavePdf: ActivityResultLauncher<Intent?> = registerForActivityResult<Intent?, Uri?>(ContractsForResults.savePdf()) { result: Uri? ->
        if (result != null){
            saveThePdf(result)
        }
    }
    var documentSaveDoc: ActivityResultLauncher<Intent?> = registerForActivityResult<Intent?, Uri?>(ContractsForResults.saveDoc()) { result: Uri? ->
        if (result != null){
            // The DOC is built and written on the IO dispatcher, and the toast follows on Main. This
            // scope is not tied to the activity, so the write continues if the activity finishes.
            CoroutineScope(Dispatchers.IO).launch {
                saveDocAndNotify(result)
            }

        }
    }
    /**
     * Starts the Word save flow; the chosen Uri goes to the coroutine in documentSaveDoc.
     */
    fun openDocFile(){
        documentSaveDoc.launch(null)
    }
    @Throws(IOException::class, InvalidFormatException::class)
    private fun saveTheDocActivOld(selectedUri:Uri){
        val document = XWPFDocument()
        val descriptor = contentResolver.openFileDescriptor(selectedUri, "w")
        val fileOutputStream = FileOutputStream(descriptor!!.fileDescriptor)

// create header-footer
        val headerFooterPolicy = XWPFHeaderFooterPolicy(
            document, document.document.body
                .addNewSectPr()!!
        )

// create header start
        val header = headerFooterPolicy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)
        var paragraph = header.createParagraph()
        paragraph.alignment = ParagraphAlignment.LEFT

        //set tab stop to 6 inch
        val tabStop =
            paragraph.ctp.pPr.addNewTabs().addNewTab()
        tabStop.`val` = STTabJc.RIGHT
        tabStop.pos = BigInteger.valueOf((6 * 1440).toLong())

        //create title for header
        var run = paragraph.createRun()
        run.setText(resources.getString(R.string.app_name))
        run.addTab()
        // create image for header
        run = paragraph.createRun()
        val imageInputStream = resources.openRawResource(R.raw.alert_icon)
        imageInputStream.use { run.addPicture(
            it,
            Document.PICTURE_TYPE_JPEG, "my pic", Units.toEMU(50.0), Units.toEMU(50.0)
        ) }
// create header end

// create main document, you can define several XWPFParagraph
        paragraph = document.createParagraph()
        paragraph.alignment = ParagraphAlignment.CENTER

// add title
        run = paragraph.createRun()
        run.fontSize = 18
        run.isBold = true
        run.isItalic = true
        run.setText("Hallo DU")
        run.addBreak()
// add title end

// add content
        paragraph = document.createParagraph()
        paragraph.alignment = ParagraphAlignment.CENTER
        run = paragraph.createRun()
        run.fontSize = 10
        run.setText("schon gei sowas ")

// create table with 3 rows and 3 columns , you can add some new cells
        val table = document.createTable()
        setTableAlign(table, ParagraphAlignment.CENTER)
        var tableRowOne = table.getRow(0)
        tableRowOne.getCell(0).text = "col one, row one"
        tableRowOne.addNewTableCell().text = "col two, row one"
        tableRowOne.addNewTableCell().text = "col three, row one"
        val tableRowTwo = table.createRow()
        tableRowTwo.getCell(0).text = "col one, row two"
        tableRowTwo.getCell(1).text = "col two, row two"
        tableRowTwo.getCell(2).text = "col three, row two"
        val tableRowThree = table.createRow()
        tableRowThree.getCell(0).text = "col one, row three"
        tableRowThree.getCell(1).text = "col two, row three"
        tableRowThree.getCell(2).text = "col three, row three"
        document.write(fileOutputStream)

        fileOutputStream.close()
        Toasty.success(this, resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT).show()
    }



    /**
     * The export resumes only when every map entry was granted. Each flag is cleared before
     * relaunching, so one result restarts at most one pending export of each kind.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        var testpermission = permissions.isNotEmpty()
        for ((key, value) in permissions) {
            Log.e("DEBUG", "$key = $value")
            // Any false or null grant makes the whole result a refusal. On refusal pdfActive and
            // docActive stay set, so a later full grant from this launcher resumes both pending
            // exports.
            if (java.lang.Boolean.TRUE != value) testpermission = false
        }
        if (testpermission) {
            if (pdfActive){
                pdfActive = false
                savePdfFile()
            }
            if (docActive){
                docActive = false
                openDocFile()
            }

        }
    }
    /**
     * Applies font family, size, hex colour such as "FF0000", text, bold and an optional line
     * break to one run in that order.
     */
    fun setRun(
        run: XWPFRun, fontFamily: String, fontSize: Int, colorRGB: String,
        text: String, bold: Boolean, addBreak: Boolean
    ) {
        run.fontFamily = fontFamily
        run.fontSize = fontSize
        run.setColor(colorRGB)
        run.setText(text)
        run.isBold = bold
        if (addBreak) run.addBreak()
    }
    /**
     * Adds a fresh paragraph to the cell, writes the text into one run and then removes the cell's
     * paragraph at index 0. A new table cell starts with one empty paragraph, so one call leaves
     * only the text. A second call on the same cell would remove the first call's text.
     */
    fun setRunNew(
        therow: XWPFTableRow, cellnumber: Int, fontSize: Int,
        text: String, bold: Boolean, addBreak: Boolean
    ) {
        val rowParagraph = therow.getCell(cellnumber).addParagraph()
        val run = rowParagraph.createRun()
        run.fontSize = fontSize
        run.setText(text)
        run.isBold = bold
        if (addBreak) run.addBreak()
        // drop the cell's initial empty paragraph
        therow.getCell(cellnumber).removeParagraph(0)
    }
    /**
     * Reuses the table's existing jc element or adds one. STJc.Enum.forInt relies on
     * ParagraphAlignment's int values matching the STJc numbering; the table's jc takes the
     * STJcTable value of the same name.
     */
    fun setTableAlign(table: XWPFTable, align: ParagraphAlignment) {
        val tblPr = table.ctTbl.tblPr
        val jc =
            if (tblPr.isSetJc) tblPr.jc else tblPr.addNewJc()
        // For CENTER, STJc gives "center", and forString maps that to STJcTable's "center".
        jc.`val` = STJcTable.Enum.forString(STJc.Enum.forInt(align.value).toString())
    }

    @Throws(IOException::class, InvalidFormatException::class)
    private fun saveTheDoc1(selectedUri: Uri)



    {
        //create Blank document
        val pfd = contentResolver.openFileDescriptor(selectedUri, "w")
        val fileOutputStream = FileOutputStream(pfd!!.fileDescriptor)
        val document =  XWPFDocument()
        var paragraph = document.createParagraph()
        var run = paragraph.createRun()
        run.setText("The Body:")
        paragraph = document.createParagraph()
        run = paragraph.createRun()
        run.setText("Lorem ipsum....")

// create header-footer
        val headerFooterPolicy = XWPFHeaderFooterPolicy(
            document, document.document.body
                .addNewSectPr()!!
        )

// create header start
        val header = headerFooterPolicy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)
        paragraph = header.createParagraph()
        paragraph.alignment = ParagraphAlignment.LEFT

        //set tab stop to 6 inch
        val tabStop =
            paragraph.ctp.pPr.addNewTabs().addNewTab()
        tabStop.`val` = STTabJc.RIGHT
        tabStop.pos = BigInteger.valueOf((6 * 1440).toLong())

        //add content to header
        run = paragraph.createRun()
        run.setText("The Header:")
        run.addTab()
        run = paragraph.createRun()
        val imageInputStream = resources.openRawResource(R.raw.alert_icon)
        imageInputStream.use { run.addPicture(
            it,
            Document.PICTURE_TYPE_JPEG, "my pic", Units.toEMU(50.0), Units.toEMU(50.0)
        ) }

// create footer start
        val footer = headerFooterPolicy.createFooter(XWPFHeaderFooterPolicy.DEFAULT)
        paragraph = footer.createParagraph()
        paragraph.alignment = ParagraphAlignment.CENTER

        //add content to footer
        run = paragraph.createRun()
        run.setText("The Footer:")

        document.write(fileOutputStream)
        fileOutputStream.close()

    }
    /**
     * Runs on the IO dispatcher from documentSaveDoc. It grants URI access, builds the title,
     * loads the filtered events and writes a .docx with a header, a title and user line, and a
     * table of one header row plus one row per event. IO and POI format errors propagate to the
     * caller; only close errors are caught.
     */
    @Throws(IOException::class, InvalidFormatException::class)
    fun saveTheDoc(selectedUri:Uri){

        val uri = selectedUri
        try {
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }catch (e:Exception) {
            e.stackTrace
        }
        var nameRx :String

        // Same title rule as printAsHtml; if a NullPointerException is raised while the category
        // is appended, the plain title is used.
        if (selectedspinner<=0){
            nameRx= resources.getString(R.string.title_blood_sugar)
        }
        else{
            try{
                nameRx = resources.getString(R.string.title_blood_sugar)+" "+spinneritems[selectedspinner]
            }
            catch (ex:NullPointerException){
                ex.printStackTrace()
                nameRx = resources.getString(R.string.title_blood_sugar)
            }

        }
        val context1: Context = this@PdfWordExportActivity
        // Same range and category filter as the PDF, so both exports list the same events.
        val listevent = EventHelper.getEventByDateRangeandInsulinEvent(context1, mFromDate!!, mToDate!!, selectedspinner)
        // A null list shows a toast, nothing is written and saving fails. An empty list still produces a
        // document with only the header row.
        @Suppress("UNCHECKED_CAST")
        val list = listevent as ArrayList<Event>?
        if (list== null ) {
            runOnUiThread { Toasty.info(context1, resources.getString(R.string.no_data_to_print), Toast.LENGTH_SHORT).show() } // saveTheDoc runs on the IO dispatcher
            throw IOException("No events to save") // so that no saved-toast follows
        }
        val rowCount:Int = list.size
        Log.e("Gardevio"," Rowcount is $rowCount")

            val document = XWPFDocument()
            // Opened only after the null check above, so a null list never opens or truncates the
            // chosen file.
            val descriptor = context1.contentResolver.openFileDescriptor(selectedUri, "w")
            val fileOutputStream = FileOutputStream(descriptor!!.fileDescriptor)

// create header-footer
            val headerFooterPolicy = XWPFHeaderFooterPolicy(
                document, document.document.body
                    .addNewSectPr()!!
            )

// create header start
            val header = headerFooterPolicy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)
            var paragraph = header.createParagraph()
            paragraph.alignment = ParagraphAlignment.LEFT

            //set tab stop to 6 inch
            val tabStop =
                paragraph.ctp.pPr.addNewTabs().addNewTab()
            tabStop.`val` = STTabJc.RIGHT
            // Tab positions are in twentieths of a point, 1440 per inch, so 6 × 1440 = 8640 puts a
            // right-aligned stop six inches in; the tab after the app name moves the image run to
            // that stop.
            tabStop.pos = BigInteger.valueOf(( (1440) *6).toLong())

            //create title for header
            var run = paragraph.createRun()
            run.setText(resources.getString(R.string.app_name))
            run.addTab()
            // create image for header
            run = paragraph.createRun()
            // The raw resource is embedded as a JPEG picture of 50 by 50 points, which Units.toEMU
            // turns into 635000 EMU per side; use closes the stream afterwards.
            val imageInputStream = resources.openRawResource(R.raw.alert_icon)
            imageInputStream.use { run.addPicture(
                it,
                Document.PICTURE_TYPE_JPEG, "my pic", Units.toEMU(50.0), Units.toEMU(50.0)
            ) }
// create header end

            // create main document, you can define several XWPFParagraph
            paragraph = document.createParagraph()
            paragraph.alignment = ParagraphAlignment.CENTER

// add title
            run = paragraph.createRun()
            // Title and user line share this one run, so the user line is also 18 pt bold italic,
            // with a break after each.
            run.fontSize = 18
            run.isBold = true
            run.isItalic = true
            run.setText(nameRx)
            run.addBreak()
            run.isBold = true
            run.setText("${mContext.resources.getString(R.string.theuser)}: $profilename")
            run.addBreak()

// add content
            val table: XWPFTable = if (prefs.isInsulinHidden){
                // One header row plus one row per event. There are six columns when
                // isInsulinHidden is true and seven, including insulin units, when it is false.
                // The header and data loops below use the same column counts.
                document.createTable(rowCount+1,6)
                }
                else{
                    document.createTable(rowCount+1,7)
            }


            // Centres the whole table on the page through setTableAlign.
            setTableAlign(table, ParagraphAlignment.CENTER)
            if (prefs.isInsulinHidden){
                Log.e("Gardevio"," Insulin units not visible")
                // Header cells are 12 pt and not bold; the column order must match the data loop
                // below cell by cell.
                var datacellnew: XWPFTableRow? = table.getRow(0)
                val cellstring = resources.getString(R.string.csv_weekday)
                setRunNew(datacellnew!!, 0, 12, cellstring, false, false)
                datacellnew.getCell(1)
                var stringnew = resources.getString(R.string.csv_date)
                setRunNew(datacellnew, 1, 12, stringnew, false, false)
                datacellnew.getCell(2)
                stringnew = resources.getString(R.string.csv_time)
                setRunNew(datacellnew, 2, 12, stringnew, false, false)
                datacellnew.getCell(3)
                stringnew = resources.getString(R.string.csv_title)
                setRunNew(datacellnew, 3, 12, stringnew, false, false)
                datacellnew.getCell(4)
                stringnew = resources.getString(R.string.title_blood_sugar)
                setRunNew(datacellnew, 4, 12, stringnew, false, false)
                datacellnew.getCell(5)
                stringnew = resources.getString(R.string.csv_description)
                setRunNew(datacellnew, 5, 12, stringnew, false, false)

            }
        else{
            Log.e("Gardevio"," Insulin units visible")
            var datacellnew: XWPFTableRow? = table.getRow(0)
            val cellstring = resources.getString(R.string.csv_weekday)
            setRunNew(datacellnew!!, 0, 12, cellstring, false, false)
            datacellnew.getCell(1)
            var stringnew = resources.getString(R.string.csv_date)
            setRunNew(datacellnew, 1, 12, stringnew, false, false)
            datacellnew.getCell(2)
            stringnew = resources.getString(R.string.csv_time)
            setRunNew(datacellnew, 2, 12, stringnew, false, false)
            datacellnew.getCell(3)
            stringnew = resources.getString(R.string.csv_title)
            setRunNew(datacellnew, 3, 12, stringnew, false, false)
            datacellnew.getCell(4)
            stringnew = resources.getString(R.string.title_blood_sugar)
            setRunNew(datacellnew, 4, 12, stringnew, false, false)
            datacellnew.getCell(5)
            stringnew = resources.getString(R.string.title_insulin_units)
            setRunNew(datacellnew, 5, 12, stringnew, false, false)
            datacellnew.getCell(6)
            stringnew = resources.getString(R.string.csv_description)
            setRunNew(datacellnew, 6, 12, stringnew, false, false)

        }

            // Row 0 holds the headers, so event i goes to row i + 1. The table was created with
            // rowCount + 1 rows, so every row exists.
            for (i in 0 until rowCount) {
                val result = list[i]
                var gardevioItem:String?=""
                var ResultDate:String
                val date: LocalDate = result.date
                var Date = Date()
                var ResultDate1 = ""
                // Same date rule as the other exports. If formatting or parsing throws, ResultDate
                // keeps whatever text was already formatted, and the weekday falls back to the
                // current day.
                try {
                    val stringdate: String? =
                        when (prefs.formattedDate as String?) {
                            "dd.MM.yyyy" -> {
                                "dd.MM.yyyy"
                            }
                            "MM.dd.yyyy" -> {
                                "MM.dd.yyyy"
                            }
                            else -> {
                                null
                            }
                        }
                    if (stringdate != null) {
                        ResultDate1 = date.toString(stringdate)
                        val sdf1: SimpleDateFormat? = SimpleDateFormat(stringdate)
                        Date = sdf1?.parse(ResultDate1) as Date
                    }

                    ResultDate=ResultDate1
                }
                catch (ex:Exception){
                    ex.printStackTrace()
                    ResultDate=ResultDate1
                }
                val sdf = SimpleDateFormat("EEEE")
                val dayOfTheWeek = sdf.format(Date)
                val sdftime: String = DateTimeHelper.convertLocalTimeToString(context1,
                    result.time)
                // Only type-6 events fill the title cell, with insulinitems looked up by subType.
                if (result.type ==6){
                    gardevioItem = insulinitems[result.subType]
                }
                var gardevioString:String="" // insulinunitshere
                // mg/dl values are truncated by toInt, so 123.7 becomes 123. mmol values use plain
                // toString without the comma-to-dot step the PDF uses.
                val bloodsugarstring:String = if (prefs.bloodSugarValue == "mg/dl")
                {
                    result.bloodsugar.toInt().toString()
                }
                else{
                    result.bloodsugar.toString()
                }
                // Insulin units are written with toString, so 4.0 stays 4.0 here while the
                // comma-separated print shows 4.
                gardevioString = result.insulinunits.toString()
                // Data cells use 10 pt. Date, time and category get a trailing space, and the
                // description gets a trailing line break; a null description is written as the
                // text null.
                if (prefs.isInsulinHidden) {
                    Log.e("Gardevio"," Insulin units not visible")
                    val datanew = table.getRow(i+1)


                    var datacellnumber=0
                    //dayOfTheWeek
                    setRunNew(datanew, datacellnumber, 10, dayOfTheWeek, false, false)
                    datacellnumber += 1
                    //ResultDate

                    setRunNew(datanew, datacellnumber, 10, "$ResultDate ", false, false)
                    datacellnumber += 1
                    //sdftime
                    setRunNew(datanew, datacellnumber, 10, "$sdftime ", false, false)
                    datacellnumber += 1
                    //INSULIN
                    setRunNew(datanew, datacellnumber, 10, "$gardevioItem ", false, false)
                    datacellnumber += 1
                    //blood SUGAR
                    setRunNew(datanew, datacellnumber, 10, bloodsugarstring, false, false)
                    datacellnumber += 1
                    //Description
                    setRunNew(datanew, datacellnumber, 10, result.description + "\n", false, false)
                }
                else{
                    val datanew = table.getRow(i+1)
                    Log.e("Gardevio"," i is $i")
                    var datacellnumber=0
                    //dayOfTheWeek
                    setRunNew(datanew, datacellnumber, 10, dayOfTheWeek, false, false)
                    datacellnumber += 1
                    //ResultDate

                    setRunNew(datanew, datacellnumber, 10, "$ResultDate ", false, false)
                    datacellnumber += 1
                    //sdftime
                    setRunNew(datanew, datacellnumber, 10, "$sdftime ", false, false)
                    datacellnumber += 1
                    //INSULIN
                    setRunNew(datanew, datacellnumber, 10, "$gardevioItem ", false, false)
                    datacellnumber += 1
                    //blood SUGAR
                    setRunNew(datanew, datacellnumber, 10, bloodsugarstring, false, false)
                    datacellnumber += 1
                    //Insulin Units
                    setRunNew(datanew, datacellnumber, 10, gardevioString, false, false)
                    datacellnumber += 1
                    //Description
                    setRunNew(datanew, datacellnumber, 10, result.description + "\n", false, false)


                }
            }
        // The whole document is written in one call; closing the descriptor and the stream
        // afterwards only prints any error.
        document.write(fileOutputStream)
        try {
            descriptor.close()
            fileOutputStream.close()
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
            }


    /**
     * Loads the filtered events, sums their blood sugar and counts readings within the inclusive
     * target range for the current unit. It builds an average line, a count line and a period
     * line. A null list shows a toast and returns the empty string. An empty list gives 0.0 / 0,
     * which is NaN, so the text shows NaN with 0 entries.
     */
    fun calculateaverage():String{
        val adapters = EventItems.geteventarray(mContext)
        var returnstring = ""
        val events = EventHelper.getEventByDateRangeandInsulinEvent(
            mContext,
            mFromDate!!, mToDate!!, selectedspinner)
        if (null != events) {
            var averagebloodsugartotal = 0.0

            var finishedtargets = 0
            @Suppress("UNCHECKED_CAST")
            val testevents = (events as ArrayList<Event?>?)!!
            val countofentries: Int = testevents.size
                for (event in testevents) {
                    averagebloodsugartotal += event!!.bloodsugar
                    val value:Boolean
                    if (prefs.bloodSugarValue == "mg/dl")
                    {value = (event.bloodsugar >= prefs.targetValueBeforemgdl!!.toInt() && event.bloodsugar <= prefs.targetValueAftermgdl!!.toInt())}
                    else{
                        value = (event.bloodsugar >= prefs.targetValueBeforemmol!!.toDouble() && event.bloodsugar <= prefs.targetValueAftermmol!!.toDouble())
                        }
                    if (value) {
                        finishedtargets++
                    }
                }
                val builder = SpannableStringBuilder()
                if (prefs.bloodSugarValue == "mg/dl")
                {
                    val test = averagebloodsugartotal / countofentries
                    // Two decimals in the default locale, with any comma turned into a dot:
                    // readings of 100 and 150 give 125.00, and a comma locale's 125,00 also
                    // becomes 125.00.
                    var bsResult = String.format("%.2f", test)
                    bsResult =  bsResult.replace(",","."); val result = bsResult
                    val averageWithUnit = result+" "+ resources.getString(R.string.string_mgdl)
                    builder.append(resources.getString(R.string.average_bloodsugar_title))
                    builder.append(" ")
                    builder.append("$averageWithUnit\n")
                    builder.append("${resources.getString(R.string.number_of_entries)} $countofentries. ${resources.getString(R.string.normal_measurements_target_area)} $finishedtargets")
                    builder.append("\n")
                }
                else{
                    val test = averagebloodsugartotal / countofentries
                    // The mmol line has one decimal and no average title: readings of 5.0 and 6.0
                    // give 5.5 followed by the mmol label.
                    var bsResult = String.format("%.1f", test)
                    bsResult =  bsResult.replace(",","."); val result = bsResult
                    val averageWithUnit = result+" "+ resources.getString(R.string.text_mmol)
                    builder.append("$averageWithUnit\n")
                    builder.append("${resources.getString(R.string.number_of_entries)} $countofentries. ${resources.getString(R.string.normal_measurements_target_area)} $finishedtargets")
                    builder.append("\n")
                }

                // Position 0 adds the all-entries text; any other position adds that category's
                // name from the event array.
                if (selectedspinner==0){
                    builder.append(resources.getString(R.string.period_all_entries))
                }
                else{

                    builder.append(adapters[selectedspinner])
                }
                returnstring =  builder.toString()

        }
        else{
            Toasty.info(mContext, resources.getString(R.string.no_entries_to_calculate), Toast.LENGTH_SHORT).show()
            return returnstring
        }
        return returnstring
    }


}
