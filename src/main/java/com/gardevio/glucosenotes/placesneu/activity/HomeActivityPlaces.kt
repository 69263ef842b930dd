/*
 * Shows the place category labels from a string array in a RecyclerView whose adapter is built
 * inline in onCreate. Binding a row sets its text and a click listener that passes that label to
 * searchNearby, which fires an ACTION_VIEW intent. If no activity can handle the intent, an error
 * toast is shown instead of a crash.
 */
package com.gardevio.glucosenotes.placesneu.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ContentHomePlacesBinding

import es.dmoral.toasty.Toasty

/**
 * Place categories (pharmacies, hospitals, ...). A tap hands the search for that category near
 * the user to a maps app, as a geo: query.
 */
class HomeActivityPlaces : AppCompatActivity() {
    private lateinit var binding: ContentHomePlacesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentHomePlacesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val categories = resources.getStringArray(R.array.places_categories)
        binding.rvCategory.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Rows use the platform simple_list_item_1 layout, whose root is a TextView, so
            // onBindViewHolder can cast itemView directly.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = categories[position]
                holder.itemView.setOnClickListener { searchNearby(categories[position]) }
            }

            override fun getItemCount() = categories.size
        }
    }

    private fun searchNearby(category: String) {
        try {
            // The 0,0 coordinates leave the location to the maps app, and Uri.encode
            // percent-escapes the label, so "Blood lab" becomes Blood%20lab.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(category))))
        } catch (e: ActivityNotFoundException) {
            Toasty.error(this, getString(R.string.places_no_maps_app), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Up simply finishes this screen rather than navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
