/*
 * Runs ActivityProfile three times under Robolectric against one database. The first run fills the
 * form in metric units and saves twice. The second run checks that the fields read back, then
 * switches to imperial and saves a new height and weight. The third run checks that the imperial
 * choice and its labels stay. The helpers open a fresh activity and type into or read views by id.
 */
package com.gardevio.glucosenotes

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile screen: saved in metric units, read back, then updated in imperial units. */
@RunWith(RobolectricTestRunner::class)
class ActivityProfileTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start, resume and visible, so the views are bound before the test types
     * into or reads them.
     */
    private fun open() = Robolectric.buildActivity(ActivityProfile::class.java,
        Intent(ctx, ActivityProfile::class.java)).setup().get()

    private fun ActivityProfile.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun ActivityProfile.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun profileSavedInMetricIsReadBackAndAnImperialSaveUpdatesTheSameRow() {
        open().apply {
            type(R.id.user_name_setting, "Ann"); type(R.id.user_age_setting, "40")
            type(R.id.user_height_setting, "170"); type(R.id.user_weight_setting, "65")
            findViewById<RadioButton>(R.id.radio_male_setting).performClick()
            findViewById<Button>(R.id.saveprofile).performClick()
            type(R.id.user_weight_setting, "66")   // a second save on the same screen updates the new row
            findViewById<Button>(R.id.saveprofile).performClick()
        }
        // Two saves on one screen must leave one profile row, not two.
        assertEquals(1, EventHelper.getAllProfiles(ctx).size)
        open().apply {
            // The values are compared as text, so "40" and "66" must come back exactly as typed.
            assertEquals(listOf("Ann", "40", "170", "66"), listOf(R.id.user_name_setting, R.id.user_age_setting,
                R.id.user_height_setting, R.id.user_weight_setting).map { text(it) })
            assertTrue(findViewById<RadioButton>(R.id.radio_male_setting).isChecked)
            findViewById<RadioButton>(R.id.btn_imperial).performClick()
            type(R.id.user_height_setting, "67"); type(R.id.user_weight_setting, "143")
            findViewById<Button>(R.id.saveprofile).performClick()
        }
        val rows = EventHelper.getAllProfiles(ctx)
        assertEquals(1, rows.size)
        // The sex is stored as the text "Male". Height and weight are stored exactly as typed in
        // imperial units: 67 and 143.
        assertEquals(listOf("Ann", "Male", "67", "143"), rows[0].let { listOf(it.name, it.sex, it.height, it.weight) })
        // Choosing imperial also clears the metric flag in Prefs, and the next open reads that
        // flag.
        assertFalse(Prefs(ctx).metricValue)
        open().apply {
            assertTrue(findViewById<RadioButton>(R.id.btn_imperial).isChecked)
            // With imperial checked, the height label shows the inches text.
            assertEquals(getString(R.string.height_inches), text(R.id.heighttext))
            assertEquals("143", text(R.id.user_weight_setting))
        }
    }
}
