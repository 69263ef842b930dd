/*
 * Builds the GraphByDaysOld report after its picture is saved. It makes a PDF only when
 * thefiletype is exactly "PDF" and a document for any other value, and it prints failures without
 * rethrowing them.
 */
package com.gardevio.glucosenotes.completereports

class GraphByDaysOldSaveActionInner (private val graphByDaysOld: GraphByDaysOld){
    suspend fun execute() {
        try {
            if (graphByDaysOld.thefiletype == "PDF") {
                graphByDaysOld.createPdfNow()
            } else {
                graphByDaysOld.createDocNow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
