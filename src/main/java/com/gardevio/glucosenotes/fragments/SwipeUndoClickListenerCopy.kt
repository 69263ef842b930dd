/*
 * On click, restores the event into the DayFragment adapter at the stored position. Any exception,
 * including one from a null adapter or event, is caught and logged under the MainActivity tag.
 */
package com.gardevio.glucosenotes.fragments

import android.util.Log
import android.view.View

import com.gardevio.glucosenotes.models.Event

class SwipeUndoClickListenerCopy(
    private val fragment: DayFragment,
    private val mEvent: Event?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        try {
            fragment.mAdapter!!.addItem(mEvent!!, position)
        } catch (e: Exception) {
            Log.e("MainActivity", e.message.toString())
        }
    }
}
