/*
 * Shows the stored blood sugar readings of one event type, or of all types, as a line graph with
 * two horizontal reference lines, and lets the user share, print, zoom or save an image of it.
 * onCreate reads the unit from Prefs and picks the graph title from the intent's selectedspinner
 * extra. It then calls createGraph once with the entries extra; createGraph loads the events,
 * keeps the newest 30, 60 or 90 of them, builds three series and fixes the y-axis scale from the
 * stored maximum. The menu handlers capture the bound layout as a bitmap, through a PictureTools
 * callback from Android P on and through the view drawing cache before it, and hand it to
 * PictureTools or PrintHelper. The screenshot action may first run a permission request, and the
 * screenshotactive flag carries that pending capture into the result callback.
 */
package com.gardevio.glucosenotes.graphik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.constants.Constants
import com.gardevio.glucosenotes.databinding.GraphnewBinding
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.imagetools.PictureTools
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.GraphView.GraphViewData
import com.jjoe64.graphview.GraphViewDataInterface
import com.jjoe64.graphview.GraphViewSeries
import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle
import com.jjoe64.graphview.LineGraphView
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * Display graph
 */
 class Graph : AppCompatActivity() {

    /**
     * Set to this activity in onCreate and used as the context for Prefs, EventHelper,
     * PictureTools and the toasts, so none of those calls may run before onCreate.
     */
    private lateinit var mContext: Context
    /**
     * Created in onCreate, titled with the selected event type when one was passed, and handed to
     * createGraph, which adds it to the insulinstats layout.
     */
    var graphViewall: GraphView? = null
    /**
     * While true, onKeyDown consumes the back key.
     */
    var rotation: Boolean = false
    val LOG_TAG: String = "myLogs"
    var res: Resources? = null
    /**
     * Name of the plotted event type, or the all-values string, set in createGraph and used as the
     * start of the main series title.
     */
    var graphlabel: String? = null
    /**
     * Both arrays come from the same EventItems call. A selectedspinner above 0 indexes them; 0 or
     * below means all values and never reads them.
     */
    private lateinit var insulinitems: Array<String>
    private lateinit var spinneritems: Array<String>
    private lateinit var prefs: Prefs

    /**
     * Inflated in onCreate; the capture, print, zoom and share methods read its relview and linear
     * views, so they only work after that.
     */
    private lateinit var graphnewBinding: GraphnewBinding

    /**
     * Set when the screenshot action had to ask for permissions, so the permission callback knows
     * it should take the screenshot once access is granted.
     */
    var screenshotactive = false


    /**
     * Registered as a property initializer, which runs before the activity starts, as the activity
     * result API requires.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // every requested permission must be granted
            var granted = permissions.isNotEmpty()
            // A request that ends with no results gives an empty map, so granted starts out false
            // in that case; otherwise any refused entry clears it.
            permissions.entries.forEach {
                Log.e("DEBUG", "${it.key} = ${it.value}")
                if (!it.value) granted = false
            }

            if (granted && screenshotactive) {
                // Cleared before capturing so that a later permission result does not take a
                // second screenshot.
                screenshotactive = false
                makeScreenshot()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before anything else touches its views.
        graphnewBinding = GraphnewBinding.inflate(layoutInflater)
        setContentView(graphnewBinding.root)

        mContext = this

        prefs = Prefs(mContext)

        insulinitems = EventItems.geteventarray(mContext)
        spinneritems = EventItems.geteventarray(mContext)

        setSupportActionBar(graphnewBinding.toolbar)

        val actionBar = supportActionBar
        // setSupportActionBar just above installs the toolbar, so the action bar exists here; the
        // up arrow arrives as android.R.id.home in onOptionsItemSelected.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        res = resources

        // A missing unit is stored as mg/dl, so the else branch shows the mg/dl info text and the
        // unit checks in createGraph then find a stored value.
        if (prefs.bloodSugarValue != null) {
            if (prefs.bloodSugarValue.equals("mg/dl")) {
                graphnewBinding.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                graphnewBinding.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        } else {
            prefs.bloodSugarValue = "mg/dl"
            if (prefs.bloodSugarValue.equals("mg/dl")) {
                graphnewBinding.infotext.text = resources.getString(R.string.info_text_mgdl)
            } else {
                graphnewBinding.infotext.text = resources.getString(R.string.info_text_mmol)
            }
        }

        val colorTitle = getString(R.string.color_bloodsugar_title)
        val colorSummary = getString(R.string.color_bloodsugar_summary)

        val entry_count = EventHelper.getEventCount(mContext)

        Log.e("Gardevio", "entry count is " + entry_count)


        val intent = intent
        // Both values stay 0 when the intent lacks the extra; a selectedspinner of 0 means all
        // event types.
        var entries = 0
        var selectedspinner = 0
        if (intent.hasExtra("entries")) {
            entries = intent.getIntExtra("entries", 0)
        }

        if (intent.hasExtra("selectedspinner")) {
            selectedspinner = intent.getIntExtra("selectedspinner", 0)
            Log.e("Gardevio", " selected spinner item is  " + selectedspinner)
        }


        // The title is the blood sugar string alone for all types, or that string plus
        // spinneritems[selectedspinner], e.g. selectedspinner 2 appends the third array entry.
        graphViewall = if (selectedspinner <= 0) {
            LineGraphView(
                this,
                resources.getString(R.string.title_blood_sugar)
            )
        } else {
            try {
                LineGraphView(
                    this,
                    resources.getString(R.string.title_blood_sugar) + " " + spinneritems.get(
                        selectedspinner
                    )
                )
            } catch (e: NullPointerException) {
                e.printStackTrace()
                LineGraphView(
                    this,
                    resources.getString(R.string.title_blood_sugar)
                )
            }

        }


        // The event count goes in as both period and all_stat_records; entries and selectedspinner
        // decide which rows are loaded and plotted.
        createGraph(
            entry_count,
            entry_count,
            graphnewBinding.insulinstats,
            graphViewall,
            0,
            entries,
            selectedspinner
        )

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (rotation && keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Loads the events for entries and selectedspinner, keeps the last entries of them, and builds
     * a measurement series plus two flat reference series on graphView before adding that view to
     * layout.
     */
    private fun createGraph(
        period: Int,
        all_stat_records: Int,
        layout: LinearLayout,
        graphView: GraphView?,
        id: Int,
        entries: Int,
        selectedspinner: Int
    ) {

        // With a null or empty result only the no-data toast is shown, and nothing is added to
        // layout.
        val eventlist = EventHelper.getAllEventsByLimit(mContext, entries, selectedspinner)

            if (eventlist != null && eventlist.size > 0) {

                if (eventlist.size > 0) {

                    Log.e("Gardevio", " list size is " + eventlist.size)

                    val Liste: List<Event>
                    Liste = eventlist
                    Log.e("Gardevio", " Liste size is " + Liste!!.size)
                    Log.e("Gardevio", " Liste count is " + Liste.size)

                    // The arrays are sized only for entries of 30, 60 or 90. Each block sets their
                    // length to the smaller of the list size and the limit, and sets start_from to
                    // the number of earlier rows skipped.
                    var graphviewDataMax: Array<GraphViewData?>? = null
                    var graphviewData: Array<GraphViewData?>? = null
                    var graphviewDataMin: Array<GraphViewData?>? = null
                    var hor_labels: Array<String?>? = null

                    var start_from = 0


                    // For entries 30 and 45 events, start_from is 15 and the arrays hold 30 slots
                    // for list indexes 15 to 44; with 20 events all 20 are used from index 0.
                    if (entries == 30) {

                        if (eventlist.size <= 30) {

                            graphviewData = arrayOfNulls(eventlist.size)
                            graphviewDataMax = arrayOfNulls(eventlist.size)
                            graphviewDataMin = arrayOfNulls(eventlist.size)
                            hor_labels = arrayOfNulls(eventlist.size)
                            start_from = 0
                        } else {
                            start_from = eventlist.size - 30
                            graphviewData = arrayOfNulls(30)
                            graphviewDataMax = arrayOfNulls(30)
                            graphviewDataMin = arrayOfNulls(30)
                            hor_labels = arrayOfNulls(30)
                        }
                    }


                    // The 60 and 90 blocks follow the same rule, e.g. entries 90 with 100 events
                    // sets start_from to 10 and keeps 90 slots.
                    if (entries == 60) {

                        if (Liste.size <= 60) {

                            graphviewData = arrayOfNulls(Liste.size)
                            graphviewDataMax = arrayOfNulls(Liste.size)
                            graphviewDataMin = arrayOfNulls(Liste.size)
                            hor_labels = arrayOfNulls(Liste.size)
                            start_from = 0
                        } else {
                            start_from = Liste.size - 60
                            graphviewData = arrayOfNulls(60)
                            graphviewDataMax = arrayOfNulls(60)
                            graphviewDataMin = arrayOfNulls(60)
                            hor_labels = arrayOfNulls(60)
                        }
                    }


                    if (entries == 90) {

                        if (Liste!!.size <= 90) {

                            graphviewData = arrayOfNulls(Liste.size)
                            graphviewDataMax = arrayOfNulls(Liste.size)
                            graphviewDataMin = arrayOfNulls(Liste.size)
                            hor_labels = arrayOfNulls(Liste.size)
                            start_from = 0
                        } else {
                            start_from = Liste.size - 90
                            graphviewData = arrayOfNulls(90)
                            graphviewDataMax = arrayOfNulls(90)
                            graphviewDataMin = arrayOfNulls(90)
                            hor_labels = arrayOfNulls(90)
                        }
                    }

                    Log.e("Gardevio", " GraphNewMpChart startfrom is " + start_from)

                    // a is the array slot and i the list index. a always equals i minus
                    // start_from, so the last slot is filled exactly when i reaches the end of the
                    // list.
                    var a = 0
                    for (i in start_from until Liste.size) {


                        Log.e("Gardevio", "Value a is " + a + " and value i is " + i)


                        // X runs 1..n, not the list index, so the series starts at 1 whatever
                        // start_from is. Y is the raw value, so 5.6 mmol/L plots as 5.6.
                        graphviewData!![a] = GraphViewData(
                            (a + 1).toDouble(),
                            Liste.get(i).bloodsugar
                        )

                        // Each x position also gets a point on both reference series at the stored
                        // target values, which draws them as horizontal lines across the whole
                        // graph.
                        if (prefs.bloodSugarValue == "mg/dl") {


                            // If reading the target throws a NullPointerException, 160 is stored
                            // as the new value and the point is built again from it; the next
                            // block does the same with 70.
                            try {
                                graphviewDataMax!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    Integer.valueOf(prefs.targetValueAftermgdl).toDouble()
                                )
                            } catch (e: NullPointerException) {
                                prefs.targetValueAftermgdl = "160"
                                graphviewDataMax!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    Integer.valueOf(prefs.targetValueAftermgdl).toDouble()
                                )
                            }

                            try {
                                graphviewDataMin!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    Integer.valueOf(prefs.targetValueBeforemgdl).toDouble()
                                )
                            } catch (e: NullPointerException) {
                                prefs.targetValueBeforemgdl = "70"
                                graphviewDataMin!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    Integer.valueOf(prefs.targetValueBeforemgdl).toDouble()
                                )
                            }


                        } else {

                            // In mmol the stored strings are parsed as doubles, so decimal targets
                            // keep their fraction; the fallbacks 3.9 and 8.9 are written back to
                            // Prefs in the same way.
                            try {
                                graphviewDataMax!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    java.lang.Double.valueOf(prefs.targetValueBeforemmol)
                                )
                            } catch (e: NullPointerException) {
                                prefs.targetValueBeforemmol = "3.9"
                                graphviewDataMax!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    java.lang.Double.valueOf(prefs.targetValueBeforemmol)
                                )
                            }

                            try {
                                graphviewDataMin!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    java.lang.Double.valueOf(prefs.targetValueAftermmol)
                                )
                            } catch (e: NullPointerException) {
                                prefs.targetValueAftermmol = "8.9"
                                graphviewDataMin!![a] = GraphViewData(
                                    (a + 1).toDouble(),
                                    java.lang.Double.valueOf(prefs.targetValueAftermmol)
                                )
                            }

                        }


                        Log.e("Gardevio", " bloodsugar is  " + Liste[i].bloodsugar)
                        Log.e("Gardevio", " subtype is  " + Liste[i].subType)

                        a++

                    }


                    // The labels read 1 to n in step with the x values, e.g. start_from 15 and 45
                    // events give the labels 1 to 30.
                    for (i in start_from until Liste.size) {
                        hor_labels!![i - start_from] = (i + 1 - start_from).toString()
                        graphView!!.setHorizontalLabels(hor_labels)
                    }

                    val paint3 = GraphViewSeriesStyle()

                    // A NullPointerException from the colour pref falls back to the bloodred
                    // resource.
                    try {
                        paint3.color = prefs.bloodSugarColor
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        paint3.color = resources.getColor(R.color.bloodred)
                    }

                    // The measurement line is drawn at thickness 7, wider than the reference lines
                    // at 5.
                    paint3!!.thickness = 7

                    var we_are_in_graph: String
                    // Follows the same rule as the title in onCreate: the all-values string at 0
                    // or below, otherwise the event type at that index.
                    if (selectedspinner <= 0) {
                        we_are_in_graph = res!!.getString(R.string.graph_all_values)

                    } else {
                        we_are_in_graph = insulinitems[selectedspinner]

                    }
                    graphlabel = we_are_in_graph

                    // The title is the label plus the unit, e.g. the type name followed by mg/dl.
                    // The cast holds because the loop has put a GraphViewData into every slot of
                    // graphviewData.
                    val graphview2 = GraphViewSeries(
                        graphlabel + " " + prefs.bloodSugarValue,
                        paint3,
                        graphviewData as Array<GraphViewDataInterface>
                    )
                    graphView!!.addSeries(graphview2)

                    // Both reference series share this style and legend title, so they are drawn
                    // in the same colour.
                    val paint2 = GraphViewSeriesStyle()

                    try {
                        paint2.color = prefs.normalColor
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        paint2.color = resources.getColor(R.color.green)
                    }

                    paint2!!.thickness = 5

                    graphView.addSeries(
                        GraphViewSeries(
                            getString(R.string.sugar_max_normal_range),
                            paint2,
                            graphviewDataMax as Array<GraphViewDataInterface>
                        )
                    )
                    graphView.addSeries(
                        GraphViewSeries(
                            getString(R.string.sugar_max_normal_range),
                            paint2,
                            graphviewDataMin as Array<GraphViewDataInterface>
                        )
                    )


                    graphView.legendWidth = 450f


                    graphView.isShowLegend = true


                    // The y-axis runs from 0 to the stored maximum rounded up to a multiple of a
                    // step, with one label per step. For mg/dl, 400 gives step 20, stays at 400
                    // and draws 21 labels; 105 gives step 10, climbs to 110 and draws 12 labels.
                    if (prefs.bloodSugarValue == "mg/dl") {

                        // An empty stored maximum is replaced with 400 and saved before it is
                        // parsed.
                        if (prefs.maxMGDLValue!!.length == 0) {
                            prefs.maxMGDLValue = "400"

                        }
                        var yAxisMax = prefs.maxMGDLValue!!.toInt()

                        var stepw = 10

                        if (yAxisMax <= 55) stepw = 5 else if (yAxisMax <= 110) stepw = 10 else stepw = 20

                        while (yAxisMax % stepw != 0) {
                            yAxisMax++
                        }

                        // The maximum comes first and the minimum second, which fixes the scale to
                        // 0 through yAxisMax instead of following the data.
                        graphView.setManualYAxisBounds(yAxisMax.toDouble(), 0.0)

                        graphView.graphViewStyle.setNumVerticalLabels(yAxisMax / stepw + 1)


                    } else {

                        if (prefs.maxMMOLValue!!.length == 0) {
                            prefs.maxMMOLValue = "22"
                        }
                        // The mmol maximum is rounded and then raised by one before stepping: 22
                        // becomes 23 with step 1 and 24 labels; 40 becomes 41, step 2, climbs to
                        // 42 with 22 labels; 61.2 becomes 62, step 5, climbs to 65 with 14 labels.
                        var yAxisMax = java.lang.Double.parseDouble(prefs.maxMMOLValue!!).roundToInt() + 1
                        var stepw = 5
                        if (yAxisMax <= 35.5) stepw = 1 else if (yAxisMax <= 60.0) stepw = 2


                        while (yAxisMax % stepw != 0) {
                            yAxisMax++
                        }

                        graphView.setManualYAxisBounds(yAxisMax.toDouble(), 0.0)
                        graphView.graphViewStyle.setNumVerticalLabels(yAxisMax / stepw + 1)

                    }


                    // Label colours, text size and legend position are set after the series and
                    // bounds, just before the view is attached to layout.
                    graphView.graphViewStyle.verticalLabelsColor = Color.BLACK
                    graphView.graphViewStyle.horizontalLabelsColor = Color.BLACK
                    graphView.graphViewStyle.setTextSize(20f)
                    graphView.legendAlign = GraphView.LegendAlign.TOP
                    graphView.isShowLegend = true

                    layout.addView(graphView)
                }
            } else {
                Toasty.info(
                    mContext,
                    R.string.no_data_found_for_stats,
                    Toast.LENGTH_SHORT
                ).show()
            }




    }


    /**
     * Renders relview into a bitmap from its drawing cache, rescales it so that one side is 1080
     * pixels, and writes it as a JPEG named IMG_ followed by a yyyyMMdd_HHmmss timestamp in the
     * app's external files folder for Constants.DIRECTORY_DIET_DIARY. It returns that folder's
     * path, not the file's, and a write failure is only printed.
     */
    fun getSaveImageFilePath() : String {

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "IMG_" + timeStamp + ".jpg"

        val storageDir2 = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), imageFileName)

        /**
        START GRAF SAVE IN STORAGE
         */
        val resolutionSax = 1080


        // The cache is enabled and built just for this capture, and is turned off again once the
        // scaled bitmap exists.
        graphnewBinding.relview.isDrawingCacheEnabled = true
        graphnewBinding.relview.buildDrawingCache()
        var bm = Bitmap.createBitmap(graphnewBinding.relview.drawingCache)


        if (bm.width > bm.height) {

            val aspectRatio = bm.width /
                    bm.height.toFloat()
            val width = resolutionSax
            val height = Math.abs((resolutionSax * aspectRatio).toInt())
            bm = Bitmap.createScaledBitmap(bm, width, height, true)
        } else {
            // Portrait or square: the height becomes 1080 and the width follows the ratio, e.g.
            // 540 by 720 gives a ratio of 0.75 and an 810 by 1080 bitmap.
            val aspectRatio = bm.width /
                    bm.height.toFloat()
            val height = resolutionSax
            val width = Math.abs((resolutionSax * aspectRatio).toInt())
            bm = Bitmap.createScaledBitmap(bm, width, height, true)
        }
        graphnewBinding.relview.isDrawingCacheEnabled = false
        graphnewBinding.relview.destroyDrawingCache()


        // Written at JPEG quality 100; any exception here is printed, and the folder path is still
        // returned.
        try {


            val file = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), imageFileName)


            val fos: FileOutputStream = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            fos.flush()
            fos.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
        END GRAF SAVE IN STORAGE
         */

        return getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY)!!.path

    }

    /**
     * Returning true shows the menu_graph items, which onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_graph, menu)

        return true
    }


    /**
     * Each handled item ends at the return true below; unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            R.id.action_shareimage -> {
                sharePicture()

            }

            R.id.action_print -> {
                printfilenew()

            }

            R.id.action_zoom -> {
                zoompictureview()

            }

            R.id.action_screenshot -> {

                // writePermissionoverR decides first. When it is false, versions below R ask for
                // Permissions.PERMISSIONS if any is missing and leave the capture to the
                // permission callback, while R and later capture straight away.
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
                            requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                        } else {
                            makeScreenshot()
                        }
                    } else {
                        makeScreenshot()
                    }

                }

            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    /**
     * Captures the window's root view from its drawing cache, writes it as a timestamped JPEG in
     * the DIRECTORY_DIET_DIARY external files folder and opens it through openScreenshot. Any
     * Throwable, including a failed write or no app to view the image, is printed and swallowed.
     */
    private fun takeScreenshot() {

        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)

        try {

            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "IMG_" + timeStamp + ".jpg"

            val v1= window.decorView.rootView
            v1.isDrawingCacheEnabled= true
            val bitmap= Bitmap.createBitmap(v1.drawingCache)
            v1.isDrawingCacheEnabled= false

            val storageDir2 = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), imageFileName)


                val fos: FileOutputStream = FileOutputStream(storageDir2)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()

                openScreenshot(storageDir2)

        } catch (e:Throwable) {
            e.printStackTrace()
        }
    }



    /**
     * From P on, the bitmap of linear arrives through the PictureTools callback and is sent to
     * PrintHelper. Before P it is taken from the drawing cache and printed the same way.
     */
    fun printfilenew() {

        // SCALE_MODE_FIT shrinks or enlarges the whole image to fit the page without cropping.
        val photoPrinter = PrintHelper(this)
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT)

        // Any Throwable from the capture or the print call is printed and swallowed, so a failed
        // print leaves the screen as it was.
        try {

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {

                PictureTools.getBitmapFromView(graphnewBinding.linear,this as Activity,
                    ) { bitmap1 ->

                    photoPrinter.printBitmap("droids.jpg - test print",bitmap1!!)

                }

            } else {
                graphnewBinding.linear.isDrawingCacheEnabled = true
                graphnewBinding.linear.buildDrawingCache(true)
                val bitmap = Bitmap.createBitmap(graphnewBinding.linear.drawingCache)
                graphnewBinding.linear.isDrawingCacheEnabled = false

                photoPrinter.printBitmap("droids.jpg - test print", bitmap)
            }



        } catch(e:Throwable) {
            e.printStackTrace()
        }




    }



    private fun openScreenshot(imageFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW

        val uri = FileProvider.getUriForFile(this, AUTHORITY,imageFile)
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        intent.type = "image/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        intent.putExtra("scaleFitToPage", true)
        startActivity(intent)
    }


    companion object {
        const val PRINT_ACTION = "org.androidprinting.intent.action.PRINT"


        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val PER_WRITE_STORAGE = 35

        /**
         * Must match the authority of the FileProvider the app declares, or getUriForFile throws.
         */
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"

    }

    /**
     * Counts back presses from this screen in the Interstitad preferences. The count starts at 1
     * and rises to 2, 3 and 4, and the press that finds 4 stores 1 again, so it cycles through
     * four values before the activity finishes.
     */
    override fun onBackPressed() {
        val prefs3 = getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
        val counter3 = prefs3.getInt("countereditnoteshowgraph", 1)
        if (counter3 == 4) {
            prefs3.edit().putInt("countereditnoteshowgraph", 1).apply()


        } else {
            prefs3.edit().putInt("countereditnoteshowgraph", counter3 + 1).apply()

        }

        finish()

        super.onBackPressed()
    }

    /**
     * Same capture split as sharePicture. The bitmap goes to saveimageToZoom on all versions.
     */
    fun zoompictureview() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(graphnewBinding.linear,this as Activity
            ) { bitmap1 ->
                PictureTools.saveimageToZoom(bitmap1!!,mContext)
            }
        }  else {

            // The drawing cache is turned off right after the bitmap is made.
            graphnewBinding.linear.isDrawingCacheEnabled = true
            graphnewBinding.linear.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(graphnewBinding.linear.drawingCache)
            graphnewBinding.linear.isDrawingCacheEnabled = false

            PictureTools.saveimageToZoom(bitmap,mContext)
        }
    }


    /**
     * From Android P on, the bitmap of linear comes through the PictureTools callback; earlier
     * versions take it from the drawing cache, which is switched off again once the bitmap is
     * made. Either way the bitmap goes to PictureTools.createAndShareBitmap.
     */
    fun sharePicture() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {

            PictureTools.getBitmapFromView(graphnewBinding.linear,this as Activity
            ) { bitmap1 ->
               PictureTools.createAndShareBitmap(bitmap1!!,mContext)
            }
        }  else {

            graphnewBinding.linear.isDrawingCacheEnabled = true
            graphnewBinding.linear.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(graphnewBinding.linear.drawingCache)
            graphnewBinding.linear.isDrawingCacheEnabled = false

            PictureTools.createAndShareBitmap(bitmap,mContext)
        }
    }

    /**
     * Captures linear the same way as sharePicture and saves the bitmap through
     * PictureTools.saveImageBitmapMediastore. The screenshot menu action and both permission
     * callbacks end here.
     */
    fun makeScreenshot() {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {

            PictureTools.getBitmapFromView(graphnewBinding.linear,this as Activity
            ) { bitmap1 ->
                PictureTools.saveImageBitmapMediastore(bitmap1,mContext)
            }
        }  else {

            graphnewBinding.linear.isDrawingCacheEnabled = true
            graphnewBinding.linear.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(graphnewBinding.linear.drawingCache)

            PictureTools.saveImageBitmapMediastore(bitmap,mContext)
        }

        // The success toast is shown once the capture call returns, without checking any result
        // from PictureTools.
        Toasty.success(mContext,R.string.screenshot_saved,Toasty.LENGTH_SHORT).show()

    }

    /**
     * Handles requests keyed by PER_WRITE_STORAGE: a screenshot is taken only if the first result
     * is a grant, and other request codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("Gardevio", " Permission record audio Granted")

        when (requestCode) {
            PER_WRITE_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    Log.e("Permission", "Granted")

                    makeScreenshot()
                }
            }
        }
    }

}
