/*
 * Saves the document at the given Uri through the activity's saveTheDoc, then shows a success
 * toast on the main thread.
 */
package com.gardevio.glucosenotes.recipes

import android.net.Uri
import android.widget.Toast
import com.gardevio.glucosenotes.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveDocumentTask(private val activity: ActivityAddEditRecipeActivity, private val selectedDocumentUri:
Uri) {

    suspend fun run() {
        try {
            activity.saveTheDoc(selectedDocumentUri)
            // Reached only when saveTheDoc returns without throwing; the toast is a UI call, so it
            // runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                try {
                    Toasty.success(activity, activity.resources.getString(R.string.doc_file_saved), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
