/*
 * Called on the main thread once the chart picture is saved. It makes a PDF only when thefiletype
 * equals "PDF", otherwise a document, and it prints failures instead of passing them on.
 */
package com.gardevio.glucosenotes.completereports

class GraphbyDaysMpChartNewSaveActionInner (private val graphbyDaysMpChartNew: GraphbyDaysMpChartNew)  {
    suspend fun execute() {
        try {
            if (graphbyDaysMpChartNew.thefiletype=="PDF")
            {
                graphbyDaysMpChartNew.createPdfNow()
            } else {
                graphbyDaysMpChartNew.createDocNow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
