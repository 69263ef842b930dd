/*
 * Opens DietDiaryActivity and checks that its button starts an ACTION_VIEW intent for the
 * nutrition app's store page.
 */
package com.gardevio.glucosenotes.carbohydrates

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.gardevio.glucosenotes.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The nutrition screen points to the nutrition app in the store. */
@RunWith(RobolectricTestRunner::class)
class DietDiaryActivityTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun getTheAppOpensItsStorePage() {
        val activity = Robolectric.buildActivity(DietDiaryActivity::class.java, Intent(ctx, DietDiaryActivity::class.java)).setup().get()
        activity.findViewById<Button>(R.id.getfiledude).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A market: Uri that names the app's package.
        assertEquals("market://details?id=com.kohlenhydrate.nutritionapp.zfoods", store.data.toString())
    }
}
