package com.gardevio.glucosenotes.completereports

import android.graphics.Bitmap
import com.gardevio.glucosenotes.imagetools.PictureTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GraphbyDaysMpChartNewSaveAction (private val bitmap: Bitmap, private val graphbyDaysMpChartNew: GraphbyDaysMpChartNew) {
    // Saves the report picture, then builds the document on the main thread
    suspend fun execute() {
        try {
            // If saving the picture throws, the document step never runs. The failure only reaches
            // the stack trace, and execute returns normally.
            PictureTools.createReportPicture(bitmap,graphbyDaysMpChartNew.mContext)
            withContext(Dispatchers.Main) {
                GraphbyDaysMpChartNewSaveActionInner(graphbyDaysMpChartNew).execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

// Started by GraphbyDaysMpChartNew once the chart is captured: writes the picture, then the report.
suspend fun saveBitandExecute1(bitmap: Bitmap, context: GraphbyDaysMpChartNew) =
    GraphbyDaysMpChartNewSaveAction(bitmap, context).execute()
