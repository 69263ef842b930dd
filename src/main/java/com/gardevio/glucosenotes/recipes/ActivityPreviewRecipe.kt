/*
 * Shows one recipe loaded by id and exports what is on screen in several ways. A save-document
 * contract feeds PrintHTMLPdf, which renders the HTML from getPrintHtml and reports back through
 * onSuccess or onError on this activity. A second contract builds a Word document with Apache POI
 * on an IO coroutine. Printing goes through PrintTools, and sharing offers text only or text with
 * a picture. Every export reads the title and description from the bound views and the picture
 * from selectedImagePath, which only edit mode fills. onCreate must set mContext and
 * onPDFPrintListener before any menu action runs.
 */
package com.gardevio.glucosenotes.recipes

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.print.PrintHTMLPdf
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.contractresult.ContractsForResults
import com.gardevio.glucosenotes.databinding.ActivityRecipePrevievBinding
import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.models.RecipeEntries
import com.gardevio.glucosenotes.printtools.PrintTools
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.math.BigInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.poi.util.Units
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc

/**
 * Implements the PDF listener so PrintHTMLPdf can report completion straight to this activity
 * through onSuccess and onError.
 */
class ActivityPreviewRecipe : AppCompatActivity(), PrintHTMLPdf.OnPDFPrintListenerBoolean{
    lateinit var binding: ActivityRecipePrevievBinding
    private lateinit var mContext: Context
    var model: RecipeEntries? = null
    private var thestartmode: String? = null
    private var uriTakePic: Uri? = null
    /**
     * Null or empty means no picture; the HTML builders then fall back to a bundled placeholder
     * and sharing with an image does nothing.
     */
    private var selectedImagePath: String? = null
    /**
     * Stays -1 when the intent carries no "recipeid" extra; the same value is passed on to the
     * editor.
     */
    private var recipeid: Int = -1
    /**
     * Holds the destination chosen for the last PDF save; it is reset and then reassigned on each
     * save.
     */
    var writepdffile: Uri? = null
    private lateinit var prefs: Prefs
    /**
     * Set to this activity in onCreate and passed to generatePDFFromHTML as the result callback.
     */
    private lateinit var onPDFPrintListener : PrintHTMLPdf.OnPDFPrintListenerBoolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecipePrevievBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        // Use the Aalto StAX implementation for Apache POI
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");

        mContext = this@ActivityPreviewRecipe
        prefs = Prefs(mContext)
        // Must be assigned before saveThePDF runs, since it is read without a check there.
        onPDFPrintListener=this

        val bundle = intent
        if (bundle.hasExtra("recipeid")) {
            recipeid = bundle.extras!!.getInt("recipeid")
        } else {
            recipeid = -1
        }
        if (bundle.hasExtra("startmode")) {
            thestartmode = bundle.extras!!.getString("startmode")
        }
        // Only the "edit" start mode loads the recipe; any other or missing mode leaves model and
        // selectedImagePath null, so the views keep their layout defaults.
        if (thestartmode == "edit") {
            model = RecipeHelper.getRecipeEntryByID(mContext, recipeid)
            Log.e("Gardevio", " Title is " + model!!.itemTitle)
            if (model != null) {
                binding.title.text = model!!.itemTitle
                binding.description.text = model!!.itemDescription
                // An empty itemPicture means the recipe has no photo, so nothing is loaded.
                if (model!!.itemPicture.isNotEmpty()) {
                    selectedImagePath = model!!.itemPicture
                    // Glide skips both the disk and memory caches, so the file at this path is
                    // decoded again on every load.
                    Glide.with(this)
                        .load(File(selectedImagePath!!))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.image)
                }
            }
        } else {
            model = null
            selectedImagePath = null
        }
        // Opens the editor for the same id in edit mode and finishes this preview, so going back
        // from the editor does not return here.
        binding.fab.setOnClickListener {
            Intent(
                this@ActivityPreviewRecipe,
                ActivityAddEditRecipeActivity::class.java
            )
                .putExtra("recipeid", recipeid)
                .putExtra("startmode", "edit").also {
                    startActivity(it)
                }
            finish()
        }
    }
    /**
     * The title is cleared because the recipe title is shown in the layout; the Up arrow is
     * handled as android.R.id.home.
     */
    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_preview_recipe, menu)
        return true
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Starts the save contract; the chosen URI reaches saveThePDF through documentSavePdf.
            R.id.action_savepdf -> {
                documentSavePdf.launch(null)
                return true
            }

            R.id.action_savedoc -> {
                openDocFile()
                return true
            }

            R.id.action_print -> {
                printasHtml()
                return true
            }
            // The share body is the title, a newline, then the description, as currently displayed
            // in the views.
            R.id.action_sharetextortextphoto -> {
                val emailIntent = Intent(Intent.ACTION_SEND)
                val recipetitle = binding.title.text
                val recipedes = binding.description.text
                val shareBody = "$recipetitle\n$recipedes"
                emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                val intentchoosershare: AlertDialog.Builder =
                    AlertDialog.Builder(mContext)
                intentchoosershare.setTitle(resources.getString(R.string.share))
                intentchoosershare.setIcon(R.drawable.alert_icon)
                intentchoosershare.setMessage(resources.getString(R.string.app_sharemessage))
                intentchoosershare.setPositiveButton(resources.getString(R.string.app_sharetextonly)) { dialog, whichButton ->
                    emailIntent.type = "text/plain"
                    startActivity(Intent.createChooser(emailIntent, ""))
                }
                intentchoosershare.setNeutralButton(resources.getString(R.string.app_sharetextandimage)) { dialog, whichButton ->
                    emailIntent.type = "*/*"
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // With no picture path this returns without starting the chooser, so the
                    // dialog simply closes.
                    if (selectedImagePath == null) {
                        return@setNeutralButton
                    } else if (selectedImagePath!!.isEmpty()) {
                        return@setNeutralButton
                    } else {
                        val pictureFile = File(selectedImagePath)
                        val exists: Boolean = pictureFile.exists()
                        var pictureUri: Uri? = null
                        if (exists) {
                            // The URI is built under AUTHORITY, so the file must lie in a path the
                            // app's FileProvider exposes.
                            pictureUri = FileProvider.getUriForFile(
                                mContext,
                                AUTHORITY,
                                pictureFile
                            )
                            emailIntent.putExtra(Intent.EXTRA_STREAM, pictureUri)
                        }
                        // If the picture file is missing, pictureUri stays null and this throws;
                        // the exception is printed and the chooser still opens with text only.
                        try {
                            emailIntent.clipData = ClipData.newUri(
                                contentResolver,
                                getString(R.string.app_name),
                                pictureUri!!
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        startActivity(Intent.createChooser(emailIntent, ""))
                    }
                }
                intentchoosershare.show()
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires. A
     * null URI means the user cancelled.
     */
    var documentSavePdf = registerForActivityResult(ContractsForResults.savePdf()) { uri ->
        if(uri != null) {
            saveThePDF(uri)
        }
    }

    /**
     * Opens the chosen URI for writing and hands the descriptor and the HTML from getPrintHtml to
     * PrintHTMLPdf. Failures to open the URI or to start generation are shown through onError.
     */
    fun saveThePDF(theuri:Uri?){
        writepdffile=null
        Log.e("PDF"," Activity result request")
        writepdffile = theuri
        if (theuri != null) {
            try {
                // A failed self-grant is only logged and does not stop the write attempt.
                grantUriPermission(packageName, writepdffile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                Log.e("Document", " persistable storage error request code storage access" +e )
            }
            try {
                val pfdpick = mContext.contentResolver.openFileDescriptor(writepdffile!!, "w")
                PrintHTMLPdf.generatePDFFromHTML(
                    mContext,
                    pfdpick!!,
                    getPrintHtml(),
                    onPDFPrintListener
                )
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e)
            }
        }
    }

    /**
     * Shows the success toast whatever the flag value is.
     */
    override fun onSuccess(boolean: Boolean) {
        Toasty.success(
            mContext,
            resources.getString(R.string.pdf_saved_success),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A null exception or one without a message yields a toast with empty text.
     */
    override fun onError(e: Exception?) {
        Toasty.error(mContext, e?.localizedMessage ?: "", Toast.LENGTH_LONG).show()
    }

    /**
     * Builds the recipe page as HTML and prints it through PrintTools. The markup matches
     * getPrintHtml, so any change to the layout has to be made in both.
     */
    fun printasHtml() {
        val recipetitle = binding.title.text.toString()
        val recipedes = binding.description.text.toString()
        // The title is HTML-escaped, so "Salt & pepper" is rendered as "Salt &amp; pepper" in the
        // markup.
        val titleHeading = "<p align=\"center\" style=\"font-size: 20pt;\"><b>" + android.text.Html.escapeHtml(recipetitle) + "</b></p>"
        var imagetoprint =""
        if(selectedImagePath == null) {
            // The null and empty cases both use the bundled printiconrecipe image at 250 by 250.
            imagetoprint = "<p align=\"center\" \"><img src=file:///android_res/drawable/printiconrecipe.png width='250' height='250'></p>"
        }
        else if (selectedImagePath!!.isEmpty()){
            imagetoprint = "<p align=\"center\" \"><img src=file:///android_res/drawable/printiconrecipe.png width='250' height='250'></p>"
        }
        else if (selectedImagePath != null){

            if (selectedImagePath!!.isNotEmpty()){
            val pictureFile = File(selectedImagePath)
            var imagepath = "file://$pictureFile"
                Log.e("Gardevio", " Imagepath is $imagepath")
            if(pictureFile.exists()){
                Log.e("Gardevio", " file exists ")
            }
            Log.e("Gardevio", " absolute Imagepath is " + pictureFile.absolutePath)
            imagetoprint =
                "<p align=\"center\" \"><img src=" + imagepath + " width='300' height='300'></p>"
            }
        }

        // The description is split on newlines, each line is escaped, and the lines are joined
        // with <br>; "a\nb<c" becomes "a<br>b&lt;c". trimIndent then removes the outer blank lines
        // and the shared indent.
        val printdesription=("\n             <p><br><br><b>"+ resources.getString(R.string.description)+"\n" +
                "             </b><br><br>"+recipedes.split("\n").joinToString("<br>") { android.text.Html.escapeHtml(it) }+"</p>\n             ").trimIndent()
        // The body holds, in order, the app print icon at 100 by 100, the title, the recipe image
        // and the description.
        val printcontent: String = """<html>
<head>
<style>

table {
    table-layout: auto;
    border-collapse: collapse;

     margin-left:auto;
    margin-right:auto;

  }


  p {
    margin-top: 50px;
    margin-bottom: 50px;
    margin-right: 20px;
    margin-left: 20px;
  }


table td {
    border: 1px solid #ccc;
     white-space:nowrap;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
}


</style>
</head>

<body><p align="center" "><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br></p>$titleHeading$imagetoprint$printdesription</body></html>"""
        Log.e("Gardevio", " Printing now")
        // The finished HTML goes to PrintTools together with this activity, which handles the
        // actual print job.
        PrintTools.doWebViewPrintFileAccess(printcontent, this)

    }

    /**
     * Returns the same markup as printasHtml instead of printing it; saveThePDF uses it as the PDF
     * source.
     */
    fun getPrintHtml():String{
        val recipetitle = binding.title.text.toString()
        val recipedes = binding.description.text.toString()
        val titleHeading = "<p align=\"center\" style=\"font-size: 20pt;\"><b>" + android.text.Html.escapeHtml(recipetitle) + "</b></p>"
        var imagetoprint =""
        if(selectedImagePath == null) {
            imagetoprint = "<p align=\"center\" \"><img src=file:///android_res/drawable/printiconrecipe.png width='250' height='250'></p>"
        }
        else if (selectedImagePath!!.isEmpty()){
            imagetoprint = "<p align=\"center\" \"><img src=file:///android_res/drawable/printiconrecipe.png width='250' height='250'></p>"
        }
        else if (selectedImagePath != null){

            if (selectedImagePath!!.isNotEmpty()){
                val pictureFile = File(selectedImagePath)
                var imagepath = "file://$pictureFile"
                Log.e("Gardevio", " Imagepath is $imagepath")
                if(pictureFile.exists()){
                    Log.e("Gardevio", " file exists ")
                }
                Log.e("Gardevio", " absolute Imagepath is " + pictureFile.absolutePath)
                imagetoprint =
                    "<p align=\"center\" \"><img src=" + imagepath + " width='300' height='300'></p>"
            }
        }

        val printdesription=("\n             <p><br><br><b>"+ resources.getString(R.string.description)+"\n" +
                "             </b><br><br>"+recipedes.split("\n").joinToString("<br>") { android.text.Html.escapeHtml(it) }+"</p>\n             ").trimIndent()
        val printcontent: String = """<html>
<head>
<style>

table {
    table-layout: auto;
    border-collapse: collapse;

     margin-left:auto;
    margin-right:auto;

  }


  p {
    margin-top: 50px;
    margin-bottom: 50px;
    margin-right: 20px;
    margin-left: 20px;
  }


table td {
    border: 1px solid #ccc;
     white-space:nowrap;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
}


</style>
</head>

<body><p align="center" "><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br></p>$titleHeading$imagetoprint$printdesription</body></html>"""

        return printcontent
    }

    /**
     * The menu's entry point for the Word export; the chosen URI arrives in documentSaveDoc.
     */
    fun openDocFile() {
        documentSaveDoc.launch(null)
    }

    /**
     * Also registered at construction time; a null URI means the save was cancelled and nothing
     * runs.
     */
    var documentSaveDoc = registerForActivityResult(ContractsForResults.saveDoc()) { uri ->
        if(uri != null) {
            // POI building and stream writing run on the IO dispatcher, and the toast is posted
            // back on Main. A failure is printed and reported through onError on Main.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    saveTheDoc(uri)
                    withContext(Dispatchers.Main) {
                        // The inner catch keeps a failing toast from reaching the outer catch and
                        // being reported as a failed save.
                        try {
                            Toasty.success(
                                this@ActivityPreviewRecipe,
                                resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT
                            ).show()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    withContext(Dispatchers.Main) { onError(e) }
                }
            }
        }
    }

    /**
     * Writes a .docx to the given URI: a header line with the app name and an icon at a right tab,
     * then a centered title and the description. A null URI throws at the first !!, and
     * documentSaveDoc reports it through onError. The view text is read here, on whichever thread
     * calls this method.
     */
    fun saveTheDoc(selectedUri:Uri?) {
        val recipetitle = binding.title.text.toString()

        val document = XWPFDocument()
        // Mode "w" writes into the document the user picked; the descriptor and stream are closed
        // once writing ends, whether or not it succeeds.
        val pfd = this.contentResolver.openFileDescriptor(selectedUri!!, "w");
        val fos = FileOutputStream(pfd!!.fileDescriptor)
        try {
        // A section property is added to the body so that XWPFHeaderFooterPolicy can attach the
        // default header to it.
        val sectPr = document.document.body.addNewSectPr()
        val headerFooterPolicy = XWPFHeaderFooterPolicy(document, sectPr)
        val defaultHeader = headerFooterPolicy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)
        var paragraph = defaultHeader.createParagraph()
        paragraph.alignment = ParagraphAlignment.LEFT

        val tabs = paragraph.ctp.pPr.addNewTabs()
        val tab = tabs.addNewTab()
        tab.`val` = STTabJc.RIGHT
        // Tab positions are in twentieths of a point; at 1440 per inch, 6 * 1440 = 8640 places the
        // right-aligned stop 6 inches from the margin. The addTab below moves the icon there.
        tab.pos = BigInteger.valueOf(6 * 1440)

        var run = paragraph.createRun()
        run.setText(resources.getString(R.string.app_name))
        run.addTab()

        var runimage = paragraph.createRun()
        val pic: InputStream = resources.openRawResource(R.raw.doc_icon)
        val picType = XWPFDocument.PICTURE_TYPE_JPEG
        // The raw stream is declared as JPEG and closed by use. Units.toEMU(50.0) turns 50 points
        // into 50 × 12700 = 635000 EMU for each side.
        pic.use { runimage.addPicture(it,picType,"my pic", Units.toEMU(50.0), Units.toEMU(50.0)) }

        val paragraph2 = document.createParagraph()
        paragraph2.alignment = ParagraphAlignment.CENTER
        val run2 = paragraph2.createRun()
        run2.fontSize =18
        run2.isBold = true
        run2.isItalic = true
        run2.setText(recipetitle)
        // The break adds an empty line below the title within the same paragraph.
        run2.addBreak()

        val paragraph3 = document.createParagraph()
        paragraph3.alignment = ParagraphAlignment.CENTER
        val run3 = paragraph3.createRun()
        run3.fontSize =12
        run3.setText(binding.description.text.toString())
        // The whole document is serialized in one call. The finally block closes the stream and
        // then the descriptor, even if building failed.
        document.write(fos)
        } finally {
        fos.close()
        pfd.close()
        }
    }

    companion object {
        // Request codes
        const val PICTURE_CHOOSE_GALLERY = 75
        private const val PICTURE_CHOOSE_CAMERA = 76
        private const val PERMISSION_REQUEST_CAMERA = 3
        private const val PERMISSION_REQUEST_PHOTO = 5
        const val PERMISSION_CAMERAINTERNALDIR = 570
        /**
         * Must match a FileProvider authority declared in the app manifest, or getUriForFile
         * throws.
         */
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        /**
         * Never returns null despite the nullable type. For a time of 12345 ms it returns
         * "Recipesnotes_12345_.jpg", with an underscore right before the extension.
         */
        fun getUniqueFileName(): String? {
            return "Recipesnotes_" + System.currentTimeMillis()
                .toString() + "_" + ".jpg"
        }
    }
}
