/*
 * Shows the saved reminders as a list sorted by date and time, lets the user open one for editing
 * or add new ones as text or from a camera or gallery image, and walks through notification,
 * exact-alarm and overlay permission prompts. Reminders come from ReminderHelper and are turned
 * into ReminderItem rows by the inner SimpleAdapter. The adapter records in IDmap which database
 * id sits at each list position, so a tap can open ReminderEditActivity with that id. Each start
 * and resume reloads the list and reruns checkNotification, which leads to checkAlarm and then
 * checkDrawOverlayPermission, each step showing a dialog only when its permission is missing.
 * Runtime permissions go through one launcher whose callback reads the camper, camperandwrite and
 * permnotification flags to decide what to resume, and unless the app is purchased, ads run on
 * counters kept in shared preferences.
 */
package com.gardevio.glucosenotes.medicine.view

import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.android.eggtimernotifications.receiver.AlarmReceiver
import com.getbase.floatingactionbutton.FloatingActionButton
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.databinding.ReminderActivityMainBinding
import com.gardevio.glucosenotes.dateutils.FileDateUtil
import com.gardevio.glucosenotes.db.ReminderHelper
import com.gardevio.glucosenotes.medicine.ReminderSetPreferenceActivity
import com.gardevio.glucosenotes.medicine.camerax.CameraMainActivity
import com.gardevio.glucosenotes.medicine.components.DateTimeSorter
import com.gardevio.glucosenotes.models.Reminder
import com.gardevio.glucosenotes.models.ReminderItem
import com.gardevio.glucosenotes.roundtextview.textdrawable.TextDrawable
import com.gardevio.glucosenotes.roundtextview.textdrawable.util.ColorGenerator
import com.gardevio.glucosenotes.utilskotlin.ConnectionDetector
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * Keeps its UI and flow state in instance fields; only avatarURI in the companion is shared across
 * instances.
 */
class ReminderMainActivityALT : AppCompatActivity()
{
    private lateinit var binding: ReminderActivityMainBinding
    /**
     * Both mContext and context are set to this activity in onCreate; they are lateinit, so
     * nothing may touch them before onCreate has run.
     */
    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private var rb: ReminderHelper? = null
    private lateinit var fab: FloatingActionButton
    /**
     * Holds the picked gallery image while onActivityResult scales and saves it; it is set back to
     * null at the start of each pick.
     */
    private var bitmap: Bitmap? = null
    private var startintenttext = ""
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first press always falls outside the 2000 ms window.
     */
    private var firstTime: Long = 0
    /**
     * Both ad holders stay null when prefs.isPurchased is true, which is why every use checks for
     * null first.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var interstitAdvertising: InterstitAdvertising? = null
    private var tutorial: SharedPreferences? = null
    companion object {
        /**
         * Uri of the last image picked from the gallery; because it lives in the companion, it
         * outlives a single activity instance.
         */
        var avatarURI: Uri? = null
        private const val MENU_ITEM_ADS_DUFTY = 230
        private const val PRODUCT_ID_BOUGHT = "item_1_bought"
        /**
         * Request codes checked in onRequestPermissionsResult for results of the older
         * requestPermissions path.
         */
        const val PERMISSION_WRITE_STORAGE = 29
        const val PERMISSION_CAMERA = 75
        /**
         * Request code used when opening the system overlay settings; onActivityResult does
         * nothing for it beyond the list refresh it runs for every result.
         */
        const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469
        /**
         * Request code shared by both gallery picker paths, and the only code onActivityResult
         * acts on beyond the list refresh.
         */
        private const val RESULT_LOAD_IMAGE = 12
    }
    private var actionBar: ActionBar? = null
    private lateinit var context: Context
    var cd: ConnectionDetector? = null
    var isInternetPresent = false
    /**
     * Each flag marks which flow started the current permission request, so the shared launcher
     * callback knows whether to open the camera or continue to the alarm check; the callback
     * clears all three after every result.
     */
    private var camper = false
    private var camperandwrite = false
    var picture: String? = null
    private var mAdapter: SimpleAdapter? = null
    private var menu: Menu? = null
    /**
     * Latest reminder list read in onCreate and onResume, used only to decide whether the
     * empty-state text and add icon are visible.
     */
    var mTest: List<Reminder>? = null
    /**
     * Notification-permission dialog, kept so checkNotification can skip building a second one
     * while this one is still showing.
     */
    var dialog: AlertDialog? = null
    private var mAlarmReceiver: AlarmReceiver? = null
    private var permnotification = false
    /**
     * Maps a list position to the database id of the reminder shown there; generateData fills it
     * after sorting and overwrites entries position by position on each reload.
     */
    private val IDmap = LinkedHashMap<Int,Int>()
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE)// 0 - for private mode
        binding = ReminderActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        context = this
        mContext = this
        //instantiate the custom preferences
        prefs = Prefs(this)
        // Logs the current time as formatted by FileDateUtil; nothing else reads the value.
        val c = Calendar.getInstance()
        val actualtimestamp = FileDateUtil.DateString(c.timeInMillis, mContext)
        Log.e("Gardevio", "Actual date and time is  $actualtimestamp")
        try
        {
            val manufacturer = Build.MANUFACTURER
            Log.e("Reminder", " the manufacturer is $manufacturer")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts the permission chain at once; onResume runs it again right after, and the stored
        // dialog keeps the notification prompt from appearing twice.
        checkNotification()
        // Ads are set up only for installs that are not purchased; otherwise both ad fields stay
        // null.
        if (!prefs.isPurchased)
        {
            prepareAdmobBanner()
            prepareinterstitial()
        }
        else
        {
            Log.e("Gardevio", " MainActivity App is Purchased")
        }
        // The list is read here only to show the empty-state views; the adapter reads the database
        // again on its own.
        mTest = ArrayList<Reminder>()
        mTest = ReminderHelper.getAllReminders(mContext)
        if (mTest!!.isEmpty())
        {
            binding.noReminderText.visibility = View.VISIBLE
            binding.icAdd.visibility = View.VISIBLE
        }
        // setItemCount fills the adapter through generateData, which sorts the reminders and fills
        // IDmap, so taps work as soon as the list is attached.
        binding.reminderList.setLayoutManager(getLayoutManager())
        mAdapter = SimpleAdapter()
        mAdapter!!.setItemCount(getDefaultItemCount())
        binding.reminderList.adapter = mAdapter
        setSupportActionBar(binding.toolbar)
        actionBar = supportActionBar
        // supportActionBar is non-null only after setSupportActionBar, so this order must be kept.
        actionBar!!.setTitle(R.string.app_name)
        // Opens ReminderAddActivity in text mode, then advances the interstitial counter in the
        // Interstit preferences, the same counter the camera and gallery paths use.
        binding.fab.setOnClickListener { view ->
            val intent = Intent(view.context, ReminderAddActivity::class.java)
            intent.putExtra("tipe", "Text")
            startActivity(intent)
            startintenttext = "Text"
            val settingsinter = getSharedPreferences("Interstit", 0)
            // The counter defaults to 1 and grows by one per tap; the tap that reads 3 resets it
            // to 1 and shows an interstitial, so with reads of 1, 2, 3 an ad shows on every third
            // tap across all three paths.
            val countval = settingsinter.getInt("counter", 1)
            if (countval == 3) {
                settingsinter.edit().putInt("counter", 1).apply()
                if (!prefs.isPurchased) {
                    if (interstitAdvertising != null)
                        interstitAdvertising!!.showInterstitial()
                }
            } else {
                settingsinter.edit().putInt("counter", countval + 1).apply()
            }
        }
        mAlarmReceiver = AlarmReceiver()
        // When Permissions.writePermissionoverR returns true, only a log follows; otherwise, below
        // API 30, missing PERMISSIONS are requested with no flag set, so the launcher callback
        // just logs the result and clears the flags.
        if (Permissions.writePermissionoverR(mContext)) {
            Log.e("Gardevio", " Permission is true because >= R")
        } else if (Build.VERSION.SDK_INT < 30) {
            if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                Log.e("Gardevio", "Requesting permission camera ")
            }
        }
    }
    /**
     * Opens ReminderEditActivity for the given database id with request code 1, so coming back
     * triggers onActivityResult and its list refresh. It then advances a separate edit counter: it
     * defaults to 1 and grows by one per call, and the call that reads 6 resets it to 1 and shows
     * an interstitial, so when not purchased an ad appears on every sixth edit.
     */
    private fun selectReminder(mClickID: Int) {

        val ID = mClickID.toString()
        val i = Intent(this@ReminderMainActivityALT, ReminderEditActivity::class.java)
        i.putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, mClickID)
        startActivityForResult(i, 1)
        val settingsinterad = getSharedPreferences("Interstitad", 0)
        val countvaltemp = settingsinterad.getInt("countereditnote", 1)
        val maxtotal = 6
        if (countvaltemp == maxtotal)
        {
            settingsinterad.edit().putInt("countereditnote", 1).apply()
            if (!prefs.isPurchased)
            {
                if (interstitAdvertising != null)
                    interstitAdvertising!!.showInterstitial()
            }
        }
        else
        {
            settingsinterad.edit().putInt("countereditnote", countvaltemp + 1).apply()
        }
    }
    /**
     * Refreshes the adapter first for every returning request, including edits and settings
     * screens; only a successful gallery pick with data goes on to image handling.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        mAdapter!!.setItemCount(getDefaultItemCount())
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null)
        {
            // Queries the picked Uri for the MediaStore DATA column; picture gets that path when
            // the column exists and null otherwise.
            val selectedImage: Uri = data.data!!
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            // Get the cursor
            val cursor = contentResolver.query(selectedImage,
                    filePathColumn, null, null, null)
            // Move to first row
            cursor!!.moveToFirst()
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            picture = if (columnIndex >= 0) cursor.getString(columnIndex) else null
            avatarURI = selectedImage
            cursor.close()
            // Loads the full-size bitmap from the Uri; on an IOException a short toast appears and
            // nothing is saved or opened.
            bitmap = null
            try
            {
                bitmap = MediaStore.Images.Media.getBitmap( contentResolver, avatarURI)
            } catch (e: IOException) {
                Toasty.normal(this, "exce", Toast.LENGTH_SHORT).show()
                return
            }
            // Scales to a fixed width of 600 while keeping the aspect ratio: a 1200x800 image
            // gives ratio 1.5 and height round(600 / 1.5) = 400, while a 600x900 image gives ratio
            // about 0.667 and height 900.
            val ratio = bitmap!!.width / bitmap!!.height.toFloat()
            val newwidth = 600
            val newheight = Math.round(newwidth / ratio)
            bitmap = Bitmap.createScaledBitmap(bitmap!!, newwidth, newheight, false)
            bitmap!!.width
            bitmap!!.height
            val time = System.currentTimeMillis()
            // Names the file by the current time in milliseconds under the app-specific
            // Insulindirectory folder, so each pick gets its own name unless two land in the same
            // millisecond.
            val filenamet = File(getExternalFilesDir("Insulindirectory/"), "$time.jpg")
            var out: FileOutputStream? = null
            try
            {
                out = FileOutputStream(filenamet)
                // Writes JPEG at quality 50; a failed write is only logged, the stream is closed
                // in finally, and the add screen still opens afterwards with the path.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 50, out)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Hands the saved file path to ReminderAddActivity in Capture mode under the capture
            // extra.
            val intent =  Intent(this, ReminderAddActivity::class.java)
            intent.putExtra("tipe" , "Capture")
            intent.putExtra("capture",filenamet.toString())
            startActivity(intent)
            Log.e("Image Uri String: ", filenamet.toString())
        }
    }
    /**
     * Reloads reminders to toggle the empty-state views both ways, refreshes the adapter, resumes
     * the banner if one exists and reruns the permission chain, so permissions granted in system
     * settings are picked up on return.
     */
    public override fun onResume()
    {
        super.onResume()
        mTest = ReminderHelper.getAllReminders(mContext)
        if (mTest!!.isEmpty())
        {
            binding.noReminderText.visibility = View.VISIBLE
            binding.icAdd.visibility = View.VISIBLE
        } else
        {
            binding.noReminderText.visibility = View.GONE
            binding.icAdd.visibility = View.GONE
        }
        mAdapter!!.setItemCount(getDefaultItemCount())
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
        checkNotification()
    }
    /**
     * Pauses the banner before the superclass call; with no banner, only the superclass runs.
     */
    public override fun onPause()
    {
        if (admobAdsAdaptive != null)
        {
            admobAdsAdaptive!!.pause()
        }
        super.onPause()
    }
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo) {}
    /**
     * Provides a layout manager for the [RecyclerView]
     *
     * @return the layout manager for the RecyclerView
     */
    protected fun getLayoutManager(): RecyclerView.LayoutManager
    {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Number of items to be initialized in the [RecyclerView]
     *
     * @return Default item count.
     */
    protected fun getDefaultItemCount(): Int
    {
        // Value passed to setItemCount on every refresh.
        return 100
    }
    /**
     * An [SimpleAdapter] is an adapter to provide views to a [RecyclerView].
     * Each view shows a reminder's title, date and time, repeat info and active state.
     */
    inner class SimpleAdapter : RecyclerView.Adapter<SimpleAdapter.VerticalItemHolder>()
    {
        /**
         * Rows in sorted date-time order; a row's position here matches its key in IDmap.
         */
        private val mItems: ArrayList<ReminderItem>
        private var adcount = 0
        init
        {
            mItems = ArrayList()
        }
        /**
         * Replaces all rows with a fresh read from the database and redraws the whole list; this
         * is the refresh used by onCreate, onResume and onActivityResult.
         */
        fun setItemCount(count: Int)
        {
            mItems.clear()
            mItems.addAll(generateData(count))
            notifyDataSetChanged()
        }
        /**
         * Rebuilds the rows the same way as setItemCount but without calling notifyDataSetChanged.
         */
        fun onDeleteItem(count: Int) {
            mItems.clear()
            mItems.addAll(generateData(count))
        }
        /**
         * Removes one row and sends an item-removal notice; selected must be a valid index, and an
         * empty list returns unchanged.
         */
        fun removeItemSelected(selected: Int)
        {
            if (mItems.isEmpty())
            {
                return
            }
            mItems.removeAt(selected)
            notifyItemRemoved(selected)
        }
        /**
         * Binds one row and handles taps on it, registering itself as the row's click listener and
         * looking up the reminder id by position.
         */
        inner class VerticalItemHolder(itemView: View, adapter: SimpleAdapter) : RecyclerView.ViewHolder(itemView), View.OnClickListener
        {
            private var mDrawableBuilder: TextDrawable? = null
            private val mColorGenerator = ColorGenerator.DEFAULT
            private val mTitleText: TextView
            private val mDateAndTimeText: TextView
            private val mRepeatInfoText: TextView
            private val mActiveImage: ImageView
            private val mThumbnailImage: ImageView
            private val mAdapter: SimpleAdapter
            private var mTempPost = 0
            override fun onClick(v: View)
            {
                // getChildAdapterPosition gives the row's current adapter position, and IDmap
                // turns it into the database id that selectReminder opens.
                mTempPost = binding.reminderList.getChildAdapterPosition(v)
                selectReminder(IDmap[mTempPost]!!)
            }
            fun setReminderTitle(title: String?)
            {
                mTitleText.text = title
                if (title != null && !title.isEmpty())
                {
                    val letter = title.substring(0, 1)
                }
                val color = mColorGenerator.randomColor
            }
            fun setReminderDateTime(datetime: String)
            {
                mDateAndTimeText.text = " $datetime"
            }
            // repeat and active arrive as the strings "true" or "false"; any other value leaves
            // the view as it was.
            fun setReminderRepeatInfo(repeat: String, repeatNo: String, repeatType: String)
            {
                if (repeat == "true")
                {
                    // For example, repeatNo "2" and repeatType "Day" show as "2 Day".
                    mRepeatInfoText.text = repeatNo + " " + repeatType
                } else if (repeat == "false")
                {
                    mRepeatInfoText.text = this@ReminderMainActivityALT.resources.getString(R.string.repeatoff)
                }
            }
            fun setActiveImage(active: String)
            {
                if (active == "true")
                {
                    mActiveImage.setImageResource(R.drawable.ic_notifications_on_grey600_24dp)
                } else if (active == "false")
                {
                    mActiveImage.setImageResource(R.drawable.ic_notifications_off_grey600_24dp)
                }
            }
            init
            {
                itemView.setOnClickListener(this)
                mAdapter = adapter
                mTitleText = itemView.findViewById<View>(R.id.recycle_title) as TextView
                mDateAndTimeText = itemView.findViewById<View>(R.id.recycle_date_time) as TextView
                mRepeatInfoText = itemView.findViewById<View>(R.id.recycle_repeat_info) as TextView
                mActiveImage = itemView.findViewById<View>(R.id.active_image) as ImageView
                mThumbnailImage = itemView.findViewById<View>(R.id.thumbnail_image) as ImageView
            }
        }

        /** Sorts reminders by date and time  */
        inner class DateTimeComparator : Comparator<Any>
        {
            /**
             * The pattern matches the strings generateData builds by joining date and time with
             * one space; SimpleDateFormat here uses the default locale and time zone.
             */
            var f: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
            /**
             * Compares parsed instants, not text: day 31 of one month sorts before day 1 of the
             * next, which plain string order would reverse. A string that fails to parse throws
             * IllegalArgumentException out of the sort.
             */
            override fun compare(a: Any, b: Any): Int
            {
                val o1 = (a as DateTimeSorter).dateTime
                val o2 = (b as DateTimeSorter).dateTime
                return try
                {
                    f.parse(o1).compareTo(f.parse(o2))
                } catch (e: ParseException) {
                    throw IllegalArgumentException(e)
                }
            }
        }
        /**
         * Reads every reminder, splits its fields into parallel lists by original index, sorts
         * DateTimeSorter entries by parsed date-time and builds the rows in that order, writing
         * each row's position and id into IDmap. The number of rows equals the number of stored
         * reminders.
         */
        fun generateData(count: Int): List<ReminderItem>
        {
            val itemData: MutableList<ReminderItem> = ArrayList()
            val mReminders: List<Reminder> = ReminderHelper.getAllReminders(mContext)!!
            val mTitle: MutableList<String> = ArrayList()
            val mRepeat: MutableList<String> = ArrayList()
            val mRepeatNo: MutableList<String> = ArrayList()
            val mRepeatType: MutableList<String> = ArrayList()
            val mVoice: MutableList<String> = ArrayList()
            val mActive: MutableList<String> = ArrayList()
            val mDateAndTime: MutableList<String> = ArrayList()
            val mType: MutableList<String> = ArrayList()
            var mID: MutableList<Int> = ArrayList()
            val mOption1: MutableList<String> = ArrayList()
            val mOption2: MutableList<String> = ArrayList()
            // Each DateTimeSorter pairs an original index with its date-time text, so after
            // sorting the index still points into the parallel lists.
            val mDateTime = ArrayList<DateTimeSorter>()
            for (sr in mReminders)
            {
                mTitle.add(sr.title)
                mDateAndTime.add(sr.date + " " + sr.time )
                mRepeat.add(sr.repeat)
                mRepeatNo.add(sr.repeatNo)
                mRepeatType.add(sr.repeatType)
                mVoice.add(sr.voice)
                mActive.add(sr.active)
                mType.add(sr.type)
                mID.add(sr.id)
                mOption1.add(sr.option1)
                mOption2.add(sr.option2)
            }
            for (i in mTitle.indices)
            {
                mDateTime.add(DateTimeSorter(i, mDateAndTime[i]))
            }
            Collections.sort(mDateTime, DateTimeComparator())
            // i counts sorted positions; for example, if the reminder at original index 2 sorts
            // first, row 0 takes index 2's fields and IDmap[0] becomes its id.
            var i:Int = 0
            for (s in mDateTime)
            {
                val index = s.index
                itemData.add(ReminderItem( mTitle[index], mDateAndTime[index],mRepeat[index], mRepeatNo[index],  mRepeatType[index], mVoice[index], mActive[index], mType[index], mOption1[index], mOption2[index]))
                IDmap.put(i, mID[index])
                i++
            }
            return itemData
        }

        /**
         * Inflates reminder_recycle_items without attaching it, since RecyclerView attaches the
         * row itself.
         */
        override fun onCreateViewHolder(container: ViewGroup, viewType: Int) : VerticalItemHolder
        {
            val root = LayoutInflater.from(container.context) .inflate(R.layout.reminder_recycle_items, container, false)
            return VerticalItemHolder(root, this)

        }

        /**
         * Fills the title, the date text from option1, the repeat info and the active icon for the
         * row at this position.
         */
        override fun onBindViewHolder(itemHolder: VerticalItemHolder, position: Int)
        {
            val item: ReminderItem = mItems[position]
            itemHolder.setReminderTitle(item.mTitle)
            itemHolder.setReminderDateTime(item.option1)
            itemHolder.setReminderRepeatInfo(item.mRepeat, item.mRepeatNo, item.mRepeatType)
            itemHolder.setActiveImage(item.mActive)
        }
        override fun getItemCount(): Int
        {
            return mItems.size
        }
    }

    /**
     * Inflates the main menu and keeps a reference in menu; returning true shows it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        this.menuInflater.inflate(R.menu.reminder_main_menu, menu)
        this.menu = menu
        val mysettings = Locale.getDefault().toString()
        val sCurrentLang = mysettings.substring(0, 2)
        return true
    }
    /**
     * Only the settings item is handled here, opening ReminderSetPreferenceActivity; other items
     * go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Handle item selection
        if (item.itemId == R.id.menu_settings) {
            startActivity(Intent(this, ReminderSetPreferenceActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles results of the older requestPermissions path by request code; results requested
     * through requestMultiplePermissions arrive in that launcher's callback instead. An empty
     * grantResults array counts as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode)
        {
            PERMISSION_WRITE_STORAGE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.e("Permission", "Granted")
                    // On a storage grant, an information dialog asks the user to restart; its OK
                    // button only closes it.
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(resources.getString(R.string.restart_app)).setTitle(resources.getString(R.string.restart_information)).setIcon(R.drawable.alert_icon).setPositiveButton(resources.getString(android.R.string.ok)) { dialog, which ->
                    }
                    val dialog = builder.create()
                    dialog.show()
                } else
                {
                    Log.e("Permission", "Denied")
                }
                return
            }
            // A camera grant opens the camera and then also shows the restart dialog; a denial
            // shows an error toast and a log entry.
            PERMISSION_CAMERA -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.e("Permission", "Granted")
                    startCameraIntent()
                } else {
                    Log.e("Permission", " camera denied" )
                    Toasty.error(this, resources.getString(R.string.camera_permission_needed), Toast.LENGTH_LONG).show()
                }
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.e("Permission", "Granted")
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(resources.getString(R.string.restart_app)).setTitle(resources.getString(R.string.restart_information)).setIcon(R.drawable.alert_icon).setPositiveButton(resources.getString(android.R.string.ok)) { dialog, which ->
                    }
                    val dialog = builder.create()
                    dialog.show()
                }
                else
                {
                    Log.e("Permission", "Denied")
                }
                return
            }
            else -> {}
        }
    }

    /**
     * Back needs two presses within 2000 ms: a press at t=0 shows the toast and consumes the
     * event, a second press at t=1500 finishes the activity, and one at t=2500 shows the toast
     * again and starts a new window. Other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        //back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val secondTime = System.currentTimeMillis()
            if (secondTime - firstTime > 2000) {
                Toasty.info(this, resources.getString(R.string.pressagain), Toast.LENGTH_SHORT).show()
                firstTime = secondTime
                return true
            } else {
                this.finish()
            }
        }
        return false
    }
    override fun onDestroy()
    {
        super.onDestroy()
    }
    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires; every runtime request in this activity goes through it.
     */
    private val requestMultiplePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        // the outcome requires every entry of the result map to be granted
        var granted = permissions.isNotEmpty()
        permissions.entries.forEach {
            Log.e("DEBUG", "${it.key} = ${it.value}")
            granted = granted && it.value
        }
        // Each flag triggers its follow-up only together with a full grant; camper and
        // camperandwrite both lead to the camera, and permnotification leads on to the exact-alarm
        // check.
        if (granted && camper)
        {
            camper = false
            startCameraIntent()
        }
        if (granted && camperandwrite)
        {
            camperandwrite = false
            startCameraIntent()
        }
        if (granted && permnotification)
        {
            permnotification = false
            Log.e("Gardevio", "Permission for notification is granted")
            checkAlarm()

        }
        // Flags are cleared after every result, granted or not, so a later request started without
        // a flag, such as the one in onCreate, cannot resume an old flow.
        camper = false
        camperandwrite = false
        permnotification = false
    }
    /**
     * Opens CameraMainActivity, adding FLAG_ACTIVITY_CLEAR_TOP from API 30, which brings an
     * existing instance in the task to the front and closes the activities above it. It then
     * advances the same every-third-call interstitial counter as the add button.
     */
    fun startCameraIntent()
    {
        if (Build.VERSION.SDK_INT < 30)
        {
            val intent = Intent(this@ReminderMainActivityALT, CameraMainActivity::class.java)
            startActivity(intent)
        }
        else
        {
            val intent = Intent(this@ReminderMainActivityALT, CameraMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        val settingsinter = getSharedPreferences("Interstit", 0)
        val countval = settingsinter.getInt("counter", 1)
        if (countval == 3)
        {
            settingsinter.edit().putInt("counter", 1).apply()
            if (!prefs.isPurchased)
            {
                if (interstitAdvertising != null) interstitAdvertising!!.showInterstitial()
            }
        } else
        {
            settingsinter.edit().putInt("counter", countval + 1).apply()
        }
    }
    /**
     * Creates the interstitial helper; it is called only for installs that are not purchased, and
     * every showInterstitial call depends on it.
     */
    fun prepareinterstitial()
    {
        interstitAdvertising = InterstitAdvertising(this, mContext)
    }
    /**
     * Builds the adaptive banner inside binding.adViewContainer; binding must already be inflated,
     * so this runs after setContentView in onCreate.
     */
    fun prepareAdmobBanner()
    {
        Log.e("Prepare admob", "called")
        val adViewContainer = binding.adViewContainer
        admobAdsAdaptive = AdmobAdsAdaptive(context, adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }
    /**
     * Lets the user choose the image source. The camera button checks permissions in one of three
     * ways: when writePermissionoverR is true, only camera permissions are needed; below API 30,
     * camera plus write are needed; otherwise the camera opens directly. Missing permissions set
     * the matching flag and go through the launcher, whose callback opens the camera on a full
     * grant.
     */
    fun showCaptureDialog()
    {
        val alert = AlertDialog.Builder(this)
        alert.setTitle(resources.getString(R.string.chooseimagetitle))
        alert.setMessage(resources.getString(R.string.chooseimagemessage))
        alert.setIcon(R.mipmap.ic_launcher)
        alert.setPositiveButton(resources.getString(R.string.choosecamera))
        { dialog, whichButton ->
            if (Permissions.writePermissionoverR(mContext))
            {
                Log.e("Gardevio", " Permission is true because >= R")
                if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONSCAMERA))
                {
                    camper = true
                    requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERA)
                }
                else
                {
                    startCameraIntent()
                }
            }
            else if (Build.VERSION.SDK_INT < 30)
            {
                if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONSCAMERAANDWRITE))
                {
                    camperandwrite = true
                    requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERAANDWRITE)
                    Log.e("Gardevio", "Requesting permission camera ")
                }
                else
                {
                    startCameraIntent()
                }
            }
            else
            {
                startCameraIntent()
            }
        }
        // The gallery button tries ACTION_OPEN_DOCUMENT first and falls back to an
        // ACTION_GET_CONTENT chooser when no app handles it; both return under RESULT_LOAD_IMAGE
        // to onActivityResult, and the interstitial counter advances whichever path ran.
        alert.setNegativeButton(resources.getString(R.string.choosegallery))
        { dialog, whichButton ->
            try {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                startActivityForResult(intent, RESULT_LOAD_IMAGE)
            } catch (e: ActivityNotFoundException) {
                // Implicitly allow the user to select a particular kind of data
                val intent = Intent()
                // The MIME data type filter
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                // Launch the picker to return the Uri for the photo
                val pickIntent = Intent.createChooser(intent, "Select Picture")
                startActivityForResult(pickIntent, RESULT_LOAD_IMAGE)
            }
            val settingsinter = getSharedPreferences("Interstit", 0)
            val countvaltemp = settingsinter.getInt("counter", 1)
            if (countvaltemp == 3) {
                settingsinter.edit().putInt("counter", 1).apply()
                if (!prefs.isPurchased) {
                    if (interstitAdvertising != null) interstitAdvertising!!.showInterstitial()
                }
            } else {
                settingsinter.edit().putInt("counter", countvaltemp + 1).apply()
            }
        }
        alert.show()
    }
    /**
     * Non-cancelable prompt for the notification permission, stored in dialog so checkNotification
     * can see it is showing. OK requests PERMISSIONSNOTIFICATION with permnotification set, so a
     * grant leads on to checkAlarm; if the permission is already granted, OK hands over to
     * Permissions.checkExactAlarms.
     */
    fun showNotificationsDialog(mContext: Context, theTitle: String, theMessage: String)
    {
        val builder  = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(theTitle).setMessage(theMessage).setIcon(R.drawable.alertlogo).setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.reminder_ok))  { dialog, which ->
            dialog.dismiss()
            if (!Permissions.hasPermissions(this, *Permissions.PERMISSIONSNOTIFICATION))
            {
                permnotification = true
                requestMultiplePermissions.launch(Permissions.PERMISSIONSNOTIFICATION)
            }
            else
            {
                Permissions.checkExactAlarms(context , this)
            }
        }
        dialog = builder.create()
        dialog!!.show()
    }
    /**
     * On API 31 and later, OK opens the system screen for granting exact alarms to this package,
     * but only if the permission is still missing when tapped; below API 31, OK only closes the
     * dialog.
     */
    fun showExactAlarmDialog(mContext: Context, theTitle: String, theMessage: String)
    {
        val builder  = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(theTitle).setMessage(theMessage).setIcon(R.drawable.alertlogo).setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.reminder_ok))  { dialog, which ->
            dialog.dismiss()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            {
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (!alarmManager.canScheduleExactAlarms()) {
                    startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:$packageName")))
                }
            }
        }
        val dialog = builder.create()
        dialog.show()
    }
    /**
     * Plain non-cancelable message whose only button closes it.
     */
    fun showOKDialog(mContext: Context, theTitle: String, theMessage: String)
    {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        builder.setTitle(theTitle).setMessage(theMessage).setIcon(R.drawable.alertlogo).setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.reminder_ok)) { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
    //check first the overlay permission
    fun checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps  */
        if (!Settings.canDrawOverlays(mContext)) {
            // The overlay dialog appears only when the permission is missing; otherwise the chain
            // ends here.
            val title = resources.getString(R.string.attention_title)
            val summary = resources.getString(R.string.overlay_permission_message)
            showOverlayPermissionsDialog(mContext, title, summary)
        }
    }
    /**
     * OK checks the permission again and opens the system overlay settings for this package under
     * ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE; on return, onResume runs the chain again.
     */
    fun showOverlayPermissionsDialog(mContext: Context, theTitle: String, theMessage: String)
    {
        val builder  = AlertDialog.Builder(mContext)
        builder.setTitle(theTitle).setMessage(theMessage).setIcon(R.drawable.ic_done).setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.string_ok))  { dialog, which ->
            dialog.dismiss()
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Second step of the chain: on API 31 and later, a missing exact-alarm permission shows its
     * dialog and stops there; when it is granted, or below API 31, the overlay check runs next.
     */
    fun checkAlarm()
    {
        //check if alarm manager have permission to diliver notifications at exact time
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
        {
            var alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                val theTitle : String = resources.getString(R.string.exactalarmtitle)
                val theMessage : String= resources.getString(R.string.exactalarmmessage)
                showExactAlarmDialog(mContext, theTitle, theMessage)
            }
            else
            {
                checkDrawOverlayPermission()
            }
        }
        else
        {
            checkDrawOverlayPermission()
        }
    }
    /**
     * First step of the chain: on API 33 and later, a missing notification permission shows the
     * prompt unless one is already showing, and the alarm check waits for the grant; when it is
     * granted, or below API 33, checkAlarm runs directly.
     */
    fun checkNotification()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (!Permissions.hasPermissions(this, *Permissions.PERMISSIONSNOTIFICATION))
            {
                val title = resources.getString(R.string.attention_title)
                val summary = resources.getString(R.string.attention_summary)
                if (dialog?.isShowing != true) showNotificationsDialog(mContext, title, summary)
            }
            else
            {
                checkAlarm()
            }
        }
        else
        {
            checkAlarm()
        }
    }
}
