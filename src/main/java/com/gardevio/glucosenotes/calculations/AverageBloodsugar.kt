/*
 * Lets the user pick a date range and an event type, then averages the stored blood sugar readings
 * in that range and counts how many fall inside the user's target band. onCreate sets the range
 * from the earliest stored event up to today and wires the two date pickers, the event spinner and
 * the calculate and print buttons. onClick updates mFromDate and mToDate so that from never lies
 * after to, and calculateaverage reads those fields plus selectedspinnerevent. The options menu
 * captures the result panel as a bitmap to save or share it, asking for storage permission first
 * on older Android releases. Banner and interstitial ads are set up only when prefs reports no
 * purchase.
 */
package com.gardevio.glucosenotes.calculations

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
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

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import androidx.print.PrintHelper

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.databinding.ActivityAverageBloodsugarBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.helpers.ResourcesHelper
import com.gardevio.glucosenotes.imagetools.PictureTools
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.io.FileNotFoundException
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.pow

import org.joda.time.LocalDate

/**
 * Implements View.OnClickListener so the single onClick method serves both date text views. Fields
 * set in onCreate, such as binding, mContext and mDatabaseHelper, are used by later callbacks
 * without further checks.
 */
class AverageBloodsugar : AppCompatActivity(), View.OnClickListener {
    /**
     * Source of the unit setting, the target band limits and the interstitial counter that
     * calculateaverage and the calculate button read.
     */
    private var prefs: Prefs? = null
    private lateinit var binding: ActivityAverageBloodsugarBinding
    private lateinit var mContext: Context

    /**
     * Start and end of the selected range, passed together to EventHelper. onClick keeps mFromDate
     * on or before mToDate.
     */
    protected var mFromDate: LocalDate? = null
    protected var mToDate: LocalDate? = null
    private var tvFromDatePicker: TextView? = null
    private var tvToDatePicker: TextView? = null

    private var ad_view_container: FrameLayout? = null
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var interstitAds: InterstitAdvertising? = null

    protected var mDatabaseHelper: DatabaseHelper? = null
    /**
     * Stays 0 unless the launching intent carries a "profileid" extra.
     */
    private var profileid = 0

    lateinit var profile: List<ProfileModel>
    /**
     * First entry of profile when getProfilesCount reports at least one profile, otherwise null.
     */
    var model: ProfileModel? = null
    var count = 0


    /**
     * Event type labels shown in the spinner. Index 0 is displayed as the all-entries period in
     * calculateaverage.
     */
    private lateinit var lables: Array<String>
    private var dayNightTools: DayNightTools? = null
    private var export_btn: Button? = null
    /**
     * Spinner position handed to EventHelper as the event filter. It falls back to 0 when nothing
     * is selected.
     */
    private var selectedspinnerevent: Int = 0

    /**
     * Set to false here and not changed anywhere in this class.
     */
    private var xlsattach = false

    lateinit var mGridLayout: GridLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAverageBloodsugarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        mGridLayout = findViewById(R.id.gridviev)
        prefs = Prefs(mContext)

        // Ads are prepared only for users who have not purchased, so admobAdsAdaptive and
        // interstitAds stay null otherwise. The lifecycle and show methods check for null.
        if (!prefs!!.isPurchased){
            prepareAdmobBanner()
            prepareinterstitial()
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The layout must contain R.id.toolbar; if it does not, supportActionBar is null and the
        // !! throws.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        prefs = Prefs(this)
        dayNightTools = DayNightTools(this)

        if (intent.hasExtra("profileid")) {
            val bd = intent.extras
            profileid = bd!!.getInt("profileid")
        }

        profile = EventHelper.getAllProfiles(this)
        count = EventHelper.getProfilesCount(this)
        if (count > 0) {
            // Takes the first element on the assumption that getProfilesCount and getAllProfiles
            // agree. A count above 0 with an empty list would throw here.
            model = profile[0]
        } else {
            model = null
        }

        val mSingleEventsCount = EventHelper.getEventCount(mContext)
        lables = EventItems.geteventarray(mContext)
        // Must be created before firstDate is read in the else branch below, because that getter
        // dereferences mDatabaseHelper with !!.
        mDatabaseHelper = DatabaseHelper(this)
        tvFromDatePicker = binding.contentaveragebloodsugar.tvFromDatePicker
        tvToDatePicker = binding.contentaveragebloodsugar.tvToDatePicker
        export_btn = findViewById(R.id.export_btn)

        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvFrom, R.drawable.calendar_today)
        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvTo, R.drawable.calendar)

        tvFromDatePicker!!.setOnClickListener(this)
        tvToDatePicker!!.setOnClickListener(this)

        try {
            Log.e("Gardevio", " entry count is " + mSingleEventsCount)
        } catch (e: Exception) {
        }

        // With no stored events the range is today to today; otherwise it runs from the earliest
        // stored event date to today.
        if (mSingleEventsCount <= 0) {
            mFromDate = LocalDate.now()
            mToDate = LocalDate.now()
        } else {
            mFromDate = firstDate
            mToDate = LocalDate.now()
        }

        if (mFromDate != null) {
            // Each picker label shows its date through DateTimeHelper so it matches the format
            // onClick writes later.
            tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mFromDate!!)
        } else {
            mFromDate = LocalDate.now()
            tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mFromDate!!)
        }
        if (mToDate != null) {
            tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mToDate!!)
        } else {
            mToDate = LocalDate.now()
            tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(mToDate!!)
        }

        // The spinner positions map one to one onto lables, so position 0 matches lables[0] and
        // the all-entries display.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, lables)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.contentaveragebloodsugar.spinnerevents.adapter = adapter
        binding.contentaveragebloodsugar.spinnerevents.setSelection(0)


        binding.contentaveragebloodsugar.spinnerevents.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedspinnerevent = position
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                selectedspinnerevent = 0
            }
        }

        //Listeners for buttons
        binding.contentaveragebloodsugar.printbtn. setOnClickListener { printfilenew() }

        // The event count is checked again on every click, because the stored data can change
        // while this screen is open. With no events a toast is shown and nothing is calculated.
        binding.contentaveragebloodsugar. calculatebtn. setOnClickListener{
            val mSingleEventsCountclick = EventHelper.getEventCount(mContext)
            if (mSingleEventsCountclick <= 0) {
                try {
                    Toasty.info(mContext, mContext.resources.getString(R.string.no_data_to_print ), Toast.LENGTH_SHORT).show()
                }catch (e: Exception){
                    e.printStackTrace()
                }

                return@setOnClickListener
            }

            Log.e("Gardevio", " enventscount is " + mSingleEventsCountclick)
            calculateaverage()

            // The counter is stored in prefs, so it survives restarts. Once it reaches 3 an
            // interstitial is shown and it resets to 1. From then on every third calculation shows
            // an ad, for example 1→2, 2→3, then 3→show and reset.
            if (prefs!!.interstitAverageCount >= (3)) {
                showInterstitial()
                prefs!!.interstitAverageCount = 1
            }else { prefs!!.interstitAverageCount = prefs!!.interstitAverageCount + 1}

        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_average, menu)
        return true
    }

    /**
     * Home closes the activity. Screenshot captures directly when writePermissionoverR returns
     * true. Otherwise, below API 30, it first requests Permissions.PERMISSIONS if any are missing.
     * Share never asks for permission.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish() // close this activity and return to preview activity (if there is any)
                return true
            }

            R.id.action_screenshot -> {
                if (Permissions.writePermissionoverR(mContext)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    makeScreenshot()
                } else {
                    if (Build.VERSION.SDK_INT < 30) {
                        if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                            // Marks that the permission result should lead to a screenshot; the
                            // requestMultiplePermissions callback reads and clears this flag.
                            screenshotactive = true
                            requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                        } else {
                            makeScreenshot()
                        } //Permission was added
                    } else {
                        makeScreenshot()
                    }
                }
            }

            R.id.action_shareimage -> {
                sharePicture()
            }
        }

        // Every branch except home falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Opens a date picker seeded with the date of whichever label was tapped. Clicks from any
     * other view return without effect.
     */
    override fun onClick(v: View) {
        val currentDate = when (v.id) {
            R.id.tvFromDatePicker -> mFromDate
            R.id.tvToDatePicker -> mToDate
            else -> return
        }

        val dateOnClickListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val nextDate = LocalDate(year, month + 1, dayOfMonth)
            Log.d(TAG, MessageFormat.format("date selected {0}", nextDate))

            if (v.id == R.id.tvFromDatePicker) {
                mFromDate = nextDate
                tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(nextDate)
                // Keeps the range ordered. If from is set to 10 June while to is 5 June, to also
                // becomes 10 June. The else branch mirrors this by pulling from back to the new to
                // date.
                if (mFromDate!!.isAfter(mToDate)) {
                    mToDate = mFromDate
                    tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(nextDate)
                }
            } else {
                mToDate = nextDate
                tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(nextDate)
                if (mToDate!!.isBefore(mFromDate)) {
                    mFromDate = mToDate
                    tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(nextDate)
                }
            }
        }

        val datePickerDialog = DatePickerDialog(
                this,
                dateOnClickListener,
                currentDate!!.year,
                currentDate.monthOfYear - 1,
                currentDate.dayOfMonth)

        // The dialog itself is passed as the button listener, so OK goes through
        // DatePickerDialog's own handling, which calls dateOnClickListener.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), datePickerDialog)
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), datePickerDialog)
        datePickerDialog.show()

        // Buttons are coloured only after show(), because AlertDialog creates its buttons when it
        // is shown.
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.buttondaynight))
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.buttondaynight))
    }

    /**
     * Reads the single first Date value of the Event table ordered by the stored Date text (limit
     * "1") and parses it with DB_DATE_FORMATTER. An empty table, a query error or a parse error
     * falls back to today. Cursor and database are closed in finally on every path.
     */
    private val firstDate: LocalDate
        get() {
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = mDatabaseHelper!!.readableDatabase
                cursor = db.query("[Event]", arrayOf("[Date]"), null, null, null, null,
                        "[Date]", "1")
                if (cursor.moveToFirst()) {
                    val date = cursor.getString(0)
                    return LocalDate.parse(date, DatabaseHelper.DB_DATE_FORMATTER)
                }
            } catch (e: SQLiteException) {
                Log.e(TAG, "Content cannot be prepared probably a DB issue.", e)
            } catch (e: Exception) {
                Log.e(TAG, "Content cannot be prepared.", e)
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
                if (db != null && db.isOpen) {
                    db.close()
                }
            }
            return LocalDate.now()
        }




    /**
     * Handles results of document-creation requests. On success it stores the returned Uri and
     * grants this package read and write access. On any other result it tries to delete the
     * document at the previously stored Uri. A null Uri makes the !! throw a NullPointerException,
     * which is caught and logged.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CSV_WRITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            writeCsvfile = null
            Log.e("PDF", " Activity result request")
            // On an OK result, data is dereferenced with !!, so a result without an intent throws.
            writeCsvfile = data!!.data //save as uri
            if (writeCsvfile != null) {
                try {
                    grantUriPermission(packageName, writeCsvfile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    try {
                        Log.e("Document", " persistable storage error request code storage access$e")
                    } catch (ex: Exception){
                        ex.printStackTrace()
                    }
                }
            }
        }
        if (requestCode == CSV_WRITE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            try {
                DocumentsContract.deleteDocument(contentResolver, writeCsvfile!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }
        }

        if (requestCode == EXCEL_WRITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            writeExcelfile = null
            Log.e("PDF", " Activity result request")
            writeExcelfile = data!!.data //save as uri
            if (writeExcelfile != null) {
                try {
                    grantUriPermission(packageName, writeExcelfile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    Log.e("Document", " persistable storage error request code storage access$e")
                }
            }
        }
        if (requestCode == EXCEL_WRITE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            try {
                DocumentsContract.deleteDocument(contentResolver, writeExcelfile!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }
        }
    }




    /**
     * Each call inflates R.layout.progress into a new AlertDialog and then shows or dismisses that
     * new instance.
     */
    private fun setDialog(show: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setView(layoutInflater.inflate(R.layout.progress, null))
        val dialog: AlertDialog = builder.create()
        if (show) dialog.show() else dialog.dismiss()
    }

    /**
     * A null result from EventHelper shows the no-entries toast and returns. An empty list goes
     * on: the division by a size of 0 gives NaN, which String.format prints as "NaN", while both
     * counts show 0.
     */
    fun calculateaverage() {
        val listTable: List<Event> = EventHelper.getEventByDateRangeandInsulinEvent(this, mFromDate!!, mToDate!!, selectedspinnerevent ) ?: return  run {

            Toasty.info(this, resources.getString(R.string.no_entries_to_calculate ), Toast.LENGTH_SHORT).show()
            return
        }


        var bloodsugaraverage = 0.0
        var bloodsugataraverage = 0

        // Sums every reading and counts those inside the target band, including both limits. For
        // example, with a band of 70–180 and readings 65, 120 and 180, the sum is 365, the average
        // is 121.67 and 2 readings are in the band.
        for (item in listTable) {
            bloodsugaraverage += item.bloodsugar

            if (prefs!!.bloodSugarValue == "mg/dl") {
                // In mg/dl the limits are parsed as integers, so stored limit text such as "70.5"
                // throws a NumberFormatException that is not caught here. The mmol branch parses
                // them as doubles.
                if (item.bloodsugar >= Integer.parseInt(prefs!!.targetValueBeforemgdl!!) && item.bloodsugar <= Integer.parseInt(prefs!!.targetValueAftermgdl!!)) {
                    bloodsugataraverage += 1
                }
            } else {
                if (item.bloodsugar >= java.lang.Double.parseDouble(prefs!!.targetValueBeforemmol!!) && item.bloodsugar <= java.lang.Double.parseDouble(prefs!!.targetValueAftermmol!!)) {
                    bloodsugataraverage += 1
                }
            }
        }

        if (prefs!!.bloodSugarValue == "mg/dl") {
            // The default locale may print a decimal comma, so commas are replaced with dots. For
            // example, 121.666 becomes "121.67" in mg/dl, and 6.75 becomes "6.8" in mmol with one
            // decimal.
            binding.contentaveragebloodsugar.bloodsugarresult.text = (String.format("%.2f", (bloodsugaraverage / listTable.size)).replace(",".toRegex(), ".") + " " + resources.getString(R.string.string_mgdl)
                    ).toString()
            binding.contentaveragebloodsugar.infoentries.text = ( resources.getString(R.string.number_of_entries ) + " " + listTable.size + ". " + resources . getString (R.string.normal_measurements_target_area ) + " " + bloodsugataraverage ).toString()
        } else {
            binding.contentaveragebloodsugar.bloodsugarresult.text = (String.format("%.1f", (bloodsugaraverage / listTable.size)).replace(",".toRegex(), ".") + " " + resources.getString(R.string.text_mmol)
                    ).toString()
            binding.contentaveragebloodsugar.infoentries.text = ( resources.getString(R.string.number_of_entries ) + " " + listTable.size + ". " + resources . getString (R.string.normal_measurements_target_area ) + " " + bloodsugataraverage ).toString()
        }
        // Position 0 shows the all-entries string instead of lables[0]; any other position shows
        // its own label.
        if (selectedspinnerevent == 0){
            binding.contentaveragebloodsugar.periodresult.setText(resources.getString(R.string.period_all_entries))
        }else binding.contentaveragebloodsugar.periodresult.setText(lables[selectedspinnerevent])
    }

    private fun roundToNDigits(value: Double, nDigits: Int): Double {
        val multiplier = (10 xor nDigits).toDouble()
        return Math.round(value * multiplier) / multiplier
    }

    /**
     * Forces black text and hides both buttons so the captured bitmap suits monochrome printing.
     * It then renders the layout through the drawing cache, shows the buttons again and restores
     * the text colours to match the current night mode. Any Throwable along the way is only
     * printed.
     */
    fun printfilenew(){

        val printHelper = PrintHelper(this)

        printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
        printHelper.colorMode = PrintHelper.COLOR_MODE_MONOCHROME
        try {
            @SuppressLint("SimpleDateFormat") val imageFileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"


            binding.contentaveragebloodsugar.tvFrom.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.tvTo.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.tvFromDatePicker.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.tvToDatePicker.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.bloodsugartitle.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.bloodsugarresult.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.spinnertitle.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.periodtitle.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.periodresult.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.contentaveragebloodsugar.printbtn.visibility = View.GONE
            binding.contentaveragebloodsugar.calculatebtn.visibility = View.GONE
            binding.contentaveragebloodsugar.relativelayout.isDrawingCacheEnabled = true
            binding.contentaveragebloodsugar.relativelayout.drawingCacheBackgroundColor = Color.TRANSPARENT
            binding.contentaveragebloodsugar.relativelayout.buildDrawingCache(true)
            // createBitmap copies the cache so that turning the cache off below does not affect
            // the bitmap. If the copy fails, bmap becomes null and the error toast is shown
            // instead of printing.
            val bmap: Bitmap? = try {
                Bitmap.createBitmap(binding.contentaveragebloodsugar.relativelayout.drawingCache)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            binding.contentaveragebloodsugar.relativelayout.isDrawingCacheEnabled = false
            binding.contentaveragebloodsugar.printbtn.visibility = View.VISIBLE
            binding.contentaveragebloodsugar.calculatebtn.visibility = View.VISIBLE

            // Restores white text in night mode and black text otherwise. The !! assumes
            // NightModeActive returns a value.
            if (dayNightTools!!.NightModeActive()!!) {
                binding.contentaveragebloodsugar.tvFrom.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.tvTo.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.tvFromDatePicker.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.tvToDatePicker.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.bloodsugartitle.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.bloodsugarresult.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.spinnertitle.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.periodtitle.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.contentaveragebloodsugar.periodresult.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.contentaveragebloodsugar.tvFrom.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.tvTo.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.tvFromDatePicker.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.tvToDatePicker.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.bloodsugartitle.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.bloodsugarresult.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.spinnertitle.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.periodtitle.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.contentaveragebloodsugar.periodresult.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
            if (bmap != null) {
                // Printed with fit scaling and monochrome colour, as set on printHelper above.
                printHelper.printBitmap("droids.jpg - test print", bmap)
            } else {
                Toasty.error(mContext, "Printing is not possible", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // admobAdsAdaptive is null for purchased users, so the banner is paused only when it was
        // created.
        if (admobAdsAdaptive!=null){admobAdsAdaptive!!.pause()}
    }

    override fun onResume() {
        super.onResume()
        if (admobAdsAdaptive!=null){admobAdsAdaptive!!.resume()}
    }


    /**
     * On API 28 and up the bitmap arrives asynchronously through the PictureTools callback, and
     * the save and toast happen there. Older releases render the drawing cache synchronously
     * before saving.
     */
    fun makeScreenshot(){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PictureTools.getBitmapFromView(binding.contentaveragebloodsugar.averagerelativelayout, this) { bitmap ->
                    PictureTools.saveImageBitmapMediastore(bitmap, mContext)
                    Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
                }
            } else {
                binding.contentaveragebloodsugar.averagerelativelayout.isDrawingCacheEnabled = true
                binding.contentaveragebloodsugar.averagerelativelayout.buildDrawingCache(true)
                val bitmap = Bitmap.createBitmap(binding.contentaveragebloodsugar.averagerelativelayout.drawingCache)
                PictureTools.saveImageBitmapMediastore(bitmap, mContext)
                Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
            }


    }

    /**
     * Same capture split as makeScreenshot. In the callback branch the bitmap is dereferenced with
     * !!, so a null bitmap throws inside the callback. The legacy branch turns the drawing cache
     * off after copying.
     */
    fun sharePicture()  {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(binding.contentaveragebloodsugar.averagerelativelayout, this) { bitmap ->
                PictureTools.createAndShareBitmap(bitmap!!, mContext)
            }
        } else {
            binding.contentaveragebloodsugar.averagerelativelayout.isDrawingCacheEnabled = true
            binding.contentaveragebloodsugar.averagerelativelayout.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding.contentaveragebloodsugar.averagerelativelayout.drawingCache)
            binding.contentaveragebloodsugar.averagerelativelayout.isDrawingCacheEnabled = false
            PictureTools.createAndShareBitmap(bitmap, mContext)
        }
    }

    // The outcome requires every reported permission entry to be granted
    private val requestMultiplePermissions = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var permissionGranted = permissions.isNotEmpty()
        // Any denied entry clears the flag. For example, {write=true, read=false} gives false, and
        // an empty map starts as false.
        permissions.entries.forEach {
            Log.e("DEBUG", "${it.key} = ${it.value}")
            if (!it.value) permissionGranted = false
        }
        // The capture is taken only when the request came from the screenshot menu item, and the
        // flag is always cleared afterwards so a later permission result does not trigger a
        // capture.
        if(screenshotactive){
            if (permissionGranted) { makeScreenshot() }
            screenshotactive = false
        }
    }
    /**
     * Set only in onOptionsItemSelected just before the permission launch.
     */
    private var screenshotactive = false

    /**
     * Handles results of requests made with the older request codes. Only the first grant result
     * is checked for each code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("Foldernotes", " Permission record audio Granted")
        if (requestCode == PER_WRITE_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission", "Granted")
                makeScreenshot()
            }
        }

        // A grant here does nothing further; a denial shows the export-permission toast.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                } catch (e: Exception) { Log.e("ExportActivity", "Save to external storage unsuccessful.", e) }
            } else {
                Toast.makeText(this, R.string.export_no_permission, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Creates the banner inside the layout's adViewContainer and loads it immediately.
     */
    fun prepareAdmobBanner() {
        val adViewContainer = binding.contentaveragebloodsugar.adViewContainer
        admobAdsAdaptive = AdmobAdsAdaptive(mContext, adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

    /**
     * Only prepares the interstitial; showInterstitial displays it later.
     */
    fun prepareinterstitial() {
        interstitAds = InterstitAdvertising(this, mContext)
    }

    /**
     * Does nothing when prepareinterstitial was skipped for purchased users.
     */
    fun showInterstitial(){
        if(interstitAds!=null) { interstitAds!!.showInterstitial() }
    }

    companion object {
        private const val CSV_WRITE_REQUEST_CODE = 9504
        private const val EXCEL_WRITE_REQUEST_CODE = 9504
        private const val PER_WRITE_STORAGE = 35
        private const val REQUEST_EXTERNAL_STORAGE = 30
        const val TAG = "ExportActivity"
        private const val KEY_FROM_DATE_SERIALIZABLE = "FROM DATE"
        private const val KEY_TO_DATE_SERIALIZABLE = "TO DATE"
        private const val KEY_SELECTED_FORMAT_INT = "FORMAT"
        private val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"

        /**
         * Rounds half up to the given number of decimal places; a negative count fails require
         * with IllegalArgumentException. For example, round(3.14159, 2) uses factor 100, rounds
         * 314.159 to 314 and returns 3.14.
         */
        fun round(value: Double, places: Int): Double {
            require(places >= 0)

            val factor = 10.0.pow(places.toDouble()).toLong()
            val long = Math.round(value * factor)
            return long / factor.toDouble()
        }
    }

    /**
     * Set by onActivityResult from the returned document Uri and read back there when a later
     * request is cancelled.
     */
    var writeCsvfile : Uri? = null
    var writeExcelfile : Uri? = null
    var createdDocument : Uri? = null

}
