/*
 * Shows a statistics launcher where the user picks an event type from a spinner and a range of 30,
 * 60 or 90 entries, then chooses between two chart screens in a dialog. onCreate must run first:
 * it assigns the view binding, Prefs and the consent helper that every later handler relies on.
 * The ad helpers are created only for users who have not purchased and only when ads are serving;
 * otherwise they stay null and each ad call is skipped through `?.`. The activity also handles
 * document-creation results: it stores the returned URI on success and tries to delete the stored
 * URI when the request ends in any other result.
 */
package com.gardevio.glucosenotes.graphik

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.TextInputLayout
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.ActivityGraphmainBinding
import com.gardevio.glucosenotes.databinding.ChooseStatsDialogBinding
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.FileNotFoundException
import java.util.Calendar
import java.util.Date

class GraphMain : AppCompatActivity() {
    /**
     * Filled in onCreate from EventItems; its order defines the spinner positions that are passed
     * on as "selectedspinner".
     */
    lateinit var lables: Array<String>

    private var profileid = 0
    lateinit var profile_name: Array<String>

    /**
     * Nullable but assigned at the start of onCreate, so every later `binding!!` depends on
     * onCreate having already run.
     */
    private  var binding: ActivityGraphmainBinding? = null

    var valueone : Date? = null
    var valuetwo : Date? = null
    var datevalue : Long = 0
    var datevaluetwo : Long = 0
    private var calendar : Calendar? = null
    var etDate : EditText? = null
    var etDateTwo : EditText? = null
    var tilDate : TextInputLayout? = null
    var tilDatetwo : TextInputLayout? = null
    var exportdata : Button? = null
    lateinit var save_options: Array<String>
    lateinit var attachment_options: Array<String>
    /**
     * URI returned for DOCUMENT_WRITE_REQUEST_CODE; a later non-OK result with that code tries to
     * delete whatever URI is stored here.
     */
    var createdDocument : Uri? = null
    /**
     * Same role as createdDocument, but for EXCEL_WRITE_REQUEST_CODE results.
     */
    var writeExcelfile : Uri? = null
    val LOG_TAG = "Bloodpressure"
    private var xlsattach = false

    private var adviewbanner: AdView? = null
    /**
     * Written by the spinner listener and read when a range button is clicked, so the dialog gets
     * the position selected at click time.
     */
    private var selectedspinnerevent = 0
    private lateinit var mContext: Context
    /**
     * One interstitial per chart choice; both stay null when ads are not prepared.
     */
    private var interstitAds: InterstitAdvertising? = null
    private var interstitAdsNewStats: InterstitAdvertising? = null

    private var admobAdsAdaptive: AdmobAdsAdaptive? = null

    private lateinit var prefs: Prefs
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGraphmainBinding.inflate(
            layoutInflater
        )
        // Must follow the binding assignment, because the content view is the binding's root.
        setContentView(binding!!.root)


        mContext = this
        valueone = null
        valuetwo = null

        prefs = Prefs(mContext)
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext)

        // Ads need both conditions: not purchased and the consent helper reporting that ads are
        // serving.
        if (!prefs.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()){
                prepareAdmobBanner()
                prepareinterstitial()
            }
        }



        // Loaded before the adapter is built, because the lateinit array is passed straight into
        // it.
        lables = EventItems.geteventarray(mContext)

        setSupportActionBar(binding!!.toolbar)

        // A missing action bar makes `supportActionBar!!` throw NullPointerException; here it is
        // caught and only printed.
        try {
            supportActionBar!!.setIcon(R.mipmap.ic_launcher)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        binding!!.toolbar.title = (getString(R.string.nav_statistics))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        val adapterevents = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            lables
        )

        adapterevents.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding!!.spinnerevents.adapter = adapterevents

        // Starting at 0 matches the fallback that onNothingSelected writes.
        binding!!.spinnerevents.setSelection(0)



        binding!!.spinnerevents.onItemSelectedListener = object : OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedspinnerevent = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                selectedspinnerevent = 0
            }
        }


        // The lambdas read selectedspinnerevent when clicked, not when registered, so later
        // spinner changes are picked up.
        binding!!.buttonthirty.setOnClickListener { customdialog(30, selectedspinnerevent) }
        binding!!.buttonsixty.setOnClickListener {customdialog(60, selectedspinnerevent)}
        binding!!.buttonninety.setOnClickListener {customdialog(90, selectedspinnerevent)}


    }




    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {

            // The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back
            // button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }
    /**
     * Returns true without inflating any menu resource, so the toolbar gets no option items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()

        // Null when banner ads were never prepared, so pausing is skipped.
        if (admobAdsAdaptive != null){

            admobAdsAdaptive?.pause()

        }
    }

    override fun onPostResume() {
        super.onPostResume()


        // Mirrors onPause, resuming the banner only if it was created.
        if (admobAdsAdaptive != null){

            admobAdsAdaptive?.resume()
        }
    }




    //Logs the permission result and, when granted, asks the user
    //to restart the app.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both permission codes get the same handling: on a grant, a restart notice whose OK
        // button only closes the dialog.
        when (requestCode) {
            PERMISSION_WRITE_STORAGE -> {

                //If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")

                    val builder1 = AlertDialog.Builder(this)
                    builder1.setMessage(getString(R.string.restart_app))
                        .setTitle(getString(R.string.restart_information))
                        .setIcon(R.drawable.alert_icon)
                        .setPositiveButton(resources.getString(android.R.string.ok)) { _, _ ->
                        }

                    val alert11 = builder1.create()
                    alert11.show()
                } else {
                    Log.e("Permission", "Denied")
                }
                return
            }


            PERMISSION_PRINT_FILE -> {

                //If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")

                    val builder1 = AlertDialog.Builder(this)
                    builder1.setMessage(getString(R.string.restart_app))
                        .setTitle(getString(R.string.restart_information))
                        .setIcon(R.drawable.alert_icon)
                        .setPositiveButton(resources.getString(android.R.string.ok)) { _, _ ->
                        }

                    val alert11 = builder1.create()
                    alert11.show()
                } else {
                    Log.e("Permission", "Denied")
                }
                return
            }
            else -> {
            }
        }
    }



    fun noStatRecords(){
        Toasty.info(
            this,
            "There are no stats",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Asks the system file picker to create a text document named path plus the current
     * milliseconds plus ".txt", e.g. path "notes_" and 12345 ms gives "notes_12345.txt"; the
     * chosen URI comes back in onActivityResult.
     */
    fun writeSDDialog(path: String, medicaments: String?){

        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        val main = path+System.currentTimeMillis()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TITLE, "$main.txt")

        startActivityForResult(intent, DOCUMENT_WRITE_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        Log.d(LOG_TAG, "back")
        // On success the URI is stored; `resultData!!` assumes the picker always returns an Intent
        // with OK.
        if (requestCode ==
            DOCUMENT_WRITE_REQUEST_CODE &&
            resultCode == Activity.RESULT_OK
        ) {

            // Get a URI to the selected file
            createdDocument = null
            createdDocument = resultData!!.data
        }
        // On any non-OK result this deletes the URI kept from an earlier success; a null URI, a
        // missing file or a provider that cannot delete only gets logged.
        if (requestCode ==
            DOCUMENT_WRITE_REQUEST_CODE &&
            resultCode != Activity.RESULT_OK
        ) {
            try {
                DocumentsContract.deleteDocument(contentResolver, createdDocument!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }catch (exec: UnsupportedOperationException){
                exec.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }catch (none: NullPointerException){
                none.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }
        }


        // Same store-or-delete pattern as the document branch, using writeExcelfile.
        if (requestCode ==
            EXCEL_WRITE_REQUEST_CODE &&
            resultCode == Activity.RESULT_OK
        ) {
            writeExcelfile = null
            Log.e("PDF", " Activity result request")
            // Get a URI to the selected file
            writeExcelfile = resultData!!.data

        }
        if (requestCode ==
            EXCEL_WRITE_REQUEST_CODE &&
            resultCode != Activity.RESULT_OK
        ) {
            try {
                DocumentsContract.deleteDocument(contentResolver, writeExcelfile!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }catch (exec: UnsupportedOperationException){

                exec.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }catch (none: NullPointerException){
                none.printStackTrace()
                Log.e("Document", " canceled and delete not found")
            }
        }
    }

    /**
     * Opens a dialog that can be dismissed by touching outside it; each choice closes it and
     * starts a chart activity with extras "entries" and "selectedspinner".
     */
    fun customdialog(entries: Int, selectetspinner: Int) {

        val dialog = Dialog(this, R.style.UploadDialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val dialogUploadBinding = ChooseStatsDialogBinding.inflate(layoutInflater)
        val view = dialogUploadBinding.root

        dialog.setContentView(view)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        dialog.show()


        dialogUploadBinding.oldstats.setOnClickListener {

            dialog.dismiss()
            val grap1 = Intent(this@GraphMain, Graph::class.java)
            grap1.putExtra("entries", entries)
            grap1.putExtra("selectedspinner", selectetspinner)
            startActivity(grap1)

            // Trace from 1: clicks at counts 1 to 4 raise it to 5, and the next click shows an ad
            // and resets it to 1, so an ad shows on every fifth click after a reset. The count
            // rises even when interstitAds is null.
            if (prefs.interstitCountUp > 4){

                interstitAds?.showInterstitial()
                prefs.interstitCountUp = 1
            }else{
                prefs.interstitCountUp = prefs.interstitCountUp+1
            }
        }


        dialogUploadBinding.newstats.setOnClickListener {

            dialog.dismiss()
            val grap1 = Intent(this@GraphMain, GraphNewMpCart::class.java)
            grap1.putExtra("entries", entries)
            grap1.putExtra("selectedspinner", selectetspinner)
            startActivity(grap1)
            // Unlike the old charts, this path tries to show an interstitial on every click.
            interstitAdsNewStats?.showInterstitial()

        }

    }


    /**
     * Not cancelable, so the OK button is the only way to close it.
     */
    fun showProVersionOnlyDialog(){
        val builder1 = AlertDialog.Builder(this, R.style.AlertDialogThemeMaterialDark)
        builder1.setTitle(getString(R.string.premium_version_only_title))
            .setMessage(getString(R.string.premium_version_only_summary))
            .setIcon(R.drawable.alert_icon)
            .setCancelable(false)

        builder1.setPositiveButton(
            R.string.string_ok
        ) { dialog, _ ->

            dialog.dismiss()


        }

        val alert11 = builder1.create()
        alert11.show()
    }





    /**
     * Two separate instances, so each chart choice has its own interstitial.
     */
    @Suppress("SameParameterValue")
    fun prepareinterstitial(){

        interstitAds = InterstitAdvertising(this, mContext)
        interstitAdsNewStats = InterstitAdvertising(this, mContext)

    }

    fun prepareAdmobBanner(){
        // The banner goes into adViewContainer; onPause and onPostResume forward lifecycle calls
        // to it.
        admobAdsAdaptive = AdmobAdsAdaptive(this, binding!!.adViewContainer)
        admobAdsAdaptive?.prepareAdmobBanner()

    }



    companion object {

        private const val PREF_IS_METRIC = "system_of_unit"

        /**
         * Request codes matched in onRequestPermissionsResult; any other code falls through with
         * no action.
         */
        const val PERMISSION_WRITE_STORAGE = 29
        const val PERMISSION_PRINT_FILE = 45


        /**
         * Request codes that onActivityResult uses to tell the two document flows apart; the
         * values only need to differ from each other.
         */
        private const val DOCUMENT_WRITE_REQUEST_CODE = 43
        private const val EXCEL_WRITE_REQUEST_CODE = 9504
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
    }
}
