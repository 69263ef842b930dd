/*
 * Opens the document scan screen, checks that the mode spinner offers three entries, and presses
 * scan. This starts a create-document request. Answering it with a cancelled result and idling the
 * looper leaves the default error message in the result text.
 */
package com.gardevio.glucosenotes.documentscan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.gardevio.glucosenotes.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityDocuScanTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun modesAreOfferedAndAScanWithNoScannerShowsTheError() {
        val scan = Robolectric.buildActivity(MainActivityDocuScan::class.java,
            Intent(ctx, MainActivityDocuScan::class.java)).setup().get()
        assertEquals(3, scan.findViewById<Spinner>(R.id.mode_selector).adapter.count)

        scan.findViewById<Button>(R.id.scan_button).performClick()
        // The first activity started for a result after the click is the document request.
        val picker = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        // A cancelled reply with no data is what makes the screen show the error.
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(scan.getString(R.string.error_default_message), scan.findViewById<TextView>(R.id.result_info).text.toString())
    }
}
