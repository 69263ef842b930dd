package com.gardevio.glucosenotes.fonts

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView in the Merriweather font from assets/fonts. The typeface is read once and shared.
 */
class MerriweatherTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = merriweather ?: Typeface.createFromAsset(context.assets, FONT).also { merriweather = it }
    }

    companion object {
        const val FONT = "fonts/Merriweather-Regular.ttf"
        private var merriweather: Typeface? = null
    }
}
