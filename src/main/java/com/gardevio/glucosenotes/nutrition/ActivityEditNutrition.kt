package com.gardevio.glucosenotes.nutrition

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ActivityEditNutritionBinding
import com.gardevio.glucosenotes.db.NutritionHelper
import com.gardevio.glucosenotes.models.Nutrition
import es.dmoral.toasty.Toasty

/**
 * Adds a food to the nutrition table (startmode "addentry") or edits the row with extra
 * "nutritionid" (startmode "edit"), through NutritionHelper.
 */
class ActivityEditNutrition : AppCompatActivity() {
    private lateinit var binding: ActivityEditNutritionBinding
    private var nutrition: Nutrition? = null

    private val fields
        get() = with(binding.contentnutrition) {
            listOf(productnamevalue to Nutrition::itemName, productsynonymvalue to Nutrition::itemSynonymName,
                unitvalue to Nutrition::itemUnit, carbohydratesvalue to Nutrition::itemCarbohydrates,
                energykcalvalue to Nutrition::itemEnergiekcal, energykjvalue to Nutrition::itemEnergiekj,
                fattvalue to Nutrition::itemFat, proteinvalue to Nutrition::itemProtein, saltvalue to Nutrition::itemSalt,
                sodiumvalue to Nutrition::itemSodium, sugarvalue to Nutrition::itemSugar)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNutritionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (intent.getStringExtra("startmode") == "edit") {
            val row = NutritionHelper.getNutritionbyID(intent.getIntExtra("nutritionid", -1), this)
            fields.forEach { (view, value) -> view.setText(value.get(row)) }
            nutrition = row
        }
        title = getString(if (nutrition == null) R.string.add_product else R.string.edit)
        binding.contentnutrition.saveproduct.setOnClickListener { save() }
    }

    private fun save() {
        if (binding.contentnutrition.productnamevalue.text.toString().isBlank()) {
            Toasty.info(this, getString(R.string.enter_product_name), Toast.LENGTH_SHORT).show()
            return
        }
        val row = nutrition ?: Nutrition()
        fields.forEach { (view, value) -> value.set(row, view.text.toString().trim()) }
        if (nutrition == null) NutritionHelper.addNutrition(row, this) else NutritionHelper.updateNutrition(row, this)
        Toasty.success(this, getString(R.string.product_saved), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
