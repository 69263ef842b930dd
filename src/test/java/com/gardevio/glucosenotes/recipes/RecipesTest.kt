/*
 * Covers the recipe category and recipe screens end to end, starting each follow-on screen from
 * the Intent the previous one recorded, as the app chains them. Helpers seed data through
 * RecipeHelper, open the editor in edit mode and confirm AlertDialogs. idleUntil polls the main
 * looper because several actions complete only after later looper work. The tests add and rename
 * categories, refuse to delete a non-empty category, save and edit recipes, and store and delete a
 * picked picture. They also write recipes to .docx files that Apache POI reads back.
 */
package com.gardevio.glucosenotes.recipes

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.models.RecipeEntries
import java.io.File
import java.io.FileInputStream
import om.gardevio.glucosenotes.models.RecipeCats
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Recipe categories and recipes: the screens started by their own Intents, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class RecipesTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 200 times with 20 ms sleeps, about four seconds. Each round idles the main
     * looper so posted results land, then checks done.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // This line is reached only if done never turned true, so a stalled task fails the test
        // instead of letting it continue.
        throw AssertionError("not done in time")
    }

    /**
     * setup() takes the activity to resumed, so its views and extras are ready.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    private fun catTitles() = RecipeHelper.getAllRecipeCats(ctx).map { it.categoryTitle }

    /**
     * Adds a Soups category and looks it up by title, since the constructor takes no id. Each call
     * adds another category.
     */
    private fun soups(): Int {
        RecipeHelper.addRecipeCat(ctx, RecipeCats("Soups", ""))
        return RecipeHelper.getAllRecipeCats(ctx).first { it.categoryTitle == "Soups" }.id
    }

    /**
     * Seeds one recipe in a new Soups category. single() holds only while no other recipe exists,
     * so call this once per test.
     */
    private fun tomatoSoup(picture: String = ""): RecipeEntries {
        RecipeHelper.addRecipeEntry(ctx, RecipeEntries("Tomato soup", "Tomatoes\nSalt", 1_000L, picture, soups()))
        return RecipeHelper.getAllRecipeEntries(ctx).single()
    }

    /**
     * Opens the recipe editor in edit mode for recipeId, the way the list and the preview do.
     */
    private fun editor(recipeId: Int) = start(ActivityAddEditRecipeActivity::class.java,
        Intent(ctx, ActivityAddEditRecipeActivity::class.java).putExtra("startmode", "edit").putExtra("recipeid", recipeId))

    /**
     * Presses the positive button of the newest AlertDialog, then idles so its handler runs.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun categoryIsAddedFromTheListAndEditedFromItsRow() {
        // The controller is kept rather than just the activity, so the test can pause and resume
        // the list later.
        val list = Robolectric.buildActivity(ActivityRecipesCatsMain::class.java, Intent(ctx, ActivityRecipesCatsMain::class.java)).setup()
        list.get().findViewById<View>(R.id.fab).performClick()
        // The list only records the Intent. The test starts the category editor from it.
        val add = start(ActivityAddEditRecipeCatActivity::class.java, shadowOf(list.get()).nextStartedActivity)
        add.findViewById<EditText>(R.id.recipetitle).setText("Soups")
        add.findViewById<View>(R.id.save_btn).performClick()
        assertTrue(add.isFinishing)
        // General exists before any add, so a successful save leaves exactly these two titles in
        // this order.
        idleUntil { catTitles() == listOf("General", "Soups") }

        // Pausing and resuming runs the list's resume path, which reloads the rows so the new
        // category shows.
        list.pause().resume()   // back on the list, which reloads
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.get().findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Soups", row.findViewById<TextView>(R.id.recipecattitle).text.toString())
        // The subtitle counts the recipes in the row's category, and Soups holds none.
        assertEquals("0 recipes", row.findViewById<TextView>(R.id.item_subtitle).text.toString())
        row.findViewById<View>(R.id.editrecipecat).performClick()
        val edit = start(ActivityAddEditRecipeCatActivity::class.java, shadowOf(list.get()).nextStartedActivity)
        val title = edit.findViewById<EditText>(R.id.recipetitle)
        assertEquals("Soups", title.text.toString())
        title.setText("Soups and stews")
        edit.findViewById<View>(R.id.save_btn).performClick()
        // Renaming changes the existing row rather than adding one, so there are still two titles.
        idleUntil { catTitles() == listOf("General", "Soups and stews") }
    }

    @Test
    fun categoryIsDeletedOnlyWhenItHoldsNoRecipes() {
        val recipe = tomatoSoup()
        // Each call opens a fresh category editor for the recipe's category, picks Delete from the
        // menu and confirms it.
        val deleteCategory = {
            val screen = start(ActivityAddEditRecipeCatActivity::class.java, Intent(ctx, ActivityAddEditRecipeCatActivity::class.java)
                .putExtra("startmode", "edit").putExtra("recipecatid", recipe.itemCatId))
            shadowOf(screen).clickMenuItem(R.id.action_delete)
            confirm()
            screen
        }
        // While Tomato soup still belongs to the category, deletion is refused: the screen stays
        // open and shows the recipes_in_cat toast.
        assertFalse(deleteCategory().isFinishing)
        assertEquals(ctx.getString(R.string.recipes_in_cat), ShadowToast.getTextOfLatestToast())

        RecipeHelper.deleteRecipeEntry(ctx, recipe.itemid)
        // With the recipe gone, the same steps close the screen and remove the category, leaving
        // only General.
        assertTrue(deleteCategory().isFinishing)
        idleUntil { catTitles() == listOf("General") }
    }

    @Test
    fun recipeIsAddedInTheChosenCategoryAndNeedsATitle() {
        val soups = soups()
        val add = start(ActivityAddEditRecipeActivity::class.java, Intent(ctx, ActivityAddEditRecipeActivity::class.java).putExtra("startmode", "addentry"))
        // Saving with an empty title shows a toast and keeps the editor open.
        add.findViewById<View>(R.id.save_btn).performClick()
        assertEquals(ctx.getString(R.string.enter_recipe_title), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)

        add.findViewById<EditText>(R.id.recipetitle).setText("Tomato soup")
        add.findViewById<EditText>(R.id.description).setText("Tomatoes")
        // The spinner's positions are taken to follow getAllRecipeCats order, so the title's index
        // there selects Soups.
        add.findViewById<Spinner>(R.id.catspinner).setSelection(catTitles().indexOf("Soups"))
        add.findViewById<View>(R.id.save_btn).performClick()
        // Saving completes only after later looper work, so the test waits for the editor to
        // close.
        idleUntil { add.isFinishing }
        val saved = RecipeHelper.getAllRecipeEntries(ctx).single()
        assertEquals(listOf("Tomato soup", "Tomatoes", soups), listOf(saved.itemTitle, saved.itemDescription, saved.itemCatId))
        assertEquals(ctx.getString(R.string.recipe_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedPictureIsStoredWithTheRecipe() {
        val photo = File(ctx.filesDir, "photo.jpg")
        // A real 40 by 30 JPEG is written so the picked file has content to copy.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val add = start(ActivityAddEditRecipeActivity::class.java, Intent(ctx, ActivityAddEditRecipeActivity::class.java).putExtra("startmode", "addentry"))
        shadowOf(add).clickMenuItem(R.id.action_addfoto)
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Feeds the picker result back as if the user had chosen the file, with its file URI as
        // the data.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }   // the copy is made in the background

        add.findViewById<EditText>(R.id.recipetitle).setText("Salad")
        add.findViewById<View>(R.id.save_btn).performClick()
        idleUntil { add.isFinishing }
        val picture = File(RecipeHelper.getAllRecipeEntries(ctx).single().itemPicture)
        // The editor saves its own copy under the app's external Insulindirectory folder and
        // stores that path, not the path of the picked file.
        assertEquals(ctx.getExternalFilesDir("Insulindirectory/"), picture.parentFile)
        assertTrue(picture.length() > 0)
    }

    @Test
    fun previewShowsTheRecipeAndOpensItInTheEditor() {
        val recipe = tomatoSoup()
        val preview = start(ActivityPreviewRecipe::class.java, Intent(ctx, ActivityPreviewRecipe::class.java)
            .putExtra("recipeid", recipe.itemid).putExtra("startmode", "edit"))
        assertEquals("Tomato soup", preview.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Tomatoes\nSalt", preview.findViewById<TextView>(R.id.description).text.toString())

        preview.findViewById<View>(R.id.fab).performClick()
        assertTrue(preview.isFinishing)
        val editor = start(ActivityAddEditRecipeActivity::class.java, shadowOf(preview).nextStartedActivity)
        assertEquals("Tomato soup", editor.findViewById<EditText>(R.id.recipetitle).text.toString())
        // The editor's spinner opens on the recipe's own category.
        assertEquals("Soups", editor.findViewById<Spinner>(R.id.catspinner).selectedItem)
    }

    @Test
    fun editedRecipeKeepsItsIdAndTakesTheNewCategory() {
        val recipe = tomatoSoup()
        val editor = editor(recipe.itemid)
        editor.findViewById<EditText>(R.id.recipetitle).setText("Cold tomato soup")
        editor.findViewById<Spinner>(R.id.catspinner).setSelection(catTitles().indexOf("General"))
        editor.findViewById<View>(R.id.save_btn).performClick()
        idleUntil { editor.isFinishing }
        val saved = RecipeHelper.getAllRecipeEntries(ctx).single()
        // The id is unchanged, the description is untouched, and the category is now the first
        // one, General.
        assertEquals(listOf(recipe.itemid, "Cold tomato soup", "Tomatoes\nSalt", RecipeHelper.getAllRecipeCats(ctx).first().id),
            listOf(saved.itemid, saved.itemTitle, saved.itemDescription, saved.itemCatId))
    }

    @Test
    fun deletedRecipeTakesItsPictureWithIt() {
        // The recipe's stored picture path points at this file in filesDir.
        val picture = File(ctx.filesDir, "soup.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val editor = editor(tomatoSoup(picture.path).itemid)
        shadowOf(editor).clickMenuItem(R.id.action_delete)
        confirm()
        idleUntil { editor.isFinishing }
        assertEquals(0, RecipeHelper.getRecipesCount(ctx))
        // Deleting the recipe also removes the file at its stored picture path.
        assertFalse(picture.exists())
    }

    /** Picks [file] in the save dialog that [activity]'s menu item opened and waits for the saved toast. */
    private fun saveDocx(activity: Activity, file: File): XWPFDocument {
        // The menu item asks for a target file with ACTION_CREATE_DOCUMENT, and the test returns a
        // file URI so the activity writes there.
        shadowOf(activity).clickMenuItem(R.id.action_savedoc)
        val save = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The doc_file_saved toast appears only after writing has finished, so the file is
        // complete before it is parsed.
        idleUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.doc_file_saved) }
        // Apache POI parses the written bytes so the tests can inspect paragraphs and headers.
        return XWPFDocument(FileInputStream(file))
    }

    @Test
    fun editorWritesTheRecipeAsDocx() {
        val doc = saveDocx(editor(tomatoSoup().itemid), File(ctx.filesDir, "recipe.docx"))
        // The document has exactly two paragraphs: the title, then the description, whose newline
        // stays inside that one paragraph.
        assertEquals(listOf("Tomato soup", "Tomatoes\nSalt"), doc.paragraphs.map { it.text })
    }

    @Test
    fun previewWritesTheRecipeAsDocxWithTheAppHeader() {
        val preview = start(ActivityPreviewRecipe::class.java, Intent(ctx, ActivityPreviewRecipe::class.java)
            .putExtra("recipeid", tomatoSoup().itemid).putExtra("startmode", "edit"))
        val doc = saveDocx(preview, File(ctx.filesDir, "preview.docx"))
        // Paragraph text is trimmed here because the preview's paragraphs may carry surrounding
        // whitespace.
        assertEquals(listOf("Tomato soup", "Tomatoes\nSalt"), doc.paragraphs.map { it.text.trim() })
        val header = doc.headerList.single()
        assertTrue(header.text.startsWith(ctx.getString(R.string.app_name)))
        // The preview adds exactly one header, which starts with the app name and holds one
        // picture.
        assertEquals(1, header.allPictures.size)
    }
}
