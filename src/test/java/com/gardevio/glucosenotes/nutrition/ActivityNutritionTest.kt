/*
 * Exercises the nutrition list screen. With an empty table it offers, through an AlertDialog, to
 * import a bundled food table. Its rows and its floating button start the editor with the extras
 * that the editor's own tests depend on. The import test confirms the dialog, then polls the main
 * looper, because the import finishes off the main thread before the list reloads. The editor test
 * checks only the Intents recorded by the shadow activity and never starts the editor.
 */
package com.gardevio.glucosenotes.nutrition

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.NutritionHelper
import com.gardevio.glucosenotes.models.Nutrition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The nutrition list: the bundled table's import and the ways into the editor. */
@RunWith(RobolectricTestRunner::class)
class ActivityNutritionTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    private fun start() = Robolectric.buildActivity(ActivityNutrition::class.java, Intent(ctx, ActivityNutrition::class.java)).setup().get()

    private fun list(screen: ActivityNutrition) = screen.findViewById<RecyclerView>(R.id.recycler)

    @Test
    fun emptyTableOffersTheImportOfTheBundledFoods() {
        // Starting with no rows is what makes the screen show the import dialog, which the next
        // line fetches as the latest dialog.
        val screen = start()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The loop runs up to 200 rounds of 20 ms, about four seconds. Idling lets posted results
        // reach the adapter, and the loop stops as soon as rows appear. If none appear, the
        // asserts below fail.
        for (i in 1..200) {   // the import runs in the background, then reloads the list
            shadowOf(Looper.getMainLooper()).idle()
            if (list(screen).adapter!!.itemCount > 0) break
            Thread.sleep(20)
        }
        // Five rows in the database and five in the adapter show that the whole bundled table was
        // imported and the list shows all of it.
        assertEquals(5, NutritionHelper.getNutritionCount(ctx))
        assertEquals(5, list(screen).adapter!!.itemCount)
        val apple = NutritionHelper.searchAllNutritions("Apfel", ctx).single()
        assertEquals(listOf("100", "11.4", "10.3"), listOf(apple.itemUnit, apple.itemCarbohydrates, apple.itemSugar))
    }

    @Test
    fun aRowsEditIconAndTheAddButtonOpenTheEditor() {
        NutritionHelper.addNutrition(Nutrition("Apfel", "", "100", "11.4", "54", "228", "0.1", "0.3", "0", "1", "10.3", 0), ctx)
        val screen = start()
        // Idling lets the RecyclerView lay out its rows. Without it,
        // findViewHolderForAdapterPosition(0) returns null.
        shadowOf(Looper.getMainLooper()).idle()
        list(screen).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.editaddress).performClick()
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityEditNutrition::class.java.name, edit.component!!.className)
        assertEquals("edit", edit.getStringExtra("startmode"))
        // -1 is the fallback for a missing extra, so equality proves that the row's real id was
        // passed.
        assertEquals(NutritionHelper.getAllNutritions(ctx).single().itemid, edit.getIntExtra("nutritionid", -1))

        // Each nextStartedActivity call removes one Intent from the shadow's queue, so the next
        // read returns the Intent the add button started, not the edit Intent again.
        screen.findViewById<View>(R.id.fab).performClick()
        assertEquals("addentry", shadowOf(screen).nextStartedActivity.getStringExtra("startmode"))
    }
}
