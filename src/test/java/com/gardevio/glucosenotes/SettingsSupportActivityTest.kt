/*
 * Opens SettingsSupportActivity and takes its PreferenceFragmentCompat from list_container. It
 * toggles the 24-hour switch by clicking its row, then sets four list preferences through their
 * change listeners. After each change it checks that a Prefs property reads the new value back
 * with its own type: Boolean, Int or String.
 */
package com.gardevio.glucosenotes

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings changed on the settings screen are read back by Prefs with the type each property reads. */
@RunWith(RobolectricTestRunner::class)
class SettingsSupportActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsAreReadBackByPrefsWithTheirTypes() {
        val prefs = Prefs(ctx)
        // Before the screen changes anything, normalColor must equal the green colour resource.
        assertEquals(ctx.getColor(R.color.green), prefs.normalColor)
        val screen = Robolectric.buildActivity(SettingsSupportActivity::class.java,
            Intent(ctx, SettingsSupportActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.list_container) as PreferenceFragmentCompat

        // A tap on the 24-hour switch's row (scrolled into the small test window).
        val position = (fragment.listView.adapter as PreferenceGroup.PreferencePositionCallback)
            .getPreferenceAdapterPosition("time_format")
        // The switch starts on, so a single click must turn 24-hour time off.
        assertTrue(prefs.is24Hours)
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that has
        // no bound view. The idle on the next line lets that layout pass run.
        fragment.listView.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertFalse(prefs.is24Hours)

        // List choices, as their dialog sets them.
        fun choose(key: String, value: String) = fragment.findPreference<ListPreference>(key)!!.let {
            // Like the list dialog, this runs the preference's change listener first and stores
            // the value only if the listener accepts it.
            if (it.callChangeListener(value)) it.value = value
        }
        choose("defaultsorting", "1")
        // The colour is stored as a signed decimal string. The hex literal checked below is the
        // same int: 0xFF1565C0 is 4279592384, and 4279592384 minus 2^32 is -15374912.
        choose("graph_glucoseline", "-15374912")
        choose("formatted_datestring", "MM.dd.yyyy")
        choose("formatted_bloodsugarstring", "mg/dl")
        // The list stores the string "1", but defaultSort is read as an Int.
        assertEquals(1, prefs.defaultSort)
        assertEquals(0xFF1565C0.toInt(), prefs.bloodSugarColor)
        assertEquals("MM.dd.yyyy", prefs.formattedDate)
        assertEquals("mg/dl", prefs.bloodSugarValue)
        // The preference itself keeps the string form of the choice.
        assertEquals("1", fragment.findPreference<ListPreference>("defaultsorting")!!.value)
    }
}
