/*
 * Grants the camera permission, starts the CameraX screen on a Robolectric device where no camera
 * can open, and polls until the screen finishes. At that point the latest toast must be the
 * no_camera message.
 */
package com.gardevio.glucosenotes.medicine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.medicine.camerax.CameraMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The camera screen with the camera permission, on a device where no camera opens. */
@RunWith(RobolectricTestRunner::class)
class CameraMainActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun withoutACameraTheScreenStartsAndSaysSo() {
        // With the permission already granted, the screen tries to start the camera instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(CameraMainActivity::class.java,
            Intent(ctx, CameraMainActivity::class.java)).setup().get()
        // CameraX starts on its own threads and answers on the main looper
        for (i in 1..50) {
            // Each round runs the main-looper work that CameraX has posted so far and then checks
            // whether the screen gave up.
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.isFinishing) break
            // At most 50 rounds of 100 ms, about 5 s of real time; if the screen never finishes,
            // the asserts below fail.
            Thread.sleep(100)
        }
        assertEquals(ctx.getString(R.string.no_camera), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
