/*
 * Computes a correction insulin dose from the current blood sugar, a target value and a correction
 * factor, and lets the user print, save or share the calculator area as an image. onCreate sets
 * the unit label from prefs and shows an agreement dialog until the user accepts it. It loads a
 * banner ad only when the app is not purchased and consent allows ads to be served. Every image
 * action captures the nested scroll view: from Android P through PictureTools.getBitmapFromView
 * with a callback, and on earlier versions through the view's drawing cache. Below API 30, saving
 * a screenshot may first go through a permission request whose callback continues the capture.
 */
package com.gardevio.glucosenotes.correctionfactor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.print.PrintHelper
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.constants.Constants
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.ActivityCorrectioninsulinBinding
import com.gardevio.glucosenotes.imagetools.PictureTools
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.muddzdev.styleabletoast.StyleableToast
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CorrectionFactorActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private lateinit var binding: ActivityCorrectioninsulinBinding
    private lateinit var prefs: Prefs
    /**
     * Set only when a permission request is launched for a screenshot, so the permission callback
     * knows whether to continue with makeScreenshot.
     */
    private var screenshotactive = false

    /**
     * Stays null when the app is purchased or ads are not serving, which is why the lifecycle
     * methods call it with ?.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null

    private var nestedscroll: NestedScrollView? = null
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityCorrectioninsulinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        mContext = this
        consentFunctionsKotlin =  ConsentFunctionsKotlin(mContext)
        prefs = Prefs(this)

        // check which basis units are selected and then show the calculation base
        if (prefs.bloodSugarValue == "mg/dl") {
            binding.contentglucoseconvert.calcbasis.text = resources.getString(R.string.calculation_based_on_mg_dl)
        } else {
            // Any preference value other than exactly "mg/dl" falls into this branch and shows the
            // mmol/L basis.
            binding.contentglucoseconvert.calcbasis.text = resources.getString(R.string.calculation_based_on_mmol_l)
        }

        //Request the members to accept the following values
        if (!prefs.agreeCorectionFactor) {
            // The dialog comes back on each launch until the user agrees, because only the
            // positive button stores true.
            showOKDialog()
        }

        if (!prefs.isPurchased) {
            //ADMOB Banner
            if (consentFunctionsKotlin.AdsAreServing()) {
                val adViewContainer = binding.contentglucoseconvert.adViewContainer
                admobAdsAdaptive = AdmobAdsAdaptive(this, adViewContainer)
                admobAdsAdaptive!!.prepareAdmobBanner()
            }

        }

        binding.contentglucoseconvert.calculate.setOnClickListener {
            // This checks only for empty fields; text that is present but not numeric gets past
            // this check and is handled by the parsing below.
            if (binding.contentglucoseconvert.actualbloodsugarvalue.text!!.isEmpty() || binding.contentglucoseconvert.bloodsugartargetvalue.text!!.isEmpty() || binding.contentglucoseconvert.correctionfactorvalue.text!!.isEmpty()) {
                StyleableToast.Builder(mContext).text(getString(R.string.values_all_fields)).iconStart(R.mipmap.ic_launcher)
                    .textColor(Color.WHITE).textSize(16f).backgroundColor(ContextCompat.getColor(mContext, R.color.bloodred)).length(Toast.LENGTH_SHORT)
                    .stroke(2, ContextCompat.getColor(mContext, R.color.black)).gravity(Gravity.CENTER)
                    .cornerRadius(10).show()
            } else {
                // Commas become dots, so "5,5" parses as 5.5. Text that still fails to parse ends
                // the click silently and leaves the previous result on screen.
                val actualbloodsugarvalue = binding.contentglucoseconvert.actualbloodsugarvalue.text.toString().replace(",", ".").toDoubleOrNull() ?: return@setOnClickListener
                val bloodsugartargetvalue = binding.contentglucoseconvert.bloodsugartargetvalue.text.toString().replace(",", ".").toDoubleOrNull() ?: return@setOnClickListener
                val correctionfactorvalue = binding.contentglucoseconvert.correctionfactorvalue.text.toString().replace(",", ".").toDoubleOrNull() ?: return@setOnClickListener
                // Example: current 220, target 120, factor 40 gives (220 - 120) / 40 = 2.5. A
                // current value below the target gives a negative result. A factor of 0 gives
                // Infinity, or NaN when both values are equal, because double division does not
                // throw.
                val resultinsulinunits = (actualbloodsugarvalue - bloodsugartargetvalue) / correctionfactorvalue
                // The default locale picks the decimal separator, so 2.5 is shown as "2.50" or
                // "2,50".
                binding.contentglucoseconvert.resultcorrectioninsulinunits.text = String.format(Locale.getDefault(), "%.2f", resultinsulinunits)
                binding.contentglucoseconvert.currentcorectionfactorvalue.text = String.format(Locale.getDefault(), "%.2f", correctionfactorvalue)
            }
        }


    }

    /**
     * The banner is paused together with the activity and resumed in onPostResume; the null-safe
     * calls make both do nothing when no banner was created.
     */
    override fun onPause() {
        super.onPause()
        admobAdsAdaptive?.pause()
    }

    override fun onPostResume() {
        super.onPostResume()
        admobAdsAdaptive?.resume()
    }

    private fun showOKDialog() {
        // Because setCancelable(false) is set, back and outside touches cannot dismiss the dialog,
        // so one of the two buttons must be chosen.
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(getString(R.string.correct_values_title))
            .setMessage(getString(R.string.correct_vaulues_summary))
            .setIcon(R.drawable.alertlogo)
            .setCancelable(false)
        builder.setPositiveButton(getString(R.string.iagree)) { dialogInterface, i ->
            prefs.agreeCorectionFactor = true
            dialogInterface.dismiss()
        }
        // Declining stores false and closes the activity, so the calculator cannot be used without
        // agreeing.
        builder.setNegativeButton(resources.getString(R.string.no)) { dialogInterface, i ->
            prefs.agreeCorectionFactor = false
            dialogInterface.cancel()
            finish()
        }
        val alert = builder.create()
        alert.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_correction_insulin, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        when (item.itemId) {
            android.R.id.home -> {
                // Hands the launching intent back with RESULT_CANCELED before closing.
                val intent = intent
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
                return true
            }
            R.id.action_print -> {
                printfilenew()
                return true
            }
            R.id.action_screenshot -> {
                // Below API 30 the app checks Permissions.PERMISSIONS first. If any are missing,
                // it sets the flag and requests them, and the capture then runs only from the
                // result callback.
                if (Build.VERSION.SDK_INT < 30) {
                    if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                        screenshotactive = true
                        requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                    } else {
                        makeScreenshot()
                    }
                } else {
                    makeScreenshot()
                }
                return true
            }
            R.id.action_shareimage -> {
                sharePicture()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // the screenshot is taken when all reported permissions were granted
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var granted = permissions.isNotEmpty()
        // The result starts as false for an empty map, and any single denied entry turns it false,
        // so the screenshot runs only when every requested permission was granted.
        for (entry in permissions.entries) {
            Log.e("DEBUG", "${entry.key} = ${entry.value}")
            granted = granted && entry.value
        }
        // Both conditions must hold, so a grant that did not come from the screenshot menu item
        // does not start a capture.
        if (granted && screenshotactive) makeScreenshot()
    }

    /**
     * Captures the whole window's root view as a JPEG at quality 100 into the app-specific
     * external files directory under Constants.DIRECTORY_DIET_DIARY, then opens it in a viewer.
     */
    private fun takeScreenshot() {
        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)

        try {
            // image file name
            val mPath: String = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()).toString() + ".jpg"



            val v1 = window.decorView.rootView

            v1.isDrawingCacheEnabled = true
            // createBitmap copies the cached image, which lets the drawing cache be switched off
            // right after.
            var bitmap = Bitmap.createBitmap(v1.drawingCache)

            v1.isDrawingCacheEnabled = false

            val imageFile = File(getExternalFilesDir(Constants.DIRECTORY_DIET_DIARY), mPath)
            val outputStream = FileOutputStream(imageFile)
            val quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.flush()
            outputStream.close()

            // The file is opened only after the stream has been flushed and closed, so the viewer
            // receives the complete image.
            openScreenshot(imageFile)
        } catch (e: Throwable) {
            // errors from file handling
            e.printStackTrace()
        }
    }

    /**
     * Prints the calculator's scroll view scaled to fit the page. Any error thrown while building
     * the bitmap is caught and only logged.
     */
    fun printfilenew() {
        val help = PrintHelper(this)
        help.scaleMode = PrintHelper.SCALE_MODE_FIT

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On P and later the bitmap arrives through a callback, so printing has to happen
                // inside it rather than after this call.
                PictureTools.getBitmapFromView(binding.contentglucoseconvert.nestedscroll,this) { bitmap ->
                    help.printBitmap("example.jpg - test print", bitmap!!)
                }

            } else {
                // Earlier versions read the view's drawing cache directly, which has to be enabled
                // and built before the bitmap can be copied.
                binding.contentglucoseconvert.nestedscroll.isDrawingCacheEnabled = true;
                binding.contentglucoseconvert.nestedscroll.buildDrawingCache(true);

                val bitmap =  Bitmap.createBitmap(binding.contentglucoseconvert.nestedscroll.drawingCache);
                binding.contentglucoseconvert.nestedscroll.isDrawingCacheEnabled = false;
                help.printBitmap("example.jpg - test print", bitmap)

            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Wraps the file in a content URI for the AUTHORITY provider and starts an image ACTION_VIEW
     * intent. The grant flags give the receiving app access to that URI. getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths.
     */
    private fun openScreenshot(imageFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = FileProvider.getUriForFile(
            this,
            AUTHORITY, imageFile
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("scaleFitToPage", true)
        startActivity(intent)
    }

    /**
     * Saves the captured scroll view through PictureTools.saveImageBitmapMediastore and confirms
     * with a success toast; on P and later both steps run inside the capture callback.
     */
    fun makeScreenshot() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(binding.contentglucoseconvert.nestedscroll,this) { bitmap ->
                PictureTools.saveImageBitmapMediastore(bitmap, mContext)
                Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show();
            }

        } else {
            binding.contentglucoseconvert.nestedscroll.isDrawingCacheEnabled = true;
            binding.contentglucoseconvert.nestedscroll.buildDrawingCache(true);

            val bitmap =  Bitmap.createBitmap(binding.contentglucoseconvert.nestedscroll.drawingCache);
            PictureTools.saveImageBitmapMediastore(bitmap, mContext)
            // The toast is shown only after the bitmap has been handed over for saving.
            Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Uses the same two capture paths as makeScreenshot but passes the bitmap to
     * PictureTools.createAndShareBitmap instead of saving it.
     */
    fun sharePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(binding.contentglucoseconvert.nestedscroll,this) { bitmap ->
                PictureTools.createAndShareBitmap(bitmap!!,mContext)
            }

        } else {
            binding.contentglucoseconvert.nestedscroll.isDrawingCacheEnabled = true;
            binding.contentglucoseconvert.nestedscroll.buildDrawingCache(true);

            val bitmap =  Bitmap.createBitmap(binding.contentglucoseconvert.nestedscroll.drawingCache);
            binding.contentglucoseconvert.nestedscroll.isDrawingCacheEnabled = false;
            PictureTools.createAndShareBitmap(bitmap,mContext)
        }

    }


    companion object {
        /**
         * The content-URI authority used by openScreenshot when exposing the saved screenshot
         * file.
         */
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        private const val PER_WRITE_STORAGE = 35
    }

}
