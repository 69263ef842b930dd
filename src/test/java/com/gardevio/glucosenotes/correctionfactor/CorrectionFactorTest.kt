/*
 * Drives the two correction calculator screens through Robolectric. Each test builds the activity,
 * accepts the disclaimer dialog it opens, types values into its fields, presses calculate and
 * reads the result text. agreedAndFilled fixes that order: fields are filled only after the
 * positive button is clicked and the main looper has run, and the stored acceptance in Prefs is
 * checked first. The assertions compare the formatted result, or the toast shown for missing
 * input.
 */
package com.gardevio.glucosenotes.correctionfactor

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The correction calculators, each behind a disclaimer that must be accepted. */
@RunWith(RobolectricTestRunner::class)
class CorrectionFactorTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Fields are pairs of view id and text, set in the given order, so an id left out stays empty;
     * the returned activity has already run its calculation.
     */
    private fun <T : Activity> agreedAndFilled(screen: Class<T>, vararg fields: Pair<Int, String>): T {
        val activity = Robolectric.buildActivity(screen, Intent(ctx, screen)).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so anything the click posted has run before the preference is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Prefs(ctx).agreeCorectionFactor)
        for ((id, text) in fields) activity.findViewById<EditText>(id).setText(text)
        activity.findViewById<Button>(R.id.calculate).performClick()
        return activity
    }

    @Test
    fun correctionUnitsAreTheDistanceToTargetOverTheFactor() {
        val activity = agreedAndFilled(CorrectionFactorActivity::class.java,
            R.id.actualbloodsugarvalue to "250", R.id.bloodsugartargetvalue to "100", R.id.correctionfactorvalue to "50")
        // (250 - 100) / 50 = 3, shown with two decimals.
        assertEquals("3.00", activity.findViewById<TextView>(R.id.resultcorrectioninsulinunits).text.toString())
    }

    @Test
    fun newFactorIsTheDropPerInjectedUnitAndAcceptsADecimalComma() {
        val activity = agreedAndFilled(CalculateNewCorrectionFactorActivity::class.java,
            R.id.actualbloodsugarvalue to "13,5", R.id.achievedvalue to "7,5", R.id.insulinunitsinjected to "2")
        // The commas are read as decimal points: (13.5 - 7.5) / 2 = 3.00.
        assertEquals("3.00", activity.findViewById<TextView>(R.id.resultcorrectioninsulinunits).text.toString())
    }

    @Test
    fun anEmptyFieldAsksForAllValues() {
        val activity = agreedAndFilled(CorrectionFactorActivity::class.java, R.id.actualbloodsugarvalue to "250")
        // Only one of the three fields is filled, so no result is written and the toast asks for
        // every field.
        assertEquals("", activity.findViewById<TextView>(R.id.resultcorrectioninsulinunits).text.toString())
        assertEquals(ctx.getString(R.string.values_all_fields), ShadowToast.getTextOfLatestToast())

        val lonePoint = agreedAndFilled(CorrectionFactorActivity::class.java,   // not a number: no result, no crash
            R.id.actualbloodsugarvalue to ".", R.id.bloodsugartargetvalue to "100", R.id.correctionfactorvalue to "50")
        assertEquals("", lonePoint.findViewById<TextView>(R.id.resultcorrectioninsulinunits).text.toString())
    }
}
