/*
 * Drives the recipe list with two recipes in two categories. The title shows the recipe count, the
 * category spinner filters the list, a row opens the preview, and the floating button opens the
 * editor in add mode. All data is written through RecipeHelper before the activity starts, so the
 * screen only reads it.
 */
package com.gardevio.glucosenotes.recipes

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.models.RecipeEntries
import com.gardevio.glucosenotes.utilskotlin.Prefs
import om.gardevio.glucosenotes.models.RecipeCats
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recipe list (purchasers only: the test sets paid itself). */
@RunWith(RobolectricTestRunner::class)
class ActivityRecipesMainTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listCountsFiltersByCategoryAndOpensPreviewAndEditor() {
        // The flag is set before the screen is built, since the list is for purchasers.
        Prefs(ctx).isPurchased = true
        RecipeHelper.addRecipeCat(ctx, RecipeCats("Soups", ""))
        // A General category already exists before any is added, since one add yields two ids. The
        // destructuring relies on the order General, then Soups.
        val (general, soups) = RecipeHelper.getAllRecipeCats(ctx).map { it.id }
        RecipeHelper.addRecipeEntry(ctx, RecipeEntries("Pancakes", "", 1_000L, "", general))
        RecipeHelper.addRecipeEntry(ctx, RecipeEntries("Tomato soup", "", 2_000L, "", soups))

        val screen = Robolectric.buildActivity(ActivityRecipesMain::class.java, Intent(ctx, ActivityRecipesMain::class.java)).setup().get()
        // count_recipes is a format string, and filled with 2 it must match the title exactly.
        assertEquals(String.format(ctx.getString(R.string.count_recipes), 2), screen.title.toString())
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(2, list.adapter!!.itemCount)

        screen.findViewById<Spinner>(R.id.catspinner).setSelection(2)   // 0 all recipes, 1 General, 2 Soups
        shadowOf(Looper.getMainLooper()).idle()
        // Filtering to Soups leaves only Tomato soup.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.onClickItem).performClick()
        val preview = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityPreviewRecipe::class.java.name, preview.component!!.className)
        // The preview receives the recipe's id in "recipeid". -1 is the fallback for a missing
        // extra.
        assertEquals(RecipeHelper.getAllRecipeEntriesbyCatiD(ctx, soups).single().itemid, preview.getIntExtra("recipeid", -1))

        screen.findViewById<View>(R.id.fab).performClick()
        val add = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityAddEditRecipeActivity::class.java.name, add.component!!.className)
        // nextStartedActivity removes each Intent as it is read, so this is the add button's
        // Intent, not the preview's.
        assertEquals("addentry", add.getStringExtra("startmode"))
    }
}
