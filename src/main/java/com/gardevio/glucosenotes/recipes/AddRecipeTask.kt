/*
 * Adds the given recipe entries to storage through RecipeHelper, using the activity's mContext,
 * inside a suspend run call.
 */
package com.gardevio.glucosenotes.recipes

import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.models.RecipeEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddRecipeTask(private val activity: ActivityAddEditRecipeActivity, private val entries: RecipeEntries){
    suspend fun run() {

        try {
            RecipeHelper.addRecipeEntry(activity.mContext, entries)

            withContext(Dispatchers.Main) {

            }
        } catch (e: Exception) {
            // Failures are only printed, and run still returns normally.
            e.printStackTrace()
        }
    }
}
