/*
 * Shows a line chart of blood sugar readings and lets the user save, share, print or zoom an image
 * of the charted layout. onCreate reads the unit preference and the "entries" and
 * "selectedspinner" intent extras, then builds a chart title. setDailyChart loads events through
 * EventHelper, trims them, and calls setChartStyle before setDataSet1 so that axes, ranges and
 * limit lines are set before the points are attached. Every image action captures binding.linear,
 * through a PictureTools callback on API 28 and up and through the view drawing cache below that,
 * while screenshotactive remembers a screenshot waiting on a permission result.
 */
package com.gardevio.glucosenotes.graphik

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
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
import com.gardevio.glucosenotes.graphikbydays.MyValueFormatter
import com.gardevio.glucosenotes.imagetools.PictureTools
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Registers itself as the chart's value-selection listener in setChartStyle, but both callbacks
 * are empty, so a tapped point is shown only by the chart's marker view.
 */
class GraphNewMpCart : AppCompatActivity(), OnChartValueSelectedListener {
    private lateinit var mContext: Context
    val LOG_TAG = "myLogs"
    private lateinit var prefs: Prefs
    private lateinit var dayNightTools: DayNightTools
    /**
     * Inflated in onCreate, and every later access uses !!, so a method that reaches the binding
     * before onCreate has run would throw.
     */
    private var binding: GraphnewmpchartBinding? = null
    /**
     * Forced to false in onCreate, so every day/night branch below takes its light side: a white
     * chart background, black or bloodred text and a black line.
     */
    private var daynightActive = false
    var res: Resources? = null
    private var insulinitems: Array<String>? = null
    /**
     * Indexed by the "selectedspinner" extra to add an event type name to the chart label.
     */
    private lateinit var spinneritems: Array<String>
    /**
     * Set just before the permission request is launched and cleared only when a fully granted
     * result triggers makeScreenshot, so a permission result makes a screenshot only when the menu
     * asked for one.
     */
    private var screenshotactive = false

    /**
     * Applied to both limit line labels in setChartStyle.
     */
    protected var tfRegular: Typeface? = null
    protected var tfLight: Typeface? = null
    /**
     * While true, onKeyDown consumes the back key.
     */
    var rotation = false
    var graphlabel: String? = null


    /**
     * The binding is inflated and set as content before any view access, and prefs is created
     * before the unit check that reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GraphnewmpchartBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        mContext = this
        prefs = Prefs(mContext)
        dayNightTools = DayNightTools(mContext)

        tfRegular = Typeface.createFromAsset(assets, "OpenSans-Regular.ttf")
        tfLight = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")

        // night mode is queried but the chart always uses the day colors
        dayNightTools.NightModeActive()!!
        daynightActive = false


        insulinitems = EventItems.geteventarray(mContext)
        spinneritems = EventItems.geteventarray(mContext)

        setSupportActionBar(binding!!.toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        res = resources
        // A missing unit is stored as "mg/dl", so later reads in setChartStyle and setDataSet1 see
        // a value; any unit other than "mg/dl" takes the mmol branches.
        if (prefs.bloodSugarValue != null) {
            if (prefs.bloodSugarValue == "mg/dl") {
                binding!!.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                binding!!.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        } else {
            prefs.bloodSugarValue = "mg/dl"
            if (prefs.bloodSugarValue == "mg/dl") {
                binding!!.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                binding!!.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        }
        this@GraphNewMpCart.getString(R.string.color_bloodsugar_title)
        this@GraphNewMpCart.getString(R.string.color_bloodsugar_summary)


        Log.e("Gardevio", "entry count is " + EventHelper.getEventCount(mContext))
        val entries: Int
        val i = intent
        // A missing extra gives 0, which matches none of the 30, 60 or 90 trims in setDailyChart,
        // so the whole fetched list is plotted.
        entries = if (i.hasExtra("entries")) {
            i.getIntExtra("entries", 0)
        } else {
            0
        }
        var selectedspinner = 0
        if (i.hasExtra("selectedspinner")) {
            selectedspinner = i.getIntExtra("selectedspinner", 0)
            Log.e("Gardevio", " selected spinner item is  $selectedspinner")
        }
        // Zero or a negative index gives the plain title; with selectedspinner 2 the label is the
        // title, a space and spinneritems[2].
        val thelabel: String = if (selectedspinner <= 0) {
            res!!.getString(R.string.title_blood_sugar)
        } else {
            try {
                res!!.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner]
            } catch (e: NullPointerException) {
                e.printStackTrace()
                res!!.getString(R.string.title_blood_sugar)
            }
        }
        
        // Builds the chart once per activity creation with the label, limit and filter worked out
        // above.
        setDailyChart(thelabel, entries, selectedspinner)



    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, so the activity stays open while rotation
     * is true; all other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (rotation) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returning true shows menu_graph, whose items are handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_graph, menu)
        return true
    }

    /**
     * Screenshot takes one of three routes: it saves at once when Permissions.writePermissionoverR
     * returns true, checks Permissions.PERMISSIONS below Android R and requests any that are
     * missing, and saves directly on R or newer otherwise. Each handled item returns true, and
     * other ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_screenshot -> {
                when {
                    Permissions.writePermissionoverR(mContext) -> {
                        Log.e("Gardevio", " Permission is true because >= R" )
                        makeScreenshot()
                    }
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                        if (!Permissions.hasPermissions(
                                mContext,
                                *Permissions.PERMISSIONS
                            )
                        ) {
                            screenshotactive = true
                            requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                        }
                        else makeScreenshot()
                    }
                    else -> makeScreenshot()
                }
                return true
            }
            R.id.action_shareimage -> {
                sharePicture()
                return true
            }
            R.id.action_print -> {
                printfilenew()
                return true
            }

            R.id.action_zoom -> {
                zoompictureview()
                return true
            }

            // Up navigation calls finish directly, so it skips onBackPressed and does not advance
            // the counter kept there.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Captures the whole window's root view rather than binding.linear, writes it as a JPEG at
     * quality 100 into the app's external files directory under Constants.DIRECTORY_DIET_DIARY
     * with a name of IMG_ plus a yyyyMMdd_HHmmss stamp, then opens it in a viewer.
     */
    private fun takeScreenshot() {
        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)
        try {
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
            val date = Date()
            val mPath = "IMG_" + dateFormat.format(date) + ".jpg"

            // create bitmap screen capture
            val v1 = window.decorView.rootView
            // The drawing cache is enabled only long enough for createBitmap to copy it, so the
            // copy stays valid after the cache is switched off.
            v1.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(v1.drawingCache)
            v1.isDrawingCacheEnabled = false
            val imageFile = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), mPath)
            val outputStream = FileOutputStream(imageFile)
            val quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.flush()
            outputStream.close()
            openScreenshot(imageFile)
        } catch (t: Throwable) {
            // Several error may come out with file handling or OOM
            t.printStackTrace()
        }
    }

    /**
     * SCALE_MODE_FIT scales the whole bitmap to fit the page. From Android P the bitmap arrives in
     * the PictureTools callback, so printing starts only once the capture finishes; below P the
     * drawing cache gives it at once. Any Throwable is printed and nothing is printed.
     */
    fun printfilenew() {
         val photoHelper = PrintHelper(this)
        photoHelper.scaleMode = PrintHelper.SCALE_MODE_FIT

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PictureTools.getBitmapFromView(binding!!.linear, this) { bitmap ->
                    photoHelper.printBitmap(
                        "droids.jpg - test print",
                        bitmap!!
                    )
                }
            } else {
                binding!!.linear.isDrawingCacheEnabled = true
                binding!!.linear.buildDrawingCache(true)
                val bitmap = Bitmap.createBitmap(binding!!.linear.drawingCache)
                binding!!.linear.isDrawingCacheEnabled = false
                photoHelper.printBitmap("droids.jpg - test print", bitmap)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }



    /**
     * getUriForFile turns the file into a content URI under AUTHORITY, which has to match a
     * FileProvider declared for a path that contains the file or the call throws. The grant flags
     * let the receiving app open that URI.
     */
    private fun openScreenshot(imageFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = FileProvider.getUriForFile(this, AUTHORITY, imageFile)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("scaleFitToPage", true)
        startActivity(intent)
    }

    /**
     * Counts back presses in the "Interstitad" preferences on a cycle of 1 to 4, starting from 1
     * when no value is stored: a stored 2 becomes 3 and a stored 4 resets to 1.
     */
    override fun onBackPressed() {
        val prefs = getSharedPreferences("Interstitad", MODE_PRIVATE)
        val number = prefs.getInt("countereditnoteshowgraph", 1)
        if (number == 4) {
            prefs.edit().putInt("countereditnoteshowgraph", 1).apply()
        } else {
            prefs.edit().putInt("countereditnoteshowgraph", number + 1).apply()
        }
        finish()
        super.onBackPressed()
    }
    /**
     * Uses the same version split as the other image actions and hands the captured layout to
     * PictureTools.saveimageToZoom.
     */
    fun zoompictureview() {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(binding!!.linear ,this) { bitmap ->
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
     * Same capture as zoompictureview, but the bitmap goes to PictureTools.createAndShareBitmap.
     */
    fun sharePicture() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(binding!!.linear ,this) { bitmap ->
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
     * 28 is Android P, the same threshold the other image actions write as VERSION_CODES.P. The
     * success toast is shown once the capture has been started, not from inside the callback, so
     * on 28 and up it can appear before the save has run.
     */
    fun makeScreenshot() {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 28) {
            PictureTools.getBitmapFromView(binding!!.linear ,this) { bitmap ->
                PictureTools.saveImageBitmapMediastore(bitmap, mContext)
            }
        } else {
            binding!!.linear.isDrawingCacheEnabled = true
            binding!!.linear.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding!!.linear.drawingCache)
            PictureTools.saveImageBitmapMediastore(bitmap, mContext)
        }
        Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires. If any permission is
     * denied, no screenshot is taken and screenshotactive stays true.
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // the outcome requires every reported permission to be granted
            var granted = permissions.isNotEmpty()
            permissions.entries.forEach {
                Log.e("DEBUG", it.key + " = " + it.value)
                if (!it.value) granted = false
            }
            if (granted && screenshotactive) {
                screenshotactive = false
                makeScreenshot()
            }
        }


    /**
     * Reacts only to request code PER_WRITE_STORAGE and reads only the first grant result; the
     * size check keeps an empty result, as from a cancelled request, from indexing past the array.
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
                Log.e("Permission", "Granted")
                makeScreenshot()
            }
        }
    }

    /**
     * A null or empty list returns after the invalidate without calling setChartStyle or
     * setDataSet1, so the chart gets neither data nor axis setup. The x value is the list index,
     * so a trimmed chart starts at startfrom, such as 15, and not at 0. Each plotted event is
     * dereferenced with !!, so a null element throws.
     */
    fun setDailyChart(thelabel: String, entries: Int, selectedspinner: Int) {
        binding!!.linechart.invalidate()
        var startfrom = 0
        val diarydaylist: List<Event?>? =
            EventHelper.getAllEventsByLimit(this, entries, selectedspinner)
        val values = ArrayList<Entry>()
        if (diarydaylist.isNullOrEmpty()) {
            binding!!.linechart.invalidate()
        } else {
            Log.e("Gardevio", " Liste size is " + diarydaylist.size)
            Log.e("Gardevio", " Liste count is " + diarydaylist.size)
            // Only 30, 60 and 90 trim the list, and each keeps exactly its number of points:
            // with 45 events and entries 30, startfrom is 15 and indices 15..44 give 30 points.
            // Any other entries value plots the whole list from index 0.
            if (entries == 30) {
                startfrom = if (diarydaylist.size > 30) {
                    diarydaylist.size - 30
                } else {
                    0
                }
            }
            if (entries == 60) {
                startfrom = if (diarydaylist.size > 60) {
                    diarydaylist.size - 60
                } else {
                    0
                }
            }
            if (entries == 90) {
                startfrom = if (diarydaylist.size > 90) {
                    diarydaylist.size - 90
                } else {
                    0
                }
            }
            Log.e("Gardevio", " GraphNewMpChart startfrom is $startfrom")

            // Each entry carries the star drawable, but setDataSet1 turns icon drawing off for a
            // newly built data set, so the stars are not drawn there.
            for (i in startfrom until diarydaylist.size) {
                values.add(
                    Entry(
                        i.toFloat(),
                        diarydaylist[i]!!.bloodsugar.toFloat(),
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.star
                        )
                    )
                )
            }

            // Styling runs first so that axis limits and limit lines exist when the data set is
            // attached.
            setChartStyle()
            setDataSet1(thelabel, values)
        }
    }

    /**
     * Every value comes from Prefs. An empty maximum is replaced with a default and saved back,
     * while a null maximum or target throws at !! and a non-numeric one throws
     * NumberFormatException. addLimitLine appends, so each call adds two more limit lines to the
     * left axis.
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


        val mv: MyMarkerView


        mv = if (daynightActive) {
            MyMarkerView(mContext, R.layout.custom_marker_view_red)
        } else {

            MyMarkerView(mContext, R.layout.custom_marker_view_red)
        }
        mv.chartView = binding!!.linechart // For bounds control

        binding!!.linechart.marker = mv // Set the marker to the chart

        binding!!.linechart.setDragEnabled(true)
        binding!!.linechart.setScaleEnabled(true)
        binding!!.linechart.setPinchZoom(true)
        val xAxis = binding!!.linechart.xAxis

        // vertical grid lines
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.textSize = 8.0f
        if (daynightActive) {
            xAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            xAxis.textColor = ContextCompat.getColor(mContext, R.color.bloodred)
        }
        // A granularity of 1 keeps x labels at whole numbers, matching the integer list indices
        // used as x values.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        val leftAxis = binding!!.linechart.axisLeft
        val rightAxis = binding!!.linechart.axisRight
        rightAxis.isEnabled = false
        // horizontal grid lines
        leftAxis.enableGridDashedLine(10f, 10f, 0f)

        // axis range
        if (prefs.bloodSugarValue == "mg/dl") {
            // An empty string is replaced with "400" and saved, so it becomes the lasting default
            // for the mg/dl axis top.
            if (prefs.maxMGDLValue!!.isEmpty()) {
                prefs.maxMGDLValue = "400"
            }
            leftAxis.axisMaximum = prefs.maxMGDLValue!!.toString().toFloat()
            leftAxis.axisMinimum = 0f
        } else {
            if (prefs.maxMMOLValue!!.isEmpty()) {
                prefs.maxMMOLValue = "22"
            }
            leftAxis.axisMaximum = prefs.maxMMOLValue!!.toString().toFloat()
            leftAxis.axisMinimum = 0f
            // mmol readings are fractional, so a granularity of 0.1 allows tenth-step labels
            // without allowing finer steps.
            leftAxis.granularity = .1f
            leftAxis.isGranularityEnabled = true
        }
        leftAxis.textSize = 8.0f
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
        val targetafter: Float
        // Targets are stored as strings and parsed through Double before narrowing to Float, so a
        // value such as "7.8" gives 7.8f.
        targetafter = if (prefs.bloodSugarValue == "mg/dl") {
            prefs.targetValueAftermgdl!!.toDouble().toFloat()
        } else {
            prefs.targetValueAftermmol!!.toDouble().toFloat()
        }

        // Added to the left axis below, so it draws as a horizontal line at the after-meal target
        // in prefs.normalColor.
        val llXAxis1 = LimitLine(targetafter, resources.getString(R.string.target_value_after_meal_title))
        llXAxis1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        llXAxis1.textSize = 8.0f
        if (daynightActive) {
            llXAxis1.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            llXAxis1.textColor = ContextCompat.getColor(mContext, R.color.black)
        }
        llXAxis1.lineWidth = 1f
        llXAxis1.lineColor = prefs.normalColor
        llXAxis1.typeface = tfRegular
        val targetbeforemeal: Float
        targetbeforemeal = if (prefs.bloodSugarValue == "mg/dl") {
            prefs.targetValueBeforemgdl!!.toDouble().toFloat()
        } else {
            prefs.targetValueBeforemmol!!.toDouble().toFloat()
        }
        val ll2 = LimitLine(targetbeforemeal, resources.getString(R.string.target_value_before_meal_title))
        ll2.lineWidth = 1f
        // RIGHT_BOTTOM here against RIGHT_TOP on the after-meal line puts the two labels on
        // opposite sides of their lines, which keeps them apart when the targets are close.
        ll2.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        ll2.textSize = 8.0f
        if (daynightActive) {
            ll2.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            ll2.textColor = ContextCompat.getColor(mContext, R.color.black)
        }
        ll2.lineColor = prefs.normalColor
        ll2.typeface = tfRegular


        // Drawing limit lines behind the data keeps the curve, circles and value labels on top.
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)

        leftAxis.addLimitLine(llXAxis1)
        leftAxis.addLimitLine(ll2)

    }

    /**
     * When the chart already holds data, only the values of data set 0 and the mg/dl formatter are
     * replaced, and the styling it was built with stays as it was. Otherwise a fully styled data
     * set is built. The notify calls let the data set, LineData and chart recompute their bounds
     * for the new values. mmol values get no custom formatter.
     */
    private fun setDataSet1(thelabel: String, values: ArrayList<Entry>) {
        val customFormatter: IValueFormatter = MyValueFormatter()
        var set1: LineDataSet
        if (binding!!.linechart.data != null && (binding!!.linechart.data as LineData).dataSetCount > 0) {
            set1 = (binding!!.linechart.data as LineData).getDataSetByIndex(0) as LineDataSet
            if (prefs.bloodSugarValue != null) {
                if (prefs.bloodSugarValue == "mg/dl") {
                    set1.valueFormatter = customFormatter
                }
            }
            set1.values = values
            set1.notifyDataSetChanged()
            (binding!!.linechart.data as LineData).notifyDataChanged()
            binding!!.linechart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, thelabel)
            if (prefs.bloodSugarValue != null) {
                if (prefs.bloodSugarValue == "mg/dl") {
                    set1.valueFormatter = customFormatter
                }
            }
            set1.setDrawIcons(false)

            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f)

            // line and point colors
            if (daynightActive) {
                set1.color = Color.WHITE
                set1.setCircleColor(Color.WHITE)
            } else {
                set1.color = Color.BLACK
                set1.setCircleColor(Color.BLACK)
            }

            // line thickness and point size
            set1.lineWidth = 1f
            set1.circleRadius = 3f

            // draw points as solid circles
            set1.setDrawCircleHole(false)

            // customize legend entry
            set1.formLineWidth = 1f
            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1.formSize = 15f

            // text size of values
            set1.valueTextSize = 8f

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f)

            // set the filled area
            set1.setDrawFilled(true)
            // Returns the left axis minimum, which setChartStyle sets to 0, so the fill reaches
            // from the line down to the bottom of the axis.
            set1.fillFormatter =
                IFillFormatter { dataSet, dataProvider -> binding!!.linechart.axisLeft.axisMinimum }

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red)
                set1.fillDrawable = drawable
            } else {
                set1.fillColor = Color.BLACK
            }
            if (daynightActive) {
                set1.valueTextColor = Color.WHITE
            } else {
                set1.valueTextColor = Color.BLACK
            }
            // The chart holds this single data set, which the update branch above later finds
            // again at index 0.
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)

            // set data
            binding!!.linechart.data = data
        }
    }

    /**
     * Empty on purpose, as selection feedback comes only from the MyMarkerView set in
     * setChartStyle.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {}
    override fun onNothingSelected() {}

    companion object {
        const val PRINT_ACTION = "org.androidprinting.intent.action.PRINT"
        /**
         * The only request code that onRequestPermissionsResult acts on.
         */
        private const val PER_WRITE_STORAGE = 35
        /**
         * Passed to FileProvider.getUriForFile in openScreenshot.
         */
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"

    }
}
