/*
 * Shows a line chart of blood sugar readings for a date range and event type passed in through the
 * intent, and lets the user zoom, print, share or save a capture of the chart area. onCreate reads
 * the unit preference and intent extras, builds a title and calls setDailyChart. setDailyChart
 * loads the events, turns each one into a chart entry, then calls setChartStyle to set up axes and
 * target lines and setDataSet1 to install or update the single data set. The menu actions capture
 * binding.linear as a bitmap, through PictureTools.getBitmapFromView on API 28 and above or the
 * view drawing cache below it. Saving a screenshot may first request storage permissions, and the
 * result callback finishes the save when screenshotactive is set.
 */
package com.gardevio.glucosenotes.graphikbydays

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.chartmp.MyMarkerView
import com.gardevio.glucosenotes.constants.Constants
import com.gardevio.glucosenotes.databinding.GraphnewmpchartBinding
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.imagetools.PictureTools
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import org.joda.time.LocalDate

/**
 * Implements OnChartValueSelectedListener so it can be registered on the chart in setChartStyle;
 * both listener callbacks are empty.
 */
class GraphbyDaysMpChart : AppCompatActivity(), OnChartValueSelectedListener {
    val LOG_TAG = "myLogs"
    private lateinit var mContext: Context
    private var insulinitems:Array<String> ?= null
    /**
     * Set to true just before the storage permission request is launched, so the result callback
     * knows a screenshot was asked for and should be saved once access is granted.
     */
    private var screenshotactive = false
    private lateinit var prefs: Prefs
    /**
     * Assigned in onCreate; every other method dereferences it with !!, so none of them may run
     * before onCreate has inflated the layout.
     */
    private var binding: GraphnewmpchartBinding? = null
    var graphlabel: String? = null
    /**
     * Both dates are set only when the matching intent extra is present, and onCreate passes them
     * on with !!, so a launch without "fromdate" or "todate" throws.
     */
    protected var mFromDate: LocalDate? = null
    protected var mToDate: LocalDate? = null
    var res: Resources? = null
    protected var tfRegular: Typeface? = null
    protected var tfLight: Typeface? = null
    private lateinit var spinneritems:Array<String>
    /**
     * While true, onKeyDown consumes the back key so the activity cannot be left with it.
     */
    var rotation = false
    /**
     * Chooses between white-on-black and black-on-white colours in setChartStyle and setDataSet1;
     * both methods read it, so it must be set before setDailyChart runs.
     */
    private var daynightActive = false

    private lateinit var dayNightTools: DayNightTools
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GraphnewmpchartBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        mContext = this
        prefs = Prefs(mContext)
        dayNightTools = DayNightTools(mContext)

        tfRegular = Typeface.createFromAsset(assets, "OpenSans-Regular.ttf")
        tfLight = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")
        dayNightTools.NightModeActive()!!
        daynightActive = false
        insulinitems = EventItems.geteventarray(mContext)
        spinneritems = EventItems.geteventarray(mContext)
        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        res = resources
        // Any stored unit other than exactly "mg/dl" is treated as mmol. A missing unit is saved
        // as "mg/dl" first, so later reads in setChartStyle and setDataSet1 see a value.
        if (prefs!!.bloodSugarValue != null) {
            if (prefs!!.bloodSugarValue == "mg/dl") {
                binding!!.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                binding!!.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        } else {
            prefs!!.bloodSugarValue = "mg/dl"
            if (prefs!!.bloodSugarValue == "mg/dl") {
                binding!!.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                binding!!.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        }
        val bloodsugarentry = getString(R.string.color_bloodsugar_title)
        val bloodsugarmorning = getString(R.string.color_bloodsugar_summary)
        Log.e("Gardevio", "entry count is " + EventHelper.getEventCount(mContext))
        var selectedspinner: Int
        var entries: Int
        val intent = intent
        // A missing "entries" extra gives 0.
        entries = if (intent.hasExtra("entries")) {
            intent.getIntExtra("entries", 0)
        } else {
            0
        }
        // 0 is the default event type. Only a positive index adds a spinner label to the title,
        // e.g. 2 gives the blood sugar title plus a space and spinneritems[2].
        selectedspinner = 0
        if (intent.hasExtra("selectedspinner")) {
            selectedspinner = intent.getIntExtra("selectedspinner", 0)
            Log.e("Gardevio", " selected spinner item is  $selectedspinner")
        }
        if (intent.hasExtra("fromdate")) {
            // Joda's LocalDate.parse expects an ISO local date such as yyyy-MM-dd, so the caller
            // must send the extra in that form.
            mFromDate = LocalDate()
            mFromDate = LocalDate.parse(intent.getStringExtra("fromdate"))
            Log.e("Gardevio", " from date is   $mFromDate")
        }
        if (intent.hasExtra("todate")) {
            mToDate = LocalDate()
            mToDate = LocalDate.parse(intent.getStringExtra("todate"))
            Log.e("Gardevio", " to date is   $mToDate")
        }
        val title: String
        if (selectedspinner <= 0) {
            title = res!!.getString(R.string.title_blood_sugar)
        } else {
            // A NullPointerException while building the suffixed title falls back to the plain
            // blood sugar title.
            title = try {
                res!!.getString(R.string.title_blood_sugar) + " " + spinneritems!![selectedspinner]
            } catch (e: NullPointerException) {
                e.printStackTrace()
                res!!.getString(R.string.title_blood_sugar)
            }
        }
        setDailyChart(title, entries, selectedspinner, mFromDate!!, mToDate!!)
    }

    /**
     * Sets up the chart's look: background, marker, gestures, both axes, and two horizontal target
     * lines taken from the preferences in the current unit. setDailyChart calls it before
     * setDataSet1, and only when events exist.
     */
    fun setChartStyle() {
        if (daynightActive) {
            binding!!.linechart.setBackgroundColor(Color.BLACK)
        } else {
            binding!!.linechart.setBackgroundColor(Color.WHITE)
        }
        binding!!.linechart.description.isEnabled = false
        binding!!.linechart.setTouchEnabled(true)
        binding!!.linechart.setOnChartValueSelectedListener(this)
        binding!!.linechart.setDrawGridBackground(false)
        val customMarkerView: MyMarkerView
        customMarkerView = if (!daynightActive) {
            MyMarkerView(mContext, R.layout.custom_marker_view_red)
        } else {
            MyMarkerView(mContext, R.layout.custom_marker_view_red)
        }
        // set the marker to the chart
        customMarkerView.setChartView(binding!!.linechart)
        binding!!.linechart.setMarker(customMarkerView)

        // enable scaling and dragging
        binding!!.linechart.setDragEnabled(true)
        binding!!.linechart.setScaleEnabled(true)
        binding!!.linechart.setPinchZoom(true)
        val xAxis: XAxis
        xAxis = binding!!.linechart.xAxis
        // Grid lines are drawn with dashes 10 long, gaps 10 long and phase 0.
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.textSize = 8f
        if (daynightActive) {
            xAxis.textColor = ContextCompat.getColor(mContext!!, R.color.white)
        } else {
            xAxis.textColor = ContextCompat.getColor(mContext!!, R.color.bloodred)
        }
        // Granularity 1 keeps x-axis labels on whole numbers, which matches the entry x values 0,
        // 1, 2 created in setDailyChart.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        val leftAxis: YAxis
        val rightAxis: YAxis
        leftAxis = binding!!.linechart.axisLeft
        rightAxis = binding!!.linechart.axisRight
        rightAxis.isEnabled = false
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // The y-axis runs from 0 up to the stored maximum. An empty stored maximum is replaced and
        // saved as "400" for mg/dl or "22" for mmol; a non-numeric value would make toFloat throw
        // NumberFormatException.
        if (prefs!!.bloodSugarValue == "mg/dl") {
            if (prefs!!.maxMGDLValue!!.length == 0) prefs!!.maxMGDLValue = "400"
            leftAxis.axisMaximum = prefs!!.maxMGDLValue!!.toFloat()
            leftAxis.axisMinimum = 0f
        } else {
            if (prefs!!.maxMMOLValue!!.length == 0) prefs!!.maxMMOLValue = "22"
            leftAxis.axisMaximum = prefs!!.maxMMOLValue!!.toFloat()
            leftAxis.axisMinimum = 0f
            // For mmol the y-axis label step is never finer than 0.1, since those readings carry
            // decimals.
            leftAxis.granularity = 0.1f
            leftAxis.isGranularityEnabled = true
        }
        leftAxis.textSize = 8f
        if (daynightActive) {
            leftAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            leftAxis.textColor = ContextCompat.getColor(mContext, R.color.bloodred)
        }
        if (daynightActive) {
            binding!!.linechart.legend.textColor = Color.WHITE
        } else {
            binding!!.linechart.legend.textColor = Color.BLACK
        }
        // The after-meal target is read in the active unit and narrowed to Float because LimitLine
        // takes a float position.
        val afterfood: Double
        afterfood = if (prefs!!.bloodSugarValue == "mg/dl") {
            prefs!!.targetValueAftermgdl!!.toDouble()
        } else {
            prefs!!.targetValueAftermmol!!.toDouble()
        }
        val upper_limit_after_eating = afterfood.toFloat()
        val ll3 = LimitLine(
            upper_limit_after_eating,
            resources.getString(R.string.target_value_after_meal_title)
        )
        // The after-meal label sits above its line on the right and the before-meal label below
        // its line, so the two labels stay apart when the targets are close.
        ll3.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        ll3.textSize = 8f
        if (daynightActive) {
            ll3.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            ll3.textColor = ContextCompat.getColor(mContext, R.color.black)
        }
        ll3.lineWidth = 1f
        ll3.lineColor = prefs!!.normalColor
        ll3.typeface = tfRegular
        val beforefood: Double
        beforefood = if (prefs!!.bloodSugarValue == "mg/dl") {
            prefs!!.targetValueBeforemgdl!!.toDouble()
        } else {
            prefs!!.targetValueBeforemmol!!.toDouble()
        }
        val target_value_before_meal = beforefood.toFloat()
        val ll1 = LimitLine(
            target_value_before_meal,
            resources.getString(R.string.target_value_before_meal_title)
        )
        ll1.lineWidth = 1f
        ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        ll1.textSize = 8f
        if (daynightActive) {
            ll1.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            ll1.textColor = ContextCompat.getColor(mContext, R.color.black)
        }
        ll1.lineColor = prefs!!.normalColor
        ll1.typeface = tfRegular
        // Limit lines are drawn behind the data so the reading curve stays visible where they
        // cross.
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        leftAxis.addLimitLine(ll3)
        leftAxis.addLimitLine(ll1)
    }

    /**
     * When the chart already has a data set, set 0 is reused: its values are replaced and the set,
     * the LineData and the chart are notified in that order so axis bounds are recomputed.
     * Otherwise a new dashed, filled set is built, wrapped in LineData and attached.
     * MyValueFormatter is applied only for mg/dl; mmol values keep the library's default
     * formatter.
     */
    private fun setDataSet1(thelabel: String, values: ArrayList<Entry>) {
        val formatter = MyValueFormatter()
        val chart_data = binding!!.linechart.data
        if (chart_data != null && binding!!.linechart.data!!.dataSetCount > 0) {
            val set1: LineDataSet
            set1 = binding!!.linechart.data!!.getDataSetByIndex(0) as LineDataSet
            if (prefs!!.bloodSugarValue != null) {
                if (prefs!!.bloodSugarValue == "mg/dl") {
                    set1.valueFormatter = formatter
                }
            }
            set1.values = values
            set1.notifyDataSetChanged()
            binding!!.linechart.data!!.notifyDataChanged()
            binding!!.linechart.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            // The label becomes the legend text for this set.
            set1 = LineDataSet(values, "" + thelabel)
            if (prefs!!.bloodSugarValue != null) {
                if (prefs!!.bloodSugarValue == "mg/dl") {
                    set1.valueFormatter = formatter
                }
            }
            // Entries carry a star icon from setDailyChart, but icon drawing is turned off here,
            // so only circles and values appear.
            set1.setDrawIcons(false)
            set1.enableDashedLine(10f, 5f, 0f)
            if (daynightActive) {
                set1.color = Color.WHITE
                set1.setCircleColor(Color.WHITE)
            } else {
                set1.color = Color.BLACK
                set1.setCircleColor(Color.BLACK)
            }
            set1.lineWidth = 1f
            set1.circleRadius = 3f
            set1.setDrawCircleHole(false)
            set1.formLineWidth = 1f
            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1.formSize = 15f
            set1.valueTextSize = 8f
            if (daynightActive) {
                set1.setValueTextColor(Color.WHITE)
            } else {
                set1.setValueTextColor(Color.BLACK)
            }
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.setDrawFilled(true)
            // The fill ends at the left axis minimum, which setChartStyle sets to 0, so the shaded
            // area reaches the bottom of the chart.
            set1.fillFormatter =
                IFillFormatter { dataSet, dataProvider -> binding!!.linechart.axisLeft.axisMinimum }
            // The fade_red drawable is used from API 18 up; older devices get a solid black fill.
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red)
                set1.fillDrawable = drawable
            } else {
                set1.fillColor = Color.BLACK
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets
            // create a data object with the data sets
            val data = LineData(dataSets)
            // set data
            binding!!.linechart.data = data
        }
    }

    /**
     * Registered as a property initialiser so it exists before the activity starts, which the
     * Activity Result API requires. An empty result map counts as denied, and any single false
     * value also blocks the save.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        var allAreGranted = permissions.isNotEmpty()
        for ((key, value) in permissions) {
            Log.e("DEBUG", "$key = $value")
            if (!value) allAreGranted = false
        }
        if (allAreGranted) {
            if (screenshotactive) makeScreenshot()
        }
    }

    /**
     * Loads the events for the date range and event type, then plots one entry per event with its
     * list position as x and its blood sugar as y. For example, readings 110, 145 and 98 become
     * (0,110), (1,145) and (2,98). thelabel is passed through as the data set label.
     */
    fun setDailyChart(
        thelabel: String,
        entries: Int,
        selectedspinner: Int,
        fromd: LocalDate,
        tod: LocalDate
    ) {
        binding!!.linechart.invalidate()
        //retrieve events in the date range for the selected event type
        val ei: ArrayList<Event>? =
            EventHelper.getEventByDateRangeandInsulinEventforStats(this, fromd, tod, selectedspinner)
        val xVals = ArrayList<Entry>()
        // With no events, setChartStyle and setDataSet1 are skipped, so the chart keeps whatever
        // data and style it had, which is none on the first call from onCreate.
        if (ei == null || ei.isEmpty()) {
            // no data, just redraw the chart
            binding!!.linechart.invalidate()
        } else {
            val count = ei.size
            var i = 0
            while (i < count) {
                // bloodsugar is converted to Float because chart entries store float values.
                val value = ei[i].bloodsugar.toFloat()
                //add the blood sugar values to the array
                val icon = ContextCompat.getDrawable(mContext, R.drawable.star)
                xVals.add(Entry(i.toFloat(), value, icon))
                i++
            }
            setChartStyle()
            setDataSet1(thelabel, xVals)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true marks the back key as handled, so the system does not close the activity.
        return if (rotation && keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_graph, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Each handled menu item returns true to consume the click; any other id goes to the
        // superclass.
        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_zoom -> {
                zoompictureview()
                return true
            }
            R.id.action_print -> {
                printfilenew()
                return true
            }
            R.id.action_shareimage -> {
                sharePicture()
                return true
            }
            R.id.action_screenshot -> {
                // Saves directly when writePermissionoverR allows it. Below Android R, a missing
                // permission from Permissions.PERMISSIONS sets screenshotactive and launches the
                // request, and the callback then saves the image. From R upward the save goes
                // ahead without asking.
                if (Permissions.writePermissionoverR(mContext)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    makeScreenshot()
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (!Permissions.hasPermissions(
                                mContext,
                                *Permissions.PERMISSIONS
                            )
                        ) {
                            screenshotactive = true
                            requestMultiplePermissions.launch(
                                Permissions.PERMISSIONS
                            )
                        }
                        else {
                            makeScreenshot()
                        }
                    } else {
                        makeScreenshot()
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Captures the whole window through the decor view's drawing cache, writes it as a JPEG at
     * quality 100 to the app's external files directory under a name like IMG_yyyyMMdd_HHmmss.jpg,
     * then opens it. Any failure, including I/O errors, is caught and only printed.
     */
    private fun takeScreenshot() {
        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)
        try {
            val mPath = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"

            // create bitmap screen capture
            val v1 = window.decorView.rootView
            v1.isDrawingCacheEnabled = true
            // createBitmap copies the drawing cache before the cache is disabled on the next line,
            // which discards the cached bitmap.
            val bitmap = Bitmap.createBitmap(v1.drawingCache)
            v1.isDrawingCacheEnabled = false
            val imageFile = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), mPath)
            val outputStream = FileOutputStream(imageFile)
            val quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.flush()
            outputStream.close()
            openScreenshot(imageFile)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Prints the chart container scaled to fit the page while keeping its aspect ratio. On API 28
     * and above the bitmap arrives in a callback from PictureTools; below that it is copied from
     * the drawing cache.
     */
    fun printfilenew() {
        val photoPrinter = PrintHelper(this)
        photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                PictureTools.getBitmapFromView(binding!!.linear, this) { bitmap ->
                    photoPrinter.printBitmap("droids.jpg - test print", bitmap!!)
                }
            } else {
                // buildDrawingCache(true) builds the cache at full resolution, and the copy is
                // taken before the cache is switched off.
                binding!!.linear.isDrawingCacheEnabled = true
                binding!!.linear.buildDrawingCache(true)
                val bitmap = Bitmap.createBitmap(binding!!.linear.drawingCache)
                binding!!.linear.isDrawingCacheEnabled = false
                photoPrinter.printBitmap("droids.jpg - test print", bitmap)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //this method opens the screenshot in gallery for viewing
    private fun openScreenshot(imageFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // AUTHORITY must match the FileProvider authority declared for the app, or getUriForFile
        // throws IllegalArgumentException. The grant flags let the receiving app open the content
        // URI.
        val uri = FileProvider.getUriForFile(this, AUTHORITY, imageFile)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        intent.putExtra("scaleFitToPage", true)
        startActivity(intent)
    }

    /**
     * Advances a visit counter that cycles 1, 2, 3, 4 and back to 1; a stored 4 is reset to 1, and
     * a missing value is read as 1 and saved as 2. The local prefs here is plain SharedPreferences
     * and hides the Prefs field.
     */
    override fun onBackPressed() {
        val prefs = getSharedPreferences("Interstitad", MODE_PRIVATE)
        val counter = prefs.getInt("countereditnoteshowgraph", 1)
        if (counter == 4) {
            prefs.edit().putInt("countereditnoteshowgraph", 1).apply()
        } else {
            prefs.edit().putInt("countereditnoteshowgraph", counter + 1).apply()
        }
        finish()
        super.onBackPressed()
    }

    /**
     * Captures the chart container as in printfilenew and hands the bitmap to
     * PictureTools.saveimageToZoom.
     */
    fun zoompictureview() {
        if (Build.VERSION.SDK_INT >= 28) {
            PictureTools.getBitmapFromView(binding!!.linear, this) { bitmap ->
                PictureTools.saveimageToZoom(bitmap!!, mContext)
            }
        } else {
            binding!!.linear.isDrawingCacheEnabled = true
            binding!!.linear.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding!!.linear.drawingCache)
            binding!!.linear.isDrawingCacheEnabled = false
            PictureTools.saveimageToZoom(bitmap, mContext)
        }
    }

    /**
     * Captures the chart container the same way and passes the bitmap to
     * PictureTools.createAndShareBitmap.
     */
    fun sharePicture() {

        // get bitmap
        if (Build.VERSION.SDK_INT >= 28) {
            PictureTools.getBitmapFromView(binding!!.linear, this) { bitmap ->
                PictureTools.createAndShareBitmap(bitmap!!, mContext)
            }
        } else {
            binding!!.linear.isDrawingCacheEnabled = true
            binding!!.linear.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding!!.linear.drawingCache)
            binding!!.linear.isDrawingCacheEnabled = false
            PictureTools.createAndShareBitmap(bitmap, mContext)
        }
    }

    /**
     * Captures the chart container and saves it with PictureTools.saveImageBitmapMediastore. It is
     * called from the menu, the permission callback and onRequestPermissionsResult.
     */
    fun makeScreenshot() {
        // get bitmap
        if (Build.VERSION.SDK_INT >= 28) {
            PictureTools.getBitmapFromView(binding!!.linear, this) { bitmap ->
                PictureTools.saveImageBitmapMediastore(bitmap, mContext)
            }
        } else {
            binding!!.linear.isDrawingCacheEnabled = true
            binding!!.linear.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding!!.linear.drawingCache)
            PictureTools.saveImageBitmapMediastore(bitmap, mContext)
        }
        // The success toast is shown once the capture has been requested, not from inside the API
        // 28 callback.
        Toasty.success(mContext!!, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles only request code PER_WRITE_STORAGE, and only the first grant result decides whether
     * the screenshot is saved.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("Gardevio", " Permission record audio Granted")
        if (requestCode == PER_WRITE_STORAGE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(
                    "Permission",
                    "Granted"
                )
                makeScreenshot()
            }
        }
    }

    /**
     * Left empty; highlighted values are shown by the marker view attached in setChartStyle.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    companion object {
        /**
         * Request code compared in onRequestPermissionsResult.
         */
        private val PER_WRITE_STORAGE = 35
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        const val PRINT_ACTION = "org.androidprinting.intent.action.PRINT"
    }
}
