/*
 * Adds a suspend helper to NotesEditActivity that calls saveTheDoc for the chosen Uri and then
 * switches to Dispatchers.Main to show a success or error Toasty message, because toasts must be
 * shown on the main thread.
 */
package com.gardevio.glucosenotes.notes

import android.net.Uri
import android.widget.Toast
import com.gardevio.glucosenotes.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If saving throws, the error is printed and an error toast is shown instead of the success toast.
 */
suspend fun NotesEditActivity.saveDocAndShowToast(selectedDocumentUri: Uri) {
    try {
        saveTheDoc(selectedDocumentUri)
        withContext(Dispatchers.Main) {
            // A failure while showing the success toast is only printed and never becomes the
            // error toast.
            try {
                Toasty.success(this@saveDocAndShowToast, resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a failed
        // save.
        throw e
    } catch (e: Exception ) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            // Falls back to toString when the exception has no localized message.
            Toasty.error(this@saveDocAndShowToast, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
