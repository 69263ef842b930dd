/*
 * Shows a fixed About screen whose toolbar becomes the action bar with an Up arrow. A tap on that
 * arrow goes to the normal back handling, so Up and the system back key both close the screen.
 */
package com.gardevio.glucosenotes.medicine.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gardevio.glucosenotes.R

class AboutActivity : AppCompatActivity() {

    private var mLicenses: TextView? = null
    private lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.reminder_activity_about)
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        // The !! holds because setSupportActionBar on the line above has just set this toolbar as
        // the action bar.
        supportActionBar!!.setTitle(R.string.title_activity_about)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    // handle onClick for back button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the Up arrow turned on in onCreate. Returning true marks the tap as
        // handled, so the superclass never sees it.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            // Allow superclass to handle Action Bar Item clicks
            super.onOptionsItemSelected(item)
        }
    }

}
