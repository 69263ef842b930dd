/*
 * Shows the list of reminders, lets the user start a new reminder from text or from a picture, and
 * walks the user through the notification, exact-alarm and overlay permission prompts. onCreate
 * and onResume both rebuild the list through loadall, which reads every reminder from
 * ReminderHelper and wires item clicks to the edit screen. The permission prompts form a chain:
 * checkNotification leads to checkAlarm, and checkAlarm leads to checkDrawOverlayPermission. The
 * shared requestMultiplePermissions launcher uses the camper, camperandwrite and permnotification
 * flags to know which step to resume once the user answers. Several entry points share
 * SharedPreferences counters that show an interstitial ad every few actions to users who have not
 * purchased.
 */
package com.gardevio.glucosenotes.medicine.view

import android.app.Activity
import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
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
import com.gardevio.glucosenotes.medicine.adapter.ReminderAdapter
import com.gardevio.glucosenotes.medicine.camerax.CameraMainActivity
import com.gardevio.glucosenotes.models.Reminder
import com.gardevio.glucosenotes.utilskotlin.ConnectionDetector
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * Holds the adapter, the ad helpers and the one-shot permission flags for the life of the screen.
 * The lateinit fields binding, prefs, context and mContext are set at the start of onCreate and
 * must not be read before it.
 */
class ReminderMainActivity : AppCompatActivity() {
    private var rb: ReminderHelper? = null
    private lateinit var mAdapter: ReminderAdapter
    /**
     * Holds the reminders as read by onCreate and onResume. Only its emptiness is used here, to
     * switch the empty-state views.
     */
    var mTest: List<Reminder>? = null
    private var fab: FloatingActionButton? = null
    private lateinit var binding: ReminderActivityMainBinding
    private var mAlarmReceiver: AlarmReceiver? = null
    private var firstTime: Long = 0
    private var tutorial: SharedPreferences? = null
    private lateinit var prefs: Prefs
    private lateinit var context: Context
    private var actionBar: ActionBar? = null
    var dialog: AlertDialog? = null
    var cd: ConnectionDetector? = null
    var isInternetPresent = false
    private val IDmap = LinkedHashMap<Int, Int>()
    /**
     * Set to "Text" by the add button listener after it launches the add screen for a text
     * reminder.
     */
    private var startintenttext = ""
    private var menu: Menu? = null
    private lateinit var mContext: Context
    var picture: String? = null
    private var bitmap: Bitmap? = null
    /**
     * The list handed to the adapter by loadall. It is replaced with a fresh read on each call.
     */
    var thedataset: ArrayList<Reminder>? = null

    /**
     * Set just before the camera-only permission request is launched, so the result callback knows
     * to open the camera. It is cleared again once any result arrives.
     */
    private var camper = false
    /**
     * Set just before the combined camera and write request is launched on versions below R. It
     * leads to the same camera launch as camper.
     */
    private var camperandwrite = false

    // ads
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    /**
     * Stays null for purchased users. The counter code reaches it through a safe call, so no ad is
     * shown while it is null.
     */
    private var interstitAdvertising: InterstitAdvertising? = null

    /**
     * Set when the notifications dialog launches the notification permission request, so that a
     * grant continues into checkAlarm.
     */
    private var permnotification = false


    /**
     * Registered as a field initializer so that it exists before the activity is started, as the
     * Activity Result API requires. The callback treats the request as granted only if the result
     * map is non-empty and every entry is true; for example, {CAMERA=true, WRITE=false} gives
     * false. It then resumes whichever flow set its flag.
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // every permission in the result must be granted
            var granted = permissions.isNotEmpty()
            for (entry in permissions.entries) {
                val permissionName = entry.key
                val isGranted = entry.value
                Log.e("DEBUG", "$permissionName = $isGranted")
                granted = granted && entry.value
            }
            if (granted && this!!.camper == true) {
                camper = false
                // Do here what you have to do when permission for camera is granted i.e. open your camera activity.
                this@ReminderMainActivity.startCameraIntent()
            }

            // Both camera flags lead to the same camera launch. They differ only in which
            // permission set was requested.
            if (granted && this!!.camperandwrite == true) {
                camperandwrite = false
                // Do here what you have to do when permission for camera is granted i.e. open your camera activity.
                this@ReminderMainActivity.startCameraIntent()
            }

            // A notification grant continues the permission chain at the exact-alarm step, the
            // same step checkNotification reaches when the permission is already held.
            if (granted && this!!.permnotification == true) {
                permnotification = false
                Log.e("Gardevio", "Permission for notification is granted")
                this@ReminderMainActivity.checkAlarm()
            }
            // All three flags are cleared even after a denial, so a later, unrelated result cannot
            // reopen the camera or rerun the alarm checks. The user has to start the flow again
            // from its dialog.
            camper = false
            camperandwrite = false
            permnotification = false
        }



    /**
     * Builds the screen, then runs these steps in order: the first-run alarm info dialog, the
     * permission chain, the ads for non-purchasers, the empty-state check, the list, the add
     * button and, below R, the storage and camera permission request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE) // 0 - for
        // private mode
        binding = ReminderActivityMainBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        context = this
        mContext = this
        prefs = Prefs(context)

        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        ab!!.setHomeButtonEnabled(true)
        ab.setDisplayHomeAsUpEnabled(true)
        // Shows the info dialog on the first two creations only. alarmInfoShown goes from 0 to 1
        // to 2, after which this check fails.
        if (prefs!!.alarmInfoShown < 2) {
            showOKDialog()
            prefs!!.alarmInfoShown = prefs.alarmInfoShown + 1
        }
        val cal1 = Calendar.getInstance()
        val thedate: String = FileDateUtil.DateString(cal1.timeInMillis, mContext)
        Log.e("Gardevio", "Actual date and time is  $thedate")
        try {
            Log.e("Reminder", " the manufacturer is " + Build.MANUFACTURER)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts the permission chain on every creation. onResume calls it again, and
        // showNotificationsDialog skips a second dialog while one is still showing.
        checkNotification()

        // Handle The BANNER ID ADMOB if NON-Premiun user
        if (!prefs!!.isPurchased) {
            prepareAdmobBanner()
            prepareinterstitial()
        } else {
            Log.e("Gardevio", " MainActivity App is Purchased")
        }
        mTest = ArrayList<Reminder>()
        mTest = ReminderHelper.getAllReminders(mContext)
        // This is if there are no reminders to show, so the starter image shows and the Add Textviews show too.
        if (mTest!!.isEmpty()) {
            binding.noReminderText.setVisibility(View.VISIBLE)
            binding.icAdd.setVisibility(View.VISIBLE)
        }


        // Builds the adapter and list here, and onResume builds them again right after, since
        // onResume always follows onCreate.
        loadall()

        // Init the toolbar
        setSupportActionBar(binding.toolbar)
        // Keeps the action bar in the actionBar field and sets its title to the app name.
        actionBar = supportActionBar
        actionBar!!.setTitle(R.string.app_name)

        // INit the add button for adding new reminders
        val mthis: Activity = this
        // Opens the add screen for a text reminder, then counts taps in the Interstit preferences.
        // The counter starts at 1. Taps that find 1 or 2 raise it to 2 or 3. The tap that finds 3
        // resets it to 1 and shows an interstitial to non-purchasers, so an ad appears on every
        // third tap.
        binding.fab.setOnClickListener { view ->
            val intent: Intent? = Intent(
                view
                    .getContext(), ReminderAddActivity::class.java
            )
            intent!!.putExtra("tipe", "Text")
            mthis.startActivity(intent)
            startintenttext = "Text"
            // This Interstit "counter" is shared with startCameraIntent and the gallery choice, so
            // all three actions count toward the same ad.
            val interstitialPref = mthis.getSharedPreferences("Interstit", Context.MODE_PRIVATE)
            var counterInt = interstitialPref.getInt("counter", 1)
            if (counterInt == 3) {
                interstitialPref.edit().putInt("counter", 1).apply()
                if (!prefs!!.isPurchased) {
                    interstitAdvertising?.showInterstitial()
                }
            } else {
                counterInt++
                interstitialPref.edit().putInt("counter", counterInt).apply()
            }
        }


        // Init the Alarm Receiver class
        mAlarmReceiver = AlarmReceiver()
        // Permissions
        if (Permissions.writePermissionoverR(mContext)) {
            Log.e("Gardevio", " Permission is true because >= R")
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below R, asks for the whole Permissions.PERMISSIONS set at once if any of it is
            // missing. None of the three flags is set, so the result callback only logs the
            // outcome.
            if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                Log.e("Gardevio", "Requesting permission camera ")
            }
        }
    }


    /**
     * Opens the edit screen for a reminder ID with request code 1. It counts edits in the
     * Interstitad preferences: when the stored value is 6, it resets to 1 and shows an
     * interstitial to non-purchasers. loadall's item click listener repeats the same steps.
     */
    private fun selectReminder(mClickID: Int) {
        val mClickId = mClickID.toString()
        val intent = Intent(this, ReminderEditActivity::class.java)
        intent.putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, mClickID)
        startActivityForResult(intent, 1)
        // Ads for edit
        val interstitialPref = getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
        var counterInt = interstitialPref.getInt("countereditnote", 1)
        if (counterInt == 6) {
            interstitialPref.edit().putInt("countereditnote", 1).apply()
            if (!prefs!!.isPurchased) {
                interstitAdvertising?.showInterstitial()
            }
        } else {
            counterInt++
            interstitialPref.edit().putInt("countereditnote", counterInt).apply()
        }
    }

    //This is used to handle the pcture send to add activity in the new Activity
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the gallery pick, meaning RESULT_LOAD_IMAGE with an OK result and data.
        // Other request codes, such as the edit screen's 1, fall through with no effect.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            val chosenImageUri = data.data
            // Reads the legacy DATA column to get a file path into picture. If the provider has no
            // such column, getColumnIndex returns -1 and picture keeps its old value.
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c: Cursor? = contentResolver.query(chosenImageUri!!, filePath, null, null, null)
            if (c != null && c.moveToFirst()) {
                val columnIndex = c.getColumnIndex(filePath[0])
                if (columnIndex >= 0) picture = c.getString(columnIndex)
            }
            // The URI is kept in the companion object, so it outlives this activity instance. It
            // is stored before the decode, even if decoding then fails.
            avatarURI= chosenImageUri
            c?.close()

            bitmap = null
            try {
                // On IOException a short toast is shown, and nothing is saved or launched.
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, avatarURI)
            } catch (e: IOException) {
                Toasty.normal(this, "exce", Toast.LENGTH_SHORT).show()
                return
            }

            // Scales the image to a fixed width of 600 px while keeping the aspect ratio. For
            // example, a 1200×900 image has a ratio of 1.333, so the height becomes round(600 /
            // 1.333) = 450.
            val newHeight = Math.round(600 / (bitmap!!.width.toFloat() / bitmap!!.height))
            bitmap = Bitmap.createScaledBitmap(bitmap!!, 600, newHeight, false)
            val width = bitmap!!.width
            val height = bitmap!!.height
            // Each pick is saved under its own time-stamped name in the app's external files
            // directory.
            val f = File(
                getExternalFilesDir("Insulindirectory/"),
                "${System.currentTimeMillis()}.jpg"
            )
            var fout: FileOutputStream? = null
            var saved = false
            try {
                fout = FileOutputStream(f)
                // Compresses at JPEG quality 50. saved stays false if compress fails or throws,
                // and the stream is closed in finally either way.
                saved = bitmap!!.compress(
                    Bitmap.CompressFormat.JPEG,
                    50,
                    fout
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fout?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The add screen opens only when a file was written. It receives tipe set to Capture
            // and the file path under capture.
            if (!saved) return
            val intent: Intent? = Intent(this, ReminderAddActivity::class.java)
            intent!!.putExtra("tipe", "Capture")
            intent.putExtra("capture", f.toString())
            startActivity(intent)
            Log.e("Image Uri String: ", f.toString())
        }
    }

    /**
     * Rebuilds the list and the empty-state views each time the screen returns, so reminders added
     * or edited on other screens show up. It also resumes the banner and reruns the permission
     * chain.
     */
    public override fun onResume() {
        super.onResume()
        loadall()
        // Reads the reminders a second time after loadall for the empty check. mTest and the
        // adapter's list are separate reads.
        mTest = ReminderHelper.getAllReminders(mContext)
        if (mTest!!.isEmpty()) {
            binding.noReminderText.setVisibility(View.VISIBLE)
            binding.icAdd.setVisibility(View.VISIBLE)
        } else {
            binding.noReminderText.setVisibility(View.GONE)
            binding.icAdd.setVisibility(View.GONE)
        }
        // admobAdsAdaptive is set only for non-purchasers, so it is null otherwise.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }

        checkNotification()
    }

    /**
     * Builds a vertical, non-reversed list layout. loadall creates its own LinearLayoutManager,
     * whose defaults give the same layout.
     */
    protected fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Inflates the reminder menu and keeps it in the menu field.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.reminder_main_menu, menu)
        this.menu = menu
        val language = Locale.getDefault()
            .toString()
        val country = language.substring(0, 2)
        return true
    }

    /**
     * The up arrow finishes the activity, settings opens the reminder preference screen and help
     * shows the help dialog. Any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (val id = item.itemId) {
            android.R.id.home -> {
                this.finish()
                return true
            }
            R.id.menu_settings -> {
                startActivity(
                    Intent(
                        this,
                        ReminderSetPreferenceActivity::class.java
                    )
                )
                return true
            }
            R.id.action_help -> {
                showHelpDialog()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Handles permission results by request code. Requests made through requestMultiplePermissions
     * arrive in the launcher callback instead. Only the first entry of grantResults is checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_WRITE_STORAGE -> {
                // After a write-storage grant, a dialog whose only button closes it tells the user
                // to restart the app.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(resources.getString(R.string.restart_app))
                        .setTitle(resources.getString(R.string.restart_information))
                        .setIcon(R.drawable.alert_icon)
                        .setPositiveButton(resources.getString(android.R.string.ok)) { dialog, which -> }
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    Log.e("Permission", "Denied")
                }
            }
            // A camera grant opens the camera and then also shows the restart dialog. A denial
            // shows an error toast and logs the denial.
            PERMISSION_CAMERA -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")
                    // Do here what you have to do when permission for camera is granted i.e. open your camera activity.

                    this@ReminderMainActivity.startCameraIntent()
                } else {
                    Log.e("Permission", " camera denied")
                    Toasty.error(
                        this,
                        resources.getString(R.string.camera_permission_needed),
                        Toast.LENGTH_LONG
                    ).show()
                }
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(resources.getString(R.string.restart_app))
                        .setTitle(resources.getString(R.string.restart_information))
                        .setIcon(R.drawable.alert_icon)
                        .setPositiveButton(resources.getString(android.R.string.ok)) { dialog, which -> }
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    Log.e("Permission", "Denied")
                }
            }
            else -> {
            }
        }
    }

    // Overrides
    override fun onPause() {
        // Pauses the banner before the superclass call while the screen is not in front. onResume
        // resumes it.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
        super.onPause()
    }

    /**
     * Has an empty body, so no context menu items are added here.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo
    ) {}

    /**
     * Back finishes the activity directly. The method returns false for every key, and the
     * superclass handler is never called.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish()
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens CameraMainActivity, adding FLAG_ACTIVITY_CLEAR_TOP from R on, so an existing camera
     * activity in this task is brought forward and the ones above it are closed. It then advances
     * the shared Interstit counter, which shows an interstitial on every third count for
     * non-purchasers.
     */
    fun startCameraIntent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            startActivity(Intent(this, CameraMainActivity::class.java))
        } else {
            val intent = Intent(this, CameraMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        val interstitialPref = getSharedPreferences("Interstit", Context.MODE_PRIVATE)
        var counterInt = interstitialPref.getInt("counter", 1)
        if (counterInt == 3) {
            interstitialPref.edit().putInt("counter", 1).apply()
            if (!prefs!!.isPurchased) {
                interstitAdvertising?.showInterstitial()
            }
        } else {
            counterInt++
            interstitialPref.edit().putInt("counter", counterInt).apply()
        }
    }

    /**
     * Creates the adaptive banner inside adViewContainer and prepares it. It is called only from
     * onCreate, for non-purchasers.
     */
    fun prepareAdmobBanner() {
        Log.e("Prepare admob", "called")
        admobAdsAdaptive = AdmobAdsAdaptive(context, binding.adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

    /**
     * Creates the interstitial helper. It is called only from onCreate, for non-purchasers.
     */
    fun prepareinterstitial() {
        interstitAdvertising = InterstitAdvertising(this, mContext)
    }


    /**
     * Offers the camera on the positive button and the gallery on the negative button. When
     * writePermissionoverR holds, the camera path requests only the camera set and sets camper.
     * Below R, it requests camera plus write and sets camperandwrite. In any other case it opens
     * the camera directly, and it also does so at once whenever the needed permissions are already
     * held.
     */
    fun showCaptureDialog() {
        val thisIs = this
        val alertD = AlertDialog.Builder(thisIs)
        alertD.setTitle(
            resources.getString(R.string
                .chooseimagetitle)
        )
        alertD.setMessage(resources.getString(R.string.chooseimagemessage))
        alertD.setIcon(R.mipmap.ic_launcher)
        alertD.setPositiveButton(
            resources
                .getString(R.string.choosecamera)
        ) { dialog, which ->
                if (Permissions.writePermissionoverR(mContext)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    if (!Permissions.hasPermissions(
                            mContext,
                            *Permissions.PERMISSIONSCAMERA
                        )
                    ) {
                        camper = true
                        requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERA)
                    } else {
                        thisIs.startCameraIntent() // int intent to start here we have the permissions
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!Permissions.hasPermissions(
                            mContext,
                            *Permissions.PERMISSIONSCAMERAANDWRITE
                        )
                    ) {
                        camperandwrite = true
                        requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERAANDWRITE)
                        Log.e("Gardevio", "Requesting permission camera ")
                    } else {
                        thisIs.startCameraIntent() // int intent to start here we have the permissions
                    }
                } else { //for android >= 30 should be fine just to launch camera without permission
                    thisIs.startCameraIntent()
                }
            }
        alertD.setNegativeButton(
            resources
                .getString(R.string.choosegallery)
        ) { dialog, which ->
            try { // Start picker to choose an image
                // Prefers ACTION_OPEN_DOCUMENT for openable images. If no activity handles it, the
                // ActivityNotFoundException branch falls back to a GET_CONTENT chooser. Both
                // return to onActivityResult with RESULT_LOAD_IMAGE.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                startActivityForResult(intent, RESULT_LOAD_IMAGE)
            } catch (e: ActivityNotFoundException) {
                // Implicitly allow the user to select a particular kind of data
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                val intent2 =
                    Intent.createChooser(intent, "Select Picture")
                startActivityForResult(intent2, RESULT_LOAD_IMAGE)
            }

            // show the ads on top of the image choice
            val interstitialPref = getSharedPreferences("Interstit", Context.MODE_PRIVATE)
            // Runs after either picker launch and advances the same Interstit counter as the
            // camera and the add button.
            var counterInt = interstitialPref.getInt("counter", 1)
            if (counterInt == 3) {
                interstitialPref.edit().putInt("counter", 1).apply()
                if (!prefs!!.isPurchased) {
                    interstitAdvertising?.showInterstitial()
                }
            } else {
                counterInt++
                interstitialPref.edit().putInt("counter", counterInt).apply()
            }
        }
        alertD.show()
    }


    /**
     * Returns early while the dialog stored in the dialog field is still showing, so repeated
     * calls from onCreate and onResume do not stack copies. OK either requests the notification
     * permission with permnotification set, so a grant continues to checkAlarm, or, when the
     * permission is already held, hands off to Permissions.checkExactAlarms.
     */
    fun showNotificationsDialog(mContext: Context, theTitle: String, theMessage: String) {
        if (this.dialog?.isShowing == true) return
        val thisIs: Activity = this
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(theTitle)
            .setMessage(theMessage)
            .setIcon(R.drawable.alertlogo).setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.reminder_ok),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                if (!(Permissions.hasPermissions(thisIs, *Permissions.PERMISSIONSNOTIFICATION))) {
                    // if permission denied
                    permnotification = true
                    requestMultiplePermissions.launch(Permissions.PERMISSIONSNOTIFICATION)
                } else {
                    Permissions.checkExactAlarms(context, thisIs as Activity)
                }
            }
        )
        this.dialog = builder.create()
        this.dialog!!.show()
    }

    /**
     * On OK, from S on, opens the system screen for this package's exact-alarm access if alarms
     * cannot yet be scheduled. The dialog cannot be cancelled, so OK is the only way to close it.
     */
    fun showExactAlarmDialog(mContext: Context, theTitle: String, theMessage: String) {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        val thisIs = this
        builder.setTitle(theTitle)
            .setMessage(theMessage)
            .setIcon(R.drawable.alertlogo).setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.reminder_ok),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val notificationManager = thisIs.getSystemService(ALARM_SERVICE) as AlarmManager
                    if (!notificationManager.canScheduleExactAlarms()) {
                        startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            Uri.parse("package:" + thisIs.packageName)))
                    }
                }
            }
        )
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * A non-cancellable message dialog whose single button closes it, with the title and message
     * passed in. It differs from the no-argument showOKDialog in theme and in taking its texts as
     * arguments.
     */
    fun showOKDialog(mContext: Context, theTitle: String, theMessage: String) {

        // set dialog message
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        builder.setTitle(theTitle)
            .setMessage(theMessage)
            .setIcon(R.drawable.alertlogo).setCancelable(false)

        builder.setPositiveButton(mContext.getString(R.string.reminder_ok),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            }
        )
        // create alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }

    // Alert for the overlay Permission
    fun checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps  */
        if (!Settings.canDrawOverlays(mContext)) {
            // Explains the need for draw-over-other-apps access only when Settings.canDrawOverlays
            // reports it missing. Otherwise nothing is shown and the permission chain ends here.
            val theTitle = resources.getString(R.string.attention_title)
            val theMessage = resources.getString(R.string.overlay_permission_message)
            showOverlayPermissionsDialog(mContext, theTitle, theMessage)
        }
    }

    /**
     * On OK, checks again before opening the system overlay settings for this package, because
     * access may have changed while the dialog was open. The result returns with
     * ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE, which onActivityResult does not act on.
     */
    fun showOverlayPermissionsDialog(mContext: Context, theTitle: String, theMessage: String) {

        // set dialog message
        val builder = AlertDialog.Builder(mContext)
        val thisIs = this
        builder.setTitle(theTitle)
            .setMessage(theMessage)
            .setIcon(R.drawable.ic_done).setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.string_ok),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                if (!Settings.canDrawOverlays(applicationContext)) {
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + thisIs.packageName)
                        ),
                        ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE
                    )
                }
            }
        )
        // create alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The second step of the chain. From S on, when exact alarms cannot be scheduled, it shows the
     * exact-alarm dialog and stops there. Otherwise, and on all older versions, it goes on to the
     * overlay check.
     */
    fun checkAlarm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val notificationManager =
                getSystemService(ALARM_SERVICE) as AlarmManager
            if (!notificationManager.canScheduleExactAlarms()) {
                //show dialog
                val theTitle = resources.getString(R.string.exactalarmtitle)
                val theMessage = resources.getString(R.string.exactalarmmessage)
                showExactAlarmDialog(mContext, theTitle, theMessage)
            } else {
                checkDrawOverlayPermission()
            }
        } else {
            checkDrawOverlayPermission()
        }
    }

    /**
     * The first step of the chain. From TIRAMISU (API 33) on, the notification permission must be
     * held before checkAlarm runs. If it is missing, the notifications dialog takes over, and a
     * grant in the launcher callback continues to checkAlarm. Older versions go straight to
     * checkAlarm.
     */
    fun checkNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Here check Notification 33 permission
            if (!Permissions.hasPermissions(this, *Permissions.PERMISSIONSNOTIFICATION)) {
                //show dialog for permission
                val theTitle = resources.getString(R.string.attention_title)
                val theMessage = resources.getString(R.string.attention_summary)
                showNotificationsDialog(mContext, theTitle, theMessage)
            } else {
                checkAlarm() // will continue the call to alarm permission
            }
        } else {
            checkAlarm() // will continue the call to alarm permission
        }
    }

    /**
     * Creates a new adapter and layout manager on every call and loads a fresh list of all
     * reminders, replacing the previous adapter rather than updating it. An item click opens the
     * edit screen for the model's id and uses the Interstitad counter, which shows an ad on every
     * sixth edit, as in selectReminder.
     */
    fun loadall() {
        mAdapter = ReminderAdapter(this)
        thedataset = ReminderHelper.getAllReminders(mContext)
        mAdapter!!.setDataSet(thedataset)
        binding.reminderList.layoutManager = LinearLayoutManager(mContext)
        binding.reminderList.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { view, modelid, position ->
            Log.e("Gardevio", "The clicked id is $modelid")
            val intent =
                Intent(this@ReminderMainActivity, ReminderEditActivity::class.java)
            intent.putExtra(ReminderEditActivity.EXTRA_REMINDER_ID, modelid)
            startActivityForResult(intent, 1)
            // Ads for edit
            val interstitialPref =
                getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
            var counterInt = interstitialPref.getInt("countereditnote", 1)
            if (counterInt == 6) {
                interstitialPref.edit().putInt("countereditnote", 1).apply()
                if (!prefs!!.isPurchased) {
                    interstitAdvertising?.showInterstitial()
                }
            } else {
                counterInt++
                interstitialPref.edit().putInt("countereditnote", counterInt).apply()
            }
        }
        // Long clicks get an empty listener body, so they have no effect.
        mAdapter!!.setOnItemLongClickListener(object : ReminderAdapter.OnItemLongClickListener {
            override fun onItemLongClicked(view: View?, model: Reminder?) {
            }
        })
    }


    /**
     * Shows non-cancellable help text with one OK button that closes it. It is opened from the
     * help menu item.
     */
    private fun showHelpDialog() {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(getString(R.string.correct_values_title))
            .setMessage(getString(R.string.reminderhelp))
            .setIcon(R.drawable.alertlogo).setCancelable(false)

        builder.setPositiveButton(
            getString(R.string.string_ok)
        ) { dialog, which -> dialog.dismiss() }
        // create alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The alarm information dialog that onCreate shows while alarmInfoShown is below 2. It can be
     * closed only through its OK button.
     */
    private fun showOKDialog() {

        // set dialog message
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(getString(R.string.correct_values_title))
            .setMessage(getString(R.string.extra_alarm_info_text))
            .setIcon(R.drawable.alertlogo).setCancelable(false)

        builder.setPositiveButton(
            getString(R.string.string_ok)
        ) { dialog, which -> dialog.dismiss() }
        // create alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Holds request codes and shared state. PERMISSION_WRITE_STORAGE and PERMISSION_CAMERA are
     * matched in onRequestPermissionsResult, and RESULT_LOAD_IMAGE links the gallery picker to
     * onActivityResult.
     */
    companion object {
        // last image picked from the gallery
        var avatarURI: Uri? = null
        const val PERMISSION_WRITE_STORAGE = 29
        const val PERMISSION_CAMERA = 75
        const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469
        private const val MENU_ITEM_ADS_DUFTY = 230
        private const val PRODUCT_ID_BOUGHT = "item_1_bought"
        private const val RESULT_LOAD_IMAGE = 12
    }

    protected fun getDefaultItemCount(): Int {
        return 100
    }
}
