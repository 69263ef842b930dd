/*
 * Lets the user pick a date range and an event category, then, after a confirmation dialog,
 * deletes every matching event through EventHelper. onCreate reads profiles and the event count,
 * and sets the range to run from the oldest stored event to today. The two date views share one
 * click handler whose picker callbacks keep the start date from passing the end date. The delete
 * button counts events again before opening the dialog, and the dialog's positive action queries
 * and deletes the events. Ads are set up only for unpaid users whose consent allows them, and the
 * banner follows the activity's pause and resume.
 */
package com.gardevio.glucosenotes.deletebyperiod

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.gridlayout.widget.GridLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.ActivityDeleteByDaysBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.helpers.ResourcesHelper
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.text.MessageFormat

import org.joda.time.LocalDate

/**
 * The activity is itself the click listener for both date text views, and onClick tells them apart
 * by view id.
 */
class DeleteByDays : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityDeleteByDaysBinding
    var createdDocument: Uri? = null
    var writeExcelfile: Uri? = null
    var writeCsvfile: Uri? = null
    var model: ProfileModel? = null
    var profile: List<ProfileModel>? = null
    var count = 0
    private var xlsattach = false
    protected var mListener: OnFragmentInteractionListener? = null
    /**
     * Bounds of the deletion range. onCreate gives both a value before any click can reach onClick
     * or the dialog, which dereference them with !!.
     */
    protected var mFromDate: LocalDate? = null
    protected var mToDate: LocalDate? = null
    protected var mDatabaseHelper: DatabaseHelper? = null
    lateinit var mGridLayout: GridLayout
    private var tvFromDatePicker: TextView? = null
    private var tvToDatePicker: TextView? = null
    lateinit var lables: Array<String>
    lateinit var insulinitems: Array<String>
    private var selectedspinnerevent = 0
    private var export_btn: Button? = null
    private var interstitAds: InterstitAdvertising? = null
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var ad_view_container: FrameLayout? = null
    private lateinit var prefs: Prefs
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private lateinit var mContext: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteByDaysBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        mGridLayout = findViewById<View>(R.id.gridviev) as GridLayout
        prefs = Prefs(mContext)
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext)
        // When the app is purchased or ads are not serving, interstitAds and admobAdsAdaptive stay
        // null, so later code reaches them only through null checks or safe calls.
        if (!prefs.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                prepareAdmobBanner()
                prepareinterstitial()
            }
        }
        profile = EventHelper.getAllProfiles(mContext)
        count = EventHelper.getProfilesCount(mContext)
        // A profile is picked only when the count is positive and the list is non-null. For
        // example, a count of 0 gives null even if the list has items.
        model = if (count > 0) {
            if (profile != null) profile!![0] else null
        } else {
            null
        }
        insulinitems = EventItems.geteventarray(mContext)
        lables = EventItems.geteventarray(mContext)
        // This has to come before firstDate is read below, because that getter dereferences
        // mDatabaseHelper with !!.
        mDatabaseHelper = DatabaseHelper(mContext)
        tvFromDatePicker = binding.contentdeletebydays.tvFromDatePicker
        tvToDatePicker = binding.contentdeletebydays.tvToDatePicker
        ResourcesHelper.setLeftCompoundDrawable(
            mGridLayout, R.id.tvFrom,
            R.drawable.calendar_today
        )
        ResourcesHelper.setLeftCompoundDrawable(
            mGridLayout, R.id.tvTo,
            R.drawable.calendar
        )
        tvFromDatePicker!!.setOnClickListener(this)
        tvToDatePicker!!.setOnClickListener(this)
        // This local count shadows the field, so the field keeps the profile count from above
        // while this one holds the event count.
        var count = 0
        count = EventHelper.getEventCount(mContext)
        try {
            Log.e("Gardevio", " entry count is $count")
        } catch (ignored: Exception) {
        }
        // With stored events the range spans from the oldest event date to today. With none, it is
        // today to today.
        if (count > 0) {
            mFromDate = firstDate
            mToDate = LocalDate.now()
        } else {
            mFromDate = LocalDate.now()
            mToDate = LocalDate.now()
        }
        if (mFromDate != null) {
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
        // The spinner lists the event labels, and its selected position is later passed to the
        // range query as the event category.
        val spinnereventitem = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item, lables
        )
        spinnereventitem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.contentdeletebydays.spinnerevents.adapter = spinnereventitem
        val days1 = this
        // Events are counted again on each tap, so a range emptied by an earlier deletion gets the
        // no-data toast and no dialog.
        binding.contentdeletebydays.statsbutton.setOnClickListener {
            var entrycount = 0
            entrycount = EventHelper.getEventCount(mContext)
            try {
                Log.e("Gardevio", " entry count is $entrycount")
            } catch (ignored: Exception) {
            }
            if (entrycount <= 0) {
                try {
                    Toasty.info(days1.mContext, R.string.no_data_found_to_export, Toast.LENGTH_SHORT).show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                showDeleteDialog()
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

    /**
     * Seeds the picker with the clicked field's current date. A click from any other view returns
     * at once.
     */
    override fun onClick(v: View) {
        var date: LocalDate? = null
        if (v.id == R.id.tvFromDatePicker) {
            date = mFromDate
        } else if (v.id == R.id.tvToDatePicker) {
            date = mToDate
        } else {
            return
        }
        val context: Context = this
        val dialog = DatePickerDialog(context,
                DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->
                    val date = LocalDate(year, monthOfYear + 1, dayOfMonth)
                    Log.d(TAG, MessageFormat.format("date selected {0}", date))
                    if (v.id == R.id.tvFromDatePicker) {
                        mFromDate = date
                        tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                        // A start date after the end date drags the end along. Picking 10 March as
                        // the start while the end is 5 March gives 10 to 10 March.
                        if (mFromDate!!.isAfter(mToDate)) {
                            mToDate = mFromDate
                            tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                        }
                    } else {
                        mToDate = date
                        tvToDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                        // Mirror rule: an end date before the start pulls the start down to the
                        // same day.
                        if (mToDate!!.isBefore(mFromDate)) {
                            mFromDate = mToDate
                            tvFromDatePicker!!.text = DateTimeHelper.convertLocalDateToString(date)
                        }
                    }
                },
                date!!.year, date.monthOfYear - 1, date.dayOfMonth)
        // The dialog itself is passed as the button listener, so its own click handling delivers
        // the chosen date to the OnDateSetListener on OK.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), dialog)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), dialog)
        dialog.show()

        // The dialog's buttons can be fetched only after show(), so the colouring has to follow
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.buttondaynight))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.buttondaynight))
    }

    // Date of the oldest event, or today if there is none or the query fails
    private val firstDate: LocalDate
        get() {
            val firstdate = LocalDate.now()
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                db = mDatabaseHelper!!.readableDatabase
                // Sorts ascending on the stored Date column with a limit of "1", so the single row
                // holds the lowest value in the column's own ordering.
                cursor = db.query("[Event]", arrayOf("[Date]"), null, null, null,
                        null, "[Date]", "1")
                if (!cursor.moveToFirst()) {
                    return firstdate
                }
                // The returned date is built from the cursor before the finally block closes the
                // cursor and the database.
                return LocalDate.parse(cursor.getString(0), DatabaseHelper.DB_DATE_FORMATTER)
            } catch (ex: SQLiteException) {
                Log.e(TAG, "Content cannot be prepared probably a DB issue.", ex)
            } catch (tx: Exception) {
                Log.e(TAG, "Content cannot be prepared.", tx)
            } finally {
                // Runs on every path, including the early returns, so the cursor and database are
                // released even when parsing throws.
                if (cursor != null) {
                    cursor.close()
                }
                if (db != null) {
                    if (db.isOpen) {
                        db.close()
                    }
                }
            }
            // Reached only after one of the exceptions above has been logged.
            return firstdate
        }

    override fun onPause() {
        super.onPause()
        // Null when ads were never prepared in onCreate.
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
     * Asks for confirmation before deleting the events in mFromDate..mToDate for the selected
     * spinner category. Cancelable is false, so only Yes or No closes the dialog.
     */
    private fun showDeleteDialog() {
        val builder = MaterialAlertDialogBuilder(mContext)
        builder.setTitle(resources.getString(R.string.delete_entries_title))
                .setMessage(resources.getString(R.string.delete_entries_message))
                .setIcon(R.drawable.alert_icon)
                .setCancelable(false)
                .setPositiveButton(R.string.yes
                ) { di, id ->
                    try {
                        // The events are re-read when Yes is tapped and deleted one at a time. An
                        // exception stops the loop and leaves the deletions already made in place.
                        val eventsbydatelist = EventHelper.getEventByDateRangeandInsulinEventforStats(this, mFromDate!!, mToDate!!, binding.contentdeletebydays.spinnerevents.selectedItemPosition)
                        if (eventsbydatelist != null) {
                            if (!eventsbydatelist.isEmpty()) {
                                for (event in eventsbydatelist) {
                                    EventHelper.delete(mContext, event)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Dismissal and the interstitial happen whether the deletion succeeded or
                        // not. The safe call skips the interstitial when none was prepared.
                        di.dismiss()
                        interstitAds?.showInterstitial()
                    }
                }
                .setNegativeButton(resources.getString(R.string.no)
                ) { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    fun prepareAdmobBanner() {
            // Attaches the adaptive banner to the container view inside the included content
            // layout.
            admobAdsAdaptive = AdmobAdsAdaptive(this, binding.contentdeletebydays.adViewContainer)
            admobAdsAdaptive!!.prepareAdmobBanner()
    }

    fun prepareinterstitial() {
        // Kept in a field so the delete dialog can show the interstitial after deleting.
        interstitAds = InterstitAdvertising(this, mContext)
    }

    /**
     * Callback contract that receives a document Uri together with the start and end dates of a
     * range.
     */
    interface OnFragmentInteractionListener {
        fun onExported(uri: Uri?, startDate: LocalDate?, endDate: LocalDate?)
        fun onShared(uri: Uri?, startDate: LocalDate?, endDate: LocalDate?)
    }

    companion object {
        /**
         * Log tag used by the date picker callback and the firstDate error logs.
         */
        const val TAG = "ExportActivity"
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        private const val REQUEST_EXTERNAL_STORAGE = 30
        private const val KEY_TO_DATE_SERIALIZABLE = "TO DATE"
        private const val KEY_FROM_DATE_SERIALIZABLE = "FROM DATE"
        private const val KEY_SELECTED_FORMAT_INT = "FORMAT"
    }
}
