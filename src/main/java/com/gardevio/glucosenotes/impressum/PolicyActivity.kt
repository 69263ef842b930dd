/*
 * Shows the privacy policy screen. onCreate binds the layout, makes the toolbar the action bar
 * with an up arrow, and renders an HTML string resource in the text view, resolving images from
 * app resources. The options menu comes from a menu resource, and the up arrow is routed to back
 * handling.
 */
package com.gardevio.glucosenotes.impressum

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ActivityPolicyBinding
import com.gardevio.glucosenotes.utilskotlin.DayNightTools

import org.sufficientlysecure.htmltextview.HtmlResImageGetter

class PolicyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPolicyBinding
    private lateinit var dayNightTools: DayNightTools
    private var isBackgroundWhite = false
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dayNightTools = DayNightTools(this)
        // DataBindingUtil.setContentView both inflates and sets the layout, so binding must exist
        // before the toolbar and text view are used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_policy)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = resources.getString(R.string.privacy_policy_text)
        // The non-null assertion relies on setSupportActionBar just above having installed the
        // toolbar as the action bar.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (dayNightTools.NightModeActive() == true) {
            if (isBackgroundWhite) {
                binding.activityImpressum.setBackgroundColor(Color.WHITE)
            }
        }

        // Two HTML line breaks are appended after the message, leaving empty space below the text.
        val html = resources.getString(R.string.dialog_about_message) + "<br/><br/>"
        binding.tvImpressum.setHtml(html, HtmlResImageGetter(binding.tvImpressum))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_newsactivity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The up arrow enabled in onCreate arrives with the platform home id; the call still
            // falls through to the superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Parses with FROM_HTML_MODE_LEGACY, which separates block elements with blank lines.
         */
        fun fromHtml(html: String): Spanned {
            val spanned: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            return spanned
        }
    }
}
