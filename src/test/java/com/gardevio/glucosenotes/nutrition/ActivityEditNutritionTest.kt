/*
 * Drives the nutrition editor under Robolectric in the two start modes chosen by the "startmode"
 * extra, then reads back through NutritionHelper what it wrote. Each test builds the activity,
 * types into its EditText fields, clicks save and compares the stored rows. values() flattens a
 * row's eleven text fields into one list, so a single assertEquals checks them all in order.
 */
package com.gardevio.glucosenotes.nutrition

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.Button
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.NutritionHelper
import com.gardevio.glucosenotes.models.Nutrition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The nutrition editor adds a food or edits one in place. */
@RunWith(RobolectricTestRunner::class)
class ActivityEditNutritionTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * extras have been read before the test touches them.
     */
    private fun editor(intent: Intent) = Robolectric.buildActivity(ActivityEditNutrition::class.java, intent).setup().get()

    /**
     * This order is the order of the expected lists below: name, synonym, unit, carbohydrates,
     * kcal, kJ, fat, protein, salt, sodium, sugar. The id is left out so that the add and edit
     * checks compare the same way.
     */
    private fun values(n: Nutrition) = listOf(n.itemName, n.itemSynonymName, n.itemUnit, n.itemCarbohydrates, n.itemEnergiekcal,
        n.itemEnergiekj, n.itemFat, n.itemProtein, n.itemSalt, n.itemSodium, n.itemSugar)

    @Test
    fun foodIsAddedWithItsValues() {
        val screen = editor(Intent(ctx, ActivityEditNutrition::class.java).putExtra("startmode", "addentry"))
        mapOf(R.id.productnamevalue to "Apfel", R.id.unitvalue to "100", R.id.carbohydratesvalue to "11.4", R.id.sugarvalue to "10.3")
            .forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        screen.findViewById<Button>(R.id.saveproduct).performClick()
        assertTrue(screen.isFinishing)
        // Fields left blank are stored as empty strings, so only positions 0, 2, 3 and 10 carry
        // text. single() also fails if saving wrote more than one row.
        assertEquals(listOf("Apfel", "", "100", "11.4", "", "", "", "", "", "", "10.3"), values(NutritionHelper.getAllNutritions(ctx).single()))
    }

    @Test
    fun foodIsEditedInPlace() {
        // The row is written straight through the helper, so only the screen's edit path is under
        // test.
        NutritionHelper.addNutrition(Nutrition("Banane", "roh", "100", "20", "93", "391", "0.2", "1.1", "0", "1", "17.1", 0), ctx)
        val id = NutritionHelper.getAllNutritions(ctx).single().itemid
        // In edit mode the screen loads the row named by "nutritionid", and the next assert shows
        // that its fields are prefilled.
        val screen = editor(Intent(ctx, ActivityEditNutrition::class.java).putExtra("startmode", "edit").putExtra("nutritionid", id))
        val carbs = screen.findViewById<EditText>(R.id.carbohydratesvalue)
        assertEquals("20", carbs.text.toString())
        carbs.setText("21")
        screen.findViewById<Button>(R.id.saveproduct).performClick()
        val saved = NutritionHelper.getAllNutritions(ctx).single()
        // The id is the same and there is still one row, so the save updated the existing entry
        // rather than inserting a copy. Only the carbohydrate value differs from what was added.
        assertEquals(id, saved.itemid)
        assertEquals(listOf("Banane", "roh", "100", "21", "93", "391", "0.2", "1.1", "0", "1", "17.1"), values(saved))
    }
}
