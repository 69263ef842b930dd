package com.gardevio.glucosenotes.exportpdfword

import android.net.Uri
import android.widget.Toast
import es.dmoral.toasty.Toasty
import com.gardevio.glucosenotes.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception from saving or from the toast is only printed, so the caller never sees a failure.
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
    } catch (e: Exception) {
        e.printStackTrace()
    }
} // end of saveDocAndNotify
