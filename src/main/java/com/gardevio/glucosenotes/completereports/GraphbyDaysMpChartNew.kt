/*
 * Shows the blood sugar entries for a date range and an event index as a line chart, captures the
 * chart as a picture, and writes a PDF or Word report to a URI passed in the launching intent.
 * onCreate reads the range, the event index and the target URI from the intent, then setDailyChart
 * loads the entries, styles the chart through setChartStyle and fills it through setDataSet1. Two
 * seconds after the data is set, setDataSet1 checks storage permission and calls
 * prepareScreenshot, which hands the bitmap to saveBitandExecute on an IO coroutine. createPdfNow
 * builds HTML through printAsHtml and calculateaverage, while createDocNow builds an Apache POI
 * document in saveTheDoc. Both read reportpicture.jpg from the app's external files directory and
 * close the activity once writing succeeds.
 */
package com.gardevio.glucosenotes.completereports

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PrintHTMLPdf
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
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
import com.gardevio.glucosenotes.databinding.ActivityGraphnewMpchartReportsBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.imagetools.PictureTools
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.text.SimpleDateFormat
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
import org.apache.poi.xwpf.usermodel.XWPFHeader
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.apache.poi.xwpf.usermodel.XWPFTable
import org.apache.poi.xwpf.usermodel.XWPFTableRow
import org.joda.time.LocalDate
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTJc
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJc
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJcTable
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc

/**
 * Acts as the chart's value-selection listener, whose two callbacks are empty. It is also the PDF
 * print listener, and its onSuccess and onError receive the result of the PDF job started in
 * createPdfNow.
 */
class GraphbyDaysMpChartNew : AppCompatActivity(),
    OnChartValueSelectedListener, PrintHTMLPdf.OnPDFPrintListenerBoolean {

    val LOG_TAG = "myLogs"
    var res: Resources? = null
    /**
     * Both dates come from the fromdate and todate extras in onCreate. Every EventHelper query
     * below passes them with !!, so the activity needs both extras before any chart or report work
     * can run.
     */
    protected var mToDate: LocalDate? = null
    protected var mFromDate: LocalDate? = null
    /**
     * While true, onKeyDown consumes the back key so that it does not leave the activity.
     */
    var rotation = false
    /**
     * Number of stored profiles. When it is above zero, the first profile's name becomes
     * profilename, which both reports print as the user line.
     */
    var count = 0
    /**
     * Hidden by onSuccess, onError and saveTheDoc, and only when it is non-null.
     */
    private var mProgressDialog: ProgressDialog? = null
    var profilename = ""

    companion object {
        private const val PER_WRITE_STORAGE = 35
        const val PRINT_ACTION = "org.androidprinting.intent.action.PRINT"
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
    }

    var model: ProfileModel? = null
    var profile: List<ProfileModel>? = null
    private lateinit var dayNightTools: DayNightTools
    private lateinit var prefs: Prefs
    lateinit var mContext: Context
    /**
     * Index of the event type chosen by the caller, passed to every EventHelper query. At 0 or
     * below, titles use only the blood sugar title. calculateaverage prints the all-entries period
     * text for exactly 0.
     */
    var selectedspinner = 0
    /**
     * Destination of the report, parsed from the thefileuri extra. createPdfNow and saveTheDoc
     * open it in write mode.
     */
    var writeuri: Uri? = null
    /**
     * Forced to false in onCreate, so every light-mode branch is the one taken: white chart
     * background, dark line and text, and red axis labels.
     */
    private var daynightActive = false
    /**
     * spinneritems and insulinitems both come from EventItems.geteventarray. spinneritems supplies
     * the type name for titles, and insulinitems supplies each row's title by its subType.
     */
    private lateinit var spinneritems: Array<String>
    private lateinit var insulinitems: Array<String>
    private var binding: ActivityGraphnewMpchartReportsBinding? = null
    private lateinit var onPDFPrintListener: PrintHTMLPdf.OnPDFPrintListenerBoolean
    /**
     * Save type read from the thesavetype extra. It stays empty when the extra is absent.
     */
    var thefiletype = ""
    var graphlabel: String? = null
    /**
     * Set to true only just before permissions are requested, so the permission callback takes the
     * screenshot only in that flow and not on any other result.
     */
    private var screenshotactive = false

    protected var tfRegular: Typeface? = null
    protected var tfLight: Typeface? = null
    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed. The Activity Result API requires registration before the activity is started.
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // The screenshot is taken only when every reported permission is granted
            var granted = permissions.isNotEmpty()
            for (isGranted in permissions.entries) {
                Log.e("DEBUG", isGranted.key.toString() + " = " + isGranted.value.toString())
                if (!isGranted.value) granted = false
            }
            if (granted) {
                if (screenshotactive) {
                    prepareScreenshot()
                }

            }
        }


    /**
     * The order of steps matters. Binding, prefs and fonts exist before any chart call, the old
     * picture is removed, the POI XML properties are set before any document is built, and the
     * intent extras are read before setDailyChart uses the dates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGraphnewMpchartReportsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        mContext = this
        prefs = Prefs(mContext)
        dayNightTools = DayNightTools(this)
        tfRegular = Typeface.createFromAsset(assets, "OpenSans-Regular.ttf")
        tfLight = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")
        // profile!![0] is read only when the count is positive. With no profiles, model is null
        // and the printed user name stays empty.
        profile = EventHelper.getAllProfiles(this)
        count = EventHelper.getProfilesCount(this)
        if (count > 0) {
            model = profile!![0]
            profilename = model!!.name
        } else {
            model = null
            profilename = ""
        }
        dayNightTools.NightModeActive()!!
        daynightActive = false
        // Deleting a picture left over from an earlier run means createPdfNow and createDocNow
        // find reportpicture.jpg only if it is written again after this point.
        val file = File(
            getExternalFilesDir(null),
            "reportpicture.jpg"
        )
        if (file.exists()) {
            Log.e("Gardevio", " Old picture report deleted !")
            file.delete()
        }
        insulinitems = EventItems.geteventarray(this)
        spinneritems = EventItems.geteventarray(mContext)

        setSupportActionBar(binding!!.toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        res = resources
        // When no unit is stored, mg/dl is saved as the default, and the mg/dl info text is then
        // chosen by the same comparison as in the other branch.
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
        val text1 = getString(R.string.color_bloodsugar_title)
        val text2 = getString(R.string.color_bloodsugar_summary)
        val counte = EventHelper.getEventCount(this)
        Log.e("Gardevio", "entry count is $counte")
        onPDFPrintListener = this
        // Points POI's StAX input, output and event factories at the Aalto implementations through
        // system properties. This happens before saveTheDoc creates any XWPFDocument.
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
        val intent = intent
        // Each extra is read only when it is present. A missing save type or URI leaves the empty
        // string or null in place, and a missing URI makes createPdfNow and createDocNow write
        // nothing.
        if (intent.hasExtra("thesavetype")) {
            thefiletype = intent.getStringExtra("thesavetype")!!
        }
        if (intent.hasExtra("thefileuri")) {
            val fileuri = intent.getStringExtra("thefileuri")!!
            writeuri = Uri.parse(fileuri)
        }
        if (intent.hasExtra("selectedspinner")) {
            selectedspinner = intent.getIntExtra("selectedspinner", 0)
            Log.e("Gardevio", " selected spinner item is  $selectedspinner")
        }
        // LocalDate.parse reads the ISO year-month-day form, and the LocalDate() assigned just
        // before is replaced by the parsed value. A malformed string makes parse throw.
        if (intent.hasExtra("fromdate")) {
            mFromDate = LocalDate()
            mFromDate = LocalDate.parse(intent.getStringExtra("fromdate"))
            Log.e("Gardevio", " from date is   " + (mFromDate as LocalDate?))
        }
        if (intent.hasExtra("todate")) {
            mToDate = LocalDate()
            mToDate = LocalDate.parse(intent.getStringExtra("todate"))
            Log.e("Gardevio", " to date is   " + (mToDate as LocalDate?))
        }
        // The title for the chart legend. For example, with selectedspinner 2 the label is the
        // blood sugar title, a space, then spinneritems[2]. For 0 or a negative index it is the
        // title alone.
        var thelabel = ""
        if (selectedspinner <= 0) {
            thelabel = res!!.getString(R.string.title_blood_sugar)
        } else {
            try {
                thelabel =
                    res!!.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner]
            } catch (n: NullPointerException) {
                n.printStackTrace()
                thelabel = res!!.getString(R.string.title_blood_sugar)
            }
        }
        // mFromDate!! and mToDate!! throw here when either date extra was absent. The entries
        // argument is always 0 from this call.
        setDailyChart(
            thelabel,
            0,
            selectedspinner,
            mFromDate!!,
            mToDate!!
        )
    }

    /**
     * The back key is swallowed only while rotation is true. Every other key, and back when
     * rotation is false, goes to the default handling.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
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
     * The counter in the Interstitad preferences cycles 1, 2, 3, 4 and then back to 1. A stored 4
     * is reset to 1 and any other value goes up by one. A missing value reads as 1 and is stored
     * as 2.
     */
    override fun onBackPressed() {
        val sharedPref = getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
        val counteredit = sharedPref.getInt("countereditnoteshowgraph", 1)
        if (counteredit == 4) {
            sharedPref.edit().putInt("countereditnoteshowgraph", 1).apply()
        } else {
            sharedPref.edit().putInt("countereditnoteshowgraph", counteredit + 1).apply()
        }
        finish()
        super.onBackPressed()
    }

    /**
     * Loads the entries for the range and event index and plots them in list order. The x value is
     * the position i, so points are evenly spaced whatever their dates, and y is the blood sugar
     * value. With a null or empty result the chart is only invalidated, so setDataSet1 never runs
     * and no screenshot is scheduled.
     */
    fun setDailyChart(
        thelabel: String, entries: Int, selectedspinner: Int,
        fromd: LocalDate,
        tod: LocalDate
    ) {

        binding!!.linechart.invalidate()
        val days = EventHelper.getEventByDateRangeandInsulinEventforStats(
            this,
            fromd,
            tod,
            selectedspinner
        )
        val values = ArrayList<Entry>()

        if (days != null && !days.isEmpty()) {

            // For example, three entries with 110, 95 and 180 give the points (0,110), (1,95) and
            // (2,180).
            val count = days.size
            for (i in 0 until count) {
                val xs =
                    i.toFloat()
                val y =
                    days[i].bloodsugar.toFloat()
                // Each point carries the star drawable. A freshly built data set turns icon
                // drawing off in setDataSet1, so the icon is not drawn in that case.
                val icon =
                    ContextCompat.getDrawable(this.mContext, R.drawable.star)
                values.add(
                    Entry(
                        xs, y, icon
                    )
                )
            }

            // Styling comes before data, so axes, marker and limit lines are in place when the
            // data set is attached and the chart redraws.
            setChartStyle()
            setDataSet1(thelabel, values)

        } else {
            binding!!.linechart.invalidate()
        }
    }


    /**
     * Configures the background, marker, touch gestures, both axes and two target limit lines. The
     * axis maximum and the line positions depend on the unit stored in prefs.bloodSugarValue, and
     * each bound is read from prefs on every call.
     */
    fun setChartStyle() {
        if (daynightActive) {
            binding!!.linechart.setBackgroundColor(Color.BLACK)
        } else {
            binding!!.linechart.setBackgroundColor(Color.WHITE)
        }
        binding!!.linechart.getDescription().setEnabled(false)
        binding!!.linechart.setTouchEnabled(true)
        binding!!.linechart.setOnChartValueSelectedListener(this)
        binding!!.linechart.setDrawGridBackground(false)
        // Both branches build the same red marker layout, so the marker looks the same whatever
        // the daynightActive flag holds.
        var mv: MyMarkerView? = null
        if (!daynightActive) {
            mv =
                MyMarkerView(mContext, R.layout.custom_marker_view_red)
        } else {
            mv = MyMarkerView(mContext, R.layout.custom_marker_view_red)
        }
        mv.chartView = binding!!.linechart
        binding!!.linechart.marker = mv
        binding!!.linechart.setDragEnabled(true)
        binding!!.linechart.setScaleEnabled(true)
        binding!!.linechart.setPinchZoom(true)

        val xAxis: XAxis
        xAxis = binding!!.linechart.getXAxis()
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.textSize = 8f
        if (daynightActive) {
            xAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            xAxis.textColor = ContextCompat.getColor(mContext, R.color.bloodred)
        }
        // A granularity of 1 keeps the x labels on whole numbers, matching the integer positions
        // setDailyChart uses as x values.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true

        val leftAxis: YAxis = binding!!.linechart.getAxisLeft()
        binding!!.linechart.getAxisRight().setEnabled(false)
        leftAxis.enableGridDashedLine(10F, 10F, 0F)
        // An empty stored maximum is replaced by a default and saved: 400 for mg/dl, 22 otherwise.
        // The y axis then runs from 0 to that value. A stored string that is not a number makes
        // toFloat throw.
        if (prefs.bloodSugarValue == "mg/dl") {
            if (prefs.maxMGDLValue!!.length == 0) {
                prefs.maxMGDLValue = "400"
            }
            leftAxis.axisMaximum = prefs.maxMGDLValue!!.toFloat()
            leftAxis.axisMinimum = 0f
        } else {
            if (prefs.maxMMOLValue!!.length == 0) {
                prefs.maxMMOLValue = "22"
            }
            leftAxis.axisMaximum = prefs.maxMMOLValue!!.toFloat()
            leftAxis.axisMinimum = 0f
            // mmol values are fractional, so the left axis allows label steps down to 0.1 instead
            // of the whole-number steps used for mg/dl.
            leftAxis.granularity = 0.1f
            leftAxis.isGranularityEnabled = true
        }
        leftAxis.textSize = 8F
        if (daynightActive) {
            leftAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            leftAxis.textColor = ContextCompat.getColor(mContext, R.color.bloodred)
        }
        if (daynightActive) {
            binding!!.linechart.getLegend().setTextColor(Color.WHITE)
        } else {
            binding!!.linechart.getLegend().setTextColor(Color.BLACK)
        }


        // The upper line sits at the after-meal target with its label at the top right. The lower
        // line, built below, sits at the before-meal target with its label at the bottom right, so
        // the two labels fall on opposite sides of their lines.
        val upperBorder: Double
        if (prefs.bloodSugarValue == "mg/dl") {
            upperBorder = prefs.targetValueAftermgdl!!.toDouble()
        } else {

            upperBorder = prefs.targetValueAftermmol!!.toDouble()
        }
        val hs11 = upperBorder.toFloat()
        val ll3: LimitLine
        ll3 =
            LimitLine(hs11, resources.getString(R.string.target_value_after_meal_title))
        ll3.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        ll3.textSize = 8f
        if (daynightActive) {
            ll3.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            ll3.textColor = ContextCompat.getColor(mContext, R.color.black)
        }
        ll3.lineWidth = 1f

        // Both limit lines use prefs.normalColor and the regular font loaded in onCreate.
        ll3.lineColor = prefs.normalColor
        ll3.typeface = tfRegular


        val lowerborder: Double
        if (prefs.bloodSugarValue == "mg/dl") {
            lowerborder = prefs.targetValueBeforemgdl!!.toDouble()
        } else {
            lowerborder = prefs.targetValueBeforemmol!!.toDouble()
        }
        val hslow = lowerborder.toFloat()
        val ll2: LimitLine
        ll2 =
            LimitLine(hslow, resources.getString(R.string.target_value_before_meal_title))
        ll2.lineWidth = 1f
        ll2.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        ll2.textSize = 8f

        if (daynightActive) {
            ll2.textColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            ll2.textColor = ContextCompat.getColor(mContext, R.color.black)
        }
        ll2.lineColor = prefs.normalColor
        ll2.typeface = tfRegular


        // Limit lines are drawn behind the plotted data so that they never hide points or the
        // filled area.
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        leftAxis.addLimitLine(ll3)
        leftAxis.addLimitLine(ll2)
    }


    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {}

    /**
     * If the chart already holds a data set, its first set receives the new values and the set,
     * the data and the chart are each told about the change, in that order. Otherwise a new
     * dashed, filled set is built and attached as the chart's only data set. Either way, a capture
     * is scheduled two seconds later.
     */
    private fun setDataSet1(label: String, values: ArrayList<Entry>) {
        val set1: LineDataSet
        if (binding!!.linechart.getData() != null &&
            (binding!!.linechart.getData() as LineData).getDataSetCount() > 0
        ) {
            set1 = (binding!!.linechart.getData() as LineData).getDataSetByIndex(0) as LineDataSet
            set1.setValues(values)
            set1.notifyDataSetChanged()
            (binding!!.linechart.getData() as LineData).notifyDataChanged()
            binding!!.linechart.notifyDataSetChanged()
        } else {
            set1 = LineDataSet(values, label)
            set1.setDrawIcons(false)
            set1.enableDashedLine(10F, 5F, 0F)

            if (daynightActive) {
                set1.color = Color.WHITE
                set1.setCircleColor(Color.WHITE)
            } else {
                set1.color = Color.BLACK
                set1.setCircleColor(Color.BLACK)
            }
            set1.lineWidth = 1F
            set1.circleRadius = 3F
            set1.setDrawCircleHole(false)
            set1.formLineWidth = 1F
            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10F, 5F), 0F)
            set1.formSize = 15F
            set1.valueTextSize = 8F
            if (daynightActive) {
                set1.valueTextColor = Color.WHITE
            } else {
                set1.valueTextColor = Color.BLACK
            }
            set1.enableDashedHighlightLine(10F, 5F, 0F)
            // The fill reaches from the line down to the left axis minimum, which setChartStyle
            // sets to 0, so the area under the curve is shaded down to the axis.
            set1.setDrawFilled(true)
            set1.fillFormatter =
                IFillFormatter { dataSet, dataProvider -> binding!!.linechart.getAxisLeft().getAxisMinimum() }
            // On SDK 18 and later the fade_red drawable becomes the fill. Older versions get a
            // solid black fill colour.
            if (Utils.getSDKInt() >= 18) {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red)
                set1.fillDrawable = drawable
            } else {
                set1.fillColor = Color.BLACK
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val data = LineData(dataSets)
            binding!!.linechart.setData(data)
        }
        // The delayed work is posted only when the current thread has a looper. onCreate runs on
        // the main thread, which always has one, so from that path the capture is scheduled.
        val looper = Looper.myLooper()
        if (looper != null) {
            // Trace of the cases. If writePermissionoverR is true, capture. If it is false below R
            // and permissions are missing, request them and capture later from the callback. If it
            // is false below R and permissions are held, capture. If it is false on R or later,
            // capture. So only the request case defers capture, and it happens only if every
            // permission is granted.
            Handler(looper).postDelayed({

                if (Permissions.writePermissionoverR(mContext)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    prepareScreenshot()
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                            // The flag is set before launching so that the result callback knows
                            // this request should end in a capture.
                            screenshotactive = true
                            requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                        } else {
                            prepareScreenshot()
                        }
                    } else {
                        prepareScreenshot()
                    }
                }

            }, 2000)
        }
    }

    /**
     * Captures the binding's linear view and passes the bitmap to saveBitandExecute. The success
     * toast is shown right after the capture is started, not after the picture has been saved by
     * the background work.
     */
    fun prepareScreenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val view: View = binding!!.linear
            // On Android P and later, PictureTools delivers the bitmap through a callback. A null
            // bitmap makes the !! throw inside that callback.
            PictureTools.getBitmapFromView(view, this) { bitmap ->
                saveBitandExecute(bitmap!!)
            }
        } else {
            // Before P, the view's drawing cache is built and copied with Bitmap.createBitmap, so
            // saveBitandExecute gets its own bitmap.
            binding!!.linear.isDrawingCacheEnabled = true
            binding!!.linear.buildDrawingCache(true)
            val bitmap: Bitmap = Bitmap.createBitmap(binding!!.linear.drawingCache)
            saveBitandExecute(bitmap)
        }
        Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs saveBitandExecute1 with this activity as its context inside a coroutine on the IO
     * dispatcher, so the work runs off the main thread.
     */
    fun saveBitandExecute(bitmap: Bitmap) {
        CoroutineScope(Dispatchers.IO).launch {
            saveBitandExecute1(bitmap, context = this@GraphbyDaysMpChartNew)
        }
    }

    /**
     * Needs reportpicture.jpg and writeuri. When the picture is missing it only logs, and with a
     * null URI it does nothing. Otherwise it opens the URI in write mode, builds the HTML with
     * printAsHtml and hands both to PrintHTMLPdf, which reports back through onSuccess or onError.
     */
    @Throws(FileNotFoundException::class)
    fun createPdfNow() {
        val reportpicture = File(
            getExternalFilesDir(null),
            "reportpicture.jpg"
        )
        Log.e("Gardevio", " Reportpicture path is " + reportpicture.path + " " + reportpicture)
        if (reportpicture.exists()) {
            if (writeuri != null) {
                val fileDescriptor: ParcelFileDescriptor? =
                    contentResolver.openFileDescriptor(writeuri!!, "w")

                // A null descriptor from the resolver makes the !! below throw before any PDF work
                // starts.
                val stringvalue: String = printAsHtml(reportpicture)
                PrintHTMLPdf.generatePDFFromHTML(
                    mContext,
                    fileDescriptor!!, stringvalue, onPDFPrintListener
                )
            }
        } else {
            Log.e("Gardevio", " Reportpicture does not exists ERROR")
        }
    }


    // Builds the HTML report: title, chart picture, averages, user and the entries table
    fun printAsHtml(thereportfile: File): String {
        var contents = ""
        var thetable = ""
        var enddocument = ""
        // The HTML head and CSS: a centred, collapsed table whose cells and header cells have a
        // light border, no wrapping and 13px text.
        var contentNew: String =
            "<html>\n <head><meta http-equiv=\"Content-Type\" content=\"text/php; charset=utf-8\" /></head><body>\n\n<style>\n\ntable {\n    table-layout: auto;\n    border-collapse: collapse;\n    \n     margin-left:auto; \n    margin-right:auto;\n    \n  }  \n\n\n\n\ntable td {\n    border: 1px solid #ccc;\n     white-space:nowrap;\n  font-size: 13px;\n}\ntable .absorbing-column {\n    width: 100%;\n}\n\ntable th {\n    text-align: left;\n     white-space:nowrap;\n  border: 1px solid #ccc;\n  font-size: 13px;\n}\n\n\n</style>\n</head>\n<body>\n\n"
        var path = "file:///" + thereportfile.path
        var string = ""
        if (selectedspinner <= 0) {
            string = resources.getString(R.string.title_blood_sugar)
        } else {
            string =
                resources.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner]
        }

        var span = "<p align=\"center\" \"><img src=" + path +
                " width='850' height='600'><br><br><br></p>"
        // Entries are loaded again here for the table. The averages come from a separate load
        // inside calculateaverage.
        val eventItems =
            EventHelper.getEventByDateRangeandInsulinEvent(this, mFromDate!!, mToDate!!, selectedspinner)
        if (eventItems != null && eventItems.size > 0) {
            try {
                // The header string starts inside an open th tag: thetable supplies the opening
                // table, row and first th, and each label after it closes its cell and opens the
                // next. The insulin units label sits before the description only in the
                // seven-column header.
                if (prefs.isInsulinHidden) {
                    Log.e("Gardevio", " print is visibile")
                    var tableheaderarray =
                        resources.getString(R.string.csv_weekday) + " " + "</th>\n" + "    <th align=\"left\">" +
                                resources.getString(R.string.csv_date) +
                                " </th>\n    <th align=\"left\">" + resources.getString(R.string.csv_time) +
                                " </th>\n      <th align=\"left\">" + resources.getString(R.string.csv_title) +
                                " </th>\n      <th align=\"left\">" + resources.getString(R.string.title_blood_sugar) +
                                " </th>\n      <th align=\"left\">" + resources.getString(R.string.csv_description) +
                                " </th>\n    \n"

                    thetable =
                        "<table>\n  <tr>\n    <th align=\"left\">" + tableheaderarray
                } else {
                    Log.e("Insulin", " print insulin is not visibile")
                    var tableheaderarray =
                        resources.getString(R.string.csv_weekday) + " " + "</th>\n" + "    <th align=\"left\">" +
                                resources.getString(R.string.csv_date) +
                                " </th>\n    <th align=\"left\">" + resources.getString(R.string.csv_time) +
                                " </th>\n      <th align=\"left\">" + resources.getString(R.string.csv_title) +
                                " </th>\n      <th align=\"left\">" + resources.getString(R.string.title_blood_sugar) +
                                " </th>\n      <th align=\"left\">" + resources.getString(R.string.title_insulin_units) + " </th>\n      <th align=\"left\">" + resources.getString(R.string.csv_description) +
                                " </th>\n    \n"

                    thetable =
                        "<table>\n  <tr>\n    <th align=\"left\">" + tableheaderarray
                }
                // Closes the last row, the table and the page. It is appended after all the row
                // strings.
                enddocument = "  </tr>\n" +
                        "    \n" +
                        "    \n" +
                        "</table>\n" +
                        "\n" +
                        "</body>\n" +
                        "</html>"

                var thetitle =
                    "<p align=\"center\" \">" + string + "<br></p>"
                // Document order: the print icon from the app's drawables, the centred title, the
                // chart picture, the averages, the user line and then the table.
                contentNew += "<p align=\"center\" \"><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br><br></p>"
                contentNew += thetitle
                contentNew += span
                var imonth = ""
                // calculateaverage separates its lines with newline characters, which HTML
                // collapses into spaces, so each one is turned into a <br>.
                imonth =
                    calculateaverage()
                        .replace("\n", "<br>")
                var imonthh = "<p align=\"center\" \">" + imonth +
                        "<br></p>"
                // The user label is bold and followed by profilename, which is empty when no
                // profile exists.
                var profilenameprint =
                    "<p align=\"center\" \"><b>" + resources.getString(R.string.theuser) + ": </b> " + profilename + "  <br></p>"
                contentNew += imonthh + profilenameprint
                for (events in eventItems) {
                    val date = events.date
                    val day = date
                    var rText: String = ""
                    var myDate: Date = Date()

                    // rText is the entry date in the user's chosen pattern, and it is parsed back
                    // into a Date only to get the weekday name. If formattedDate matches neither
                    // pattern, inputFormat stays null, the !! throws inside this try, rText stays
                    // empty and myDate keeps the current time.
                    try {
                        var inputFormat: SimpleDateFormat? = null
                        if (prefs.formattedDate == "dd.MM.yyyy") {
                            rText = day.toString("dd.MM.yyyy")
                            inputFormat = SimpleDateFormat("dd.MM.yyyy")
                        }
                        if (prefs.formattedDate == "MM.dd.yyyy") {
                            rText = day.toString("MM.dd.yyyy")
                            inputFormat = SimpleDateFormat("MM.dd.yyyy")
                        }
                        myDate = inputFormat!!.parse(rText)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The EEEE pattern gives the full weekday name in the default locale, so the
                    // column follows the device language.
                    val punchDateStr: String = SimpleDateFormat("EEEE").format(myDate)
                    val time = DateTimeHelper.convertLocalTimeToString(this, events.time)
                    var entrytitle = ""
                    // Only events of type 6 get a title, looked up in insulinitems by their
                    // subType. Every other type leaves the title column empty.
                    if (events.type == 6) {
                        entrytitle = insulinitems[events.subType]
                    } else {
                        entrytitle = ""
                    }
                    // In mg/dl the value is cut to a whole number, so 123.7 prints as 123. In mmol
                    // the value keeps its decimals, with any comma replaced by a dot. Insulin
                    // units are shown with their decimals in the same way.
                    if (prefs.bloodSugarValue == "mg/dl") {
                        if (prefs.isInsulinHidden) {
                            var thebody1 =
                                "  </tr>\n  <tr>\n    \n    <td align=\"left\">" + punchDateStr +
                                        " </td>\n    <td align=\"left\">" + rText + " </td>\n    <td align=\"center\">" + time + " </td>\n    <td align=\"left\">" +
                                        entrytitle + " </td>  \n    <td align=\"left\">" + events.bloodsugar.toInt() +
                                        " </td>\n    <td align=\"left\">" + events.description + "</td> \n  </tr>\n    \n"

                            contents += thebody1
                        } else {

                            val data =
                                punchDateStr + "," + rText + "," + time + "," + entrytitle + "," + events.bloodsugar.toInt() + "," + events.insulinunits + "," + events.description + "" + "\n"

                            val bloodsugarstring = events.bloodsugar.toInt()
                            val insulinnewstring = events.insulinunits.toString().replace(",", ".")
                            var thebody1 =
                                "  </tr>\n  <tr>\n    \n    <td align=\"left\">" + punchDateStr +
                                        " </td>\n    <td align=\"left\">" + rText + " </td>\n    <td align=\"center\">" + time + " </td>\n    <td align=\"left\">" +
                                        entrytitle + " </td>  \n    <td align=\"left\">" + "$bloodsugarstring" +
                                        " </td>\n    <td align=\"left\">" + insulinnewstring + " </td>\n    <td align=\"left\">" + events.description + "</td> \n  </tr>\n    \n"

                            contents += thebody1

                        }
                    } else {
                        if (prefs.isInsulinHidden) {
                            val bloodsugarstring = events.bloodsugar.toString().replace(",", ".")
                            var thebody1 =
                                "  </tr>\n  <tr>\n    \n    <td align=\"left\">" + punchDateStr +
                                        " </td>\n    <td align=\"left\">" + rText + " </td>\n    <td align=\"center\">" + time + " </td>\n    <td align=\"left\">" +
                                        entrytitle + " </td>  \n    <td align=\"left\">" + bloodsugarstring +
                                        " </td>\n    <td align=\"left\">" + events.description + "</td> \n  </tr>\n    \n"

                            contents += thebody1
                        } else {

                            val bloodsugarstring = events.bloodsugar.toString().replace(",", ".")
                            val insulinval = events.insulinunits.toString().replace(",", ".")

                            var thebody1 =
                                "  </tr>\n  <tr>\n    \n    <td align=\"left\">" + punchDateStr +
                                        " </td>\n    <td align=\"left\">" + rText + " </td>\n    <td align=\"center\">" + time + " </td>\n    <td align=\"left\">" +
                                        entrytitle + " </td>  \n    <td align=\"left\">" + bloodsugarstring +
                                        " </td>\n    <td align=\"left\">" + insulinval + " </td>\n    <td align=\"left\">" + events.description + "</td> \n  </tr>\n    \n"

                            contents += thebody1

                        }
                    }

                }
                // The loaded list is emptied once all rows have been built.
                eventItems.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Whatever was built before an exception is still joined and returned. An exception
            // before enddocument is assigned leaves the closing tags off.
            return contentNew + thetable + contents + enddocument
        } else {
            // With no entries, the user sees a toast and the method returns an empty string.
            Toasty.info(
                mContext,
                resources.getString(R.string.no_data_to_print),
                Toast.LENGTH_SHORT
            )
                .show()
            return ""
        }
    }

    /**
     * Called by PrintHTMLPdf once the PDF job succeeds. It hides the dialog if present, shows the
     * saved message and closes the activity.
     */
    override fun onSuccess(success: Boolean) {
        if (mProgressDialog != null) mProgressDialog!!.hide()
        Toasty.success(
            mContext, resources
                .getString(R.string.pdf_report_suc_saved), Toast.LENGTH_LONG
        )
            .show()
        finish()
    }

    /**
     * Only hides the dialog. No message is shown and the activity stays open.
     */
    override fun onError(exception: Exception?) {
        if (mProgressDialog != null) mProgressDialog!!.hide()
    }

    /**
     * Loads the entries again and returns plain text lines: the average, the entry count with how
     * many lie in the target range, and the period name. The range check is inclusive at both
     * ends, from the before-meal to the after-meal target. For example, in mg/dl with targets 70
     * and 140 and values 65, 100 and 140, the total is 305, the average is 101.67 and two entries
     * are in range.
     */
    fun calculateaverage(): String {
        // This local array hides the field of the same name, and it is the one used for the period
        // name below.
        val spinneritems = EventItems.geteventarray(mContext)
        var mload = 0
        var totalofall = 0.0
        val thelist = EventHelper.getEventByDateRangeandInsulinEvent(
            mContext,
            mFromDate!!,
            mToDate!!,
            selectedspinner
        )
        // A null list shows a toast and returns an empty string, so both reports then print an
        // empty averages block.
        if (thelist == null) {
            Toasty.info(
                mContext,
                resources.getString(R.string.no_entries_to_calculate),
                Toast.LENGTH_SHORT
            )
                .show()
            return ""
        }
        var sizeoflist = 0
        sizeoflist = thelist.size
        // In mg/dl the target strings are compared as Ints, and in mmol as Doubles. A stored
        // target that is not a number makes the conversion throw.
        for (thearray in thelist) {
            totalofall = totalofall + thearray.bloodsugar
            if (prefs.bloodSugarValue == "mg/dl") {
                if (thearray.bloodsugar >= prefs.targetValueBeforemgdl!!.toInt() && thearray.bloodsugar <= prefs.targetValueAftermgdl!!.toInt()) {
                    mload = mload + 1
                }
            } else {
                if (thearray.bloodsugar >= prefs.targetValueBeforemmol!!.toDouble() && thearray.bloodsugar <= prefs.targetValueAftermmol!!.toDouble()) {
                    mload = mload + 1
                }
            }
        }
        val sb = SpannableStringBuilder()
        if (prefs.bloodSugarValue == "mg/dl") {
            // String.format uses the default locale, which may write a comma as the decimal
            // separator. Replacing it keeps a dot, as in the table values. mg/dl uses two decimals
            // and mmol one.
            var thebloodformatted = String.format("%.2f", totalofall / sizeoflist)
            thebloodformatted = thebloodformatted.replace(",", ".")
            thebloodformatted =
                thebloodformatted + " " + resources.getString(R.string.string_mgdl)
            sb.append(resources.getString(R.string.average_bloodsugar_title)).append(" ")
            sb.append(thebloodformatted + "\n")
            sb.append(
                resources.getString(R.string.number_of_entries) + " " + sizeoflist + ". " + resources.getString(
                    R.string.normal_measurements_target_area
                ) + " " + mload
            )
            sb.append("\n")
        } else {
            var thebloodformatted = String.format("%.1f", totalofall / sizeoflist)
            thebloodformatted = thebloodformatted.replace(",", ".")
            thebloodformatted =
                thebloodformatted + " " + resources.getString(R.string.text_mmol)
            sb.append(thebloodformatted + "\n")
            sb.append(
                resources.getString(R.string.number_of_entries) + " " + sizeoflist + ". " + resources.getString(
                    R.string.normal_measurements_target_area
                ) + " " + mload
            )
            sb.append("\n")
        }
        // Exactly 0 appends the all-entries period text. Any other index appends that event type's
        // name from the local array.
        if (selectedspinner == 0) {
            sb.append(resources.getString(R.string.period_all_entries))
        } else {
            sb.append(spinneritems[selectedspinner])
        }
        val newString = sb.toString()
        return newString
    }

    /**
     * Has the same picture and URI preconditions as createPdfNow, and leaves the actual document
     * building to saveTheDoc.
     */
    @Throws(IOException::class, InvalidFormatException::class)
    fun createDocNow() {
        val reportpicture = File(
            getExternalFilesDir(null),
            "reportpicture.jpg"
        )
        Log.e("Gardevio", " Reportpicture path is " + reportpicture.path + " " + reportpicture)
        if (reportpicture.exists()) {
            if (writeuri != null) {
                saveTheDoc(writeuri!!)
            }
        } else {
            Log.e("Gardevio", " Reportpicture does not exists ERROR")
        }
    }

    /**
     * Builds a Word document and writes it to the URI: a header with the app name and an icon at a
     * right tab, a centred title, the chart picture with the averages and user, and a table of
     * entries. It then hides the dialog, shows a toast and finishes. A null entry list only shows
     * a toast.
     */
    @Throws(IOException::class, InvalidFormatException::class)
    private fun saveTheDoc(selectedUri: Uri?) {
        try {
            // A failure to grant the URI permission to the app's own package is ignored, and the
            // write is still attempted.
            this.grantUriPermission(
                this.packageName,
                selectedUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        } catch (e: java.lang.Exception) {
            e.stackTrace
        }

        var thelabel = ""
        if (selectedspinner <= 0) {
            thelabel = resources.getString(R.string.title_blood_sugar)
        } else {
            try {
                thelabel =
                    resources.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner]
            } catch (n: NullPointerException) {
                n.printStackTrace()
                thelabel = resources.getString(R.string.title_blood_sugar)
            }
        }

        // The row count taken from this list fixes the table size below, so the same list drives
        // both the table creation and the filling loop.
        val thelist =
            EventHelper.getEventByDateRangeandInsulinEvent(mContext, mFromDate!!, mToDate!!, selectedspinner)
        if (thelist != null) {
            val rowcountm = thelist.size
            Log.e("Gardevio", " Rowcount is $rowcountm")
            val document = XWPFDocument()
            val fileDescriptor: ParcelFileDescriptor =
                contentResolver.openFileDescriptor(selectedUri!!, "w")!!
            val fd: FileDescriptor = fileDescriptor.fileDescriptor
            val out = FileOutputStream(fd)
            // A new section-properties element is added to the body, so the header policy has a
            // section to attach the default header to.
            val sectPr: CTSectPr = document.document.body.addNewSectPr()
            val policy = XWPFHeaderFooterPolicy(document, sectPr)
            val header: XWPFHeader = policy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)
            val p =
                header.createParagraph()
            p.alignment = ParagraphAlignment.LEFT
            // The tab stop lets the icon sit at the right end of the header line while the app
            // name stays at the left.
            val tabs =
                p.getCTP()
                    .getPPr().addNewTabs()
            val tab =
                tabs.addNewTab()
            tab.`val` = STTabJc.RIGHT
            // Tab positions are in twentieths of a point, so 24 × 360 gives 8640. The stop is
            // right-aligned, so the icon run added after addTab ends at that position.
            tab.pos = BigInteger.valueOf(24 * 360)
            val run = p.createRun()
            run.setText(resources.getString(R.string.app_name))
            run.addTab()
            val rund =
                p.createRun()
            // use closes the raw resource stream after addPicture has read it, even if addPicture
            // throws. Units.toEMU converts 50 points to EMUs for both width and height.
            val `is`: InputStream =
                resources.openRawResource(R.raw.alert_icon)
            `is`.use { rund.addPicture(
                `is`,
                Document.PICTURE_TYPE_JPEG,
                "my pic",
                Units.toEMU(50.0),
                Units.toEMU(50.0)
            ) }
            val paragraph =
                document.createParagraph()
            paragraph.alignment = ParagraphAlignment.CENTER
            val title =
                paragraph.createRun()
            title.fontSize = 18
            title.isBold = true
            title.isItalic = true
            title.setText(thelabel)
            title.addBreak()
            val reportpicture = File(
                getExternalFilesDir(null),
                "reportpicture.jpg"
            )
            Log.e("Gardevio", " Reportpicture path is " + reportpicture.path + " " + reportpicture)
            // This stream is opened without a check here. It relies on createDocNow having
            // confirmed that reportpicture.jpg exists, and throws FileNotFoundException otherwise.
            val inStream: InputStream = FileInputStream(reportpicture)
            val paragraphAt =
                document.createParagraph()
            paragraphAt.alignment = ParagraphAlignment.CENTER
            val at = paragraphAt.createRun()
            // The chart picture is added at 500 × 300 points, with the stream closed afterwards by
            // use.
            inStream.use { at.addPicture(
                inStream,
                Document.PICTURE_TYPE_JPEG,
                "graphic",
                Units.toEMU(500.0),
                Units.toEMU(300.0)
            ) }
            at.addBreak()
            val a1para =
                document.createParagraph()
            a1para.alignment = ParagraphAlignment.CENTER

            val a1run =
                a1para.createRun()

            // The averages and user line are a second run in the chart picture's paragraph.
            // setText appends to the run's text, and bold is a property of the whole run, so both
            // lines, averages included, print in bold.
            val average =
                paragraphAt.createRun()
            average.fontSize = 10
            average.setText(calculateaverage())
            average.addBreak()
            average.isBold = true
            average.setText(mContext.resources.getString(R.string.theuser) + ": $profilename")
            average.addBreak()
            val table: XWPFTable

            if (prefs.isInsulinHidden) {
                // One header row plus one row per entry. When isInsulinHidden is set, the
                // insulin units column is left out (6 columns); otherwise there are 7. The HTML
                // table in printAsHtml uses the same split.
                table = document.createTable(rowcountm + 1, 6)
            } else {
                table = document.createTable(rowcountm + 1, 7)
            }
            // Centres the whole table on the page through setTableAlign.
            setTableAlign(table, ParagraphAlignment.CENTER)


            if (prefs.isInsulinHidden) {

                Log.e("Gardevio", " Insulin units not visible")
                // Header cells use 12 point text and data cells 10 point. Neither is bold, and
                // none gets a trailing break.
                var firstRow = table.getRow(0)!!

                setRunNew(firstRow, 0, 12,
                    resources.getString(R.string.csv_weekday), false, false
                )

                firstRow.getCell(1)
                setRunNew(firstRow, 1, 12,
                    resources.getString(R.string.csv_date), false, false
                )


                firstRow.getCell(2)
                setRunNew(firstRow, 2, 12,
                    resources.getString(R.string.csv_time), false, false
                )

                firstRow.getCell(3)
                setRunNew(firstRow, 3, 12,
                    resources.getString(R.string.csv_title), false, false
                )

                firstRow.getCell(4)
                setRunNew(firstRow, 4, 12,
                    resources.getString(R.string.title_blood_sugar), false, false
                )

                firstRow.getCell(5)
                setRunNew(firstRow, 5, 12,
                    resources.getString(R.string.csv_description), false, false
                )
            } else {
                Log.e("Gardevio", " Insulin units visible")
                var firstRow = table.getRow(0)!!

                setRunNew(firstRow, 0, 12,
                    resources.getString(R.string.csv_weekday), false, false
                )

                firstRow.getCell(1)
                setRunNew(firstRow, 1, 12,
                    resources.getString(R.string.csv_date), false, false
                )


                firstRow.getCell(2)
                setRunNew(firstRow, 2, 12,
                    resources.getString(R.string.csv_time), false, false
                )

                firstRow.getCell(3)
                setRunNew(firstRow, 3, 12,
                    resources.getString(R.string.csv_title), false, false
                )

                firstRow.getCell(4)
                setRunNew(firstRow, 4, 12,
                    resources.getString(R.string.title_blood_sugar), false, false
                )

                firstRow.getCell(5)
                setRunNew(firstRow, 5, 12,
                    resources.getString(R.string.title_insulin_units), false, false
                )

                firstRow.getCell(6)
                setRunNew(firstRow, 6, 12,
                    resources.getString(R.string.csv_description), false, false
                )
            }

            // Entry i fills table row i + 1, because row 0 is the header. createTable made exactly
            // size + 1 rows, so every row index exists.
            var i = 0
            val count: Int = thelist.size
            while (i < count) {
                val events = thelist[i]
                val date = events.date

                val day = date

                var rText: String = ""
                var myDate: Date = Date()
                try {
                    var inputFormat: SimpleDateFormat? = null
                    if (prefs.formattedDate == "dd.MM.yyyy") {
                        rText = day.toString("dd.MM.yyyy")
                        inputFormat = SimpleDateFormat("dd.MM.yyyy")
                    }
                    if (prefs.formattedDate == "MM.dd.yyyy") {
                        rText = day.toString("MM.dd.yyyy")
                        inputFormat = SimpleDateFormat("MM.dd.yyyy")
                    }
                    myDate = inputFormat!!.parse(rText)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // The date text and the weekday come from the same pattern logic as in
                // printAsHtml, including the current-time fallback when the pattern matches
                // neither format.
                val punchDateStr: String = SimpleDateFormat("EEEE").format(myDate)

                val time =
                    DateTimeHelper.convertLocalTimeToString(mContext, events.time)

                // mg/dl values are cut to whole numbers and mmol values keep their decimals with
                // commas turned into dots, as in the HTML table.
                val bloodsugar = if (prefs.bloodSugarValue == "mg/dl") events.bloodsugar.toInt().toString() else events.bloodsugar.toString().replace(",", ".")
                // The Word table shows insulin units with their decimals, as the HTML report does.
                val insulinunits = events.insulinunits.toString().replace(",", ".")
                // Only type 6 events get a title from insulinitems by subType. The !! uses below
                // never meet null, because both branches yield a String.
                val entryTitle: String? = if (events.type == 6) {
                    insulinitems[events.subType]
                } else {
                    ""
                }
                if (prefs.isInsulinHidden) {

                    Log.e("Gardevio", " Insulin units not visible")
                    val rowa: XWPFTableRow = table.getRow(i + 1)

                    setRunNew(rowa, 0, 10,
                        punchDateStr, false, false
                    )

                    setRunNew(rowa, 1, 10,
                        rText, false, false
                    )


                    setRunNew(rowa, 2, 10,
                        time, false, false
                    )

                    setRunNew(rowa, 3, 10,
                        entryTitle!!, false, false
                    )

                    setRunNew(rowa, 4, 10,
                        bloodsugar.toString(), false, false
                    )

                    // The description cell also gets a trailing newline character inside the run
                    // text.
                    setRunNew(rowa, 5, 10,
                        events.description + "\n", false, false
                    )
                } else {
                    val rowa: XWPFTableRow = table.getRow(i + 1)

                    Log.e("Gardevio", " i is $i")
                    setRunNew(rowa, 0, 10,
                        punchDateStr, false, false
                    )

                    setRunNew(rowa, 1, 10,
                        rText, false, false
                    )


                    setRunNew(rowa, 2, 10,
                        time, false, false
                    )

                    setRunNew(rowa, 3, 10,
                        entryTitle!!, false, false
                    )

                    setRunNew(rowa, 4, 10,
                        bloodsugar.toString(), false, false
                    )

                    setRunNew(rowa, 5, 10,
                        insulinunits.toString(), false, false
                    )

                    setRunNew(rowa, 6, 10,
                        events.description + "\n", false, false
                    )
                }
                i++
            }
            // The stream and the descriptor are closed even when write throws. The exception then
            // leaves the method before the toast and finish.
            try {
                document.write(out)
            } finally {
                out.close()
                fileDescriptor.close()
            }
            if (mProgressDialog != null) mProgressDialog!!.hide()
            Toasty.success(
                mContext,
                resources.getString(R.string.doc_file_saved),
                Toast.LENGTH_SHORT
            ).show()

            finish()
        } else {
            Toasty.info(
                mContext,
                resources.getString(R.string.no_data_to_print),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Applies the font family, the size in points, a hex RGB colour string such as FF0000, the
     * text and bold to one run, with an optional break after the text.
     */
    fun setRun(
        run: XWPFRun, fontFamily: String,
        fontSize: Int, colorRGB: String, text: String, bold: Boolean,
        addBreak: Boolean
    ) {
        with(run) {
            this.fontFamily = fontFamily
            this.fontSize = fontSize
            this.setColor(colorRGB)
            this.setText(text)
            this.isBold = bold
            if (addBreak) addBreak()
        }
    }

    // Replaces the cell's first paragraph with a new formatted run
    fun setRunNew(
        therow: XWPFTableRow,
        cellnumber: Int,
        fontSize: Int,
        text: String,
        bold: Boolean,
        addBreak: Boolean
    ) {

        // The new paragraph is added first and the paragraph at index 0 is removed afterwards. So
        // a cell that held one paragraph ends up holding just the new one.
        val p = therow.getCell(cellnumber).addParagraph()
        val run = p.createRun()
        run.fontSize = fontSize
        run.setText(text)
        run.isBold = bold
        if (addBreak) run.addBreak()
        therow.getCell(cellnumber).removeParagraph(0)

    }

    /**
     * Sets the table's justification, reusing an existing jc element or adding one. The
     * ParagraphAlignment value is mapped to an STJc enum, and that enum's string form, center for
     * CENTER, is then parsed as the table justification enum that is stored.
     */
    fun setTableAlign(table: XWPFTable, align: ParagraphAlignment) {
        val tblPr =
            table.getCTTbl().getTblPr()
        val jc =
            if (tblPr.isSetJc) tblPr.getJc() else tblPr.addNewJc()
        jc.setVal(STJcTable.Enum.forString(STJc.Enum.forInt(align.getValue()).toString()))
    }
}
