/*
 * Lets the user create or edit a saved website entry with a title, link, description and an
 * optional screenshot, and can also share or delete that entry. onCreate reads the intent extras
 * and, in edit mode, fills the form from EventHelper. The screenshot path runs from
 * makescreenshotfromWebview through the WebViewClient callbacks to savescreenshot, then
 * savescreenshotpicture, and ends in onSavedImage. That last step stores the file path in
 * thewebsiteimage, which the save, share and delete handlers read later. Saves and deletes are
 * handed to background tasks, and the activity finishes without waiting for them.
 */
package com.gardevio.glucosenotes.websites

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ActivityEditwebsiteBinding
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.imagetools.ImageString
import com.gardevio.glucosenotes.progressbar.Progressbar
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.gardevio.glucosenotes.websites.model.WebsiteModel

import es.dmoral.toasty.Toasty

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.util.Random

/**
 * The activity is registered as its own ImageString listener, so the screenshot code calls back
 * into onSavedImage on this instance.
 */
class ActivityEditWebsite : AppCompatActivity(), ImageString {

    var profile: List<WebsiteModel>? = null
    var model: WebsiteModel? = null
    private var mContext: Context? = null
    private var thewebsitetitle: String? = null
    private var thewebsitelink: String? = null
    private var thewebsitedescription: String? = null
    private var thewebsiteimage: String? = null
    private var photo: ByteArray? = null
    private var prefs: Prefs? = null
    private var delete: MenuItem? = null
    private var binding: ActivityEditwebsiteBinding? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mIsBackgroundWhite = false
    private var bp: Bitmap? = null
    private var dayNightTools: DayNightTools? = null
    private var progressbar: Progressbar? = null
    private var thestartmode: String? = null
    private var imageString: ImageString? = null
    private var callresult = false
    /**
     * Holds -1 when the intent carries no "websiteid" extra; it is only used for the lookup in
     * edit mode.
     */
    private var websiteid = 0
    /**
     * Set only when a non-empty image path has been loaded or saved; the share menu item checks it
     * before touching thewebsiteimage.
     */
    private var imageexists = false

    companion object {
        /**
         * Request and result codes this screen uses when it reports back to a caller that started
         * it for a result.
         */
        const val PICTURE_CHOOSE_GALLERY = 75
        const val REQUEST_OPEN_PROFILE = 597
        const val RESULT_PROFILE_SAVED = 599
        const val RESULT_PROFILE_DELETED = 598

        /**
         * Lives in the companion object, so it is shared by every instance of this activity. It is
         * reset at the start of each screenshot.
         */
        private var errormessage = ""
        /**
         * Must match the authority of the FileProvider the share action builds its content URI
         * with.
         */
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"

        fun isValid(url: String?): Boolean {
            return try {
                URL(url).toURI()
                true
            } catch (e: Exception) {
                false
            }
        }

        fun isURL(str: String): Boolean {
            // The predicate drops spaces and control characters from both ends.
            val val1 = str.trim { it <= ' ' }
            val val2: String
            val2 = when {
                val1.startsWith("http://") || val1.startsWith("https://") -> {
                    val1
                }
                else                                                    -> {
                    "https://$val1"
                }
            }
            return try {
                val url = URL(val2)
                url.toURI()
                Patterns.WEB_URL.matcher(val2).matches()
            } catch (e1: MalformedURLException) {
                e1.printStackTrace()
                false
            } catch (e1: URISyntaxException) {
                e1.printStackTrace()
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        dayNightTools = DayNightTools(mContext!!)
        binding = ActivityEditwebsiteBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        imageString = this
        prefs = Prefs(mContext!!)

        mProgressDialog = null;
        mProgressDialog = ProgressDialog(mContext)
        mProgressDialog!!.setMessage(resources.getString(R.string.saving_image))
        mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mProgressDialog!!.setCancelable(true)

        val intent = intent
        // Read before the toolbar and form are set up, because the edit-mode lookup below needs
        // both websiteid and thestartmode.
        websiteid = if (intent.hasExtra("websiteid")) {
            intent.extras!!.getInt("websiteid")
        } else {
            -1
        }
        if (intent.hasExtra("startmode")) {
            thestartmode = intent.extras!!.getString("startmode")
        }
        // A result is set for the caller only when neither the website adapter extra nor the
        // show-website extra is present.
        callresult = !intent.hasExtra("comesfromwebsiteadapter") && !intent.hasExtra(
                "comesfromwshowwebsite")

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Any other start mode, including none, leaves model null, so the save button inserts a
        // new entry instead of updating one.
        if (thestartmode == "edit") {
            model = EventHelper.getWebsitebyID(websiteid, mContext)
            Log.e("Gardevio", " name is " + model?.name)
            if (model != null) {
                binding!!.websitetitle.setText(model?.name)
                binding!!.websitelink.setText(model?.weblink)
                binding!!.websitedescription.setText(model?.description)
                thewebsiteimage = model?.picture
                // A null or empty stored picture leaves imageexists false, so sharing reports that
                // there is no image yet.
                if (thewebsiteimage != null) {
                    if (thewebsiteimage!!.isNotEmpty()) {
                        imageexists = true
                        Glide.with(this).load(File(thewebsiteimage)).into(binding!!.websiteimage)
                    }
                }
            }
        }
        // The link must include its scheme here, because isValid rejects links without one.
        binding!!.makescreenshot.setOnClickListener {
            if (binding!!.websitelink.text.toString().isEmpty()) {
                Toasty.error(mContext!!, "Enter a website link please !", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!isValid(binding!!.websitelink.text.toString())) {
                Toasty.error(mContext!!, "You did not enter a valid url !", Toast.LENGTH_SHORT)
                        .show()
                return@setOnClickListener
            }
            makescreenshotfromWebview(binding!!.websitelink.text.toString())
        }
        // Validation runs in this order: title present, link present, link valid. The first
        // failure shows a toast and stops the save.
        binding!!.saveBtn.setOnClickListener {
            thewebsitetitle = binding!!.websitetitle.text.toString()
            thewebsitelink = binding!!.websitelink.text.toString()
            thewebsitedescription = binding!!.websitedescription.text.toString()

            if (binding!!.websitetitle.text.toString().isEmpty()) {
                Toasty.error(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (binding!!.websitelink.text.toString().isEmpty()) {
                Toasty.error(mContext!!, "Enter a website link please !", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!isValid(binding!!.websitelink.text.toString())) {
                Toasty.error(mContext!!, "You did not enter a valid url !", Toast.LENGTH_SHORT)
                        .show()
                return@setOnClickListener
            }

            // A non-null model means edit mode loaded an existing row. The update keeps that row's
            // id and replaces name, link, description, picture and edit time.
            if (model != null) {
                if (thewebsitetitle == null) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT)
                            .show()
                    return@setOnClickListener
                }
                if (thewebsitetitle!!.isEmpty()) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT)
                            .show()
                    return@setOnClickListener
                }
                val aModel = WebsiteModel()
                aModel.id = model!!.id
                aModel.name = thewebsitetitle
                aModel.weblink = thewebsitelink
                aModel.description = thewebsitedescription
                // A null or empty image path is stored as "", so the stored picture is never null.
                if (thewebsiteimage != null) {
                    if (thewebsiteimage!!.isNotEmpty()) {
                        aModel.picture = thewebsiteimage
                    } else {
                        aModel.picture = ""
                    }
                } else {
                    aModel.picture = ""
                }
                aModel.option = ""
                aModel.optiontwo = ""
                aModel.lastedit = System.currentTimeMillis()

                // Saving in a background thread
                AsyncTask.execute { EventHelper.updateWebsite(aModel, mContext) }
                Log.e("Gardevio", " Website updated " + thewebsitetitle)
                // This result carries a "profile" extra. The later setResult for new entries is
                // skipped when model is set, so it does not overwrite this one.
                if (callresult) {
                    val data = Intent()
                    data.putExtra("profile", "profileupdated")
                    setResult(RESULT_PROFILE_SAVED, data)
                }
                finish()
            } else {
                if (thewebsitetitle == null) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT)
                            .show()
                    return@setOnClickListener
                }
                if (thewebsitetitle!!.isEmpty()) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT)
                            .show()
                    return@setOnClickListener
                }
                // The new model gets no id, so the id is left to addWebsite.
                val aModel = WebsiteModel()
                aModel.name = thewebsitetitle
                aModel.weblink = thewebsitelink
                aModel.description = thewebsitedescription
                if (thewebsiteimage != null) {
                    if (thewebsiteimage!!.isNotEmpty()) {
                        aModel.picture = thewebsiteimage
                    } else {
                        aModel.picture = ""
                    }
                } else {
                    aModel.picture = ""
                }
                aModel.option = ""
                aModel.optiontwo = ""
                aModel.lastedit = System.currentTimeMillis()

                // Saving in a background thread
                AsyncTask.execute { EventHelper.addWebsite(aModel, mContext) }
            }
            // Both branches reach this toast; the update branch has already called finish, and
            // finishing again has no further effect.
            Toasty.info(mContext!!, "Website saved", Toast.LENGTH_SHORT).show()
            if (callresult && model == null) {
                setResult(RESULT_PROFILE_SAVED)
            }
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_website, menu)
        return true
    }

    /**
     * The home button closes without saving. Delete asks for confirmation first, and share only
     * acts when a screenshot path has been recorded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home      -> {
                finish()
                true
            }
            R.id.action_delete     -> {
                showDeleteDialog()
                true
            }
            R.id.action_sharepicture -> {
                if (imageexists) {
                    // The screenshot saved for this website, under Insulindirectory/.
                    val file = File(thewebsiteimage!!)
                    // The path can be recorded while the file is gone, for example after a manual
                    // delete; in that case nothing happens.
                    if (file.exists()) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "image/*"
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                        // Uses the same key as the line above, so this content URI from
                        // FileProvider replaces the file URI. The read-permission flag lets the
                        // receiving app open it.
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(this, AUTHORITY, file))
                        startActivity(Intent.createChooser(intent, "Share via"))
                    }
                } else {
                    Toasty.info(mContext!!, "There is no image to share yet", Toast.LENGTH_SHORT)
                            .show()
                }
                true
            }
            else                   -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,
            dataO: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataO)
    }

    /**
     * Decodes the whole array; BitmapFactory returns null when the bytes are not a supported
     * image.
     */
    private fun convertToBitmap(b: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    private fun getValues() {
        photo = profileImage(bp)
    }

    /**
     * Reads the stream twice, once for the bounds and once for the scaled decode, so the Uri must
     * be openable more than once. Any failure, including a null Uri, returns null.
     */
    protected fun decodeUri(selectedImage: Uri?, REQUIRED_SIZE: Int): Bitmap? {
        return try {
            // Decode image size
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            o.inSampleSize = 2
            BitmapFactory.decodeStream(contentResolver.openInputStream(selectedImage!!), null, o)

            // Find the correct scale value. It should be the power of 2.
            var width_tmp = o.outWidth
            var height_tmp = o.outHeight
            var scale = 1
            // Halves both sides while each half is still at least REQUIRED_SIZE. Example with
            // 1000x800 and REQUIRED_SIZE 200: 500x400 gives scale 2, then 250x200 gives scale 4,
            // then 125 is below 200, so the loop stops at scale 4.
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE
                ) {
                    break
                }
                width_tmp /= 2
                height_tmp /= 2
                scale *= 2
            }

            // Decode with inSampleSize
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            BitmapFactory.decodeStream(contentResolver.openInputStream(selectedImage), null, o2)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * PNG is lossless, so the quality argument 0 is ignored. A null bitmap throws at the !! check.
     */
    private fun profileImage(b: Bitmap?): ByteArray? {
        val baos = ByteArrayOutputStream()
        b!!.compress(Bitmap.CompressFormat.PNG, 0, baos)
        return baos.toByteArray()
    }

    /**
     * Cancel only closes the dialog. Yes either discards an unsaved entry or deletes the stored
     * row together with its picture file.
     */
    private fun showDeleteDialog() {
        val builder1 = AlertDialog.Builder(mContext!!)
        builder1.setTitle("Delete website")
                .setMessage("Are you sure you want delete this website ?")
                .setIcon(R.drawable.alert_icon).setCancelable(false)
        builder1.setPositiveButton(R.string.yes) { _, _ ->
            if (model == null) { // nothing saved yet: the new entry is discarded
                finish()
                return@setPositiveButton
            }
            try {
                // The row delete runs in the background, while the picture file is removed right
                // away on the main thread. A missing file is skipped.
                AsyncTask.execute { EventHelper.delWebsite(model!!.id, mContext) }
                if (model!!.picture.isNotEmpty()) {
                    try {
                        val logFile = File(model!!.picture)
                        if (logFile.exists()) {
                            logFile.delete()
                            Log.e("Gardevio", " File sucessfully deleted")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (callresult) {
                    val data = Intent()
                    data.putExtra("profile", "profiledeleted")
                    setResult(RESULT_PROFILE_DELETED, data)
                }
                finish()
            }
        }
        builder1.setNegativeButton(resources.getString(R.string.no)
        ) { dialog, _ -> dialog.cancel() }
        val alert11 = builder1.create()
        alert11.show()
    }

    /**
     * Reached through imageString after a successful screenshot save, on the main thread. It
     * records the new path so the next save stores it, and then shows the image.
     */
    override fun onSavedImage(theimagestring: String) {
        thewebsiteimage = theimagestring
        Log.e("Gardevio", "on saved image called")
        if (mProgressDialog!!.isShowing) {
            Log.e("Gardevio", " Progress is showing")
        }
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }

        if (thewebsiteimage != null) {
            if (thewebsiteimage!!.isNotEmpty()) {
                imageexists = true
                Glide.with(this).load(File(thewebsiteimage)).into(binding!!.websiteimage)
            }
        }
    }

    /**
     * The system-bar flag has to be on and translucent status off for statusBarColor to take
     * effect.
     */
    fun setStatusBarColor(color: Int) {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }

    /**
     * The WebView is measured and laid out at a fixed 600x400 so that its drawing cache, read
     * later in savescreenshot, has a known size. Drawing cache is switched on before loading for
     * the same reason.
     */
    fun makescreenshotfromWebview(weburl: String) {
        errormessage = ""
        binding?.thewebview!!.visibility = View.VISIBLE
        binding?.thewebview!!.isDrawingCacheEnabled = true
        binding?.thewebview!!.measure(600, 400)
        binding?.thewebview!!.layout(0, 0, 600, 400)
        binding?.thewebview!!.settings.javaScriptEnabled = true
        binding?.thewebview!!.settings.allowFileAccessFromFileURLs = false
        binding?.thewebview!!.settings.allowUniversalAccessFromFileURLs = false
        binding?.thewebview!!.loadUrl(weburl)
        Log.e("Gardevio", "Loading URL: $weburl")

        binding?.thewebview!!.webViewClient = object : WebViewClient() {
            // Records the error text for onPageFinished and closes the progress dialog.
            // onPageFinished can still fire for the failed page.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String,
                    failingUrl: String) {
                Log.e("Gardevio",
                        "Recieved error from WebView, description: " + description + ", Failing url: " + failingUrl)
                errormessage = description
                if (mProgressDialog != null) {
                    if (mProgressDialog!!.isShowing) {
                        mProgressDialog!!.dismiss()
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.e("Gardevio", "Page finished, getting thumbnail")
                // A non-empty errormessage stops this screenshot. It is cleared when the next
                // screenshot starts.
                if (errormessage.isEmpty()) {
                    savescreenshot()
                } else {
                    // Only a name-resolution error clears errormessage here. Other errors keep it
                    // set, so later onPageFinished calls for this load also skip the screenshot
                    // until the next makescreenshotfromWebview resets it.
                    if (errormessage.contains("ERR_NAME_NOT_RESOLVED")) {
                        Log.e("Gardevio", " Stopping screenshot because of error")
                        errormessage = ""
                        if (mProgressDialog != null) {
                            if (mProgressDialog!!.isShowing) {
                                mProgressDialog!!.dismiss()
                            }
                        }
                        Toasty.error(mContext!!, "The webpage was not found", Toast.LENGTH_SHORT)
                                .show()
                    } else {
                        Toasty.error(mContext!!, "The webpage could not be loaded",
                                Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }
        }
    }

    /**
     * The progress dialog opens first. The drawing cache is read 2000 ms after onPageFinished, on
     * the thread that created the Handler. An empty path from the save means failure.
     */
    private fun savescreenshot() {
        mProgressDialog!!.show()
        Handler().postDelayed({
            val savetext = savescreenshotpicture(
                    binding?.thewebview!!.drawingCache, mContext, true)
            if (savetext.isNotEmpty()) {
                imageString?.onSavedImage(savetext)
            } else {
                Toasty.error(mContext!!, "The screenshot could not be saved", Toast.LENGTH_SHORT)
                        .show()
            }
        }, 2000)


    }

    /**
     * Returns the absolute path of the written JPEG, or "" on any failure. On success it also
     * closes the progress dialog and hides the WebView.
     */
    fun savescreenshotpicture(thebitmap: Bitmap, context: Context?,
            resize: Boolean): String {
        var bitmap: Bitmap? = thebitmap
        lateinit var file: File
        try {
            // Files go into the app-specific external directory "Insulindirectory/". A null
            // context gives a null parent, and File then resolves the name without a directory.
            val filePath = context?.getExternalFilesDir("Insulindirectory/")
            if (resize) {
                // Keeps the aspect ratio at a fixed width of 240: a 600x400 cache gives ratio 1.5
                // and height round(240 / 1.5) = 160.
                val ratio = (bitmap!!.width.toFloat()) / (bitmap.height.toFloat())
                val width = 240
                val height: Int = Math.round(width / ratio)
                bitmap = Bitmap.createScaledBitmap(bitmap!!, width, height, false)
            }

            val randomGenerator = Random()
            // The current millisecond time plus a random number from 0 to 9999 make name clashes
            // between screenshots unlikely.
            val temp = "foldernotesscreenshotweb_" + System.currentTimeMillis() +
                    randomGenerator.nextInt(10000) + ".jpg"
            file = File(filePath, temp)
            try {
                val stream: OutputStream = FileOutputStream(file)
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                stream.flush()
                stream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
                throw e
            }
            // The scaled bitmap is no longer needed once it is compressed. Nothing in this method
            // uses it after this point.
            bitmap!!.recycle()

            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }
            binding?.thewebview!!.visibility = View.GONE
        } catch (e: Exception) {
            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }
            return ""
        }
        return file.toString()
    }

    fun deletePhoto() {
    }
}
