/*
 * Tests RecipeHelper and ReminderHelper on a fresh database. The recipe test adds a category
 * beside the seeded one, files an entry under it by category id, and reads it back by category, by
 * id, by count and by search. A second test shows that an entry whose category id does not exist
 * is not stored. The reminder test takes one reminder through add, read by the returned id,
 * update, list and delete; reading a deleted id gives null.
 */
package com.gardevio.glucosenotes.db

import android.content.Context
import com.gardevio.glucosenotes.models.RecipeEntries
import com.gardevio.glucosenotes.models.Reminder
import om.gardevio.glucosenotes.models.RecipeCats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Recipes with their categories (RecipeHelper) and reminders (ReminderHelper). */
@RunWith(RobolectricTestRunner::class)
class RecipeReminderHelperTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun recipeIsAddedToANewCategoryAndReadBack() {
        // a fresh database holds the seeded general category only
        assertEquals(listOf("General"), RecipeHelper.getAllRecipeCats(ctx).map { it.categoryTitle })

        RecipeHelper.addRecipeCat(ctx, RecipeCats("Soups", ""))
        val cats = RecipeHelper.getAllRecipeCats(ctx)
        assertEquals(listOf("General", "Soups"), cats.map { it.categoryTitle })
        // Destructures the two category ids in list order, general first.
        val (general, soups) = cats.map { it.id }

        // The entry names its category by the id just read, the last constructor argument.
        RecipeHelper.addRecipeEntry(ctx, RecipeEntries("Tomato soup", "12 g carbs", 1_000L, "", soups))
        val entry = RecipeHelper.getAllRecipeEntriesbyCatiD(ctx, soups).single()
        assertEquals(listOf("Tomato soup", "12 g carbs", 1_000L, soups),
            listOf(entry.itemTitle, entry.itemDescription, entry.itemDateTime, entry.itemCatId))
        assertEquals("Tomato soup", RecipeHelper.getRecipeEntryByID(ctx, entry.itemid).itemTitle)
        // the count the category screen checks before it allows a delete
        assertEquals(1, RecipeHelper.getRecipesCatEntryCountbyID(ctx, soups))
        // The general category holds none of it.
        assertEquals(0, RecipeHelper.getAllRecipeEntriesbyCatiD(ctx, general).size)
        // search within a category keeps the category filter on both the title and the text match
        assertEquals(1, RecipeHelper.searchAllRecipeEntriesRange(ctx, "carbs").size)
        // "soup" matches the entry's title, but the entry is not in the general category, so
        // nothing is found.
        assertEquals(0, RecipeHelper.searchAllRecipeEntriesRangeByCatiD(ctx, general, "soup").size)
    }

    @Test
    fun recipeInAnUnknownCategoryIsRejectedByTheForeignKey() {
        // Category 999 is never created, so a count still at 0 shows the insert was refused.
        RecipeHelper.addRecipeEntry(ctx, RecipeEntries("Orphan", "", 1_000L, "", 999))
        assertEquals(0, RecipeHelper.getRecipesCount(ctx))
    }

    @Test
    fun reminderIsAddedReadUpdatedAndDeleted() {
        val reminder = Reminder().apply {
            // Every field is a string, including the flags and the repeat count.
            title = "Basal insulin"; date = "15/3/2024"; time = "22:0"; repeat = "true"; repeatNo = "1"
            repeatType = "Day"; voice = ""; photo = ""; active = "true"; type = "insulin"; option1 = "t1"; option2 = ""
        }
        // addReminder returns the new id, which every later lookup uses.
        val id = ReminderHelper.addReminder(ctx, reminder)

        val read = ReminderHelper.getReminder(ctx, id)!!
        assertEquals(listOf(id, "Basal insulin", "15/3/2024", "22:0", "Day", "true", "t1"),
            listOf(read.ID, read.title, read.date, read.time, read.repeatType, read.active, read.option1))

        read.title = "Basal insulin 12 U"
        ReminderHelper.updateReminder(ctx, read)
        // the list screen reads through SELECT *, so its columns are mapped by table position
        val listed = ReminderHelper.getAllReminders(ctx).single()
        assertEquals(listOf(id, "Basal insulin 12 U", "t1"), listOf(listed.ID, listed.title, listed.option1))

        ReminderHelper.deleteReminder(ctx, read)
        // A deleted id reads back as null.
        assertNull(ReminderHelper.getReminder(ctx, id))
    }
}
