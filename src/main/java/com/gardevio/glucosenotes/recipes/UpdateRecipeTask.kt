/*
 * Writes edited recipe entries back through RecipeHelper.updateRecipeEntry using the activity's
 * mContext, from a suspend run the caller launches.
 */
package com.gardevio.glucosenotes.recipes

import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.models.RecipeEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateRecipeTask(private val activity: ActivityAddEditRecipeActivity, private val entries: RecipeEntries) {
    suspend fun run() {
        try {
            RecipeHelper.updateRecipeEntry(activity.mContext, entries)
            withContext(Dispatchers.Main) {
            }
        } catch (e: Exception) {
            // Update failures are printed and swallowed, and run returns normally.
            e.printStackTrace()
        }
    }
}
