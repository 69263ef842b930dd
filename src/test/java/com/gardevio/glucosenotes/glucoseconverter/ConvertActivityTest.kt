/*
 * Starts the converter screen and writes into its two EditTexts, reading the other field after
 * each change, which relies on the activity's text watchers updating synchronously. It then counts
 * the rows of the reference table against the mgdl string array. A second run under a German
 * default locale checks that the output keeps a decimal point. It also checks that writing the
 * result does not rewrite the field being typed in.
 */
package com.gardevio.glucosenotes.glucoseconverter

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TableLayout
import com.gardevio.glucosenotes.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The unit converter: typing in either field fills the other (factor 18), and the table lists the paired values. */
@RunWith(RobolectricTestRunner::class)
class ConvertActivityTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun convertsBothWaysAndListsThePairs() {
        val activity = Robolectric.buildActivity(ConvertActivity::class.java, Intent(ctx, ConvertActivity::class.java)).setup().get()
        val mg = activity.findViewById<EditText>(R.id.mg_edit)
        val mmol = activity.findViewById<EditText>(R.id.mmol_edit)

        mg.setText("90")
        // Traced: 90 / 18 = 5, shown with two decimals as "5.00".
        assertEquals("5.00", mmol.text.toString())
        mmol.setText("5.5")
        // Traced: 5.5 × 18 = 99, shown as "99.00".
        assertEquals("99.00", mg.text.toString())
        mg.setText("abc")
        // Input that does not parse as a number clears the other field instead of leaving the old
        // value.
        assertEquals("", mmol.text.toString())

        val rows = activity.findViewById<TableLayout>(R.id.tableroot)
        // One header row plus one row per entry of the mgdl array.
        assertEquals(1 + ctx.resources.getStringArray(R.array.mgdl).size, rows.childCount)
    }

    @Test
    fun aDecimalCommaLocaleStillConverts() {
        val before = Locale.getDefault()
        // Locale.GERMANY formats decimals with a comma, so "5.00" here shows the converter does
        // not format with the default locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            val activity = Robolectric.buildActivity(ConvertActivity::class.java, Intent(ctx, ConvertActivity::class.java)).setup().get()
            activity.findViewById<EditText>(R.id.mg_edit).setText("90")
            assertEquals("5.00", activity.findViewById<EditText>(R.id.mmol_edit).text.toString())
            // The mg field still holds exactly "90", so filling the mmol field did not feed a
            // reformatted value back into it.
            assertEquals("90", activity.findViewById<EditText>(R.id.mg_edit).text.toString())
        } finally {
            // The default locale is process-wide and would leak into later tests, so it is
            // restored even when an assertion fails.
            Locale.setDefault(before)
        }
    }
}
