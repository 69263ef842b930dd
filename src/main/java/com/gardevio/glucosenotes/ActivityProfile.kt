/*
 * Shows and edits one stored user profile (name, age, weight, height, sex) and lets the user
 * choose metric or imperial units. onCreate reads the unit choice from Prefs, loads the profiles
 * through EventHelper and fills the form from the first one. Listeners then keep the unit flag,
 * the sex flag t and the radio drawables in step. The save button requires all four fields, then
 * updates the loaded profile's row or adds a new one, and reloads so the next save finds it. The
 * BMI helpers turn imperial inputs into metres and kilograms before the shared formula.
 */
package com.gardevio.glucosenotes

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gardevio.glucosenotes.configs.Config
import com.gardevio.glucosenotes.databinding.ActivityProfileBinding
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.util.Locale

import kotlin.math.pow

class ActivityProfile: AppCompatActivity() {
    private lateinit var binding: ActivityProfileBinding

    var model: ProfileModel? = null
    private var value: Int = 0
    private var menu: Menu? = null
    var profile: List<ProfileModel>? = null
    /**
     * Profile count from the last load, in onCreate or after a save. The imperial save branch
     * trusts it to decide whether model holds a row to update.
     */
    var count: Int = 0
    private var profilid: Int = 0
    private lateinit var prefs: Prefs

    /**
     * Set from the loaded profile and from radio clicks, and read only at save time to pick "Male"
     * or "Female". It starts at 0, so a profile saved with no stored sex and no click is stored as
     * Female.
     */
    var t = 0 //0 female 1 male
    private lateinit var cal_btn: Button
    private lateinit var cancel_btn: Button
    private var lastID: Int = 0
    private var bmi_result: Double = 0.0
    private lateinit var userName: String
    private lateinit var userAge: String
    private lateinit var userWeight: String
    private lateinit var userHeight: String
    private lateinit var userSex: String
    private lateinit var nameEdit: EditText
    private lateinit var ageEdit: EditText
    private lateinit var weightEdit: EditText
    private lateinit var heightEdit: EditText
    private lateinit var radioFemale: RadioButton
    private lateinit var radioMale: RadioButton
    private lateinit var btn_metric: RadioButton
    private lateinit var btn_imperial: RadioButton
    /**
     * Mirrors prefs.metricValue. Both radio listeners write it back, and
     * calculateBmiAndCastIfNeeded reads it at call time, so a BMI follows the current toggle.
     */
    private var ismetric = false
    private lateinit var heighttext: TextView
    private lateinit var weighttext: TextView


    companion object {
        private const val ARG_VALUE = "profileid"
        /**
         * Expects metres and kilograms and rounds to one decimal. For height 1.75 and weight 70:
         * 70 / 3.0625 = 22.857, times 10 is 228.57, which rounds to 229, and 229 / 10.0 gives
         * 22.9.
         */
        fun calculateBmi(height: Double, weight: Double): Double {
            Log.e("Gardevio", " calculate result is  " + Math.round(weight / height.pow(2.0) * 10.0) / 10.0)
            return Math.round(weight / height.pow(2.0) * 10.0) / 10.0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be built before the unit preference is read below.
        prefs = Prefs(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        nameEdit = findViewById(R.id.user_name_setting)
        ageEdit = findViewById(R.id.user_age_setting)
        weightEdit = findViewById(R.id.user_weight_setting)
        heightEdit = findViewById(R.id.user_height_setting)
        radioMale = findViewById(R.id.radio_male_setting)
        radioFemale= findViewById(R.id.radio_female_setting)
        btn_metric = findViewById(R.id.btn_metric)
        btn_imperial = findViewById(R.id.btn_imperial)
        heighttext = findViewById(R.id.heighttext)
        weighttext = findViewById(R.id.weighttext)
        ismetric = prefs.metricValue

        // The buttons are checked before their listeners are attached below, so this starting
        // state does not write back to prefs.
        if (ismetric) {
            btn_metric.isChecked = true
            heighttext.text = resources.getString(R.string.enter_height)
            weighttext.text = resources.getString(R.string.enter_weight)
        } else {
            btn_imperial.isChecked = true
            heighttext.setText(R.string.height_inches)
            weighttext.setText(R.string.weight_pounds)
        }

        // The list and the count come from two separate queries. Index 0 is read only when the
        // count reports at least one row, and otherwise model is cleared.
        profile = EventHelper.getAllProfiles(this)
        count = EventHelper.getProfilesCount(this)
        if (count > 0) {
            model = profile!![0]
            Log.e("Gardevio", " age is " + model!!.age)
            Log.e("Gardevio", " profile id is  " + model!!.id)
        } else {
            model = null
        }

        // When unchecked, this only stores false and leaves the labels alone; the imperial
        // listener sets the imperial labels when that button becomes checked.
        btn_metric.setOnCheckedChangeListener { buttonView, isChecked ->
            ismetric = isChecked
            if (ismetric) {
                heighttext.text = resources.getString(R.string.enter_height)
                weighttext.text = resources.getString(R.string.enter_weight)
            }
            prefs.metricValue = ismetric
        }
        // When unchecked, this sets ismetric to true, so the two listeners agree whichever one
        // fires last on a switch.
        btn_imperial.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                ismetric = false
                heighttext.setText(R.string.height_inches)
                weighttext.setText(R.string.weight_pounds)
            } else {
                ismetric = true
            }
            prefs.metricValue = ismetric
        }
        // The sex must match "Male" or "Female" exactly. Any other stored value leaves both radios
        // and t as they were, so it saves as Female.
        if (model != null && count > 0) {
            nameEdit.setText(model!!.name)
            ageEdit.setText(model!!.age)
            weightEdit.setText(model!!.weight)
            heightEdit.setText(model!!.height)
            if (model!!.sex == "Male") {
                radioMale.isChecked = true
                Log.e(Config.APPTAG, " gender is Male")
                radioMale.setButtonDrawable(R.drawable.ic_male_checked) // drawable set.
                radioFemale.setButtonDrawable(R.drawable.ic_female_unchecked) // drawable set.
                t = 1
            }
            if (model!!.sex == "Female") {
                radioFemale.isChecked = true
                Log.e(Config.APPTAG, " gender is Female")
                radioMale.setButtonDrawable(R.drawable.ic_male_unchecked) // drawable set.
                radioFemale.setButtonDrawable(R.drawable.ic_female_checked) // drawable set.
                t = 0
            }
        } else {
            Toasty.info(this, resources.getString(R.string.enter_details), Toast.LENGTH_SHORT)
                .show()
        }
        // The drawables are swapped by hand on each click, and t is the only record of the choice
        // that the save handler uses.
        radioMale.setOnClickListener {
            radioMale.setButtonDrawable(R.drawable.ic_male_checked) // drawable set.
            radioFemale.setButtonDrawable(R.drawable.ic_female_unchecked) // drawable set.
            t = 1
        }

        radioFemale.setOnClickListener {
            radioMale.setButtonDrawable(R.drawable.ic_male_unchecked) // drawable set.
            radioFemale.setButtonDrawable(R.drawable.ic_female_checked) // drawable set.
            t = 0
        }

        // The name is kept as typed. Age, height and weight are stripped of leading and trailing
        // characters at or below the space, which covers whitespace and control characters.
        binding.saveprofile.setOnClickListener{
            userName = nameEdit.text.toString()
            userAge = ageEdit.text.toString().trim {it <= ' '}
            userHeight = heightEdit.text.toString().trim {it <= ' '}
            userWeight = weightEdit.text.toString().trim {it <= ' '}
            Log.e(Config.APPTAG, " weight is " + weightEdit.text)
            // Each missing field ends in the same enter_details toast, and nothing is written.
            if (nameEdit.text.toString().isNotEmpty()) {
                if (ageEdit.text.toString().isNotEmpty()) {
                    if (heightEdit.text.toString().isNotEmpty()) {
                        if (weightEdit.text.toString().isNotEmpty()) {
                            // The metric and imperial branches differ only in how they choose
                            // between updating and adding. The metric branch queries the profile
                            // count again here, while the imperial branch reuses the count loaded
                            // in onCreate or after the last save. Both update the loaded profile's row by its id.
                            if (ismetric) {
                                Log.e("Gardevio", " is metric is true")
                                if (t == 1) {
                                    userSex = "Male"
                                } else if (t == 0) {
                                    userSex = "Female"
                                }
                                val profilesCount = EventHelper.getProfilesCount(this)
                                Log.e("Gardevio", " profilecount is $profilesCount")
                                // Both checks are needed: the update reads model!!.id, and the
                                // fresh count guards against the row being gone since the last
                                // load.
                                if (profilesCount > 0 && model != null) {
                                    val profileModel = ProfileModel()
                                    profileModel.id = model!!.id
                                    profileModel.name = userName
                                    profileModel.weight = userWeight
                                    profileModel.height = userHeight
                                    profileModel.sex = userSex
                                    profileModel.age = userAge
                                    EventHelper.updateProfile(profileModel, this)
                                    Log.e("Gardevio", " Profile updated age is $userAge")
                                } else {
                                    val profileModel = ProfileModel()
                                    profileModel.name = userName
                                    profileModel.weight = userWeight
                                    profileModel.height = userHeight
                                    profileModel.sex = userSex
                                    profileModel.age = userAge
                                    EventHelper.addProfile(profileModel, this)
                                }
                            } else {
                                Log.e("Gardevio", " is metric is false")
                                if (t.equals(1)) {
                                    userSex = "Male"
                                } else if (t.equals(0)) {
                                    userSex = "Female"
                                }
                                // This relies on model being non-null whenever count > 0, because
                                // onCreate and the reload after each save set the two together.
                                if (count > 0) {
                                    val profileModel = ProfileModel()
                                    profileModel.id = model!!.id
                                    profileModel.name = userName
                                    profileModel.weight = userWeight
                                    profileModel.height = userHeight
                                    profileModel.sex = userSex
                                    profileModel.age = userAge
                                    EventHelper.updateProfile(profileModel, this)
                                } else {
                                    val profileModel = ProfileModel()
                                    profileModel.name = userName
                                    profileModel.weight = userWeight
                                    profileModel.height = userHeight
                                    profileModel.sex = userSex
                                    profileModel.age = userAge
                                    EventHelper.addProfile(profileModel, this)
                                }
                            }
                            // Reloading after every save lets a first-time add put the new row,
                            // with its id, into model. The next save then updates that row instead
                            // of inserting a second profile.
                            profile = EventHelper.getAllProfiles(this)
                            count = EventHelper.getProfilesCount(this)
                            model = if (count > 0) profile!![0] else null
                            Toasty.info(this, resources.getString(R.string.data_saved), Toast.LENGTH_SHORT)
                                .show()

                        } else {
                            Toasty.info(this, resources.getString(R.string.enter_details), Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        Toasty.info(this, resources.getString(R.string.enter_details), Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toasty.info(this, resources.getString(R.string.enter_details), Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toasty.info(this, resources.getString(R.string.enter_details), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    //menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        // Kept so the menu can be reached after inflation.
        this.menu = menu
        val language = Locale.getDefault().toString()
        language.substring(0, 2) //en,br...
        return true
    }

    //menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen. Every other item goes to the default
        // handling.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Takes the raw field numbers in the current units and converts them only when imperial is
     * selected. For 70 inches and 154 pounds: 70 / 39.37008 = 1.778 m, and 154 / 2.204623 = 69.85
     * kg. Then 69.85 / 3.1613 = 22.095, which calculateBmi rounds to 22.1.
     */
    private fun calculateBmiAndCastIfNeeded(height: Double, weight: Double): Double {
        var weight = weight
        var height = height
        if (!ismetric) {
            // There are 39.37008 inches in a metre, so the result is in metres as calculateBmi
            // expects.
            height /= 39.37008 //inches to metric
        }
        if (!ismetric) {
            // There are 2.204623 pounds in a kilogram.
            weight /= 2.204623 // pounds to metric
        }
        Log.e("Gardevio", " bmi weight / height is  $height $weight")
        return calculateBmi(height, weight)
    }

    /**
     * Takes height in hundredths of the weight's length unit squared against 10000 and rounds to
     * two decimals. For 175 and 70: 70 / 175 / 175 = 0.0022857, times 10000 is 22.857, times 100
     * is 2285.7, which rounds to 2286, giving 22.86.
     */
    private fun kalcBmi(height: Double, weight: Double): Double {
        return Math.round(weight / height / height * 10000.0 * 100.0) / 100.0
    }
}
