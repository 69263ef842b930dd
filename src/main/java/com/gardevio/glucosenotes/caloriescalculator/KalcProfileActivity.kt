/*
 * Runs the calorie calculator's profile screen and hands all reading and writing of the profile to
 * static helpers on KalcMainActivity, passing them this screen's spinners, labels and inputs.
 * onCreate inflates the binding first, because every later step reaches the views through it. It
 * then prepares the spinners and labels before wiring the two buttons. Load reports a false result
 * from the helper with a toast, and update refuses a blank height or weight before it saves.
 */
package com.gardevio.glucosenotes.caloriescalculator

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ActivityProfileCaloriesBinding

import es.dmoral.toasty.Toasty

/**
 * The calculator's profile: "load" shows the first row of the profile table, "update" writes the
 * inputs back into it (or adds the row when there is none).
 */
class KalcProfileActivity : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityProfileCaloriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileCaloriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must become the support action bar first, or supportActionBar below is null
        // and the up arrow is skipped.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        KalcMainActivity.setUpPersonInputs(this, binding.genderSpinner, binding.ageSpinner, binding.unitSpinner,
            binding.heightLabel, binding.weightLabel)

        binding.loadButton.setOnClickListener {
            // Every input is passed so the helper can fill them; when it returns false, the user
            // is asked to enter details instead.
            if (!KalcMainActivity.showProfile(this, binding.genderSpinner, binding.ageSpinner, binding.unitSpinner,
                    binding.heightInput, binding.weightInput)) {
                Toasty.info(this, getString(R.string.enter_details), Toast.LENGTH_SHORT).show()
            }
        }
        binding.updateButton.setOnClickListener {
            // Whitespace counts as blank, so a height of "  " stops here and saveProfile is never
            // called.
            if (binding.heightInput.text.isNullOrBlank() || binding.weightInput.text.isNullOrBlank()) {
                Toasty.error(this, getString(R.string.kalc_enter_values), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            KalcMainActivity.saveProfile(this, binding.genderSpinner, binding.ageSpinner, binding.unitSpinner,
                binding.heightInput, binding.weightInput)
            Toasty.info(this, getString(R.string.data_saved), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen; any other item goes to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
