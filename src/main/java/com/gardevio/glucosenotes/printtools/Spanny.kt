package com.gardevio.glucosenotes.printtools

import android.text.SpannableStringBuilder
import android.text.Spanned

/** A SpannableStringBuilder that appends text together with the span that styles it. */
class Spanny : SpannableStringBuilder() {
    /** Appends [text] styled by [span] and returns this builder. */
    fun append(text: CharSequence, span: Any): Spanny {
        val start = length
        append(text)
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
