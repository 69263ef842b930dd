/*
 * On each global layout pass, compares the root window height with the view's height and reports
 * keyboard visibility changes to the callback.
 */
package com.gardevio.glucosenotes.utilskotlin

import android.view.View
import android.view.ViewTreeObserver

internal open class KeyboardToggleListener(
    private val root : View?,
    private val onKeyboardToggleAction : (shown : Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var shown = false

    override fun onGlobalLayout() {

        root?.let { root ->

            val diff = root.rootView.height - root.height

            // A height difference above 200dp is taken as the soft keyboard being shown
            val shown = diff > root.dpToPx(200f)

            // The callback fires only on a change, so a first layout with the keyboard hidden
            // reports nothing.
            if (this.shown != shown) {
                onKeyboardToggleAction(shown)
                this.shown = shown
            }
        }
    }
}
