/*
 * Starts the intro screen and walks through it page by page. On each page it compares the shown
 * title with the next entry of intro_titles and then clicks the title's parent view to advance.
 * After the last page the activity must be finishing and the stored flag that marks the intro as
 * shown must be true.
 */
package com.gardevio.glucosenotes.intro

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Checks the page order of the intro, that it finishes after the last page, and the preference it
 * leaves behind.
 */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun pagesFollowOneAnotherAndTheIntroFinishesAfterTheLast() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java, Intent(ctx, IntroActivity::class.java)).setup().get()
        val titles = ctx.resources.getStringArray(R.array.intro_titles)
        for (title in titles) {
            // The screen must stay open on every page, including the last one before its click.
            assertFalse(intro.isFinishing)
            assertEquals(title, intro.findViewById<TextView>(R.id.intro_title).text.toString())
            (intro.findViewById<TextView>(R.id.intro_title).parent as android.view.View).performClick()
        }
        assertTrue(intro.isFinishing)
        // A new Prefs reads the stored value, so this checks what was saved, not an in-memory
        // copy.
        assertTrue(Prefs(ctx).introShown)
    }
}
