package com.gardevio.glucosenotes.recipes

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.adapters.RecipesCatsModelAdapter
import com.gardevio.glucosenotes.db.RecipeHelper

/**
 * The recipe categories. The add button opens the category editor to add one; a row (and its own
 * edit button, wired in the adapter) opens it to edit that category. The list is reloaded on
 * resume, so it shows what the editor saved.
 */
class ActivityRecipesCatsMain : AppCompatActivity() {
    private lateinit var mAdapter: RecipesCatsModelAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipes_cats_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mAdapter = RecipesCatsModelAdapter(this)
        mAdapter.setOnItemClickListener(object : RecipesCatsModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View, modelid: Int, position: Int) {
                startActivity(Intent(this@ActivityRecipesCatsMain, ActivityAddEditRecipeCatActivity::class.java)
                    .putExtra("recipecatid", modelid).putExtra("startmode", "edit"))
            }
        })
        val list = findViewById<RecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter

        findViewById<View>(R.id.fab).setOnClickListener {
            startActivity(Intent(this, ActivityAddEditRecipeCatActivity::class.java).putExtra("startmode", "addentry"))
        }
    }

    override fun onResume() {
        super.onResume()
        mAdapter.setDataSet(RecipeHelper.getAllRecipeCats(this))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
