/*
 * Computes calorie figures from height, weight, sex, age, activity and goal whenever the calculate
 * button is pressed. The companion functions fill the spinners and read and write the first
 * profile row; they take the views as parameters instead of reading this activity's binding.
 * onCreate builds the spinners before showProfile selects values in them. calculate converts the
 * inputs to centimetres and kilograms, then derives the BMI, the BMR, the activity-scaled daily
 * need and the goal figure. It writes all of these into the results views.
 */
package com.gardevio.glucosenotes.caloriescalculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ContentResultsCaloriesBinding
import com.gardevio.glucosenotes.databinding.KalcMainCaloriesBinding
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Calorie calculator: BMI with its status, the basal metabolic rate (Mifflin-St Jeor) and the daily
 * energy need for the chosen activity and goal, in metric (cm, kg) or imperial (in, lb) units. The
 * inputs start from the first row of the profile table, which KalcProfileActivity loads and updates.
 */
class KalcMainActivity : AppCompatActivity() {
    private lateinit var binding: KalcMainCaloriesBinding
    private lateinit var results: ContentResultsCaloriesBinding

    companion object {
        const val FIRST_AGE = 15
        /**
         * Indexed by the activitySpinner position, so kalc_activities must list its levels in this
         * order and have no more than five entries.
         */
        private val ACTIVITY_FACTORS = doubleArrayOf(1.2, 1.375, 1.55, 1.725, 1.9)
        /**
         * Indexed by the tryingToSpinner position; onCreate selects 1, which gives an offset of 0
         * kcal.
         */
        private val GOAL_OFFSETS = intArrayOf(-500, 0, 500)

        /** Fills the person's spinners and keeps the height and weight labels in the chosen unit. */
        fun setUpPersonInputs(context: Context, gender: Spinner, age: Spinner, unit: Spinner,
                              heightLabel: TextView, weightLabel: TextView) {
            gender.adapter = spinnerAdapter(context, context.resources.getStringArray(R.array.kalc_genders).toList())
            age.adapter = spinnerAdapter(context, (FIRST_AGE..100).map { it.toString() })
            age.setSelection(30 - FIRST_AGE)
            unit.adapter = spinnerAdapter(context, context.resources.getStringArray(R.array.kalc_units).toList())
            unit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    heightLabel.setText(if (position == 0) R.string.kalc_height_cm else R.string.kalc_height_in)
                    weightLabel.setText(if (position == 0) R.string.kalc_weight_kg else R.string.kalc_weight_lb)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        fun spinnerAdapter(context: Context, items: List<String>) =
            ArrayAdapter(context, android.R.layout.simple_spinner_item, items).also {
                it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

        /**
         * Shows the first profile (sex "Male"/"Female", age, height and weight as stored, in the
         * unit of Prefs.metricValue, as ActivityProfile keeps them). Returns false when there is none.
         */
        fun showProfile(context: Context, gender: Spinner, age: Spinner, unit: Spinner,
                        height: EditText, weight: EditText): Boolean {
            val profile = EventHelper.getAllProfiles(context).firstOrNull() ?: return false
            // Any value other than "Male", including null, selects position 0.
            gender.setSelection(if (profile.sex == "Male") 1 else 0)
            // A missing, non-numeric or out-of-range age leaves the spinner on the default of 30.
            profile.age?.trim()?.toIntOrNull()?.let { if (it in FIRST_AGE..100) age.setSelection(it - FIRST_AGE) }
            // The unit comes from Prefs, not from the profile, because height and weight are
            // stored as typed and not converted.
            unit.setSelection(if (Prefs(context).metricValue) 0 else 1)
            height.setText(profile.height)
            weight.setText(profile.weight)
            return true
        }

        /** Writes the inputs into the first profile, or adds one when there is none. */
        fun saveProfile(context: Context, gender: Spinner, age: Spinner, unit: Spinner,
                        height: EditText, weight: EditText) {
            val old = EventHelper.getAllProfiles(context).firstOrNull()
            val profile = ProfileModel()
            // This screen has no name input, so the existing name is kept; a new profile gets an
            // empty name.
            profile.name = old?.name ?: ""
            profile.sex = if (gender.selectedItemPosition == 1) "Male" else "Female"
            profile.age = age.selectedItem.toString()
            profile.height = height.text.toString().trim()
            profile.weight = weight.text.toString().trim()
            // Saved together with the numbers so that showProfile shows them again in the same
            // unit.
            Prefs(context).metricValue = unit.selectedItemPosition == 0
            if (old != null) {
                // Copying the id makes updateProfile write over the existing first row.
                profile.id = old.id
                EventHelper.updateProfile(profile, context)
            } else {
                EventHelper.addProfile(profile, context)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KalcMainCaloriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        results = ContentResultsCaloriesBinding.bind(binding.root.findViewById(R.id.results))

        setUpPersonInputs(this, binding.genderSpinner, binding.ageSpinner, binding.unitSpinner,
            binding.heightLabel, binding.weightLabel)
        binding.activitySpinner.adapter = spinnerAdapter(this, resources.getStringArray(R.array.kalc_activities).toList())
        binding.tryingToSpinner.adapter = spinnerAdapter(this, resources.getStringArray(R.array.kalc_goals).toList())
        binding.tryingToSpinner.setSelection(1)
        // The result is ignored; with no profile the inputs stay empty.
        showProfile(this, binding.genderSpinner, binding.ageSpinner, binding.unitSpinner,
            binding.heightInput, binding.weightInput)

        binding.calculateButton.setOnClickListener { calculate() }
    }

    private fun calculate() {
        // A comma is turned into a point, so "72,5" parses as 72.5; blank, non-numeric, zero or
        // negative input stops here with a toast.
        val height = binding.heightInput.text.toString().trim().replace(',', '.').toDoubleOrNull()
        val weight = binding.weightInput.text.toString().trim().replace(',', '.').toDoubleOrNull()
        if (height == null || weight == null || height <= 0 || weight <= 0) {
            Toasty.error(this, getString(R.string.kalc_enter_values), Toast.LENGTH_SHORT).show()
            return
        }
        val metric = binding.unitSpinner.selectedItemPosition == 0
        // 2.54 cm per inch and 0.45359237 kg per pound convert imperial input before any formula
        // runs.
        val cm = if (metric) height else height * 2.54
        val kg = if (metric) weight else weight * 0.45359237
        val m = cm / 100.0
        // For example, 180 cm and 75 kg give m = 1.8 and a BMI of 75 / 3.24 = 23.15, shown as
        // "23.1".
        val bmi = kg / (m * m)
        val male = binding.genderSpinner.selectedItemPosition == 1
        val age = binding.ageSpinner.selectedItem.toString().toInt()
        // For example, a 30-year-old male at 75 kg and 180 cm gets 750 + 1125 - 150 + 5 = 1730
        // kcal; with factor 1.55 that is 2681.5, shown as 2682.
        val bmr = 10 * kg + 6.25 * cm - 5 * age + if (male) 5 else -161
        val tdee = bmr * ACTIVITY_FACTORS[binding.activitySpinner.selectedItemPosition]
        val goal = tdee + GOAL_OFFSETS[binding.tryingToSpinner.selectedItemPosition]

        results.bmiValue.text = String.format(Locale.getDefault(), "%.1f", bmi)
        // The bounds are half-open, so a BMI of exactly 25.0 counts as overweight.
        results.bmiStatus.setText(when {
            bmi < 18.5 -> R.string.kalc_bmi_underweight
            bmi < 25 -> R.string.kalc_bmi_normal
            bmi < 30 -> R.string.kalc_bmi_overweight
            else -> R.string.kalc_bmi_obese
        })
        // The weights that give a BMI of 18.5 and 24.9 at this height, in the chosen unit.
        val factor = if (metric) 1.0 else 1 / 0.45359237
        // At 1.8 m the range is 59.94 to 80.68 kg; in imperial mode factor turns these into
        // pounds.
        results.bmiDetail.text = getString(R.string.kalc_bmi_detail, 18.5 * m * m * factor, 24.9 * m * m * factor,
            getString(if (metric) R.string.kalc_kg else R.string.kalc_lb))
        results.bmrValue.text = getString(R.string.kalc_kcal, bmr.roundToInt())
        results.tdeeValue.text = getString(R.string.kalc_kcal, tdee.roundToInt())
        results.tryingToView.text = getString(R.string.kalc_goal_kcal,
            binding.tryingToSpinner.selectedItem.toString(), goal.roundToInt())
        // The results view is made visible only after a valid calculation.
        results.root.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_kalc, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both handled items fall through to return true; any other item goes to the
            // superclass.
            android.R.id.home -> finish()
            R.id.action_kalc_profile -> startActivity(Intent(this, KalcProfileActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
