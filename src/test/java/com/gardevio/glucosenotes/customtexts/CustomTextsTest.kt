/*
 * Checks the two label editor screens by writing into their first and last text fields, pressing
 * save, then reading the labels back through EventItems. edit only touches insulintwovalue and
 * insulinseventeenvalue, which EventItems returns at indexes 1 and 16. Entries that were never
 * edited keep their string resource defaults.
 */
package com.gardevio.glucosenotes.customtexts

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The label editors write the texts that EventItems hands to the event and insulin pickers. */
@RunWith(RobolectricTestRunner::class)
class CustomTextsTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds the screen fresh on each call, fills the two fields and saves; the tests read back
     * only storage and toasts, not the returned screen.
     */
    private fun <T : android.app.Activity> edit(cls: Class<T>, first: String, last: String): T {
        val screen = Robolectric.buildActivity(cls, Intent(ctx, cls)).setup().get()
        screen.findViewById<EditText>(R.id.insulintwovalue).setText(first)
        screen.findViewById<EditText>(R.id.insulinseventeenvalue).setText(last)
        screen.findViewById<Button>(R.id.savebutton).performClick()
        return screen
    }

    @Test
    fun eventAndInsulinTextsAreSavedAndReadBackByEventItems() {
        edit(ChangeTextsActivity::class.java, "Wake up", "Late snack")
        val events = EventItems.geteventarray(ctx)
        assertEquals(listOf("Wake up", "Late snack"), listOf(events[1], events[16]))
        // Index 2 was not edited, so it still holds the resource default.
        assertEquals(ctx.getString(R.string.insulinevent_three), events[2])

        edit(CustomTextsInsulinUnits::class.java, "Fiasp", "Tresiba")
        val types = EventItems.getInsulinUnitsTextsArray(ctx)
        assertEquals(listOf("Fiasp", "Tresiba"), listOf(types[1], types[16]))
    }

    @Test
    fun anEmptyFieldSavesNothing() {
        // A blank last field blocks the save: the toast asks to fill the fields, and index 1 keeps
        // its default even though its field was filled.
        edit(ChangeTextsActivity::class.java, "Wake up", "")
        assertEquals(ctx.getString(R.string.fill_out_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(ctx.getString(R.string.insulinevent_two), EventItems.geteventarray(ctx)[1])
    }
}
