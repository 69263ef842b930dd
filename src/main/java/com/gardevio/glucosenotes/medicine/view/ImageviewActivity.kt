/*
 * Shows one image file full screen in a zoomable view and can share it through a FileProvider
 * content URI. The file path comes from the "photo" extra and also becomes the toolbar title. The
 * share menu item builds an ACTION_SEND intent from that same file.
 */
package com.gardevio.glucosenotes.medicine.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.pinchview.PinchImageView
import com.squareup.picasso.Picasso
import java.io.File

class ImageviewActivity : AppCompatActivity() {

    private var mPhoto: String? = null
    private lateinit var imgView: PinchImageView
    private lateinit var mToolbar: Toolbar
    private lateinit var file: File



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_full)
        mToolbar = findViewById(R.id.toolbar)
        imgView = findViewById(R.id.imageViewFull)

        setSupportActionBar(mToolbar)
        supportActionBar!!.title = mPhoto
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        val extras = intent!!.extras
        // The launching intent must carry a "photo" string holding a file path. Without extras the
        // !! throws.
        mPhoto = extras!!.getString("photo")
        supportActionBar!!.title = mPhoto

        file = File(mPhoto)

        // Picasso loads only an existing file, so a missing path leaves the view empty.
        if (file!!.exists()) {

            Picasso.get().load(file).into(imgView)

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_image_view, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle item selection


        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()

                true
            }

            R.id.menu_share_button -> {

                val share = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    // The receiving app gets temporary read access to the content URI only, never
                    // to the raw file path.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // getUriForFile throws IllegalArgumentException when the file is outside the
                    // paths configured for this authority.
                    putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@ImageviewActivity,
                        AUTHORITY, file!!))
                }
                // The chooser lets the user pick a target app for each share instead of using a
                // default.
                startActivity(Intent.createChooser(share, getText(R.string.share)))

                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    companion object {

        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
    }
}
