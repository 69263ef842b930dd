/*
 * Drives the website list, show screen and editor under Robolectric, starting each screen from the
 * Intent that the previous screen recorded on its shadow, so the extras under test are the ones
 * the app really sends. Each write is checked through EventHelper, which the screens also read,
 * and waitFor polls it because a save or delete completes after the activity has finished. The
 * first test depends on its step order: add, open from the list, edit from the show screen, then
 * delete, all on the id that byName finds. The other tests cover sharing a stored screenshot
 * through a content Uri, and a WebView error during one screenshot attempt.
 */
package com.gardevio.glucosenotes.websites

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.gardevio.glucosenotes.websites.model.WebsiteModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The website list, show screen and editor, each started by the Intent the app builds. */
@RunWith(RobolectricTestRunner::class)
class WebsiteScreensTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs whatever is queued on the main looper, so results posted back to the main thread take
     * effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screens write on AsyncTask's pool: wait for the database to show the write. */
    private fun waitFor(what: () -> Boolean) {
        // Gives up after 200 rounds of 10 ms plus the idle time. Each round idles first, so
        // main-thread follow-ups of the background write run before the check.
        repeat(200) { idle(); if (what()) return; Thread.sleep(10) }
        fail("timed out")
    }

    /**
     * setClass aims the recorded Intent at the activity class, and setup() drives the activity to
     * resumed and visible, so its views exist and their listeners are set.
     */
    private fun <T : android.app.Activity> start(cls: Class<T>, intent: Intent) =
        Robolectric.buildActivity(cls, intent.setClass(ctx, cls)).setup()

    /**
     * single throws when no saved site, or more than one, has this name, so test site names must
     * be unique. The id is an Int because the screens pass it as an int extra.
     */
    private fun byName(name: String) = EventHelper.getAllWebsites(ctx).single { it.name == name }.id.toInt()

    private fun fillAndSave(editor: ActivityEditWebsite, name: String, link: String) {
        editor.findViewById<EditText>(R.id.websitetitle).setText(name)
        editor.findViewById<EditText>(R.id.websitelink).setText(link)
        editor.findViewById<Button>(R.id.save_btn).performClick()
    }

    @Test
    fun websiteIsAddedShownEditedAndDeleted() {
        Prefs(ctx).allowCookies = false
        // The test compares counts against this baseline, not against zero, so rows already in the
        // database do not break it.
        val before = EventHelper.getWebsitesCount(ctx)
        val main = start(WebsiteMainActivity::class.java, Intent())
        // The FAB handler is called directly; Robolectric records the Intent it starts instead of
        // launching the editor.
        main.get().onFabClicked(main.get().findViewById(R.id.fab))
        val add = shadowOf(main.get()).nextStartedActivity
        assertEquals("addwebsite", add.getStringExtra("startmode"))
        val editor = start(ActivityEditWebsite::class.java, add).get()
        fillAndSave(editor, "Diabetes club", "https://diabetes.example.org")
        // The editor finishes at once after save, while the write is still pending, hence the
        // waitFor below.
        assertTrue(editor.isFinishing)
        waitFor { EventHelper.getWebsitesCount(ctx) == before + 1 }
        val id = byName("Diabetes club")

        // The list reloads on resume; a row tap opens the site by its database id.
        main.pause().resume()
        idle()
        val list = main.get().findViewById<RecyclerView>(R.id.recycler)
        // The row position is taken from getAllWebsites, which relies on the adapter listing sites
        // in that same order.
        val row = EventHelper.getAllWebsites(ctx).indexOfFirst { it.id.toInt() == id }
        list.scrollToPosition(row)
        // The RecyclerView gets no layout pass in a test. Measuring it and laying it out at a
        // phone-sized frame after the scroll creates and binds the view holder for the row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val showIntent = shadowOf(main.get()).nextStartedActivity
        assertEquals(id, showIntent.getIntExtra("websiteid", -1))
        val show = start(ActivityShowWebsite::class.java, showIntent)
        val web = show.get().findViewById<WebView>(R.id.webview)
        assertEquals("https://diabetes.example.org", shadowOf(web).lastLoadedUrl)
        // The allowCookies preference set to false at the start must reach the global
        // CookieManager once the show screen opens.
        assertFalse(CookieManager.getInstance().acceptCookie())

        // Edit from the show screen; the show screen loads the new link on return.
        shadowOf(show.get()).clickMenuItem(R.id.action_edit)
        val edit = start(ActivityEditWebsite::class.java, shadowOf(show.get()).nextStartedActivity).get()
        assertEquals("Diabetes club", edit.findViewById<EditText>(R.id.websitetitle).text.toString())
        fillAndSave(edit, "Diabetes club", "https://diabetes.example.org/news")
        waitFor { EventHelper.getWebsitebyID(id, ctx).weblink.endsWith("/news") }
        // The assertion reuses the same WebView reference, so the reload must happen in the
        // existing view on resume and not in a new one.
        show.pause().resume()
        assertEquals("https://diabetes.example.org/news", shadowOf(web).lastLoadedUrl)

        // Delete from the editor, after the confirmation.
        val del = start(ActivityEditWebsite::class.java, Intent().putExtra("websiteid", id)
            .putExtra("startmode", "edit").putExtra("comesfromwebsiteadapter", "yes")).get()
        shadowOf(del).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { EventHelper.getWebsitesCount(ctx) == before }
        assertTrue(del.isFinishing)
    }

    @Test
    fun sharingSendsTheSavedScreenshot() {
        // The screenshot sits in the app's external files folder under the name the editor looks
        // for. Its three bytes only have to come back unchanged in the check below.
        val shot = File(ctx.getExternalFilesDir("Insulindirectory/"), "foldernotesscreenshotweb_1.jpg")
        shot.writeBytes(byteArrayOf(1, 2, 3))
        val site = WebsiteModel().apply {
            name = "Site"; weblink = "https://site.example.org"; description = ""; picture = shot.path
            option = ""; optiontwo = ""; lastedit = 1
        }
        EventHelper.addWebsite(site, ctx)
        val id = byName("Site")
        val editor = start(ActivityEditWebsite::class.java, Intent().putExtra("websiteid", id)
            .putExtra("startmode", "edit")).get()
        shadowOf(editor).clickMenuItem(R.id.action_sharepicture)
        val chooser = shadowOf(editor).nextStartedActivity
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The Uri has a content scheme rather than a file path, and reading it through the
        // ContentResolver shows that the provider serves the saved file's bytes.
        assertEquals("content", stream.scheme)
        assertEquals(shot.readBytes().toList(), ctx.contentResolver.openInputStream(stream)!!.readBytes().toList())
    }

    @Test
    fun aWebViewErrorStopsOnlyThatScreenshot() {
        val editor = start(ActivityEditWebsite::class.java, Intent().putExtra("startmode", "addwebsite")).get()
        val web = editor.findViewById<WebView>(R.id.thewebview)
        editor.findViewById<EditText>(R.id.websitelink).setText("https://site.example.org")
        val shoot = editor.findViewById<Button>(R.id.makescreenshot)

        shoot.performClick()
        // A load error, followed by the page-finished callback that WebView still delivers, must
        // not leave a screenshot progress dialog showing.
        shadowOf(web).webViewClient.onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", "https://site.example.org")
        shadowOf(web).webViewClient.onPageFinished(web, "https://site.example.org")
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)

        // A second attempt with no error must show the dialog again, which shows the error
        // affected only the attempt it hit.
        shoot.performClick()
        shadowOf(web).webViewClient.onPageFinished(web, "https://site.example.org")
        assertTrue((ShadowDialog.getLatestDialog() as ProgressDialog).isShowing)
    }
}
