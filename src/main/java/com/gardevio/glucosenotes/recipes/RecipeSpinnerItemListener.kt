package com.gardevio.glucosenotes.recipes

import android.view.View
import android.widget.AdapterView

class RecipeSpinnerItemListener : AdapterView.OnItemSelectedListener {
    /**
     * Every adapter item must be a String, or this cast throws ClassCastException.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The selected value is read but not used further
        val item = parent.getItemAtPosition(position) as String
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
