package com.gardevio.glucosenotes.fragments

import android.content.Intent
import android.view.View

import com.gardevio.glucosenotes.CreateEditEventActivity
import com.gardevio.glucosenotes.MainActivity
import com.gardevio.glucosenotes.adapters.EventModelAdapter
import com.gardevio.glucosenotes.models.Event

class OnCreateViewItemClickListener : EventModelAdapter.OnItemClickListener {
    /**
     * Opens the editor for the clicked event. Throws if view is null or its context is not a
     * MainActivity; request code 1 tags the result.
     */
    override fun onItemClick(view: View?, model: Event?, position: Int) {

        /* This is the callback method that the system will invoke when an tem is clicked */
        // Create an explicit intent for an Activity in your app
        val intent = Intent(view!!.context, CreateEditEventActivity::class.java)
            .putExtra("EVENT", model)
            .putExtra("POSITION", position)
        (view.context as MainActivity).startActivityForResult(intent, 1)
    }
}
