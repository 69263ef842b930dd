/*
 * Fills KalcMainActivity's spinners and inputs through calculate and checks the shown results. It
 * also writes a profile through KalcProfileActivity and reads it back on both screens. Spinner
 * positions stand for choices: gender 1 shows as male, unit 1 uses inches and pounds, and the age
 * spinner starts at FIRST_AGE, so an age maps to position age minus FIRST_AGE.
 */
package com.gardevio.glucosenotes.caloriescalculator

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The calories calculator's results in both unit systems, and its profile's update/load round trip. */
@RunWith(RobolectricTestRunner::class)
class KalcMainActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start and resume, so the views are filled before they are used.
     */
    private fun <T : AppCompatActivity> open(c: Class<T>) = Robolectric.buildActivity(c, Intent(ctx, c)).setup().get()
    private fun AppCompatActivity.pick(id: Int, position: Int) = findViewById<Spinner>(id).setSelection(position)
    private fun AppCompatActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun calculate(gender: Int, age: Int, unit: Int, height: String, weight: String, activity: Int, goal: Int) =
        open(KalcMainActivity::class.java).apply {
            pick(R.id.genderSpinner, gender); pick(R.id.ageSpinner, age - KalcMainActivity.FIRST_AGE)
            pick(R.id.unitSpinner, unit); type(R.id.heightInput, height); type(R.id.weightInput, weight)
            pick(R.id.activitySpinner, activity); pick(R.id.tryingToSpinner, goal)
            // Idling lets posted spinner selection callbacks run before the calculate click reads
            // the choices.
            shadowOf(Looper.getMainLooper()).idle()
            findViewById<Button>(R.id.calculateButton).performClick()
        }

    @Test
    fun resultsForAPersonInMetricAndImperialUnits() {
        // Male, 30, 180 cm, 80 kg, moderately active, losing weight.
        calculate(1, 30, 0, "180", "80", 2, 0).apply {
            assertEquals(View.VISIBLE, findViewById<View>(R.id.results).visibility)
            // BMI 80 / 1.8² = 24.7; BMR 10·80 + 6.25·180 − 5·30 + 5 = 1780; TDEE 1780 × 1.55 =
            // 2759; losing weight takes 500 off, giving 2259.
            assertEquals(listOf("24.7", "Normal weight", "1780 kcal", "2759 kcal", "Lose weight: 2259 kcal a day"),
                listOf(R.id.bmiValue, R.id.bmiStatus, R.id.bmrValue, R.id.tdeeValue, R.id.tryingToView).map { text(it) })
            // 18.5 × 1.8² = 59.9 and 24.9 × 1.8² = 80.7.
            assertEquals("A normal BMI at your height: 59.9 – 80.7 kg", text(R.id.bmiDetail))
        }
        // Female, 40, 70 in, 176 lb, sedentary, gaining weight.
        calculate(0, 40, 1, "70", "176", 0, 2).apply {
            // Choosing unit 1 relabels the height input in inches.
            assertEquals(getString(R.string.kalc_height_in), text(R.id.heightLabel))
            // 70 in and 176 lb are 177.8 cm and 79.8 kg, so BMI is 25.3; BMR 10·79.8 + 6.25·177.8
            // − 5·40 − 161 = 1549; TDEE 1549 × 1.2 = 1858; gaining adds 500, giving 2358.
            assertEquals(listOf("25.3", "Overweight", "1549 kcal", "1858 kcal", "Gain weight: 2358 kcal a day"),
                listOf(R.id.bmiValue, R.id.bmiStatus, R.id.bmrValue, R.id.tdeeValue, R.id.tryingToView).map { text(it) })
        }
        // No weight: no results.
        calculate(0, 40, 0, "170", "", 0, 1).apply {
            // An empty weight leaves the results block hidden.
            assertEquals(View.GONE, findViewById<View>(R.id.results).visibility)
        }
    }

    @Test
    fun profileUpdateWritesTheExistingRowAndLoadAndTheCalculatorReadItBack() {
        // One stored profile, female and metric, which the update below must overwrite.
        EventHelper.addProfile(ProfileModel().apply { name = "Ann"; sex = "Female"; age = "40"; height = "170"; weight = "65" }, ctx)
        open(KalcProfileActivity::class.java).apply {
            pick(R.id.genderSpinner, 1); pick(R.id.ageSpinner, 52 - KalcMainActivity.FIRST_AGE); pick(R.id.unitSpinner, 1)
            type(R.id.heightInput, "70"); type(R.id.weightInput, "180")
            findViewById<Button>(R.id.updateButton).performClick()
        }
        // single() shows that the update rewrote the existing row instead of adding a second one,
        // and the name is kept.
        val row = EventHelper.getAllProfiles(ctx).single()
        assertEquals(listOf("Ann", "Male", "52", "70", "180"), listOf(row.name, row.sex, row.age, row.height, row.weight))
        // Choosing unit 1 stores imperial units in the preferences.
        assertFalse(Prefs(ctx).metricValue)

        // Both the profile screen's load button and a freshly opened calculator must show the
        // stored choices and values.
        for (screen in listOf(open(KalcProfileActivity::class.java).apply { findViewById<Button>(R.id.loadButton).performClick() },
                open(KalcMainActivity::class.java))) {
            screen.apply {
                assertEquals(listOf(1, 52 - KalcMainActivity.FIRST_AGE, 1), listOf(R.id.genderSpinner, R.id.ageSpinner, R.id.unitSpinner)
                    .map { findViewById<Spinner>(it).selectedItemPosition })
                assertEquals(listOf("70", "180"), listOf(text(R.id.heightInput), text(R.id.weightInput)))
            }
        }
    }
}
