/*
 * Activity and view helpers: a keyboard show/hide listener on the content view, dp-to-pixel
 * conversion, Glide image loading and a short info toast.
 */
package com.gardevio.glucosenotes.utilskotlin

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import es.dmoral.toasty.Toasty
import kotlin.math.roundToInt

/*==================================================================================================
Extensions
===================================================================================================
*/

internal fun Activity.addKeyboardToggleListener(onKeyboardToggleAction : (shown : Boolean) -> Unit) : KeyboardToggleListener? {

    val root = findViewById<View>(android.R.id.content)
    val listener = KeyboardToggleListener(root, onKeyboardToggleAction)


    // If the content view is null, the listener is not registered and null is returned instead.
    root?.viewTreeObserver?.addOnGlobalLayoutListener(listener) ?: return null

    return listener
}

/**
 * Converts using the display density and rounds to the nearest pixel, so 200dp at density 2.0
 * becomes 400.
 */
internal fun View.dpToPx(dp : Float ) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics).roundToInt()

fun ImageView.loadImage(imageUrl: String) {
    Glide.with(this)
        .load(imageUrl)
        .into(this)
}

fun Activity.showToasty(message : String) {
    Toasty.info(this, message, Toast.LENGTH_SHORT).show()
}
