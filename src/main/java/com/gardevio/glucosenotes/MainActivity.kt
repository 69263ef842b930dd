/*
 * Runs the app's main screen: a drawer-and-toolbar shell around a DayFragment for the selected
 * date, floating buttons that open the event editor, and a navigation handler that routes each
 * drawer item to a feature screen. Purchase state and ad-consent state gate many actions: unpaid
 * users whose ads are not serving get trial or option dialogs instead, and interstitials appear on
 * counters kept in Prefs. On devices below Android R, storage permission requests go through one
 * shared launcher, and companion flags record which menu action to resume. Backup and restore pick
 * a zip document through the storage access framework and hand it to the zip helper, which reports
 * back through SyncCheck so the fragment can reload. Startup also covers consent, notification
 * permission, the rate prompt and the in-app update check.
 */
package com.gardevio.glucosenotes

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.DocumentsContract
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.gardevio.glucosenotes.admobstuff.GetAdInfo
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.backups.SyncCheck
import com.gardevio.glucosenotes.backupszip.BackupRestoreHelperZipwithPassword
import com.gardevio.glucosenotes.billing.PriceInfo
import com.gardevio.glucosenotes.calculations.AverageBloodsugar
import com.gardevio.glucosenotes.caloriescalculator.KalcMainActivity
import com.gardevio.glucosenotes.carbohydrates.DietDiaryActivity
import com.gardevio.glucosenotes.completereports.CompleteReportsMainActivity
import com.gardevio.glucosenotes.constentstuff.CheckConsent
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.contact.Contact
import com.gardevio.glucosenotes.customtexts.ChangeTextsActivity
import com.gardevio.glucosenotes.customtexts.CustomTextsInsulinUnits
import com.gardevio.glucosenotes.databinding.ConsentDialogLayoutBinding
import com.gardevio.glucosenotes.databinding.ScanbuddyDialogLayoutBinding
import com.gardevio.glucosenotes.datenschutz.PrivacyActivity
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.deletebyperiod.DeleteByDays
import com.gardevio.glucosenotes.exportpdfword.PdfWordExportActivity
import com.gardevio.glucosenotes.fragments.DayFragment
import com.gardevio.glucosenotes.gdrivenew.ActivityGdriveBackup
import com.gardevio.glucosenotes.glucoseconverter.ConvertActivity
import com.gardevio.glucosenotes.graphik.GraphMain
import com.gardevio.glucosenotes.graphikbydays.StatActivityByDays
import com.gardevio.glucosenotes.importcsv.ImportInsulinEventsCSV
import com.gardevio.glucosenotes.intro.IntroActivity
import com.gardevio.glucosenotes.medicine.view.ReminderMainActivity
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.nearbywifi.ActivityMainWifi
import com.gardevio.glucosenotes.notes.NotesMainActivity
import com.gardevio.glucosenotes.placesneu.activity.HomeActivityPlaces
import com.gardevio.glucosenotes.premiumversion.SubscriptionActivityMulti
import com.gardevio.glucosenotes.print.PrintActivity
import com.gardevio.glucosenotes.progressbar.Progressbar
import com.gardevio.glucosenotes.recipes.ActivityRecipesCatsMain
import com.gardevio.glucosenotes.recipes.ActivityRecipesMain
import com.gardevio.glucosenotes.documentscan.MainActivityDocuScan as ScanBuddyActivity
import com.gardevio.glucosenotes.updateapp.UpdateHelper
import com.gardevio.glucosenotes.utilskotlin.ConnectionDetector
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.gardevio.glucosenotes.websites.WebsiteMainActivity
import com.kobakei.ratethisapp.RateThisApp

import es.dmoral.toasty.Toasty

import io.github.tonnyl.whatsnew.WhatsNew
import io.github.tonnyl.whatsnew.item.WhatsNewItem
import io.github.tonnyl.whatsnew.util.PresentationOption

import java.io.FileNotFoundException
import java.lang.ref.WeakReference

import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * The activity is its own navigation listener, its own SyncCheck for the backup helper, its own
 * PriceInfo, and the UpdateHelper listener, so every callback from those collaborators lands in a
 * method of this class.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,SyncCheck,PriceInfo,UpdateHelper.UpdateHelperListener {

    /**
     * Assigned to this activity at the start of onCreate, and every helper built there receives
     * it. No lateinit field below may be read before onCreate has assigned it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var mFab: FloatingActionButton
    private lateinit var prefs: Prefs
    private lateinit var getAdInfo: GetAdInfo
    /**
     * Whether the secondary fab is expanded. It is saved in onSaveInstanceState and read back in
     * onCreate, so the fab keeps its state when the activity is recreated.
     */
    private var mFab2Shown : Boolean = false
    /**
     * The date the day view opens on: today on a fresh start, or the value restored from the saved
     * bundle. It seeds DayFragment.newInstance and the date picker's initial day.
     */
    private lateinit var mSelectedDate: LocalDate
    private lateinit var progressbar: Progressbar
    private lateinit var checkConsent: CheckConsent
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    lateinit var dialog: AlertDialog
    /**
     * Points back at this activity, which implements PriceInfo with empty bodies.
     */
    private var priceInfo: PriceInfo?=null
    private lateinit var mNavigationView: NavigationView
    /**
     * A single progress dialog built in onCreate and reused for the CSV import, which receives
     * this same instance.
     */
    var mProgressDialog: ProgressDialog? = null
    private lateinit var  mDatePickerDialog: DatePickerDialog
    /**
     * Nullable, but onCreate assigns it before any drawer item can open the backup dialog, which
     * is why the backup launcher dereferences it with !!.
     */
    private var backupRestoreHelperZipwithPassword: BackupRestoreHelperZipwithPassword?=null
    /**
     * A weak reference does not keep the fragment reachable on its own. Every reader goes through
     * get() with a safe call, so a cleared reference just skips the forwarding.
     */
    private var mCalendarFragmentRef: WeakReference<DayFragment>?= null

    var cd: ConnectionDetector?=null
    var isInternetPresent:Boolean=false
    /**
     * Set just before the notification permission is requested. When the shared permission
     * callback sees it together with a grant, it goes on to the exact-alarm check.
     */
    private var permnotification:Boolean=false
    /**
     * The four interstitial holders stay null unless prepareinterstitial runs, and onCreate calls
     * that only for unpaid users whose ads may be shown. Every show call below goes through a safe
     * call or a null check, so in all other cases no ad appears.
     */
    private var interstitAds: InterstitAdvertising?=null
    private var interstitAdsReport: InterstitAdvertising?=null
    private var interstitprintandexport: InterstitAdvertising?=null
    private var interstitAdsWebsites: InterstitAdvertising?=null
    private lateinit var imagebackgroundnavheader: ImageView
    private lateinit var syncCheck: SyncCheck
    private lateinit var dayNightTools: DayNightTools
    private lateinit var mFabAnimationRotateFw: Animation
    private lateinit var mFabAnimationRotateBw: Animation
    private lateinit var mFab2AnimationShow: Animation
    private lateinit var mFab2AnimationHide: Animation


    /**
     * The last document URIs picked for restore and for backup. The backup launcher resets each to
     * null before reading the matching result.
     */
    var importbackupfile: Uri?=null
    var writebackupffile: Uri?=null
    private var countme:Int=0
    private lateinit var updateHelper: UpdateHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // and the toolbar take the no-action-bar theme.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        // A non-null bundle means recreation. Both values come back under the same keys
        // onSaveInstanceState writes, and the cast expects the LocalDate stored there.
        if (savedInstanceState != null) {
            mSelectedDate = savedInstanceState.getSerializable(KEY_DATE_SERIALIZABLE) as LocalDate
            mFab2Shown = savedInstanceState.getBoolean(KEY_FAB_SHOWN_BOOLEAN)
        } else {
            mSelectedDate = LocalDate.now()
            mFab2Shown = false
        }

        setContentView(R.layout.activity_main)
        context = this
        syncCheck=this
        prefs=Prefs(context)
        getAdInfo = GetAdInfo(context)
        getAdInfo.getAdId()
        priceInfo=this
        progressbar= Progressbar(this)
        mProgressDialog = ProgressDialog(context, R.style.AlertDialogTheme)
        Log.e("Gardevio", " The test localdate is " + LocalDate.now())

        // Runs at launch so that, on Android 13 and later, the notification explainer dialog can
        // come up before the user does anything else.
        checkNotification()

        // The helper gets this activity as its SyncCheck. That is how onSynckBackupRestoreDone is
        // reached once a restore finishes.
        backupRestoreHelperZipwithPassword= BackupRestoreHelperZipwithPassword(context,syncCheck)
        dayNightTools= DayNightTools(context)



        // Launch bookkeeping for the rate library happens first. The custom criteria and the
        // dialog follow inside a try block, so a failure there is only printed and startup
        // continues.
        RateThisApp.onCreate(context)
        // Show a dialog if criteria are satisfied
        try {
            // Custom criteria for the rate dialog
            val config = RateThisApp.Config(7, 5)
            // The config is installed before showRateDialogIfNeeded runs, so that check uses it.
            RateThisApp.init(config)
            RateThisApp.showRateDialogIfNeeded(
                this,R.style.AlertDialogThemeMaterialDark
            )
        }catch (e:Exception){
            e.printStackTrace()
        }




        // The toolbar becomes the action bar only when the layout has one. The drawer toggle below
        // takes the same possibly-null toolbar.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }

        // Paid users see the premium title in place of the default activity label.
        if (prefs.isPurchased) {
            title = resources.getString(R.string.premium_verson_title)
        }




        // The four fab animations are loaded once and kept in fields for the fab handlers and for
        // restoring state.
        mFabAnimationRotateFw = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_fw)
        mFabAnimationRotateBw = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_bw)
        mFab2AnimationShow = AnimationUtils.loadAnimation(context, R.anim.fab2_show)
        mFab2AnimationHide = AnimationUtils.loadAnimation(context, R.anim.fab2_hide)
        mFab = findViewById(R.id.fab)
        // When the restored state says the secondary fab was expanded, the main fab gets its
        // forward-rotation animation again so it matches that state after recreation.
        if (mFab2Shown) {
            mFab.setAnimation(mFabAnimationRotateFw)
            mFab.animate().setDuration(0)
        }

        // syncState makes the toolbar's drawer icon match whether the drawer is currently open,
        // which matters after recreation with the drawer left open.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer != null) {
            val toggle = ActionBarDrawerToggle(this, // host Activity
                    drawer, // DrawerLayout object
                    toolbar, // nav drawer icon to replace 'Up' caret
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close)
            drawer.addDrawerListener(toggle)
            toggle.syncState()
        }
        // setnavheaderimage reads both mNavigationView and dayNightTools, so it must run after
        // both have been assigned above.
        mNavigationView = findViewById(R.id.nav_view)
        setnavheaderimage()



        val isPurchased = prefs.isPurchased
        // Paid users do not see the premium menu item and unpaid users do. Any exception, for
        // example a menu without that item, is swallowed and the menu is left as is.
        try{
            if(isPurchased) {
                val menu: Menu = mNavigationView.getMenu()
                menu.findItem(R.id.nav_premiumsection).isVisible = false
            }else{
                val menu : Menu=mNavigationView.getMenu()
                menu.findItem(R.id.nav_premiumsection).isVisible = true
            }
        }catch (e:Exception){

        }



        mNavigationView.setNavigationItemSelectedListener(this)
        val fragmentManager = supportFragmentManager
        // On entry to onCreate the weak reference of a fresh instance is still null, so the tag
        // lookup decides. After recreation the fragment manager has already restored the tagged
        // DayFragment, so it is reused and no second copy is added. Only when no fragment carries
        // the tag is a new one created for mSelectedDate.
        if (mCalendarFragmentRef == null || mCalendarFragmentRef!!.get() == null) {
             var fragment = fragmentManager
                .findFragmentByTag(DayFragment.TAG) as DayFragment?
            if (fragment == null) {
                fragment = DayFragment.newInstance(mSelectedDate)
                fragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, fragment, DayFragment.TAG)
                    .commit()
            }
            mCalendarFragmentRef = WeakReference(fragment)
        }

        //remove adds for nonpaying users

        // Prepare the Interstitial Ad Activities
        //Configure the ConsentSDK
        checkConsent= CheckConsent(this, context)
        consentFunctionsKotlin= ConsentFunctionsKotlin(context)
        // Consent and ads are handled only for unpaid users. EU users get the consent check
        // started. Ads are then prepared either outside the EU, or inside it when the consent
        // helper reports that ads are serving. Paid users skip all of this, which leaves every
        // interstitial holder null.
        if(!prefs.isPurchased) {
            //form activity needed to present for EUROPE User
            //do the check of consent in OnCreate in an activity of this
            //Also update Consent Options - is showing better if started from Consent Options
            if (checkConsent.IsUserinEurope()) {
                checkConsent.initConsentCheck()
                Log.e("Gardevio", "User is in europe")

            }

            // Show adView and request ad if the User is NOT in Europe -- press no for consent

            if (!checkConsent.IsUserinEurope()) {
                //NON EU REGION - SHOW ADS
                prepareAdmobBanner()
                prepareinterstitial()
            } else {
                //check if Ads are Serving
                if (checkConsent.AdsAreServing()) {
                    //SERVE ADS
                    prepareAdmobBanner()
                    prepareinterstitial()
                }
            }
            // Logging only; the serving state checked here is checked again on each gated action.
            if (!checkConsent.AdsAreServing()) {
                Log.e("CONSENTSTUFF", " Ads are not serving")
            } else {
                Log.e("CONSENTSTUFF", " Ads are serving OK")
            }
        }


        //update functions
        updateHelper = UpdateHelper(this,appUpdateResultLauncher,this,AppUpdateManagerFactory.create(this),this)
        // The update helper receives appUpdateResultLauncher, which was registered during
        // construction, and this activity as its listener. The check then reports through one of
        // the listener methods near the end of this class.
        updateHelper.checkForImmediateUpdate()

    }

    /**
     * Saves exactly the two values onCreate restores. The keys must stay identical on both sides
     * or the restore cast fails.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_DATE_SERIALIZABLE, mSelectedDate)
        outState.putBoolean(KEY_FAB_SHOWN_BOOLEAN, mFab2Shown)
        Log.d(TAG, "Main activity instance variables saved.")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is used by both fab handlers and the trial dialog when they open the
        // event editor. The fragment receives the raw result code and data so it can apply the
        // created or edited event itself.
        when (requestCode) {
            1 -> {
                val dayFragment=mCalendarFragmentRef?.get()
                dayFragment?.handleCreateEditEvent(resultCode, data)
            }
            // Request code 130 comes from the CSV picker in showWarningDialogEvents. A RESULT_OK
            // reply is expected to carry an Intent, and a null URI inside it is ignored.
            REQUEST_IMPORT_CSV_EVENTS -> if (resultCode == RESULT_OK) {
                val uri = data!!.data
                if (uri != null) {
                    try {
                        try {
                            // The blocking progress dialog is shown first. If showing it fails,
                            // the error is printed and the import still runs with the same dialog
                            // instance.
                            mProgressDialog!!.setMessage(getString(R.string.importing_csv_data))
                            mProgressDialog!!.isIndeterminate = true
                            mProgressDialog!!.setCancelable(false)
                            mProgressDialog!!.show()
                        }catch (e:java.lang.Exception){
                            e.printStackTrace()
                        }
                        ImportInsulinEventsCSV(context, uri, mProgressDialog!!).execute()
                    } catch (e: java.lang.Exception) {
                        Log.e("Document", " error request open document read textfile $e")
                    }
                }
            }
        }
    }

    /**
     * While the drawer is open, the first back press only closes it; the activity handles back
     * only when the drawer is closed.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Unpaid users whose ads are not serving are sent to the trial dialog with their remaining
     * demo count and go no further. Everyone else gets the editor for a new Event dated today with
     * type 6.
     */
    fun onFabClicked(view: View?) {


        if(!prefs.isPurchased) {

            if (!checkConsent.AdsAreServing()) {
             //FREE COINS USED FOR APPS WITHOUT ADS
                val remaincoins=prefs.demoAppCount
                showTrialDialog(remaincoins)
                return
            }

        }
        val event = Event()
        event.date = LocalDate.now()
        event.type=6
        val intent = Intent(this@MainActivity, CreateEditEventActivity::class.java)
            .putExtra("EVENT" , event as Parcelable)
        startActivityForResult(intent, 1)

        // interstitCount is shared with onFabEventClicked and the trial dialog. Starting from 1,
        // taps raise it to 2, 3, 4 and 5; on the tap that finds 5, which is above 4, an ad is
        // shown and the count drops back to 1, giving one ad every fifth tap.
        if(prefs.interstitCount>4){
            //show interstitial ads
            if(interstitAds!=null){
                interstitAds!!.showInterstitial()
            }
            prefs.interstitCount = 1
        }else{
            prefs.interstitCount = prefs.interstitCount + 1
        }
    }

    /**
     * Same gating as onFabClicked. The event type comes from the tapped view's tag, so each button
     * wired to this handler must carry a tag whose text parses as an integer, or toInt throws
     * NumberFormatException.
     */
    fun onFabEventClicked(view: View) {
        if (!prefs.isPurchased && !checkConsent.AdsAreServing()) {
            showTrialDialog(prefs.demoAppCount)
            return
        }
        val event = Event()
        event.date = LocalDate.now()
        event.type = view.tag.toString().toInt()
        val intent = Intent(this@MainActivity, CreateEditEventActivity::class.java)
            .putExtra("EVENT" , event as Parcelable)
        startActivityForResult(intent, 1)
        // The threshold here is above 5 rather than above 4, so with the shared counter, starting
        // at 1, an ad appears on the sixth consecutive tap of these buttons.
        if(prefs.interstitCount>5){
            //show interstitial ads
            if(interstitAds!=null){
                interstitAds!!.showInterstitial()
            }
            prefs.interstitCount = 1
        }else{
            prefs.interstitCount = prefs.interstitCount + 1
        }
    }

    /**
     * One callback serves every RequestMultiplePermissions launch in this activity. The companion
     * flags say which action started the request, and each action flag is consumed by its own
     * branch below. Example: a map of two permissions where the first is denied and the second
     * granted ends with checkpermission true, while an empty map leaves it false.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        // Only the result of the last requested permission counts
        var checkpermission=false
        for (entry in permissions.entries) {
            Log.e("DEBUG", "${entry.key} = ${entry.value}")
            if(!entry.value){
                checkpermission=false
            }else{
                checkpermission=true
            }
        }
        // On denial every pending flag is cleared, so a later grant from a different request
        // cannot replay an abandoned action.
        if(!checkpermission){
            permnotification=false
            gdriveperm=false
            localbackup=false
            printactive=false
            exportpdf=false
            exportit=false
        }
        // The notification explainer set this flag. Once permission is granted, the exact-alarm
        // permission is checked next.
        if(permnotification && checkpermission){
            permnotification=false
            Permissions.checkExactAlarm(context, this)
        }

        // Premium status is checked again here because the flag was set before the permission
        // dialog and the purchase state is read fresh from Prefs.
        if(gdriveperm && checkpermission){
            gdriveperm=false
            if(!prefs.isPurchased) {
                showProVersionOnlyDialog()
            }else{
                startActivity(Intent(this, ActivityGdriveBackup::class.java))
            }
        }
        if(localbackup && checkpermission) {
            showBackupDialog()
            localbackup = false
        }
        // interstitExportPrint is one counter shared by print, PDF export and CSV export, each
        // with its own threshold. For print, starting at 1, the value climbs to 5, and the pass
        // that finds 5 shows the ad and resets the counter to 1.
        if(printactive && checkpermission) {
            startActivity(Intent(this, PrintActivity::class.java))
            if (prefs.interstitExportPrint >= 5) {
                interstitprintandexport?.showInterstitial()
                prefs.interstitExportPrint = 1
            } else {
                prefs.interstitExportPrint = prefs.interstitExportPrint + 1
            }
            printactive = false
        }
        // With a threshold of 3: 1 becomes 2, 2 becomes 3, and the next pass finds 3, shows the ad
        // and resets to 1.
        if(exportpdf && checkpermission) {
            startActivity(Intent(this, PdfWordExportActivity::class.java))
            if (prefs.interstitExportPrint >= 3) {
                interstitprintandexport?.showInterstitial()
                prefs.interstitExportPrint = 1
            } else {
                prefs.interstitExportPrint = prefs.interstitExportPrint + 1
            }
            exportpdf = false
        }
        // With a threshold of 2, every second resumed export shows an ad: 1 becomes 2, then 2
        // triggers the ad and resets to 1.
        if(exportit && checkpermission) {
            Log.d(TAG, "Export item selected.")
            startActivity(Intent(this, ExportActivity::class.java))
            if (prefs.interstitExportPrint >= 2) {
                interstitprintandexport?.showInterstitial()
                prefs.interstitExportPrint = 1
            } else {
                prefs.interstitExportPrint = prefs.interstitExportPrint + 1
            }
            exportit = false
        }
    }

    private fun showDatePickerDialog() {
        // Joda months run 1 to 12 while DatePickerDialog counts months from 0, so March (3) is
        // passed as 2.
        mDatePickerDialog.updateDate(
            mSelectedDate.year,
            mSelectedDate.monthOfYear - 1,
            mSelectedDate.dayOfMonth
        )
        mDatePickerDialog.show()
    }

    /**
     * Routes each drawer item. A branch that finishes normally falls through to closing the drawer
     * and returning true. Branches that return early, namely the gated features and the Google
     * backup branch, leave the drawer open.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.nav_home -> {
                Log.d(TAG, "Home item selected.")
            }
            R.id.nav_stats -> {
                //start the activity for the graphs

                startActivity(Intent(this, GraphMain::class.java))
            }
            R.id.nav_statsdays -> {
                //start the activity for the graphs

                startActivity(Intent(this, StatActivityByDays::class.java))
            }

            // The report interstitial has no counter: unpaid users get it every time, right after
            // the report activity is started.
            R.id.nav_report -> {

                val report= Intent(this, CompleteReportsMainActivity::class.java)
                startActivity(report)

                //show ad when opening Report
                if (!prefs.isPurchased) {
                    interstitAdsReport?.showInterstitial()
                }
            }
            R.id.nav_average -> {
                val calIntent=Intent(this, AverageBloodsugar::class.java)
                startActivity(calIntent)
            }

            // Three paths lead to ExportActivity: writePermissionoverR reports true, the device
            // runs Android R or later, or the storage permissions are already granted. Otherwise
            // exportit is set and the shared permission callback resumes the export after a grant.
            R.id.nav_export -> {
                if (Permissions.writePermissionoverR(this)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    Log.d(TAG, "Export item selected.")
                    startActivity(Intent(this, ExportActivity::class.java))
                    // On this direct path the threshold is 3. With the counter at 1, the first
                    // export sets 2, the second sets 3, and the third finds 3, shows the ad and
                    // resets to 1.
                    if (prefs.interstitExportPrint >= 3) {
                        interstitprintandexport?.showInterstitial()
                        prefs.interstitExportPrint = 1
                    } else {
                        prefs.interstitExportPrint = prefs.interstitExportPrint + 1
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Log.d(TAG, "Export item selected.")
                        startActivity(Intent(this, ExportActivity::class.java))
                        if (prefs.interstitExportPrint >= 3) {
                            interstitprintandexport?.showInterstitial()
                            prefs.interstitExportPrint = 1
                        } else {
                            prefs.interstitExportPrint = prefs.interstitExportPrint + 1
                        }
                    } else {
                        //check if permission for write is granted, if not ask for permission
                        if (!Permissions.hasPermissions(
                                context,
                                *Permissions.PERMISSIONS
                            )
                        ) {
                        exportit = true
                            requestMultiplePermissions.launch(
                                Permissions.PERMISSIONS )
                        } else {
                        Log.d(TAG, "Export item selected.")
                            startActivity(Intent(this, ExportActivity::class.java))
                            if (prefs.interstitExportPrint >= 3) {
                                interstitprintandexport?.showInterstitial()
                                prefs.interstitExportPrint = 1
                            } else {
                                prefs.interstitExportPrint = prefs.interstitExportPrint + 1
                            }
                        }
                    }
                }
            }

            // PDF and Word export is premium-only. Unpaid users get the premium dialog and the
            // early return leaves the drawer open.
            R.id.nav_exportdocpdf -> {
                //check if export is only for Premium

                if(!prefs.isPurchased){
                    //show that This is a premium version function
                    showProVersionOnlyDialog()
                    return true
                }

                if (Permissions.writePermissionoverR(this)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    Log.e("Gardevio", "Export DOC/PDF item selected.")
                    startActivity(Intent(this, PdfWordExportActivity::class.java))
                    // interstitAds is prepared in onCreate only for unpaid users. After the
                    // premium check above, this safe call shows nothing unless the purchase state
                    // changed while this activity was alive.
                    interstitAds?.showInterstitial()

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Log.e("Gardevio", "Export DOC/PDF item selected.")
                        startActivity(Intent(this, PdfWordExportActivity::class.java))
                        interstitAds?.showInterstitial()

                    } else {
                    //check if permission for write is granted, if not ask for permission

                    if (!Permissions.hasPermissions(
                            context,
                            *Permissions.PERMISSIONS
                        )
                    ) {
                        // On older devices without storage permissions, exportpdf records the
                        // request so the shared callback opens the export screen once access is
                        // granted.
                        exportpdf = true
                        requestMultiplePermissions.launch(
                            Permissions.PERMISSIONS)
                    } else {
                        Log.e("Gardevio", "Export DOC/PDF item selected.")
                        startActivity(Intent(this, PdfWordExportActivity::class.java))
                        interstitAds?.showInterstitial()

                    }
                }
                }
            }

            R.id.nav_notes -> {
                val notesintent=Intent(this, NotesMainActivity::class.java)
                startActivity(notesintent)
            }
            // Unpaid users whose ads are not serving get the options dialog in place of the
            // feature. The early return skips the drawer close at the end; paid users and users
            // with serving ads go straight to the screen.
            R.id.nav_nearby -> {
                //show Nearby WIFI activity
                if (!prefs.isPurchased) {
                    if (!checkConsent.AdsAreServing()) {
                        customdialog()
                        return true
                    }else{
                        val intent = Intent()
                        intent.setClass(this, ActivityMainWifi::class.java)
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent()
                    intent.setClass(this, ActivityMainWifi::class.java)
                    startActivity(intent)
                }
            }

            // Same gate as the nearby branch, written as a guard followed by a single start for
            // everyone who passes it.
            R.id.nav_places -> {
                if (!prefs.isPurchased) {
                    if (!checkConsent.AdsAreServing()) {
                        customdialog()
                        return true
                    }
                }
                startActivity(Intent(this, HomeActivityPlaces::class.java))
            }

            // Same gate as the nearby branch: options dialog and early return for unpaid users
            // without serving ads.
            R.id.nav_changetexts -> {
                if (!prefs.isPurchased) {
                    if (!checkConsent.AdsAreServing()) {
                        customdialog()
                        return true
                    }else{
                        val intent = Intent()
                        intent.setClass(this, ChangeTextsActivity::class.java)
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent()
                    intent.setClass(this, ChangeTextsActivity::class.java)
                    startActivity(intent)
                }
            }

            R.id.nav_changeinsulintypetexts -> {
                val changeinsulintypetexts= Intent()
                changeinsulintypetexts.setClass(this, CustomTextsInsulinUnits::class.java)
                startActivity(changeinsulintypetexts)
            }
            R.id.nav_convert -> {
                //open the glucose converter
                val magnifierintent=Intent(this, ConvertActivity::class.java)
                startActivity(magnifierintent)
            }
            // Premium-only without an early return, so unpaid users see the premium dialog while
            // the drawer still closes behind it.
            R.id.navdrawer_recipescats -> {
                //open a activity with categories for the recipes
                if(!prefs.isPurchased){
                    //show that This is a premium version function
                    showProVersionOnlyDialog()
                } else {
                    val recipescatsintent=Intent(this, ActivityRecipesCatsMain::class.java)
                    startActivity(recipescatsintent)
                }
            }

            R.id.navdrawer_reminder -> {
                //open the reminder activity
                val reminderintent=Intent(this, ReminderMainActivity::class.java)
                startActivity(reminderintent)
            }

            // The websites interstitial uses its own counter, interstitMainActivityCount. Above 2
            // it resets to 1 and shows an ad, so starting at 1 the selections raise it to 2 and 3,
            // and the third selection shows the ad. The activity is started before the ad is
            // shown.
            R.id.nav_websites->{
                //show important WebsiteMainActivity
                val intweb=Intent(this,WebsiteMainActivity::class.java)
                startActivity(intweb)
                if(!prefs.isPurchased){
                    var counter = prefs.interstitMainActivityCount
                    if (counter > 2) {
                        counter = 1
                        prefs.interstitMainActivityCount = counter
                        interstitAdsWebsites?.showInterstitial()
                    } else {
                        counter++
                        prefs.interstitMainActivityCount = counter
                    }
                }
            }

            R.id.navdrawer_recipes -> {
                //show recipes
                if(!prefs.isPurchased){
                    //show that This is a premium version function
                    showProVersionOnlyDialog()
                } else {
                    val recipesintent=Intent(this, ActivityRecipesMain::class.java)
                    startActivity(recipesintent)
                }
            }
            R.id.nav_settings -> {
                val intent = Intent(applicationContext, SettingsSupportActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_profile -> {
                val intent = Intent(applicationContext, ActivityProfile::class.java)
                startActivity(intent)
            }
            R.id.nav_premiumversion -> {
                val intent = Intent()
                intent.setClass(this, SubscriptionActivityMulti::class.java)
                startActivity(intent)
            }

            // Premium-only, then the same three-way permission path as export. Unlike the other
            // branches, this one returns true on every path inside the branch, so the drawer is
            // not closed afterwards.
            R.id.nav_googlebackup -> {
                //show Google Drive backup and sync
                if(!prefs.isPurchased){
                    //show that This is a premium version function
                    showProVersionOnlyDialog()
                    return true
                }
                if (Permissions.writePermissionoverR(this)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    startActivity(Intent(this, ActivityGdriveBackup::class.java))




                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        startActivity(Intent(this, ActivityGdriveBackup::class.java))


                    } else {
                //check if write permission needed or not and ask user for new permission
                if(!Permissions.hasPermissions(context,*Permissions.PERMISSIONS)){
                    // gdriveperm records the pending request. The shared callback re-checks
                    // premium status before opening the Drive screen.
                    gdriveperm = true
                    requestMultiplePermissions.launch(
                        Permissions.PERMISSIONS
                    )
                }else{
                    startActivity(Intent(this, ActivityGdriveBackup::class.java))
                }
                }
                }
                return true
            }

            R.id.nav_whatsnew -> {
                // Each WhatsNewItem takes a title, a body and an icon. Several entries share one
                // title string, so the dialog lists them as separate items under the same heading.
                val builder = WhatsNew.newInstance(
                    WhatsNewItem(getString(R.string.new2025_title),getString(R.string.new2025_summary), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.august_2024news_title),getString(R.string.news_insulin_texts), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.august_2024news_title),getString(R.string.news_aug2024text), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.news_20243_title),getString(R.string.news_20243), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.whatsnewfebruarstsring),getString(R.string.news_feb24new), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.whatsnewfebruarstsring),getString(R.string.whatsnewfebruarinfo), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.new_november_title),getString(R.string.newsreport), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.new_november_title),getString(R.string.nownewsfor), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.new_november_title),getString(R.string.nnowthree), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.new_november_title),getString(R.string.nnovtwo), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.new_november_title),getString(R.string.nnovone), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.wnewapriltwotitle),getString(R.string.wnewapriltwosummary), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.wnewaprilonetitle),getString(R.string.wnewaprilonesummary), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.whatsnew_januar_title),getString(R.string.whatsnew_januar_message1), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.whatsnew_januar_title),getString(R.string.whatsnew_januar_message2), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.whatsnew_dezember_title),getString(R.string.whatsnew_dezember_summary), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.whatsnewtitleeleven),getString(R.string.whatsnewsummary_november), R.drawable.ic_thumb_up),
                    WhatsNewItem(getString(R.string.whatsnewtitleten),getString(R.string.whatsnewsummary11)+getString(R.string.whatsnewsummary12)+""+" \n"+getString(R.string.whatsnewsummary13), R.drawable.ic_thumb_up),
                    WhatsNewItem(resources.getString(R.string.whatsnewtitlefive),resources.getString(R.string.whatsnewsummaryfiveone)+resources.getString(R.string.whatsnewsummaryfivetwo), R.drawable.ic_thumb_up),
                    WhatsNewItem(resources.getString(R.string.whatsnewtitletwo),resources.getString(R.string.whatsnewsummarytwo), R.drawable.ic_thumb_up)
                )

                // With the DEBUG option, the library presents the dialog on every selection
                // instead of only once per app version.
                builder.presentationOption = PresentationOption.DEBUG
                builder.titleColor =
                    ContextCompat.getColor(this, R.color.colorAccent)
                builder.titleText = resources.getString(R.string.what_is_new)
                builder.buttonText = getString(R.string.close_window)
                builder.buttonBackground =
                    ContextCompat.getColor(this, R.color.bloodred)
                builder.buttonTextColor =
                    ContextCompat.getColor(this, R.color.white)
                builder.itemTitleColor =
                    ContextCompat.getColor(this, R.color.colorAccent)
                builder.itemContentColor = Color.parseColor(
                    "#808080")

                // Present this WhatsNew
                builder.presentAutomatically(this)
            }

                // The market scheme needs a store app to handle it. When none is installed,
                // startActivity throws ActivityNotFoundException and the same search opens as a
                // web URL.
                R.id.nav_moreapps -> {
                    //show more apps
                    // Open the custom uri
                    try {
                        val uri = Uri.parse("market://search?q=pub:Sample Publisher")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (anf: ActivityNotFoundException) {
                        val uri = Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }
                }
            R.id.nav_calculate_calories -> {
                val kalcintent=Intent(this, KalcMainActivity::class.java)
                startActivity(kalcintent)
            }
            R.id.nav_delete_by_period -> {
                //start the activity for deleting the data by day count
                startActivity(Intent(this, DeleteByDays::class.java))

                val downloadText = getString(R.string.download_scanbuddy)
                val noThanksText = getString(R.string.no_thanks)

            }

            // If the separate nutrition app is installed, its launch intent is used.
            // getLaunchIntentForPackage returns null when it is not installed, and the in-app
            // DietDiaryActivity opens instead.
            R.id.nav_nutrition -> {
                //start the dietdiaryactivity Activity
                val intentnutrition = packageManager.getLaunchIntentForPackage("com.kohlenhydrate.nutritionapp.zfoods")
                if(intentnutrition!=null){
                    startActivity(intentnutrition)
                }else{
                    //start the activity for the nutritions
                    intent=Intent()
                    intent.setClass(this,DietDiaryActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_documentscanner -> {
                //start ScanBuddy Activity
                intent=Intent()
                intent.setClass(this,ScanBuddyActivity::class.java)
                startActivity(intent)

            }
            R.id.nav_delete_all -> {
                showDeleteDialog()
            }
            // The first path shows an ad at a counter of 2, while the other two paths wait for 5.
            // For example, with the counter at 2, print opens and the ad appears only on the
            // writePermissionoverR path.
            R.id.nav_print -> {
                if (Permissions.writePermissionoverR(this)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    startActivity(Intent(this, PrintActivity::class.java))
                    if (prefs.interstitExportPrint >= 2) {
                        interstitprintandexport?.showInterstitial()
                        prefs.interstitExportPrint = 1
                    } else {
                        prefs.interstitExportPrint = prefs.interstitExportPrint + 1
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        startActivity(Intent(this, PrintActivity::class.java))
                        if (prefs.interstitExportPrint >= 5) {
                            interstitprintandexport?.showInterstitial()
                            prefs.interstitExportPrint = 1
                        } else {
                            prefs.interstitExportPrint = prefs.interstitExportPrint + 1
                        }
                    } else {
                        //check if write permission is needed or not and ask user for new permission

                        if (!Permissions.hasPermissions(
                                context,
                                *Permissions.PERMISSIONS
                            )
                        ) {
                            // printactive tells the shared callback to open PrintActivity once the
                            // storage permissions come back granted. That resumed path uses the
                            // threshold of 5.
                            printactive = true
                            requestMultiplePermissions.launch(
                                Permissions.PERMISSIONS
                            )
                        } else {
                        startActivity(Intent(this, PrintActivity::class.java))
                        if (prefs.interstitExportPrint >= 5) {
                            interstitprintandexport?.showInterstitial()
                            prefs.interstitExportPrint = 1
                        } else {
                            prefs.interstitExportPrint = prefs.interstitExportPrint + 1
                        }
                        }
                    }
                }


            }
            R.id.nav_backup -> {
                //Backup selected
                //We have to ask for PERMISSIONS if needed if they are not allowed to write on Storage
                //But it is only needed if version is lower than Android R 30

                if(!prefs.isPurchased) {

                    if (!checkConsent.AdsAreServing()) {
                        customdialog()
                        return true
                    }
                }

                if (Permissions.writePermissionoverR(this)) {
                    //User has permission to write to device, no permission needed
                    Log.e("Gardevio", " Permission is true because >= R")
                    showBackupDialog()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        showBackupDialog()
                    } else {
                        //check if write permission is needed or not and ask user for new permission
                        if (!Permissions.hasPermissions(
                                context,
                                *Permissions.PERMISSIONS
                            )
                        ) {
                            // localbackup is set only on devices below R that lack storage
                            // permissions. The shared callback opens the backup dialog once they
                            // are granted.
                            localbackup = true
                            requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                        } else {
                        showBackupDialog()
                        }
                    }
                }
            }
            R.id.nav_contact -> {
                startActivity(Intent(this@MainActivity, Contact::class.java))
            }
            // The consent form can only be reopened by unpaid users. For paid users the item just
            // closes the drawer.
            R.id.nav_consent -> {
                //open the form option with consent for private data
                if (!prefs.isPurchased) {

                    checkConsent.loadFormoptionsfromUserlink()

                }
            }

            R.id.nav_about -> {
                startActivity(Intent(this@MainActivity, PrivacyActivity::class.java))
            }

        }
        // Reached only by branches that did not return early.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START)
        }
        return true
    }

    /**
     * Check content status to see if we settings are appropriate to show the rate dialog.
     */
    private fun checkAppRateStatus(): Boolean {
        // Reads the rate state from default preferences. Waiting falls through to the date check,
        // while never-show and done end it with false. When no date is stored yet, today's date is
        // written and false is returned, which starts the waiting period.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            applicationContext
        )
        val statusInt: Int = sharedPreferences.getInt(
            KEY_APP_RATE_STATUS_INT,
            FLAG_STATUS_WAITING
        )
        when (statusInt) {
            FLAG_STATUS_WAITING -> {
            }
            FLAG_STATUS_NEVER_SHOW, FLAG_STATUS_DONE -> return false
        }
        val dateString =
            sharedPreferences.getString(KEY_APP_RATE_DATE_STRING, null)
                ?: run {
                    sharedPreferences.edit {
                        putString(
                            KEY_APP_RATE_DATE_STRING,
                            LocalDate.now().toString(DatabaseHelper.DB_DATE_FORMATTER)
                        )
                    }
                    return false
                }
        // Example: a date stored four days ago with 20 events logged since then gives 4 days, at
        // least 3, and a count of at least 15, so the dialog shows and true is returned. After
        // only two days, or with 14 events, the result is false and the stored date stays as it
        // is.
        val dateRateCheck = DatabaseHelper.DB_DATE_FORMATTER.parseLocalDate(dateString)
        val days = Days.daysBetween(
            dateRateCheck,
            LocalDate.now()
        )
        if (days.days >= 3 && EventHelper.getEventCountByDateRange(this,
                dateRateCheck,
                LocalDate.now()
            ) >= 15) {
            showAppRateDialog()
            return true
        }
        return false
    }

    /**
     * Displays the app rate dialog.
     */
    private fun showAppRateDialog() {
        // Yes marks the prompt done and opens the store, later and cancel keep it waiting, and
        // never stops it for good. Every choice also restarts the date window through
        // setAppRateStatus.
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        AlertDialog.Builder(this)
            .setTitle(R.string.rate_dialog_title)
            .setMessage(R.string.rate_dialog_text)
            .setCancelable(true)
            .setPositiveButton(
                R.string.rate_dialog_yes
            ) { _: DialogInterface?, _: Int ->
                setAppRateStatus(preferences, FLAG_STATUS_DONE)
                openPlayStore()
            }
            .setNeutralButton(
                R.string.rate_dialog_later
            ) { _: DialogInterface?, _: Int ->
                setAppRateStatus(
                    preferences,
                    FLAG_STATUS_WAITING
                )
            }
            .setNegativeButton(
                R.string.rate_dialog_never
            ) { _: DialogInterface?, _: Int ->
                setAppRateStatus(
                    preferences,
                    FLAG_STATUS_NEVER_SHOW
                )
            }
            .setOnCancelListener { setAppRateStatus(preferences, FLAG_STATUS_WAITING) }
            .show()
    }

    /**
     * Sets the status of the rate dialog's user interaction.
     * @param preferences the shared preferences object.
     */
    private fun setAppRateStatus(preferences: SharedPreferences, status: Int) {
        // The date is always reset to today. The status is only written when it ranks above
        // waiting, so a later or cancel answer restarts the three-day window without overwriting a
        // stored done or never value. This relies on WAITING being the smallest of the three
        // flags.
        preferences.edit {
            putString(
                KEY_APP_RATE_DATE_STRING,
                LocalDate.now().toString(DatabaseHelper.DB_DATE_FORMATTER)
            )
            if (status > FLAG_STATUS_WAITING) {
                putInt(KEY_APP_RATE_STATUS_INT, status)
            }
        }
    }

    /**
     * Opens the Play Store so that the user can rate the app.
     */
    private fun openPlayStore() {
        // NO_HISTORY keeps the store activity off the back stack, so it is not left behind when
        // the user leaves it. The web URL is the fallback when no app can open the market scheme.
        val rateIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        rateIntent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(rateIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
    /**
     * Handles the older requestPermissions codes declared in the companion. Each branch looks only
     * at the first grant result, and an empty result array counts as denied.
     */
    override fun onRequestPermissionsResult (requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_ACTIVATE_BACKUP -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")
                    // After a grant, an information dialog about restarting the app appears first,
                    // and its OK button then opens the backup dialog.
                    val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.restart_app))
                        .setTitle(getString(R.string.restart_information))
                        .setIcon(R.drawable.alert_icon)
                        .setPositiveButton(resources.getString(android.R.string.ok)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            showBackupDialog()
                        }
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    Log.e("Permission", "Denied")
                }
                return
            }
            PERMISSION_OPEN_EXPORT_ACTIVITY -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Export item selected.")
                    startActivity(Intent(this, ExportActivity::class.java))
                } else {
                    Toasty.info(
                        this,
                        resources.getString(R.string.export_no_permission),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
            PERMISSION_PRINT_FILE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Export item selected.")
                    startActivity(Intent(this, PrintActivity::class.java))
                } else {
                    Toasty.info(
                        this,
                        resources.getString(R.string.export_no_permission),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
        }
    }

    /**
     * Both choices launch the same thebackup launcher. The companion flag set just before each
     * launch is the only thing that tells the shared result callback whether a backup or a restore
     * was picked.
     */
    fun showBackupDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
                .setTitle(resources.getString(R.string.backupoption))
                .setItems(R.array.sync_options_arr) { dialog, which ->
                    when (which) {
                        0 -> {
                            // Create-document asks the user for a save location for a new zip,
                            // with the resource string offered as the default file name.
                            val fileName = resources.getString(R.string.databasezipfile)
                            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            intent.type = "application/zip"
                            intent.putExtra(Intent.EXTRA_TITLE, fileName)
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            writebackup=true
                            thebackup.launch(intent)

                        }
                        1 -> {
                            // EXTRA_MIME_TYPES widens the picker to the several MIME types under
                            // which zip files are commonly reported, while the main type stays
                            // application/zip.
                            val mimeTypes = arrayOf("application/zip", "application/octet-stream", "application/x-zip-compressed", "multipart/x-zip")
                            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                            intent.type = "application/zip"
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            readbackup=true
                            thebackup.launch(intent)

                        }
                    }
                }
                .create()

            dialog.show()
        }

    /**
     * One callback serves both directions. The writebackup and readbackup flags choose the branch,
     * each branch clears its flag, and the result code separates a finished pick from a cancel.
     */
    private val thebackup: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if(writebackup&&result.resultCode == Activity.RESULT_OK){
                writebackup=false
                var uri: Uri?
                writebackupffile=null
                Log.e("Backup", " Activity result request")
                if (result.resultCode == Activity.RESULT_OK) {
                    // The document selected by the user won't be returned in the intent.
                    // Instead, a URI to that document will be contained in the return intent
                    // provided to this method as a parameter.
                    // Pull that URI using resultData.getData().
                    uri = result.data!!.data
                    writebackupffile = uri
                    if (writebackupffile != null) {
                        //backup

                        prefs.syncUri = writebackupffile.toString()
                        Log.e("Backup", "write uri is$writebackupffile")
                        try {
                            backupRestoreHelperZipwithPassword!!.DoBackupWork(writebackupffile!!,false,"password")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }

            // Backup canceled: remove the document created for it
            if (writebackup&& result.resultCode != Activity.RESULT_OK) {
                writebackup=false
                try {
                    DocumentsContract.deleteDocument(
                        this.contentResolver,
                        result.data?.data!!
                    )
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    Log.e("Document", " Backup canceled and delete not found")
                } catch (e: java.lang.UnsupportedOperationException) {
                    e.printStackTrace()
                    Log.e("Document", " Backup canceled and delete not found")
                } catch (e: java.lang.NullPointerException) {
                    e.printStackTrace()
                    Log.e("Document", " Backup canceled and delete not found")
                }
            }


            // The restore mirrors the backup: the URI goes to Prefs, then to the helper. The
            // progress dialog is shown after DoRestoreWork returns and is hidden in
            // onSynckBackupRestoreDone.
            if(readbackup&& result.resultCode == Activity.RESULT_OK){
                readbackup=false
                var uri: Uri?
                importbackupfile=null
                Log.e("Backup", " Activity result request")
                if (result.resultCode == Activity.RESULT_OK) {
                    // Pull the URI of the selected document using resultData.getData().
                    uri = result.data!!.data
                    importbackupfile = uri
                    if (importbackupfile != null) {
                        //restore

                        prefs.syncUri= importbackupfile.toString()
                        Log.e("Backup", "import uri is$importbackupfile")
                        try {
                            backupRestoreHelperZipwithPassword!!.DoRestoreWork((importbackupfile)!!,false,"password")
                            Log.e("Gardevio", " setting progressbar for import")
                            progressbar.showOnlyProgressDialog(this.resources.getString(R.string.gdrive_please_wait),"alert_icon")

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Returns for every case except a cancelled restore, where the pending readbackup flag
            // is cleared so a later backup result is not mistaken for a restore.
            if (!readbackup || result.resultCode == Activity.RESULT_OK) {
                return@registerForActivityResult  // not really an error
            } else {
                readbackup=false
                Log.e("Document", " Backup import canceled and delete not found")
            }

        }

    private val saveToDownloadPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

    override fun onBackupDone(syncvalue: Boolean?) {
        TODO("Not yet implemented")
    }

    override fun onSynckDone(syncvalue: Boolean?) {
        return
    }

    /**
     * Called by the zip helper through SyncCheck once a restore finishes. It hides the restore
     * progress dialog and makes the tagged DayFragment reload from the restored database; if no
     * fragment is attached, it only logs.
     */
    override fun onSynckBackupRestoreDone(syncvalue: Boolean?) {
        Log.e("Gardevio"," Interface BackupRestoreDone called")
        progressbar.hideProgressdialog()
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager
            .findFragmentByTag(DayFragment.TAG) as DayFragment?
        if(fragment!=null) {
            fragment.loadfromActivity()
        }else{
            Log.e("Gardevio"," DayFragment is null")
        }
        Log.e("Gardevio"," Database import is done")
    }

    /**
     * Scales by 10 to the power n, rounds to a Long and divides back. Example: 3.14159 with n = 2
     * becomes 314.159, rounds to 314 and returns 3.14, while n = 0 returns the nearest whole
     * number.
     */
    private fun roundToNDigits(value:Double, nDigits:Int):Double{
        val factor = Math.pow(10.0, nDigits.toDouble())
        return Math.round(value * factor) / factor
    }

    /**
     * Runs on every return to the screen, so a day or night mode change made elsewhere also
     * changes the header image.
     */
    override fun onPostResume() {
        super.onPostResume()
        setnavheaderimage()
    }

    /**
     * Looks up the header view again on each call and picks the night or day drawable from
     * DayNightTools. Disk and memory caching are turned off, so every call decodes the chosen
     * drawable anew rather than reusing a cached bitmap.
     */
    fun setnavheaderimage(){
        imagebackgroundnavheader=mNavigationView.getHeaderView(0).findViewById(R.id.imagebackgroundnavheader)
        if(dayNightTools.NightModeActive()==true){
            //set the night mode image for background
            Glide.with(context)
                    .load(R.drawable.header_bg_night)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                    .fitCenter()
                    .into(imagebackgroundnavheader)
        }else{
            //set the day mod image for background
            Glide.with(context)
                    .load(R.drawable.header_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                    .fitCenter()
                    .into(imagebackgroundnavheader)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Writes the flag straight to default SharedPreferences under PRODUCT_ID_BOUGHT. A null
     * context makes the !! throw before anything is written.
     */
    fun setIsPurchased(purchased: Boolean, c: Context?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(c!!)
        val editor = pref.edit()
        editor.putBoolean(PRODUCT_ID_BOUGHT, purchased)
        editor.apply()
    }

    /**
     * Both product ids are read from string resources on every access rather than stored.
     */
    private val PRODUCT_ID_PURCHASE: String
        get() = resources.getString(R.string.product_id_purchase)
    private val PRODUCT_ID_SUBSCRIBE: String
        get() = resources.getString(R.string.product_id_subscribe)

    override fun onStart() {
        super.onStart()
        Log.e("Gardevio", " OnStart called")
    }

    override fun onResume() {
        super.onResume()
        Log.e("Gardevio", " OnResume in MainActivity called")
    }

    /**
     * Not cancelable, so the user must pick yes or no. On yes, the fragment reload runs in
     * finally, so the day view refreshes even if the deletion threw.
     */
    private fun showDeleteDialog() {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(resources.getString(R.string.delete_entries_title))
            .setMessage(resources.getString(R.string.delete_entries_message))
            .setIcon(R.drawable.alert_icon)
            .setCancelable(false)
        builder.setPositiveButton(
            R.string.yes
        ) { dialog: DialogInterface, _: Int ->
            try {
                // Delete all entries
                EventHelper.deleteAllEvents(this)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                val fragmentManager = supportFragmentManager
                val fragment = fragmentManager
                    .findFragmentByTag(DayFragment.TAG) as DayFragment?
                fragment?.loadfromActivity()
            }
        }
        builder.setNegativeButton(
            resources
                .getString(R.string.no)
        ) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    private fun StartIntroActivity(){
        val intent = Intent()
        intent.setClass(this, IntroActivity::class.java)
        startActivity(intent)
    }

    //Custom dialog with the options for users without ads
    fun customdialog() {
        // Builds the options dialog from the consent layout binding. The button lookups are
        // declared non-null, so the layout must contain all three ids or the assignment throws.
        val dialog = Dialog(this, R.style.UploadDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding= ConsentDialogLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        dialog.show()
        val title: TextView? = dialog.findViewById(R.id.textTitle)
        val desc: TextView? = dialog.findViewById(R.id.textDesc)
        val buttonshowAds: Button = dialog.findViewById(R.id.showadsbutton)
        val buttonPro: Button = dialog.findViewById(R.id.proversionbutton)
        val buttonFree: Button = dialog.findViewById(R.id.basicappbutton)


        // Only EU users whose stored ad id equals the fixed value compared here get the
        // alternative button text. The click handler below applies the same test to choose where
        // the button leads.
        if(checkConsent.IsUserinEurope()){
            //show additional Privacy Options Button
            if(prefs.adIdValue == "00000000-0000-0000-0000-000000000000"){
                buttonshowAds.text=resources.getString(R.string.enable_person_ads)
            }
                }

        // For unpaid EU users, the button opens the system ads privacy settings or reloads the
        // consent form, depending on the same ad id test. Non-EU users and paid users only see the
        // dialog close.
        buttonshowAds.setOnClickListener(View.OnClickListener { view: View? ->
            dialog.dismiss()
            if (!prefs.isPurchased) {
                if(checkConsent.IsUserinEurope()){
                    if(prefs.adIdValue == "00000000-0000-0000-0000-000000000000"){
                        //show and open Admob adsettings
                        startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))

                }else{
                    checkConsent.loadFormoptionsfromUserlink()
                }
                }

            }
        })
        // CLEAR_TOP means that if the subscription screen already sits in the task, the activities
        // above it are finished and it is reused.
        buttonPro.setOnClickListener(View.OnClickListener { view: View? ->
            dialog.dismiss()
            val intent = Intent()
            intent.setClass(this, SubscriptionActivityMulti::class.java)
            intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        })
        buttonFree.setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }

     /**
      * The message is formatted with the remaining demo count. Trial options switches to the
      * options dialog, and OK opens the editor only while the count is above zero. The count
      * itself is not changed here.
      */
     fun showTrialDialog(remainingcoins:Int) {
         //open the Free Trial Info Dialog

         try {
             val builder: AlertDialog.Builder = AlertDialog.Builder(this)
             builder.setTitle(R.string.free_trial_version)
                     .setMessage(
             String.format(resources.getString(R.string.free_trial_info),remainingcoins))
                     .setIcon(R.drawable.alert_icon)
                     .setCancelable(false)
             builder.setNegativeButton(
                     resources
                             .getString(R.string.trial_options)
             ) { dialog: DialogInterface, _: Int ->
                 customdialog()
                 dialog.dismiss()
             }

             builder.setPositiveButton(
                     resources
                             .getString(R.string.string_ok)
             ) { dialog: DialogInterface, _: Int ->
                 if(remainingcoins>0) {
                     val event = Event()
                     event.date = LocalDate.now()
                     event.type = 6
                     val intent = Intent(this@MainActivity, CreateEditEventActivity::class.java)
                             .putExtra("EVENT", event as Parcelable)
                     startActivityForResult(intent, 1)

                     if (prefs.interstitCount > 4) {
                         //show interstitial ads
                         if (interstitAds != null) {
                             interstitAds!!.showInterstitial()
                         }
                         prefs.interstitCount = 1
                     } else {
                         prefs.interstitCount = prefs.interstitCount + 1
                     }
                 }
                 dialog.dismiss()
             }
             val alert = builder.create()
             alert.show()
         } catch (e: Exception) {
             e.printStackTrace()
         }
    }

       fun prepareAdmobBanner() {
    }

    /**
     * Each placement gets its own InterstitAdvertising instance, so the report, event, export and
     * print, and websites ads can be shown independently under their separate counters.
     */
    fun prepareinterstitial(){
        interstitAdsReport = InterstitAdvertising(this, context)
        interstitAds=InterstitAdvertising(this,context)
        interstitprintandexport=InterstitAdvertising(this,context)
        interstitAdsWebsites=InterstitAdvertising(this,context)

    }

    override fun ThePurchaseInfo(sku: String, price: String) {
    }

    override fun theSKUList(skulist: List<SkuDetails>) {
    }

    override fun theProductsList(skulist: List<ProductDetails>) {
    }

    /**
     * Opens a confirmation dialog with a fixed English text. On yes, a document picker opens, and
     * its result returns through onActivityResult under REQUEST_IMPORT_CSV_EVENTS.
     */
    private fun showWarningDialogEvents() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context,R.style.AlertDialogThemeMaterialDark)
        builder.setTitle("Import CSV-File")
                .setMessage("You can import a CSV-File here with your bloodsugar data. The CSV-File must be separated by semicolon !!")
                .setIcon(R.drawable.alertlogo)
                .setCancelable(false)
        builder.setPositiveButton(
                R.string.yes
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss() //dismiss the dialog
            // Below Lollipop the yes button only closes the dialog and no picker opens.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Only available on Lollipop or above
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE) //CATEGORY_OPENABLE - To search for files which can be opened
                intent.type = "*/*"
                // The picker accepts any type, so the check that the file really is a
                // semicolon-separated CSV falls to the importer.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                startActivityForResult(intent, REQUEST_IMPORT_CSV_EVENTS)
            }
        }
        builder.setNegativeButton(
                resources
                        .getString(R.string.no)
        ) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }


     /**
      * Only a result code of 1 is forwarded to the fragment. RESULT_OK is -1, so an editor that
      * returns plain RESULT_OK through this launcher is not forwarded.
      */
     var createeditResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 1) {
                Log.e("Gardevio", "Result home called")
                mCalendarFragmentRef?.get()?.handleCreateEditEvent(result.resultCode, result.data)
            }
        }

     /**
      * Reads the result_key extra from a successful result into a local value and goes no further.
      */
     var startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data = result.data?.getStringExtra("result_key")

        }
    }

    fun showProVersionOnlyDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context,R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(getString(R.string.premium_version_only_title))
            .setMessage(getString(R.string.premium_version_only_summary))
            .setIcon(R.drawable.alert_icon)
            .setCancelable(false)
        builder.setPositiveButton(
            R.string.string_ok
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Only Android 13 and later has a runtime notification permission. Without it, the explainer
     * dialog comes first; with it, the exact-alarm check runs at once.
     */
    fun checkNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionnotification = Permissions.hasPermissions(this, *Permissions.PERMISSIONSNOTIFICATION)
            if (!permissionnotification) {
                showNotificationsDialog(context, resources.getString(R.string.attention_title), resources.getString(R.string.attention_summary))
            }else{
                Permissions.checkExactAlarm(context, this)
            }
        }

    }
    /**
     * Not cancelable, so the user must press OK. OK asks for the permission only if it is still
     * missing, and sets permnotification so that a grant leads on to the exact-alarm check in the
     * shared callback.
     */
    fun showNotificationsDialog(mContext: Context, theTitle: String, theMessage: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext,R.style.AlertDialogTheme)
        builder.setTitle(theTitle).setMessage(theMessage)
            .setIcon(R.drawable.alertlogo)
            .setCancelable(false)
        builder.setPositiveButton(
            mContext.getString(R.string.string_ok)
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            val permissionnotification = Permissions.hasPermissions(this, *Permissions.PERMISSIONSNOTIFICATION)
            if (!permissionnotification) {
                permnotification=true
                requestMultiplePermissions.launch(
                    Permissions.PERMISSIONSNOTIFICATION
                )
            }
        }
        val alert1 = builder.create()
        alert1.show()
    }

    /**
     * Shows the layout's dialog with two buttons. Download opens a store listing through the
     * market scheme and falls back to the https page when no store app can handle that scheme;
     * close only dismisses.
     */
    fun scanBuddy(){
        val dialog = Dialog(this, R.style.UploadDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding= ScanbuddyDialogLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        dialog.show()

        val downloadButton: Button = dialog.findViewById(R.id.downloadbutton)
        val closeButton: Button = dialog.findViewById(R.id.closebutton)

        downloadButton.setOnClickListener(View.OnClickListener { view: View? ->
            dialog.dismiss()

            try {
                val uri = Uri.parse("market://details?id=com.compisol.docuscannerpfd.scanbuddy")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.compisol.docuscannerpfd.scanbuddy")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })
        closeButton.setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }

    /**
     * Registered during construction, as the Activity Result API requires. Its callback passes the
     * update flow's result code on to updateHelper, which is assigned in onCreate before the flow
     * can be launched.
     */
    private val appUpdateResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        updateHelper.handleActivityResult(result.resultCode)
    }

    override fun onUpdateRequiredAndHandled() {
        Log.e("Gardevio", "Update flow was initiated/completed successfully. App likely restarting.")
    }

    /**
     * The outcomes without an update all continue into showMainContent: no update needed, a failed
     * check, or a failed start of the update flow.
     */
    override fun onNoUpdateRequired() {
        // Proceed to show the main content of the app
        showMainContent()
    }

    override fun onUpdateCheckFailed(exception: Exception?) {
        Log.e("Gardevio", "Initial update check failed: ${exception?.message}")
        // Proceed to show the main content of the app, as this check is a suggestion.
        // The app is still functional.
        showMainContent()
    }

    override fun onUpdateFlowStartFailed(exception: Exception?) {
        Log.e("Gardevio", "Failed to start update flow UI: ${exception?.message}")
        // Proceed to show the main content of the app.
        showMainContent()
    }

    override fun onUpdateResumeCheckFinished(hasUpdateInProgress: Boolean) {
        Log.e("Gardevio", "onResume update check finished. Update in progress: $hasUpdateInProgress")
    }

    /**
     * finish closes only this activity; any other activities in the task stay.
     */
    override fun onExitAppRequested() {
        Log.e("Gardevio", "User chose to exit the app.")
        finish() // Or finishAffinity() for a more thorough exit.
    }

    private fun showMainContent() {
    }
    companion object {
        private const val TAG = "MainActivity"

        /**
         * Bundle keys shared by onSaveInstanceState and onCreate.
         */
        private val KEY_DATE_SERIALIZABLE = "DATE"
        private const val KEY_FAB_SHOWN_BOOLEAN = "FAB"

        /**
         * Preference keys for the rate prompt. The status is stored as an int and the date as a
         * string in the database date format.
         */
        private const val KEY_APP_RATE_STATUS_INT = "APP RATE STATUS CODE"
        private const val KEY_APP_RATE_DATE_STRING = "APP RATE DATE"
        /**
         * The order matters: setAppRateStatus only stores statuses ranked above WAITING, so DONE
         * and NEVER_SHOW must stay larger.
         */
        private const val FLAG_STATUS_WAITING = 1
        private const val FLAG_STATUS_DONE = 2
        private const val FLAG_STATUS_NEVER_SHOW = 3

        private const val KEY_USER_TRANSLATE_STATUS_INT = "USER TRANSLATE CODE"
        private const val KEY_USER_TRANSLATE_DATE_STRING = "USER TRANSLATE DATE"

        private const val KEY_DRIVE_CONN_STATUS_INT = "DRIVE CONNECTION CODE"
        private const val KEY_DRIVE_CONN_DATE_STRING = "DRIVE CONNECTION DATE"

        private const val PRODUCT_ID_BOUGHT = "item_1_bought"
        /**
         * Request code for the CSV picker; onActivityResult matches on this exact value.
         */
        private const val REQUEST_IMPORT_CSV_EVENTS = 130
        /**
         * Codes matched in onRequestPermissionsResult, each tied to the action that branch resumes
         * after a grant.
         */
        const val PERMISSION_ACTIVATE_BACKUP = 29
        const val PERMISSION_OPEN_EXPORT_ACTIVITY =35
        const val PERMISSION_PRINT_FILE = 42

        /**
         * These flags record which menu action asked for storage or notification permission, so
         * the shared permission callback knows what to resume. Because they live in the companion
         * object, they are shared by all instances and survive activity recreation while the
         * system permission dialog is up. Each one is cleared by the branch that consumes it, or
         * when the request is denied.
         */
        private var readbackup=false
        private var writebackup=false
        private var localbackup=false
        private var printactive=false
        private var gdriveperm=false
        private var exportpdf=false
        private var exportit=false

    }

}
