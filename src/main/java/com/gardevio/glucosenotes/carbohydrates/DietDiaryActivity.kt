/*
 * Sets up a nutrition screen with a toolbar whose up arrow goes back. A button opens another app's
 * listing in the store app, or in a browser when no store app is installed. A companion helper
 * turns HTML into styled text.
 */
package com.gardevio.glucosenotes.carbohydrates

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ActivityDietdiaryBinding

class DietDiaryActivity: AppCompatActivity() {
    private var binding:ActivityDietdiaryBinding?=null
    private var menu:Menu?=null
    private var actionBar: ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDietdiaryBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding!!.toolbar)
        actionBar = supportActionBar
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.setHomeButtonEnabled(true)
        actionBar!!.setTitle(resources.getString(R.string.nutrition));

        // Tries the market scheme first, which only a store app handles; the catch falls back to
        // the same listing's web page.
        binding!!.getfiledude.setOnClickListener {
            try {
                val uri = Uri.parse("market://details?id=com.kohlenhydrate.nutritionapp.zfoods")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser instead
                startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.kohlenhydrate.nutritionapp.zfoods")
                        )
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.menu_newsactivity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // A home click behaves like the back button, yet the item still goes to super, and
            // super's result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object{
        /**
         * Uses legacy mode, which separates block elements such as paragraphs with blank lines.
         */
        fun fromHtml(html: String): Spanned {
            val result: Spanned
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            return result
        }
    }

}
