/*
 * Deletes the recipe in the activity's model through RecipeHelper, then removes its picture file
 * when the path is non-empty and the file exists.
 */
package com.gardevio.glucosenotes.recipes

import com.gardevio.glucosenotes.db.RecipeHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteRecipeTask(private val activity: ActivityAddEditRecipeActivity) {
    suspend fun run() {
        try {
            // A null model makes !! throw here; the catch prints it and nothing is deleted.
            RecipeHelper.deleteRecipeEntry(activity.mContext, activity.model!!.itemid)

            if (activity.model!!.itemPicture.isNotEmpty()) {
                val file = File(activity.model!!.itemPicture)
                if (file.exists())
                    file.delete()
            }

            withContext(Dispatchers.Main) {

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
