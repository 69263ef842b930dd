/*
 * Computes a correction factor from three typed values (current blood sugar, the value reached,
 * and the insulin units injected) as (current - reached) / units, and shows it with two decimals.
 * On start it applies the unit label from preferences, asks once for agreement until the user
 * accepts, and loads a banner ad for users without a purchase when consent allows it. The toolbar
 * actions print, save or share a bitmap of the nested scroll content. On API 28 and up that bitmap
 * comes from PictureTools.getBitmapFromView through a callback, and on older versions from the
 * view's drawing cache. When a screenshot needs storage permission first, screenshotactive is set
 * and the permission launcher's callback takes the screenshot once every permission is granted.
 */
package com.gardevio.glucosenotes.correctionfactor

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.constants.Constants
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.ActivityNewcorrectionfactorBinding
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

/**
 * Blutzuckerwert (aktuell)
 * Zielwert
 * Insulin Einheiten (injiziert)
 *
 */
class CalculateNewCorrectionFactorActivity : AppCompatActivity() {
    //For Screenshot
    private var screenshotactive: Boolean = false
    /**
     * Stays null for purchased users or when consent does not allow ads, so the safe calls in
     * onPause and onPostResume then do nothing.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    /**
     * Set to this in onCreate, and every !! use of it relies on that having happened.
     */
    private var mContext: Context? = null
    private lateinit var binding: ActivityNewcorrectionfactorBinding
    /**
     * Created in onCreate, and both buttons of the agreement dialog write to it.
     */
    private var prefs:Prefs? = null
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    /**
     * The binding must be inflated before setSupportActionBar because the toolbar comes from it,
     * and prefs must exist before the unit and agreement checks below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityNewcorrectionfactorBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mContext = this
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext!!)
        prefs = Prefs(this)

        // Only the exact string "mg/dl" selects the mg/dl label, and any other stored value falls
        // through to the mmol/l text.
        if (prefs!!.bloodSugarValue == "mg/dl") {
            binding.contentnewcorrectionfactor.calcbasis.text = resources.getString(R.string.calculation_based_on_mg_dl)
        } else {
            binding.contentnewcorrectionfactor.calcbasis.text = resources.getString(R.string.calculation_based_on_mmol_l)
        }

        // The dialog appears on every launch until the user agrees once, because only the positive
        // button stores true.
        if (!prefs!!.agreeCorectionFactor) {
            // Show alert
            showOKDialog()
        }

        //Adding Admob only for Non premium Users
        if (!prefs!!.isPurchased) {
            // Ads need both conditions: no purchase and consent reporting that ads are serving.
            if (consentFunctionsKotlin.AdsAreServing()) {
                admobAdsAdaptive = AdmobAdsAdaptive(this,binding.contentnewcorrectionfactor.adViewContainer)
                admobAdsAdaptive!!.prepareAdmobBanner()
            }
        }

        //Button calculate correction factor
        binding.contentnewcorrectionfactor.calculate.setOnClickListener {
            //Only calculate when all three fields are filled
            if (binding.contentnewcorrectionfactor.actualbloodsugarvalue.text!!.isNotEmpty()
                    && binding.contentnewcorrectionfactor.achievedvalue.text!!.isNotEmpty()
                    && binding.contentnewcorrectionfactor.insulinunitsinjected.text!!.isNotEmpty()) {

                // The comma is swapped for a dot so "5,5" parses as 5.5. Text that still fails to
                // parse ends the click quietly, without the toast, which only covers empty fields.
                val actualbloodsugarvalue = binding.contentnewcorrectionfactor.actualbloodsugarvalue.text.toString().replace(",",".").toDoubleOrNull() ?: return@setOnClickListener
                val achievedbloodsugarvalue = binding.contentnewcorrectionfactor.achievedvalue.text.toString().replace(",",".").toDoubleOrNull() ?: return@setOnClickListener
                // Example: current 250, reached 150 and 2 units injected give (250 - 150) / 2 =
                // 50.00. A current value below the reached value gives a negative result.
                val insulinunitsinjected = binding.contentnewcorrectionfactor.insulinunitsinjected.text.toString().replace(",",".").toDoubleOrNull() ?: return@setOnClickListener

                //Calculate the correction insulin unis value
                val correctioninsulinunits:Double = (actualbloodsugarvalue-achievedbloodsugarvalue)/insulinunitsinjected
                //Output in correct format
                binding.contentnewcorrectionfactor.resultcorrectioninsulinunits.text = String.format(Locale.getDefault(), "%.2f", correctioninsulinunits)

            } else {
                // Shown only when at least one of the three fields is empty.
                StyleableToast.Builder(mContext!!)
                        .text(getString(R.string.values_all_fields))
                        .iconStart(R.mipmap.ic_launcher)
                        .textColor(Color.WHITE)
                        .textSize(16f)
                        .backgroundColor(ContextCompat.getColor(mContext!!, R.color.bloodred))
                        .length(Toast.LENGTH_SHORT)
                        .stroke(2, ContextCompat.getColor(mContext!!, R.color.black))
                        .gravity(Gravity.CENTER)
                        .cornerRadius(10)
                        .show()
            }

        }
    }

    /**
     * Pauses the banner along with the activity.
     */
    override fun onPause() {
        super.onPause()
        admobAdsAdaptive?.pause()
    }

    /**
     * Resumes the banner after the activity has fully resumed.
     */
    override fun onPostResume() {
        super.onPostResume()
        admobAdsAdaptive?.resume()
    }

    /**
     * Because the dialog cannot be cancelled, the user must choose one of the buttons. Agreeing
     * stores true and keeps the screen open, while declining stores false and closes the activity.
     */
    private fun showOKDialog(){
        val builder = AlertDialog.Builder(mContext!!, R.style.AlertDialogThemeMaterialDark)

        builder
                .setTitle(getString(R.string.correct_values_title))
                .setMessage(getString(R.string.correct_vaulues_summary))
                .setIcon(R.drawable.alertlogo)
                .setCancelable(false)

        builder.setPositiveButton(getString(R.string.iagree))  { dialog, which ->
                prefs!!.agreeCorectionFactor = true
                dialog.dismiss()
                }
        builder.setNegativeButton(resources.getString(R.string.no)
        ) { dialog, which ->
        prefs!!.agreeCorectionFactor = false
        dialog.cancel()
        finish()
        }

        // The dialog is created from the builder only after both buttons are set, so both are
        // included.
        val dialog = builder.create()
        dialog.show()
    }



    //Menu overhead
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the print, screenshot and share actions handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_new_correction_factor, menu)
        return true
    }

    /**
     * Each handled item returns true, and any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow closes the screen with RESULT_CANCELED and hands back the intent
                // that started it.
                setResult(RESULT_CANCELED, intent)
                finish()
                return true
            }
            R.id.action_print -> {
                printfilenew()
                return true
            }
            R.id.action_screenshot -> {
                if (Permissions.writePermissionoverR(mContext!!)) {
                    Log.e("Gardevio", " Permission is true because >= R")
                    makeScreenshot()
                } else {
                    // Below Android 11 with permissions missing, the flag is set and the request
                    // is launched, so the screenshot happens later in the launcher callback rather
                    // than here.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Below Android 11
                        if (!Permissions.hasPermissions(mContext!!, *Permissions.PERMISSIONS)){
                            screenshotactive = true
                            requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                        } else {
                            makeScreenshot()
                        }
                    } else {
                        // Android 11 and up
                        makeScreenshot()
                    }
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

    /**
     * Captures the whole window through the decor view's drawing cache and writes it as a JPEG at
     * quality 100 into the app's external files subfolder named by Constants.DIRECTORY_DIET_DIARY.
     * It then hands the file to openScreenshot. Any failure is only printed.
     */
    private fun takeScreenshot() {
        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)

        try {
            // The name is IMG_ followed by year, month and day, an underscore, and the time in
            // 24-hour form, so files saved in different seconds get different names.
            val mPath = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(Date()) + ".jpg"

            // create bitmap screen capture
            val rootView = window.decorView.rootView
            rootView.isDrawingCacheEnabled = true
            // The cache is copied into a new bitmap before it is switched off on the next line, so
            // the copy outlives the cache.
            val bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false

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
     * Prints the scroll content as a bitmap
     */
    fun printfilenew() {
        // SCALE_MODE_FIT scales the whole bitmap to fit on the page rather than filling and
        // cropping it.
        val photoPrinter = PrintHelper(this)
        photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT
        try {
            // On API 28 and up the bitmap arrives in a callback, so printing starts inside that
            // lambda, not after this call returns.
            if (Build.VERSION.SDK_INT >= 28) {
                PictureTools.getBitmapFromView(binding.contentnewcorrectionfactor.nestedscroll!!,
                        this
                ) { bitmap ->
                    photoPrinter.printBitmap(
                            "example.jpg - test print",
                            bitmap!!
                    )
                }
            } else {
                //Older versions use the drawing cache
                binding.contentnewcorrectionfactor.nestedscroll!!.setDrawingCacheEnabled(true)
                binding.contentnewcorrectionfactor.nestedscroll!!.buildDrawingCache(true)
                val bitmap = Bitmap.createBitmap(binding.contentnewcorrectionfactor.nestedscroll!!.drawingCache)
                binding.contentnewcorrectionfactor.nestedscroll!!.setDrawingCacheEnabled(false)
                photoPrinter.printBitmap("example.jpg - test print", bitmap)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an ACTION_VIEW intent with a content URI from FileProvider and grants the receiving
     * app read and write access to it.
     */
    private fun openScreenshot(imageFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // AUTHORITY has to match a FileProvider authority the app declares, otherwise
        // getUriForFile cannot resolve the file.
        val uri = FileProvider.getUriForFile(
                this,
                AUTHORITY,
                imageFile
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("scaleFitToPage", true)
        startActivity(intent)
    }

    /**
     * Both branches save through PictureTools.saveImageBitmapMediastore and show a success toast.
     * They differ only in how the bitmap of the nested scroll view is obtained.
     */
    fun makeScreenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(binding.contentnewcorrectionfactor.nestedscroll!!, this) { bitmap ->
                PictureTools.saveImageBitmapMediastore(bitmap, mContext!!)
                Toasty.success(mContext!!, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
            }
        } else {
            binding.contentnewcorrectionfactor.nestedscroll!!.setDrawingCacheEnabled(true)
            binding.contentnewcorrectionfactor.nestedscroll!!.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding.contentnewcorrectionfactor.nestedscroll!!.drawingCache)
            PictureTools.saveImageBitmapMediastore(bitmap, mContext!!)
            Toasty.success(mContext!!, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the same two capture paths as makeScreenshot, but passes the bitmap to
     * PictureTools.createAndShareBitmap.
     */
    fun sharePicture() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //API 28 and up
            PictureTools.getBitmapFromView(binding.contentnewcorrectionfactor.nestedscroll!!, this) { bitmap ->
                PictureTools.createAndShareBitmap(bitmap!!, mContext!!)
            }
        } else {
            binding.contentnewcorrectionfactor.nestedscroll!!.setDrawingCacheEnabled(true)
            binding.contentnewcorrectionfactor.nestedscroll!!.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding.contentnewcorrectionfactor.nestedscroll!!.drawingCache)
            binding.contentnewcorrectionfactor.nestedscroll!!.setDrawingCacheEnabled(false)
            PictureTools.createAndShareBitmap(bitmap, mContext!!)
        }

    }

    //Storage permission request; takes the screenshot once all permissions are granted
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                var set = permissions.isNotEmpty()
                // return@forEach only ends the current lambda call, so the loop keeps running. set
                // stays true only when every entry in the map is granted.
                permissions.entries.forEach {
                    Log.e("DEBUG", "${it.key} = ${it.value}")
                    // set starts false for an empty result map, so an empty answer never leads to
                    // a screenshot. A single denied entry keeps it false for the rest of the loop.
                    set = set && it.value
                    if (!set) {
                        return@forEach
                    }
                }
                if (set) {
                    // The flag limits the screenshot to requests started from the screenshot
                    // action.
                    if (screenshotactive) {
                        makeScreenshot()
                    }
                }
            }


    /**
     * AUTHORITY is the FileProvider authority used by openScreenshot.
     */
    companion object {
        private const val PER_WRITE_STORAGE = 35
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
    }

}
