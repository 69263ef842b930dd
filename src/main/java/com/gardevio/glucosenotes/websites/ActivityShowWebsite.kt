package com.gardevio.glucosenotes.websites

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.gardevio.glucosenotes.websites.model.WebsiteModel

/**
 * Shows the saved website with the id in the "websiteid" extra in a WebView. Cookies are accepted
 * as Prefs.allowCookies says. The edit action opens ActivityEditWebsite for the same website; the
 * page is read again on return, so an edit shows at once.
 */
class ActivityShowWebsite : AppCompatActivity() {

    private var websiteid = -1
    private var model: WebsiteModel? = null
    private lateinit var webview: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_website)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        websiteid = intent.getIntExtra("websiteid", -1)
        webview = findViewById(R.id.webview)
        webview.settings.javaScriptEnabled = true
        // Links open inside this WebView instead of another app.
        webview.webViewClient = WebViewClient()
        val allowCookies = Prefs(this).allowCookies
        CookieManager.getInstance().setAcceptCookie(allowCookies)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, allowCookies)
    }

    override fun onResume() {
        super.onResume()
        val loaded = EventHelper.getWebsitebyID(websiteid, this)
        // A website that is gone comes back as an empty model with no link.
        if (loaded.weblink.isNullOrEmpty()) {
            finish()
            return
        }
        supportActionBar!!.title = loaded.name
        if (loaded.weblink != model?.weblink) webview.loadUrl(loaded.weblink)
        model = loaded
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_show_website, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_edit -> {
                startActivity(Intent(this, ActivityEditWebsite::class.java)
                        .putExtra("websiteid", websiteid)
                        .putExtra("startmode", "edit")
                        .putExtra("comesfromwshowwebsite", "yes"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
