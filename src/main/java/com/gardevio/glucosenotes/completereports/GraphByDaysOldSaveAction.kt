package com.gardevio.glucosenotes.completereports

import android.graphics.Bitmap
import android.widget.Toast
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.imagetools.PictureTools
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GraphByDaysOldSaveAction(private val bitmap: Bitmap, private val graphByDaysOld: GraphByDaysOld) {
    // Saves the report picture, then builds the document on the main thread
    suspend fun execute() {
        try {
            // Throws if mContext is null. The catch then skips document creation, so no document
            // is built without the picture, and tells the user.
            PictureTools.createReportPicture(bitmap, graphByDaysOld.mContext!!)
            withContext(Dispatchers.Main) {
                GraphByDaysOldSaveActionInner(graphByDaysOld).execute()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toasty.error(graphByDaysOld, graphByDaysOld.getString(R.string.export_failed_to_build_file), Toast.LENGTH_SHORT).show()
            }
        }
    }
}

// Started by GraphByDaysOld once the chart is captured: writes the picture, then the report.
suspend fun saveBitandExecuteCoroutine(bitmap: Bitmap, activity: GraphByDaysOld) =
    GraphByDaysOldSaveAction(bitmap, activity).execute()
