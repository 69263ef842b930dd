/*
 * Displays the app info screen with a toolbar whose up arrow closes it. onCreate inflates the view
 * binding and installs the toolbar as the action bar. It then builds a name string that adds the
 * premium title when Prefs reports a purchase. Finally it applies night mode through
 * DayNightTools. The menu comes from menu_appinfo.
 */
package com.gardevio.glucosenotes.appinfo

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ActivityAppInfoBinding
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Prefs

class AppInfoActivity : AppCompatActivity() {
    private lateinit var activityAppInfoBinding: ActivityAppInfoBinding
    private lateinit var prefs: Prefs
    private lateinit var dayNightTools: DayNightTools
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityAppInfoBinding= ActivityAppInfoBinding.inflate(layoutInflater)
        setContentView(activityAppInfoBinding.root)
        setSupportActionBar(activityAppInfoBinding.toolbar)
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        prefs = Prefs(this)
        dayNightTools=DayNightTools(this)
        var info_general = ""
        if (!prefs.isPurchased) info_general = resources.getString(R.string.app_name)
        else {
            // For a purchased copy this reads as the app name, a spaced dash, then the premium
            // title.
            info_general = resources.getString(R.string.app_name) + " - " + resources.getString(
                R.string.premium_verson_title
            )
        }
        dayNightTools.NightModeActive()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_appinfo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home item is the up arrow enabled in onCreate; it finishes the activity, and every
        // other item goes to the superclass.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
