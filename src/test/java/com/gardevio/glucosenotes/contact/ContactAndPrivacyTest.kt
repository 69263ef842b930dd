/*
 * Opens the contact, privacy and policy screens through start and checks what each one hands on or
 * shows. The send button builds an ACTION_SEND intent from the typed fields, the privacy screen
 * loads its HTML string into a WebView, and the policy screen renders HTML into an HtmlTextView.
 */
package com.gardevio.glucosenotes.contact

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.datenschutz.PrivacyActivity
import com.gardevio.glucosenotes.impressum.PolicyActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sufficientlysecure.htmltextview.HtmlTextView

/** The contact screen hands the mail to a mail app; the privacy and policy screens show their text. */
@RunWith(RobolectricTestRunner::class)
class ContactAndPrivacyTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    private fun <T : android.app.Activity> start(cls: Class<T>) =
        Robolectric.buildActivity(cls, Intent(ctx, cls)).setup().get()

    @Test
    fun contactStartsTheMailIntent() {
        val contact = start(Contact::class.java)
        contact.findViewById<EditText>(R.id.edtSubject).setText("Question")
        contact.findViewById<EditText>(R.id.edtMessage).setText("Hello")
        contact.findViewById<Button>(R.id.btnSend).performClick()

        val mail = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The recipient is set by the screen, not typed.
        assertArrayEquals(arrayOf("feedback@mailhost.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The typed subject has the app name added after a space.
        assertEquals("Question " + ctx.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun privacyAndPolicyPagesLoadTheirText() {
        val web = start(PrivacyActivity::class.java).findViewById<WebView>(R.id.webview)
        val loaded = shadowOf(web).lastLoadDataWithBaseURL
        // The privacy text is the dialog_about_message string, loaded unchanged as HTML.
        assertEquals(ctx.getString(R.string.dialog_about_message), loaded.data)
        assertEquals("text/html", loaded.mimeType)

        val policy = start(PolicyActivity::class.java).findViewById<HtmlTextView>(R.id.tvImpressum)
        // The policy text is rendered from HTML: its words are shown and its paragraph tags are
        // not.
        assertTrue(policy.text.toString().contains("keeps your diary"))
        assertTrue(!policy.text.toString().contains("<p>"))
    }
}
