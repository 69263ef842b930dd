/*
 * Shows a list of App entries in a RecyclerView, one item_app row each, and passes the store URL
 * of a tapped row to the callback given to the constructor. Each view holder keeps the last App
 * bound to it, so the click listener it sets once reports the row's current item even after the
 * holder is recycled. The diff callback treats entries with the same playStoreUrl as one item and
 * uses equals to decide whether a row must be rebound.
 */
package com.gardevio.glucosenotes.appportfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ccom.gardevio.glucosenotes.appportfolio.App
import com.gardevio.glucosenotes.R

/**
 * onAppClicked receives only the tapped entry's playStoreUrl, not the App itself.
 */
class AppAdapter(private val onAppClicked: (String) -> Unit) :
    ListAdapter<App, AppAdapter.AppViewHolder>(AppDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view, onAppClicked)
    }

    public override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app: App = getItem(position)
        holder.bind(app)
    }

    class AppViewHolder(itemView: View, private val onAppClicked: (String) -> Unit) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        private val appIcon: ImageView
        private val appName: TextView
        /**
         * Stays null until the first bind, so a click before any bind does nothing because of the
         * safe call.
         */
        private var currentApp: App? = null

        init {
            appIcon = itemView.findViewById(R.id.app_icon)
            appName = itemView.findViewById(R.id.app_name)
            // Holders are reused for other positions, so the listener reads currentApp when the
            // click happens instead of capturing one App.
            itemView.setOnClickListener({ view ->
                currentApp?.let { app ->
                    onAppClicked.invoke(app.playStoreUrl)
                }
            })
        }

        fun bind(app: App) {
            currentApp = app
            appIcon.setImageResource(app.iconResId)
            appName.text = app.name
        }
    }

    class AppDiffCallback : DiffUtil.ItemCallback<App>() {
        public override fun areItemsTheSame(oldItem: App, newItem: App): Boolean {
            // Two entries with the same URL count as the same item, so a rename with an unchanged
            // URL shows as a change, not a remove plus an insert.
            return oldItem.playStoreUrl == newItem.playStoreUrl
        }

        public override fun areContentsTheSame(oldItem: App, newItem: App): Boolean {
            // Relies on App's equals, so any difference it detects makes DiffUtil rebind that row.
            return oldItem == newItem
        }
    }
}
