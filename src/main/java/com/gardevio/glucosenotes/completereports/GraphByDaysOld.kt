/*
 * Plots blood-sugar readings for a date range and event type, both passed in the launching Intent,
 * as a line chart with two flat target lines, then captures the chart area as a bitmap. It can
 * also export a PDF, built from HTML, or a Word document to a URI chosen by the caller. onCreate
 * reads preferences, profiles and the Intent extras, builds a LineGraphView and calls createGraph.
 * createGraph fills the chart and schedules the capture 2000 ms later, first asking for storage
 * permissions below Android R when they are missing. createPdfNow and createDocNow go ahead only
 * when reportpicture.jpg exists in the app's external files directory and writeuri is set; both
 * read the events again and include the summary from calculateaverage. The PDF path ends in the
 * PrintHTMLPdf listener callbacks, while saveTheDoc writes the document with Apache POI and closes
 * the activity itself.
 */
package com.gardevio.glucosenotes.completereports

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintHTMLPdf
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.constants.Constants
import com.gardevio.glucosenotes.databinding.ActivityGraphbydaysOldReportsBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.imagetools.PictureTools
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.GraphViewSeries
import com.jjoe64.graphview.LineGraphView
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.util.Units
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy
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
 * Activity that is also its own PrintHTMLPdf listener: onCreate stores this in onPDFPrintListener,
 * and onSuccess and onError finish the PDF export started by createPdfNow.
 */
class GraphByDaysOld : AppCompatActivity(), PrintHTMLPdf.OnPDFPrintListenerBoolean {
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Range bounds parsed from the fromdate and todate extras. createGraph, printAsHtml,
     * calculateaverage and saveTheDoc all dereference both with !!, so both extras must be
     * present.
     */
    protected var mFromDate: LocalDate? = null
    protected var mToDate: LocalDate? = null
    /**
     * Number of stored profiles, used to decide whether profile has a first entry to read.
     */
    var count = 0
    var graphlabel: String? = null
    lateinit var res: Resources
    /**
     * Name of the first profile, printed as the user line in both the PDF and the Word export;
     * stays empty when no profile exists.
     */
    var profilename = ""

    var profile: List<ProfileModel>? = null
    var model: ProfileModel? = null
    /**
     * While true, onKeyDown consumes the back key.
     */
    var rotation = false
    /**
     * Set just before the pre-R permission request so that the permission callback knows a capture
     * is waiting.
     */
    var screenshotactive = false

    private lateinit var onPDFPrintListener: PrintHTMLPdf.OnPDFPrintListenerBoolean
    val LOG_TAG: String = "myLogs"
    private var prefs: Prefs? = null

    var graphViewall: GraphView? = null
    @JvmField
    var mContext: Context? = null
    /**
     * Index into the event-type arrays from EventItems. 0 means all values; any other value
     * selects one type for the queries, titles and labels.
     */
    var selectedspinner = 0
    var thefiletype = ""
    /**
     * Destination opened in write mode by both createPdfNow and saveTheDoc; while it is null,
     * neither export writes anything.
     */
    var writeuri: Uri? = null

    /**
     * insulinitems and spinneritems both come from EventItems.geteventarray, so one index picks
     * the same label in either array.
     */
    private lateinit var insulinitems: Array<String>
    private lateinit var spinneritems: Array<String>

    private lateinit var binding: ActivityGraphbydaysOldReportsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGraphbydaysOldReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this

        insulinitems = EventItems.geteventarray(this)
        prefs = Prefs(this)

        spinneritems = EventItems.geteventarray(this)

        profile = EventHelper.getAllProfiles(mContext)
        count = EventHelper.getProfilesCount(mContext)

        // Only the first profile's name is used to label the reports.
        if(count > 0) {
            model = profile!![0]
            profilename = model!!.name
        } else {
            model = null
            profilename = ""
        }

        setSupportActionBar(binding.toolbar)
        val ab: ActionBar?  = supportActionBar
        ab!!.setDisplayHomeAsUpEnabled(true)

        res = resources

        // A missing unit preference is stored as mg/dl. Any stored value other than exactly mg/dl
        // is treated as mmol/l here and throughout the class.
        if (prefs!!.bloodSugarValue != null) {
            if (prefs!!.bloodSugarValue == "mg/dl") {
                binding.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                binding.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        } else {
            prefs!!.bloodSugarValue = "mg/dl"
            if (prefs!!.bloodSugarValue == "mg/dl") {
                binding.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                binding.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        }
        // Total stored event count, logged and passed to createGraph.
        val entrycount = EventHelper.getEventCount(mContext)
        Log.e("Gardevio", "entry count is $entrycount")
        var fromdate: String?
        var todate: String?

        val extras = intent

        // Initialize the listener
        onPDFPrintListener = this

        // Option for SteaX
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl")
        // Together with the line above, these properties point Apache POI's StAX factory lookups
        // at the Aalto implementations. They must be set before saveTheDoc creates an
        // XWPFDocument.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl")
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl")

        /* For deleting the old report picture if its exists */
        val path = this.getExternalFilesDir(null)
        // createPdfNow and createDocNow only proceed when this file exists, so removing an earlier
        // copy keeps them from embedding a picture left over from a previous report.
        val reportpicfile = File(path, "reportpicture.jpg")
        if(reportpicfile.exists()) {
            Log.e("Gardevio", " Old picture report deleted !")
            reportpicfile.delete()
        }

        if (extras.hasExtra("thesavetype")) {
            thefiletype = extras.getStringExtra("thesavetype")!!
        }

        // The URI arrives as a string extra and is parsed back into a Uri.
        if (extras.hasExtra("thefileuri")) {
            val urivalue = extras.getStringExtra("thefileuri")!!
            writeuri = Uri.parse(urivalue)
        }
        if (extras.hasExtra("selectedspinner")) {
            selectedspinner = extras.getIntExtra("selectedspinner", 0)
            Log.e("Gardevio", " selected spinner item is  $selectedspinner")
        }
        // Joda's LocalDate.parse expects ISO text such as 2024-03-01, and the LocalDate() assigned
        // just before is replaced at once. Without the extra, the field stays null.
        if (extras.hasExtra("fromdate")) {
            mFromDate = LocalDate()
            fromdate = extras.getStringExtra("fromdate")
            mFromDate = LocalDate.parse(fromdate)
            Log.e("Gardevio", " from date is   " + mFromDate.toString())
        }
        if (extras.hasExtra("todate")) {
            mToDate = LocalDate()
            todate = extras.getStringExtra("todate")
            mToDate = LocalDate.parse(todate)
            Log.e("Gardevio", " to date is   " + mToDate.toString())
        }
        // The chart title gains the selected type's label when a specific type is chosen; the
        // catch falls back to the plain title.
        graphViewall = if (selectedspinner > 0) {
            try {
                LineGraphView(this, res.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner])
            } catch (e: NullPointerException) {
                e.printStackTrace()
                LineGraphView(this, res.getString(R.string.title_blood_sugar))
            }
        } else {
            LineGraphView(this, res.getString(R.string.title_blood_sugar))
        }
        val therelativelayout = binding.insulinstats
        // The data plotted comes from the date-range query inside createGraph, not from the count
        // passed here.
        createGraph(entrycount, entrycount, therelativelayout, graphViewall, mFromDate, mToDate, selectedspinner)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Returning true consumes the key; while rotation is false, the default handling runs.
        return rotation && keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Queries events for the range and type, then plots them in list order with x = 1..n. It adds
     * two horizontal target series of the same length, fixes the y-axis from the stored maximum,
     * inserts the graph into layout and schedules the capture. With no data, only a toast is shown
     * and no capture is scheduled.
     */
    private fun createGraph(period: Int, all_stat_records: Int, layout: LinearLayout, graphView: GraphView?, fromdate: LocalDate?, todate: LocalDate?, selectedspinner: Int) {
        // fromdate!! and todate!! throw if either Intent extra was missing.
        val listofvalues = EventHelper.getEventByDateRangeandInsulinEventforStats(this, fromdate!!, todate!!, selectedspinner)

        if ((listofvalues != null) && (listofvalues.size > 0)) {
            val sugarvalues = arrayOfNulls<GraphView.GraphViewData>(listofvalues.size)
            val maxsugarvalue = arrayOfNulls<GraphView.GraphViewData>(listofvalues.size)
            val minsugarvalue = arrayOfNulls<GraphView.GraphViewData>(listofvalues.size)
            var y: Double
            var x: Double
            if (listofvalues.size > 0) {
                Log.e("Gardevio", " list size is " + listofvalues.size)
                for (i in listofvalues.indices) {
                    // x is the position in the list, not a time, so readings are evenly spaced
                    // whatever their dates; three readings plot at x = 1, 2 and 3.
                    x = (i + 1).toDouble()
                    y = listofvalues[i].bloodsugar
                    sugarvalues[i] = GraphView.GraphViewData(x, y)
                    // Each target series repeats one constant y at every x, which draws a flat
                    // line. A null preference makes !! throw NullPointerException; the catch then
                    // stores a default (160 after, 70 before) and uses it, so later reads find a
                    // value.
                    if (prefs!!.bloodSugarValue == "mg/dl") {
                        try {
                            y = Integer.valueOf(prefs!!.targetValueAftermgdl!!).toDouble()
                            maxsugarvalue[i] = GraphView.GraphViewData(x, y)
                        } catch (e: java.lang.NullPointerException) {
                            prefs!!.targetValueAftermgdl = "160"
                            y = Integer.valueOf(prefs!!.targetValueAftermgdl).toDouble()
                            maxsugarvalue[i] = GraphView.GraphViewData(x, y)
                        }
                        try {
                            y = Integer.valueOf(prefs!!.targetValueBeforemgdl!!).toDouble()
                            minsugarvalue[i] = GraphView.GraphViewData(x, y)
                        } catch (e: java.lang.NullPointerException) {
                            prefs!!.targetValueBeforemgdl = "70"
                            y = Integer.valueOf(prefs!!.targetValueBeforemgdl).toDouble()
                            minsugarvalue[i] = GraphView.GraphViewData(x, y)
                        }
                    } else {
                        try {
                            y = prefs!!.targetValueBeforemmol!!.toDouble()
                            maxsugarvalue[i] = GraphView.GraphViewData(x, y)
                        } catch (e: java.lang.NullPointerException) {
                            prefs!!.targetValueBeforemmol = "3.9"
                            y = prefs!!.targetValueBeforemmol!!.toDouble()
                            maxsugarvalue[i] = GraphView.GraphViewData(x, y)
                        }
                        try {
                            y = prefs!!.targetValueAftermmol!!.toDouble()
                            minsugarvalue[i] = GraphView.GraphViewData(x, y)
                        } catch (e: java.lang.NullPointerException) {
                            prefs!!.targetValueAftermmol = "8.9"
                            y = prefs!!.targetValueAftermmol!!.toDouble()
                            minsugarvalue[i] = GraphView.GraphViewData(x, y)
                        }
                    }
                    Log.e("Gardevio", " bloodsugar is  " + (listofvalues[i] as Event).bloodsugar)
                    Log.e("Gardevio", " subtype is  " + (listofvalues[i] as Event).subType)
                }

                // Horizontal labels are the position numbers, such as "1", "2", "3" for three
                // readings, so they match the x values.
                val horizontallabels = arrayOfNulls<String>(listofvalues.size)
                for (i in listofvalues.indices) {
                    horizontallabels[i] = (i + 1).toString()
                    graphView!!.setHorizontalLabels(horizontallabels)
                }
                val graphViewSeriesStyle = GraphViewSeries.GraphViewSeriesStyle()
                // Falls back to the bloodred colour resource if reading the colour preference
                // throws.
                try {
                    graphViewSeriesStyle.color = prefs!!.bloodSugarColor
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    graphViewSeriesStyle.color = resources.getColor(R.color.bloodred)
                }

                graphViewSeriesStyle.thickness = 7
                // The legend text is the type label, or the all-values string for index 0,
                // followed by the unit preference.
                val elemValues = if (selectedspinner == 0) {
                    res.getString(R.string.graph_all_values)
                } else {
                    insulinitems[selectedspinner]
                }
                graphlabel = elemValues

                val graphViewSeries = GraphViewSeries("$graphlabel ${prefs!!.bloodSugarValue}", graphViewSeriesStyle, sugarvalues)

                graphView!!.addSeries(graphViewSeries); // data
                val goalLineStyle = GraphViewSeries.GraphViewSeriesStyle()
                try {
                    goalLineStyle.color = prefs!!.normalColor
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    goalLineStyle.color = resources.getColor(R.color.green)
                }
                goalLineStyle.thickness = 5
                // Both target series share one style and one legend string; maxsugarvalue is added
                // first, then minsugarvalue.
                var graphViewSeries2 = GraphViewSeries(getString(R.string.sugar_max_normal_range), goalLineStyle, maxsugarvalue)
                graphView.addSeries(graphViewSeries2)
                graphViewSeries2 = GraphViewSeries(getString(R.string.sugar_max_normal_range), goalLineStyle, minsugarvalue)
                graphView.addSeries(graphViewSeries2)
                graphView.legendWidth = 450f
                graphView.setShowLegend(true)
                // An empty max preference is reset to 400. The value is then raised to a multiple
                // of the label step (5 up to 55, 10 up to 110, else 20), which sets the top bound
                // and the label count. 400 stays 400 with 21 labels, 150 rises to 160 with 9
                // labels, and 52 rises to 55 with 12 labels.
                if (prefs!!.bloodSugarValue == "mg/dl") {
                    if (prefs!!.maxMGDLValue!!.isEmpty()) {
                        prefs!!.maxMGDLValue = "400"
                    }
                    var tempval = prefs!!.maxMGDLValue!!.toInt()
                    val numlabels: Int
                    if (tempval <= 55) numlabels = 5 else if (tempval <= 110) numlabels = 10 else numlabels = 20
                    while (tempval % numlabels != 0) {
                        tempval++
                    }
                    graphView.setManualYAxisBounds(tempval.toDouble(), 0.0)
                    graphView.graphViewStyle.numVerticalLabels = tempval / numlabels + 1
                } else {
                    // An empty mmol/l max is reset to 22, rounded and increased by one, then
                    // stepped by 1 up to 35.5, by 2 up to 60, and by 5 above. 22 gives 23 with 24
                    // labels; 40 gives 41, raised to 42, with 22 labels.
                    if (prefs!!.maxMMOLValue!!.isEmpty()) {
                        prefs!!.maxMMOLValue = "22"
                    }
                    var tempval = prefs!!.maxMMOLValue!!.toDouble().roundToInt() + 1
                    val numlabels: Int
                    if (tempval <= 35.5) numlabels = 1 else if (tempval <= 60) numlabels = 2 else numlabels = 5
                    while (tempval % numlabels != 0) {
                        tempval++
                    }
                    graphView.setManualYAxisBounds(tempval.toDouble(), 0.0)
                    graphView.graphViewStyle.numVerticalLabels = tempval / numlabels + 1
                }
                graphView.graphViewStyle.verticalLabelsColor = Color.BLACK
                graphView.graphViewStyle.horizontalLabelsColor = Color.BLACK
                graphView.graphViewStyle.setTextSize(20f)
                graphView.setLegendAlign(GraphView.LegendAlign.TOP)
                graphView.setShowLegend(true)
                // The graph is added to the layout before the delayed capture below, so the
                // capture sees the drawn chart.
                layout.addView(graphView)
            }
            // createGraph runs from onCreate, so this is the main looper. The capture is posted to
            // run 2000 ms after the graph was added.
            val looper = Looper.myLooper()

            if (looper != null) {
                Handler(looper).postDelayed({
                    // If writePermissionoverR reports true, the capture runs at once. Below R,
                    // Permissions.PERMISSIONS are requested when not all are held, and the result
                    // callback captures. Every other case captures directly.
                    if (Permissions.writePermissionoverR(mContext)) {
                        Log.e("Gardevio", " Permission is true because >= R")
                        prepareScreenshot()
                        return@postDelayed
                    }

                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                            // Marks the pending capture so the result callback runs
                            // prepareScreenshot only after this request.
                            screenshotactive = true
                            requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                            return@postDelayed
                        }
                        prepareScreenshot()
                        return@postDelayed
                    }
                    prepareScreenshot()
                },2000)
            }

        } else {

            // Without matching events, nothing is plotted and no capture is scheduled.
            Toasty.info(this, R.string.no_data_found_for_stats, Toast.LENGTH_SHORT).show()
        }
    }

    /** Register the permission callback, which handles the user's response to the
     * system permissions dialog. Save the return value, an instance of
     * ActivityResultLauncher, as an instance variable.
     */

    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var permissionGranted = permissions.isNotEmpty()
        // Every entry in the result map must be granted for the capture to run.
        permissions.entries.forEach {
            Log.e("DEBUG", "${it.key} = ${it.value}")
            permissionGranted = permissionGranted && it.value
        }

        // permissionGranted starts as isNotEmpty, so an empty result map counts as denied and no
        // capture runs.
        if (permissionGranted && screenshotactive) {
            prepareScreenshot()
        }
    }

    /**
     * Captures binding.linear as a bitmap and hands it to saveBitandExecute. From Android P, the
     * bitmap is delivered through PictureTools' callback; earlier versions copy the view's drawing
     * cache on the spot. The success toast is shown as soon as the capture is started, before the
     * background work has run.
     */
    fun prepareScreenshot() {
        val bitmap: Bitmap?
        // create bitmap screen capture
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(
                binding.linear,
                this
            ) { bitmap ->
                saveBitandExecute(bitmap!!)
            }
        } else {
            binding.linear.isDrawingCacheEnabled = true
            binding.linear.buildDrawingCache(true)
            // createBitmap copies the cached drawing, so the bitmap passed on is independent of
            // the view's cache.
            bitmap = Bitmap.createBitmap(binding.linear.drawingCache)
            saveBitandExecute(bitmap!!)
        }
        Toasty.success(mContext!!, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs saveBitandExecuteCoroutine on the IO dispatcher in a standalone CoroutineScope, not
     * tied to the activity's lifecycle, so the work leaves the main thread.
     */
    fun saveBitandExecute(bitmap: Bitmap) {
        CoroutineScope(Dispatchers.IO).launch {
            saveBitandExecuteCoroutine(bitmap, this@GraphByDaysOld)
        }
    }

    /**
     * Each read captures binding.relview, scales it so its longer side is 1080 px, and writes it
     * as a quality-100 JPEG named after the current second into the DIRECTORY_DIET_DIARY folder.
     * It returns that folder's path, not the file's. For example, 2160×1440 becomes 1080×720 and
     * 1080×1920 becomes 607×1080; two reads within one second reuse the same file name.
     */
    val saveImageFilePath: String
        get() {
            val date = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val fileName = "IMG_$date.jpg"

            val storageDir = File(
                this.getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY),
                fileName
            )

            binding.relview.isDrawingCacheEnabled = true
            binding.relview.buildDrawingCache()
            var bm = Bitmap.createBitmap(binding.relview.drawingCache)
            // Only a wider-than-tall bitmap takes this branch; a square view goes to the portrait
            // branch and becomes 1080×1080.
            if (bm.width > bm.height) {
                //Its Landscape
                bm = Bitmap.createScaledBitmap(
                    bm,
                    1080,
                    Math.abs(1080 * (bm.height.toFloat() / bm.width)).toInt(),
                    true
                )
            } else {
                //Its portrait
                bm = Bitmap.createScaledBitmap(
                    bm,
                    Math.abs(1080 * (bm.width.toFloat() / bm.height)).toInt(),
                    1080,
                    true
                )
            }
            binding.relview.isDrawingCacheEnabled = false
            binding.relview.destroyDrawingCache()
            // Write errors are only printed, and the folder path is returned either way.
            try {
                val outStream = FileOutputStream(
                    File(
                        this.getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY),
                        fileName
                    )
                )
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                outStream.flush()
                outStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val path = getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY)!!.path
            return path
        }

    /**
     * Counts back presses on this screen in the Interstitad preferences, cycling 1, 2, 3, 4 and
     * back to 1; an unset counter reads as 1 and is stored as 2.
     */
    @SuppressLint("CommitPrefEdits")
    override fun onBackPressed() {
        val sharedpreferences =
            this.getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
        val counter = sharedpreferences.getInt("countereditnoteshowgraph", 1)
        if (counter == 4) {
            sharedpreferences.edit().putInt("countereditnoteshowgraph", 1).apply()
        } else {
            sharedpreferences.edit().putInt("countereditnoteshowgraph", (counter + 1)).apply()
        }
        finish()
        super.onBackPressed()
    }

    /**
     * Captures the same view as prepareScreenshot, but passes the bitmap to
     * PictureTools.saveimageToZoom instead of the report save.
     */
    fun zoompictureview() {
        // create bitmap screen capture
        val bitmap: Bitmap?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(
                binding.linear,
                this
            ) { bitmap -> PictureTools.saveimageToZoom(bitmap!!, mContext!!) }
        } else {
            binding.linear!!.isDrawingCacheEnabled = true
            binding.linear!!.buildDrawingCache(true)
            bitmap = Bitmap.createBitmap(binding.linear!!.drawingCache)
            // The bitmap was already copied by createBitmap, so turning the cache off afterwards
            // does not change it.
            binding.linear!!.isDrawingCacheEnabled = false
            PictureTools.saveimageToZoom(bitmap!!, mContext!!)
        }
    }

    /**
     * Same capture as zoompictureview, with the bitmap handed to
     * PictureTools.createAndShareBitmap.
     */
    fun sharePicture() {
        // create bitmap screen capture
        val bitmap: Bitmap?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(
                binding.linear,
                this
            ) { bitmap -> PictureTools.createAndShareBitmap(bitmap!!, mContext!!) }
        } else {
            binding.linear!!.isDrawingCacheEnabled = true
            binding.linear!!.buildDrawingCache(true)
            bitmap = Bitmap.createBitmap(binding.linear!!.drawingCache)
            binding.linear!!.isDrawingCacheEnabled = false
            PictureTools.createAndShareBitmap(bitmap!!, mContext!!)
        }
    }
    /**
     * Exports the PDF only when reportpicture.jpg exists and writeuri is set. The picture's path
     * is embedded in the HTML from printAsHtml, which PrintHTMLPdf renders into the descriptor
     * opened in write mode, reporting back through onPDFPrintListener. When there are no events,
     * printAsHtml returns an empty string, which is still passed on.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    @Throws(FileNotFoundException::class)
    fun createPdfNow() {
        val path = this.getExternalFilesDir(null)
        val reportpicturepath = File(path, "reportpicture.jpg")
        Log.e("Gardevio", " Reportpicture path is " + reportpicturepath.path + " " + reportpicturepath)

        if (reportpicturepath.exists()) {
            if (writeuri != null) {
                val pfd = contentResolver.openFileDescriptor(
                        writeuri!!, "w")

                val text = printAsHtml(reportpicturepath)

                PrintHTMLPdf.generatePDFFromHTML(mContext, pfd!!, text, onPDFPrintListener)
            }
        } else {
            Log.e("Gardevio", " Reportpicture does not exists ERROR")
        }
    }
    /**
     * Builds one HTML page: logo, title, graph image, averages, user name, then a table of the
     * events. The insulin column is left out when isInsulinHidden is true, in both the header
     * and the rows.
     */
    fun printAsHtml(thereportfile: File): String {
        // The returned page is taghead, then body with logo, title, graph and summary, then the
        // header row, the data rows and the closing markup, in that order.
        var taghead = "<html>\n <head><meta http-equiv=\"Content-Type\" content=\"text/php; charset=utf-8\" /></head><body>\n"
        val printstylecss = """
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
"""
        taghead += printstylecss + "</head>\n"
        var body = "<body>\n\n"
        val img = "<p align=\"center\" \"><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br><br></p>"
        // The graph image is referenced by a file URL built from the report picture's path and
        // drawn at 800 by 600.
        val path = "file:///" + thereportfile.path
        val imageofgraph = "<p align=\"center\" \"><img src=" + path + " width='800' height='600'>" + "<br><br><br></p>"
        val elemValues = if (selectedspinner > 0) {
            res.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner]
        } else {
            res.getString(R.string.title_blood_sugar)
        }
        val graph = imageofgraph
        // The table uses getEventByDateRangeandInsulinEvent, the same query calculateaverage runs,
        // rather than the stats query that fed the graph.
        val events: List<Event>? = EventHelper.getEventByDateRangeandInsulinEvent(this, mFromDate!!, mToDate!!, selectedspinner)
        if ((events != null) && (events.size > 0)) {

            var row= ""
            var row2=""
            var tablerows = ""
            var row4=""
            var weekday: String = ""
            var longtime: String = ""
            var eventtitle: String ="";
            try {
                // The header has six columns when isInsulinHidden is true and seven otherwise. It
                // ends with its <tr> still open, and the first data row begins with </tr>.
                if (prefs!!.isInsulinHidden) {
                    Log.e("Gardevio", " print is visibile")
                    row = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_weekday) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_date) + " </th>\n" +
                            "    <th align=\"left\">" + resources.getString(R.string.csv_time) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.csv_title) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.title_blood_sugar) + " </th>\n" +
                            "      <th align=\"left\">" + resources.getString(R.string.csv_description) + " </th>\n" +
                            "    \n"

                } else {
                    // insulin units visible
                    Log.e("Insulin", " print insulin is not visibile")
                    row = "<table>\n" +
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
                // row4 closes the last row, the table and the document; it is appended last.
                row4 ="  </tr>\n" + "    \n" + "    \n" + "</table>\n" + "\n" + "</body>\n" + "</html>"
                body += img
                body += "<p align=\"center\" \">" + elemValues + "<br></p>"
                body += graph
                // calculateaverage separates its lines with newlines, which become HTML line
                // breaks here.
                val avestat1 = "<p align=\"center\" \">" + (calculateaverage()).replace("\n","<br>") + "<br></p>";
                val forprofilename = "<p align=\"center\" \"><b>" + resources.getString(R.string.theuser) + ": </b> " + profilename + "  <br></p>";
                body += avestat1
                body += forprofilename
                for (event in events) {
                    var date = Date()
                    var dateFormat = ""
                    val localDate = event.date
                    var simpleDateFormat: SimpleDateFormat? = null
                    // Only dd.MM.yyyy and MM.dd.yyyy are handled. The formatted text is parsed
                    // back into a java.util.Date only to get the weekday name with EEEE in the
                    // default locale; any other preference value leaves dateFormat empty and date
                    // at its initial Date().
                    try {
                        if (prefs!!.formattedDate == "dd.MM.yyyy") {
                            dateFormat = localDate.toString("dd.MM.yyyy")
                            simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                        }
                        if (prefs!!.formattedDate =="MM.dd.yyyy") {
                            dateFormat = localDate.toString("MM.dd.yyyy")
                            simpleDateFormat = SimpleDateFormat("MM.dd.yyyy")
                        }
                        date = simpleDateFormat!!.parse(dateFormat)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val sdf = SimpleDateFormat("EEEE")
                    weekday = sdf.format(date)
                    longtime = DateTimeHelper.convertLocalTimeToString(this, event.time)
                    // Events of type 6 take their title from insulinitems at subType; all others
                    // get an empty title.
                    if (event.type == 6) {
                        eventtitle = insulinitems[event.subType]
                    } else {
                        eventtitle = ""
                    }

                    // mg/dl readings are printed through toInt, which truncates, so 123.7 prints
                    // as 123. mmol/l readings keep their decimal digits.
                    if (prefs!!.bloodSugarValue == "mg/dl") {
                        // Take the db values as mg/dl
                        if (prefs!!.isInsulinHidden) {
                            // In this case, the insulin units column is left out
                            row2 = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + weekday + " </td>\n" +
                                    "    <td align=\"left\">" + dateFormat + " </td>\n" +
                                    "    <td align=\"center\">" + longtime + " </td>\n" +
                                    "    <td align=\"left\">" + eventtitle + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toInt() + " </td>\n" +
                                    "    <td align=\"left\">" + event.description + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        } else {
                            row2 = weekday + "," + dateFormat + "," + longtime +  "," + eventtitle+ "," + event.bloodsugar.toInt() + "," + event.insulinunits + "," +event.description  +"\n"

                            row2 = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + weekday + " </td>\n" +
                                    "    <td align=\"left\">" + dateFormat + " </td>\n" +
                                    "    <td align=\"center\">" + longtime + " </td>\n" +
                                    "    <td align=\"left\">" + eventtitle + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toInt() + " </td>\n" +
                                    "    <td align=\"left\">" + event.insulinunits.toString().replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + event.description + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        }
                    } else {
                        // The values are taken from the database as mmol/l
                        if (prefs!!.isInsulinHidden) {
                            // In this case, the insulin units column is left out
// mmol/l format
                            row2 = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + weekday + " </td>\n" +
                                    "    <td align=\"left\">" + dateFormat + " </td>\n" +
                                    "    <td align=\"center\">" + longtime + " </td>\n" +
                                    "    <td align=\"left\">" + eventtitle + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toString().replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + event.description + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        } else {
                            // In this case, the insulin units column is included
// in mmol/l format
                            row2 = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + weekday + " </td>\n" +
                                    "    <td align=\"left\">" + dateFormat + " </td>\n" +
                                    "    <td align=\"center\">" + longtime + " </td>\n" +
                                    "    <td align=\"left\">" + eventtitle + " </td>  \n" +
                                    "    <td align=\"left\">" + event.bloodsugar.toString().replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + event.insulinunits.toString().replace(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + event.description + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n"
                        }
                    }
                    // Rows accumulate in query order.
                    tablerows += row2
                }
                (events as ArrayList<Event>).clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // An exception inside the try is printed, and the page is still assembled from
            // whatever pieces were built before it.
            val html: String = "$taghead$body$row$tablerows$row4"
            return html
        } else {
            // With no events, the caller gets an empty string and the user gets a toast.
            Toasty.info(this, resources.getString(R.string.no_data_to_print), Toast.LENGTH_SHORT).show()
            return ""
        }
    }

    /**
     * The success flag is not examined: each call hides the dialog if there is one, shows the
     * saved toast and closes the activity.
     */
    override fun onSuccess(success: Boolean) {
        mProgressDialog?.let { it.hide() }
        Toasty.success(mContext!!, resources.getString(R.string.pdf_report_suc_saved), Toast.LENGTH_LONG).show()
        finish()

    }

    /**
     * Only the dialog is hidden; the activity stays open and the exception is not shown.
     */
    override fun onError(exception: Exception) {
        mProgressDialog?.let { it.hide() }

    }

    /**
     * Builds the summary text used by both exports: the average reading, the entry count, how many
     * readings fall in the target range, and the selected type or the all-entries label, separated
     * by newlines. A reading is in range when it lies between the before and after targets
     * inclusive. In mg/dl with targets 70 and 160, readings 65, 100 and 160 give an average of
     * 108.33 with 2 in range; a null list shows a toast and returns an empty string.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun calculateaverage(): String {
        var isinrange = 0
        var eventcount:Int
        var bloodsugartotal = 0.0
        val insulinitems = EventItems.geteventarray(mContext!!)
        val events =
                EventHelper.getEventByDateRangeandInsulinEvent(mContext!!, mFromDate!!, mToDate!!, selectedspinner)
        if (events != null){

                // An empty but non-null list leaves eventcount at 0, so the average below is 0.0
                // divided by 0, which is NaN.
                eventcount = events.size
                for(event1 in events){
                    bloodsugartotal +=event1.bloodsugar
                    // Check how many entries of the days are in target range
                    if(prefs!!.bloodSugarValue == "mg/dl"){
                        if((event1.bloodsugar >= prefs!!.targetValueBeforemgdl!!.toInt())  && (event1.bloodsugar <= prefs!!.targetValueAftermgdl!!.toInt())) {
                                isinrange++
                        }
                    } else {
                        if((event1.bloodsugar >= prefs!!.targetValueBeforemmol!!.toDouble()) && (event1.bloodsugar <= prefs!!.targetValueAftermmol!!.toDouble())) {
                                isinrange++
                        }
                    }

                }


        } else {
            Toasty.info(mContext!!, resources.getString(R.string.no_entries_to_calculate),Toast.LENGTH_SHORT).show()
            return "";
        }
        val styledText = SpannableStringBuilder()
        if (prefs!!.bloodSugarValue == "mg/dl") {
            val averagedouble = bloodsugartotal/eventcount
            // String.format uses the default locale, so any comma decimal separator is replaced by
            // a dot; mg/dl keeps two decimals, and the mmol/l branch keeps one.
            val averagestring = String.format("%.2f",averagedouble).replace(",", ".") + " " +resources.getString(R.string.string_mgdl)

            styledText.append(resources.getString(R.string.average_bloodsugar_title))
            styledText.append(" ")
            styledText.append("""$averagestring
""")
            styledText.append(resources.getString(R.string.number_of_entries) + " " + eventcount+ ". " +resources.getString(R.string.normal_measurements_target_area) + " " + isinrange)
            styledText.append("\n")
        } else {
            val averagedouble = (bloodsugartotal/eventcount)
            // In the mmol/l branch the value is written without the average title in front.
            val averagestring = String.format("%.1f",averagedouble).replace(",", ".") + " "+ resources.getString(R.string.text_mmol)
            val mmolTotalValue = averagestring
            styledText.append("""$mmolTotalValue
""")
            styledText.append(resources.getString(R.string.number_of_entries) + " " + eventcount+ ". " +resources.getString(R.string.normal_measurements_target_area) + " " + isinrange)
            styledText.append("\n")
        }
        // The last line names the selected type, looked up in an event array loaded in this
        // method, or the all-entries label for index 0.
        if (selectedspinner == 0) {
            styledText.append(resources.getString(R.string.period_all_entries))
        } else {
            val elemValues = insulinitems[selectedspinner]
            styledText.append(elemValues)
        }
        return styledText.toString()
    }
    /**
     * Writes the Word export only when reportpicture.jpg exists and writeuri is set; otherwise it
     * just logs.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    @Throws(IOException::class, InvalidFormatException::class)
    fun createDocNow() {
        val path = this.getExternalFilesDir(null)
        val reportpicturepath = File(path, "reportpicture.jpg")
        Log.e("Gardevio", " Reportpicture path is " + reportpicturepath.path + " " + reportpicturepath)
        if (reportpicturepath.exists()) {
            if (writeuri != null) {
                saveTheDoc(writeuri!!)
            }
        } else {
            Log.e("Gardevio", " Reportpicture does not exists ERROR")
        }
    }

    /**
     * Writes a .docx to selecteduri with Apache POI: a header with the app name, a right tab and a
     * small icon, then a centred title. Next come the graph picture with the summary and user
     * line, then a table with a header row and one row per event, six columns when insulin is
     * hidden and seven otherwise. The streams are closed in finally even if building fails; after
     * a successful write the dialog is hidden, a toast is shown and the activity is finished.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    @Throws(IOException::class, InvalidFormatException::class)
    private fun saveTheDoc(selecteduri: Uri) {
        try {
            // Grants this app's own package read and write access to the URI; any failure here is
            // ignored.
            this.grantUriPermission(this.packageName, selecteduri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Exception) {
            e.stackTrace
        }
        val elemValues = if (selectedspinner > 0) {
            try {
                resources.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner]
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
                resources.getString(R.string.title_blood_sugar)
            }
        } else {
            resources.getString(R.string.title_blood_sugar)
        }
        val events=
            EventHelper.getEventByDateRangeandInsulinEvent(mContext!!, mFromDate!!, mToDate!!, selectedspinner)
        // A null event list only shows a toast, and nothing is opened or written.
        if (events ==null) {
            Toasty.info(mContext!!, resources.getString(R.string.no_data_to_print),Toast.LENGTH_SHORT).show()
            return
        }
        // The list is read by index below; the table gets rowCount + 1 rows so that row 0 can hold
        // the header.
        val rowValues = events as ArrayList<Event>
        val rowCount = rowValues.size

        Log.e("Gardevio", " Rowcount is $rowCount")
        val document = XWPFDocument()
        val resolver = contentResolver
        val pfd = resolver.openFileDescriptor(
            selecteduri, "w")
        // POI's output is written directly into the descriptor opened in write mode.
        val out = FileOutputStream(
            pfd!!.fileDescriptor
        )
        try {
        val sectPr = document.document.body.addNewSectPr()
        val policy = XWPFHeaderFooterPolicy(document, sectPr)
        // create header start
        val header = policy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)
        val pHeader = header.createParagraph()
        pHeader.alignment = ParagraphAlignment.LEFT
        // area for tab stops
        val tabStops = pHeader.ctp.pPr.addNewTabs()
        val tab = tabStops.addNewTab()
        tab.`val` = STTabJc.RIGHT
        tab.pos = BigInteger.valueOf(6L * 1440)


        // paragraph to include tab, real tab added by inserting character 'tab'
        val pRun3 = pHeader.createRun()
        pRun3.setText(resources.getString(R.string.app_name))
        // addTab inserts the tab character, so the image run created next sits at the right tab
        // stop.
        pRun3.addTab()
        val runimg3 = pHeader.createRun()

        //set header image
        val stream2 = this.resources.openRawResource(R.raw.alert_icon)
        // The icon is added as a JPEG picture of 50 by 50 points; Units.toEMU converts points at
        // 12700 EMU each, giving 635000. use closes the resource stream afterwards.
        stream2.use { runimg3.addPicture(
            stream2, XWPFDocument.PICTURE_TYPE_JPEG, "my pic",  // name of file
            Units.toEMU(50.0),  // width in EMU
            Units.toEMU(50.0) // height in EMU
        ) }
        // create header end
        val p0 = document.createParagraph()
        p0.alignment = ParagraphAlignment.CENTER

// run with blank for the table of the placeholder
        val r0 = p0.createRun()
        r0.setFontSize(18)
        r0.setBold(true)
        r0.isItalic = true
        r0.setText(elemValues)
        r0.addBreak()
        val path = this.getExternalFilesDir(null)
        val reportpicturepath = File(path, "reportpicture.jpg")
        Log.e("Gardevio", " Reportpicture path is " + reportpicturepath.path + " " + reportpicturepath)
        val `is` = FileInputStream(reportpicturepath)

        val p1 = document.createParagraph()
        p1.alignment = ParagraphAlignment.CENTER
        val runp1 = p1.createRun()
        // The graph is inserted at 400 by 300 points, the same 4:3 shape as the 800 by 600 in the
        // HTML; use closes the file stream afterwards.
        `is`.use { runp1.addPicture(
            `is`, XWPFDocument.PICTURE_TYPE_JPEG, "graphic",  // name of file
            Units.toEMU(400.0),  // width in EMU
            Units.toEMU(300.0) // height in EMU
        ) }
        runp1.addBreak()

        val p2 = document.createParagraph()
        p2.alignment = ParagraphAlignment.CENTER

// run with blank for the table of the placeholder
        val r2 = p2.createRun()

        // The summary and user runs are created on p1, so they follow the graph picture inside the
        // same centred paragraph.
        val rProfile = p1.createRun()
        rProfile.setFontSize(10)
        rProfile.setText(calculateaverage())
        rProfile.addBreak()
        // Bold is a run property, so it covers everything in rProfile, both the summary text and
        // the user line.
        rProfile.setBold(true)
        rProfile.setText(res.getString(R.string.theuser) +": "+profilename)
        rProfile.addBreak()
        val table: XWPFTable
        if (prefs!!.isInsulinHidden) {
            // insulin units invisible
            table = document.createTable(rowCount + 1, 6)
            setTableAlign(table, ParagraphAlignment.CENTER)

            // get table header cells and formatting them
            run {
                val tableRowOne = table.getRow(0)

                // get first row cell
                setRunNew(tableRowOne, 0, 12, resources.getString(R.string.csv_weekday), false, false)

                // get second cell
                tableRowOne.getCell(1)
                setRunNew(tableRowOne, 1, 12, resources.getString(R.string.csv_date), false, false)

                // get third cell
                tableRowOne.getCell(2)
                setRunNew(tableRowOne, 2, 12, resources.getString(R.string.csv_time), false, false)

                // get fourth cell
                tableRowOne.getCell(3)
                setRunNew(tableRowOne, 3, 12, resources.getString(R.string.csv_title), false, false)

                // get fifth cell
                tableRowOne.getCell(4)
                setRunNew(tableRowOne, 4, 12, resources.getString(R.string.title_blood_sugar), false, false)

                // get 6 cell
                tableRowOne.getCell(5)
                setRunNew(tableRowOne, 5, 12, resources.getString(R.string.csv_description), false, false)
            }
        } else {
            //insulin visible
            table = document.createTable(rowCount + 1, 7)
            setTableAlign(table, ParagraphAlignment.CENTER)

            // get table header cells and formatting them
            val tableRowOne = table.getRow(0)

            // get first row cell
            setRunNew(tableRowOne, 0, 12, resources.getString(R.string.csv_weekday), false, false)

            // get second cell
            tableRowOne.getCell(1)
            setRunNew(tableRowOne, 1, 12, resources.getString(R.string.csv_date), false, false)

            // get third cell
            tableRowOne.getCell(2)
            setRunNew(tableRowOne, 2, 12, resources.getString(R.string.csv_time), false, false)

            // get fourth cell
            tableRowOne.getCell(3)
            setRunNew(tableRowOne, 3, 12, resources.getString(R.string.csv_title), false, false)

            // get fifth cell
            tableRowOne.getCell(4)
            setRunNew(tableRowOne, 4, 12, resources.getString(R.string.title_blood_sugar), false, false)

            // get 6 cell
            tableRowOne.getCell(5)
            setRunNew(tableRowOne, 5, 12, resources.getString(R.string.title_insulin_units), false, false)
            tableRowOne.getCell(6)
            setRunNew(tableRowOne, 6, 12, resources.getString(R.string.csv_description), false, false)
        }

        // Event i fills row i + 1, so the first event lands directly under the header.
        for(i in rowValues.indices){
            val event = rowValues[i]

            var weekday: String? = null
            var longtime: String?
            var insulintitle: String?
            var dateFormat = ""
            val localDate: LocalDate = event!!.date
            var date = Date()
            var simpleDateFormat: SimpleDateFormat? = null
            // Same date handling as printAsHtml: only the two known patterns set dateFormat, and
            // the parsed Date is used only for the weekday name.
            try {
                if (prefs!!.formattedDate == "dd.MM.yyyy") {
                    dateFormat = localDate.toString("dd.MM.yyyy")
                    simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                }
                if (prefs!!.formattedDate == "MM.dd.yyyy") {
                    dateFormat = localDate.toString("MM.dd.yyyy")
                    simpleDateFormat = SimpleDateFormat("MM.dd.yyyy")
                }
                date = simpleDateFormat!!.parse(dateFormat)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val sdf = SimpleDateFormat("EEEE")
            weekday = sdf.format(date)
            longtime = DateTimeHelper.convertLocalTimeToString(mContext!!, event!!.time)
            insulintitle = if (event.type == 6) {
                insulinitems[event.subType]
            } else {
                ""
            }
            if ( (prefs!!.isInsulinHidden)) {
                //insulin units not visible
                Log.e("Gardevio", " Insulin units not visible")
                val tableRowOne = table.getRow(i + 1)


                setRunNew(tableRowOne, 0, 10, weekday!!, false, false)
                setRunNew(tableRowOne, 1, 10, dateFormat, false, false)
                setRunNew(tableRowOne, 2, 10, longtime!!, false, false)
                setRunNew(tableRowOne, 3, 10, insulintitle!!, false, false)
                // mg/dl readings are written as truncated whole numbers, and mmol/l readings with
                // their decimal digits.
                setRunNew(tableRowOne, 4, 10, (if (prefs!!.bloodSugarValue == "mg/dl") event.bloodsugar.toInt().toString() else event.bloodsugar.toString().replace(",", ".")) + "", false, false)
                setRunNew(tableRowOne, 5, 10, event.description + "\n", false, false)

            } else {
                // insulin units visible
                val tableRowOne = table.getRow(i + 1)
                Log.e("Gardevio", " i is $i")
                setRunNew(tableRowOne, 0, 10, weekday!!, false, false)
                setRunNew(tableRowOne, 1, 10, dateFormat, false, false)
                setRunNew(tableRowOne, 2, 10, longtime!!, false, false)

                setRunNew(tableRowOne, 3, 10, insulintitle!!, false, false)
                setRunNew(tableRowOne, 4, 10, (if (prefs!!.bloodSugarValue == "mg/dl") event.bloodsugar.toInt().toString() else event.bloodsugar.toString().replace(",", ".")) + "", false, false)
                setRunNew(tableRowOne, 5, 10, event.insulinunits.toString().replace(",", ".") + "", false, false)
                setRunNew(tableRowOne, 6, 10, event.description + "\n", false, false)
            }
        }
        // document.write has to finish before finally closes the output stream and the descriptor.
        document.write(out)
        } finally {
            out.close()
            pfd.close()
        }
        // Runs only when the write and the closes above did not throw.
        mProgressDialog?.hide()
        Toasty.success(mContext!!, resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Applies font family, size, RGB colour string, text and bold to an existing run, then adds a
     * line break after it when addBreak is true.
     */
    fun setRun(run: XWPFRun, fontFamily: String, fontSize: Int, colorRGB: String, text: String, bold: Boolean, addBreak: Boolean) {
        run.fontFamily = fontFamily
        run.fontSize = fontSize
        run.setColor(colorRGB)
        run.setText(text)
        run.isBold = bold
        if (addBreak) run.addBreak()
    }

    /**
     * Replaces a cell's content with a single formatted run by appending a paragraph and removing
     * paragraph 0, the empty one that comes with each new cell. Each cell must be written once,
     * since a second call would remove the paragraph written by the first.
     */
    fun setRunNew(therow: XWPFTableRow, cellnumber:Int, fontSize: Int, text: String, bold: Boolean, addBreak: Boolean){
        val befRowOne = therow.getCell(cellnumber).addParagraph()
        val befRunOne = befRowOne.createRun()
        befRunOne.fontSize = fontSize
        befRunOne.setText(text)
        befRunOne.isBold = bold
        if (addBreak) befRunOne.addBreak()
        therow.getCell(cellnumber).removeParagraph(0)
    }

    /**
     * Sets the table-level jc property, reusing one that already exists. The conversion depends on
     * the alignment's int value matching an STJc constant whose name also exists in STJcTable.
     */
    fun setTableAlign(table: XWPFTable, align: ParagraphAlignment) {
        val tblPr = table.ctTbl.tblPr
        val jc =
            if (tblPr.isSetJc) tblPr.jc else tblPr.addNewJc()
        val valTABLE =
            STJcTable.Enum.forString(STJc.Enum.forInt(align.getValue()).toString())
        jc.`val` = valTABLE
    }



    companion object {
        const val PRINT_ACTION: String = "org.androidprinting.intent.action.PRINT"
        private const val PER_WRITE_STORAGE = 35
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
    }

}
