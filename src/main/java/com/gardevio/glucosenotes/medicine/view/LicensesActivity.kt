/*
 * Shows a fixed licenses screen whose toolbar becomes the action bar with an Up arrow. A tap on
 * that arrow goes to the normal back handling, so Up and the system back key both close the
 * screen.
 */
package com.gardevio.glucosenotes.medicine.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gardevio.glucosenotes.R

class LicensesActivity : AppCompatActivity() {

    private lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.reminder_activity_licenses)
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        // The !! holds because setSupportActionBar on the line above has just set this toolbar as
        // the action bar.
        supportActionBar!!.setTitle(R.string.title_activity_licenses)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

    }



    override fun onBackPressed() {
        super.onBackPressed()

    }


    // handle onClick for back button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the Up tap as handled, so the superclass never processes it.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            // Allow superclass to handle Action Bar Item clicks
            super.onOptionsItemSelected(item)
        }
    }
}
