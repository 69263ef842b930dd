package com.gardevio.glucosenotes.notes

import android.net.Uri
import android.widget.Toast
import com.gardevio.glucosenotes.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If saving throws, the error is printed and no success toast is shown.
 */
suspend fun NotesEditActivity.saveDocAndShowToast(selectedDocumentUri: Uri) {
    try {
        saveTheDoc(selectedDocumentUri)
        // The toast needs the main thread; the save runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            try {
                Toasty.success(this@saveDocAndShowToast, resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception ) {
        e.printStackTrace()
    }
}
