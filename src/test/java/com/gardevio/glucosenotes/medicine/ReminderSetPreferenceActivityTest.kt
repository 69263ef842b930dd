/*
 * Opens the reminder settings screen, finds the settings fragment in its container, and drives two
 * preferences. The ringtone preference launches the system ringtone picker for a result, and the
 * result fed back must end up in Prefs. The font_size preference stores typed text as a float, and
 * an empty entry is replaced by the default in both the text and the summary.
 */
package com.gardevio.glucosenotes.medicine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reminder settings: the ringtone picker's choice and the font size kept as text. */
@RunWith(RobolectricTestRunner::class)
class ReminderSetPreferenceActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun thePickedRingtoneIsStoredAndAnEmptyFontSizeIsResetToTheDefault() {
        val screen = Robolectric.buildActivity(ReminderSetPreferenceActivity::class.java,
            Intent(ctx, ReminderSetPreferenceActivity::class.java)).setup().get()
        // Idling lets the fragment transaction commit, so findFragmentById finds the fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.reminder_settings_container) as ReminderSettingsFragment

        fragment.findPreference<Preference>("ringtone_pref")!!.performClick()
        // The click must start an activity for result; this pops it from the shadow's queue.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        // The result is routed back using the picker's own Intent, so it reaches the handler that
        // launched the picker.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        assertEquals(tone.toString(), Prefs(ctx).getRingtone)

        val fontSize = fragment.findPreference<EditTextPreference>("font_size")!!
        fontSize.text = "22"
        assertEquals("22", fontSize.summary)
        // The text "22" is read back through Prefs as the float 22f.
        assertEquals(22f, Prefs(ctx).fontSize)
        fontSize.text = ""
        // An empty entry is reset to the default 18 written as a float string, "18.0", and the
        // summary follows the reset value.
        assertEquals("18.0", fontSize.text)
        assertEquals("18.0", fontSize.summary)
    }
}
