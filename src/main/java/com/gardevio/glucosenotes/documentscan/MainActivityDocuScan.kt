/*
 * Lets the user pick where a PDF goes, runs the ML Kit document scanner, shows the first scanned
 * page and copies the scanner's PDF to the picked location. The scan button opens the savePdf
 * contract, and its callback stores the returned Uri in theNewUri and then calls startscan.
 * startscan builds scanner options from the mode spinner, the gallery checkbox and the page-limit
 * field, then launches the scanner. handleActivityResult previews page one and hands the PDF to
 * saveThePDF. saveThePDF copies it on an IO coroutine and reports the outcome through saveFailed.
 */
package com.gardevio.glucosenotes.documentscan

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider

import com.bumptech.glide.Glide
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.RESULT_FORMAT_JPEG
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.RESULT_FORMAT_PDF
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.SCANNER_MODE_BASE
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.SCANNER_MODE_BASE_WITH_FILTER
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.SCANNER_MODE_FULL
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.contractresult.ContractsForResults
import com.gardevio.glucosenotes.databinding.ActivityDocuscanBinding

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This example shows how to use ML Kit document scanning API to scan documents.
class MainActivityDocuScan : AppCompatActivity(), MenuProvider {

    private lateinit var resultInfo: TextView
    private lateinit var firstPageView: ImageView
    private lateinit var pageLimitInputView: EditText
    /**
     * Launched with a null input; the Uri it returns becomes the copy destination, and its
     * callback is what starts the scanner.
     */
    private lateinit var documentSavePdf: ActivityResultLauncher<Intent?>

    private lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Set only when the picker returns a non-null Uri, so an earlier pick survives a null result
     * until saveFileWithFileDescriptor clears it after a copy attempt.
     */
    private var theNewUri:Uri?=null
    /**
     * Written by the copy running on the IO dispatcher and read afterwards on the main thread
     * inside withContext, so the read always follows the copy.
     */
    private var saveFailed = false

    lateinit var mContext: Context
    private lateinit var binding: ActivityDocuscanBinding


    /**
     * Passed to setGalleryImportAllowed each time startscan builds options; only the checkbox
     * handler changes it.
     */
    private var enableGalleryImport = true
    companion object {
        /**
         * Must match the authority the app's FileProvider is declared with, or getUriForFile
         * throws IllegalArgumentException.
         */
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        private const val TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDocuscanBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        this.mContext=this

        // The non-null assertion relies on setSupportActionBar having been called just above.
        supportActionBar!!.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // Registers this activity so onCreateMenu and onMenuItemSelected receive menu events.
        addMenuProvider(this)

        resultInfo = findViewById(R.id.result_info)
        firstPageView = findViewById(R.id.first_page_view)
        pageLimitInputView = findViewById(R.id.page_limit_input)
        populateModeSelector()



        // Result launchers have to be registered during onCreate, before the activity is started,
        // or registration throws.
        documentSavePdf = registerForActivityResult(
            ContractsForResults.savePdf()
        ) { thenewUri: Uri? ->

            if(thenewUri!=null)
                theNewUri=thenewUri

            // The scan starts even when the picker returned null; then only a destination left
            // from an earlier pick can receive the PDF.
            startscan()

        }

        scannerLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                handleActivityResult(result)
            }

        // Spinner selections made later overwrite this value.
        selectedMode = FULL_MODE
    }


    fun onEnableGalleryImportCheckboxClicked(view: View) {
        enableGalleryImport = (view as CheckBox).isChecked
    }

    /**
     * Scanning never starts here directly; it starts in documentSavePdf's callback once the
     * destination picker returns.
     */
    fun onScanButtonClicked(unused: View) {

        documentSavePdf.launch(null)

    }

    fun startscan() {
        resultInfo.text = null

        Glide.with(this).clear(firstPageView)
        // SCANNER_MODE_BASE is only a fallback: the when below replaces it for each of the three
        // known mode strings, and an unknown string keeps it and is logged.
        val builder =
            GmsDocumentScannerOptions.Builder()
                .setScannerMode(SCANNER_MODE_BASE)
                .setResultFormats(RESULT_FORMAT_JPEG, RESULT_FORMAT_PDF)
                .setGalleryImportAllowed(enableGalleryImport)
        when (selectedMode) {
            FULL_MODE -> builder.setScannerMode(SCANNER_MODE_FULL)
            BASE_MODE -> builder.setScannerMode(SCANNER_MODE_BASE)
            BASE_MODE_WITH_FILTER -> builder.setScannerMode(SCANNER_MODE_BASE_WITH_FILTER)
            else -> Log.e(TAG, "Unknown selectedMode: $selectedMode")
        }
        val pageLimit = pageLimitInputView.text.toString()

        // An empty field leaves the page count unlimited. For example, "3" sets a limit of 3,
        // while "abc" makes toInt throw. Its message is then shown and no scan is launched.
        if (pageLimit.isNotEmpty()) {
            try {
                builder.setPageLimit(pageLimit.toInt())
            } catch (e: Throwable) {
                resultInfo.text = e.message
                return
            }
        }
        // getStartScanIntent returns a Task. On success its IntentSender goes to scannerLauncher,
        // whose result arrives in handleActivityResult.
        GmsDocumentScanning.getClient(builder.build())
            .getStartScanIntent(this)
            .addOnSuccessListener { intentSender: IntentSender? ->
                scannerLauncher.launch(
                    IntentSenderRequest.Builder(intentSender!!).build()
                )
            }
            .addOnFailureListener { e: Exception ->
                resultInfo.text = getString(R.string.error_default_message)
            }
    }

    /**
     * Fills the spinner with the same three strings that startscan matches on, so the selected
     * item text is stored directly as selectedMode.
     */
    private fun populateModeSelector() {
        val modeSelector = findViewById<Spinner>(R.id.mode_selector)
        val modes: MutableList<String> = ArrayList()
        modes.add(FULL_MODE)
        modes.add(BASE_MODE)
        modes.add(BASE_MODE_WITH_FILTER)
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, modes)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        modeSelector.adapter = dataAdapter
        modeSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                selectedMode = adapterView.getItemAtPosition(i).toString()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    private fun handleActivityResult(activityResult: ActivityResult) {



        val resultCode = activityResult.resultCode
        val result =
            GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
        // Both a RESULT_OK code and a parseable scanning result are needed before pages or the PDF
        // are read.
        if (resultCode == RESULT_OK && result != null) {


            val imageUri: Uri? = result.pages!![0].imageUri

            val pdfUrl: String = imageUri?.path!!
            if(pdfUrl.isNotEmpty()) {
                Log.e("Gardevio", " is not empty")
            }
            else
            {
                Log.e("Gardevio", " is not empty")

            }


            if (result.pages != null && !result.pages.isNullOrEmpty()) {
                Log.e("Gardevio", "loading pdf image ")

                // Only page one is previewed, loaded by Glide straight from its image Uri.
                Glide.with(this).load(result.pages!![0].imageUri).into(firstPageView)
            }
            else
            {
                Log.e("Gardevio", " Pages = null ")

            }

            if (result.pdf != null)  {

                val uri = result.pdf?.uri
                var pathSegments = uri?.path

                // The scanner's PDF path is wrapped by FileProvider into a content Uri so
                // contentResolver can open it for reading during the copy.
                if(pathSegments!=null) {
                    // Create a URI using FileProvider
                    val scannedFileuri =
                    FileProvider.getUriForFile(
                    this,
                    AUTHORITY,
                    File(pathSegments))

                            // Without a picked destination the PDF is left only where the scanner
                            // wrote it.
                            if (theNewUri!=null)
                            {
                                saveThePDF(scannedFileuri,theNewUri!!)
                                Log.e("Scan", "saving the pdf now")
                            }

                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // RESULT_CANCELED means the user left the scanner; any other non-OK code, or an
            // unparseable result, gets the generic message.
            resultInfo.text = getString(R.string.error_scanner_cancelled)
        } else {
            resultInfo.text = getString(R.string.error_default_message)
        }
    }

    /**
     * Each call makes its own IO scope. The copy runs off the main thread, then withContext(Main)
     * picks the toast from saveFailed.
     */
    fun savePDFInBackground(originalUri: Uri, newUri:Uri) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            // Copy the scanned PDF to the chosen location in the background
            saveFileWithFileDescriptor(originalUri,newUri)

            // Switch to the main thread after the background operation is complete
            withContext(Dispatchers.Main) {
                if (saveFailed) {
                    Log.e("Docuscan", "PDF File not saved")
                    try {
                        Toasty.error(mContext,getString(R.string.export_failed_to_build_file),Toast.LENGTH_SHORT).show()
                    }catch (e :Exception) {
                        e.printStackTrace()
                    }
                    // Leaves only the main-thread block, so the success toast is skipped.
                    return@withContext
                }
                Log.e("Docuscan", "PDF File saved sucessfully")
                // Errors while showing the toast are printed and not rethrown, so the coroutine
                // ends normally.
                try {
                    Toasty.success(mContext,getString(R.string.pdf_saved_success),Toast.LENGTH_SHORT).show()

                }catch (e :Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
    /**
     * Streams the source Uri into the destination Uri through ContentResolver file descriptors.
     * saveFailed is reset first and set true on any failure while opening, copying or closing.
     */
    fun saveFileWithFileDescriptor(originalUri: Uri, newUri:Uri) {
        val sourceFile = originalUri
        val destinationFile = newUri

        contentResolver
        saveFailed = false
        try {
            val inputDescriptor = contentResolver?.openFileDescriptor(sourceFile, "r")
            val fileInputStream = FileInputStream(inputDescriptor?.fileDescriptor)
            val outputDescriptor: android.os.ParcelFileDescriptor?
            val fileOutputStream: FileOutputStream
            // If the destination cannot be opened, the already opened input is closed before
            // rethrowing to the outer catch.
            try {
                outputDescriptor = contentResolver?.openFileDescriptor(destinationFile, "w")
                fileOutputStream = FileOutputStream(outputDescriptor?.fileDescriptor)
            } catch (e: Exception) {
                fileInputStream.close()
                inputDescriptor?.close()
                throw e
            }

            val buffer = ByteArray(8192)  // You can adjust the buffer size based on your needs
            var bytesRead: Int

            try {
                // Reads stop when read returns -1 at end of stream. A 20000-byte PDF, for example,
                // is written in chunks of 8192, 8192 and 3616 bytes.
                while (fileInputStream.read(buffer).also { bytesRead = it } > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                }
            } catch (e: Exception) {
                e.printStackTrace() // or log the exception
                saveFailed = true
            } finally {
                // Flushing and closing happen even after a copy error, and a failure here also
                // marks the save as failed.
                try {
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    outputDescriptor?.close()
                    fileInputStream.close()
                    inputDescriptor?.close()

                } catch (e: Exception) {
                    e.printStackTrace() // or log the exception
                    saveFailed = true
                }
                // Cleared after every attempt that got past opening, so a later null picker result
                // leaves no destination for the next scan.
                theNewUri=null
            }

            if (!saveFailed) Log.d("FileTransfer", "File saved successfully")
        } catch (e: Exception) {
            saveFailed = true
            Log.e("FileTransfer", "Error copying file: ${e.message}")
        }
    }


    /**
     * Returns at once while the copy continues in the background.
     */
    fun saveThePDF(originalUri : Uri , newUri:Uri) {
        return savePDFInBackground(originalUri,newUri)

    }


    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.docu_scan, menu)
    }

    /**
     * The Up arrow closes the activity; returning false for other items lets other handlers take
     * them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return  when (menuItem.itemId)
        {
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }

    /**
     * Holds the spinner's current text. FULL_MODE, BASE_MODE and BASE_MODE_WITH_FILTER are
     * instance values set during construction, before onCreate uses them.
     */
    private var selectedMode: String = "FULL"
    private val FULL_MODE = "FULL"
    private val BASE_MODE = "BASE"
    private val BASE_MODE_WITH_FILTER = "BASE_WITH_FILTER"
}
