package com.gardevio.glucosenotes.exportpdfword

import android.net.Uri
import android.widget.Toast
import es.dmoral.toasty.Toasty
import com.gardevio.glucosenotes.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A failure while saving is printed and reported to the user with an error toast, unless saveTheDoc
 * found no events and said so; cancellation is passed on.
 */
internal suspend fun PdfWordExportActivity.saveDocAndNotify(selectedDocumentUri: Uri) {
    try {
        saveTheDoc(selectedDocumentUri)
        // The toast is shown on the main thread, while saving runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            try {
                Toasty.success(this@saveDocAndNotify, resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } // end of withContext main thread
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        if (e.message == "No events to save") return // saveTheDoc has shown no_data_to_print
        withContext(Dispatchers.Main) {
            try {
                Toasty.error(this@saveDocAndNotify, resources.getString(R.string.export_failed_to_build_file), Toast.LENGTH_SHORT).show()
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
    }
} // end of saveDocAndNotify
