package com.gardevio.glucosenotes.completereports

import android.graphics.Bitmap
import android.widget.Toast
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.imagetools.PictureTools
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GraphbyDaysMpChartNewSaveAction (private val bitmap: Bitmap, private val graphbyDaysMpChartNew: GraphbyDaysMpChartNew) {
    // Saves the report picture, then builds the document on the main thread
    suspend fun execute() {
        try {
            // If saving the picture throws, the document step never runs. The failure is printed
            // and the user is told; cancellation is passed on.
            PictureTools.createReportPicture(bitmap,graphbyDaysMpChartNew.mContext)
            withContext(Dispatchers.Main) {
                GraphbyDaysMpChartNewSaveActionInner(graphbyDaysMpChartNew).execute()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toasty.error(graphbyDaysMpChartNew.mContext, graphbyDaysMpChartNew.getString(R.string.export_failed_to_build_file), Toast.LENGTH_SHORT).show()
            }
        }
    }

}

// Started by GraphbyDaysMpChartNew once the chart is captured: writes the picture, then the report.
suspend fun saveBitandExecute1(bitmap: Bitmap, context: GraphbyDaysMpChartNew) =
    GraphbyDaysMpChartNewSaveAction(bitmap, context).execute()
