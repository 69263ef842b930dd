package com.gardevio.glucosenotes

import android.content.Context
import android.util.AttributeSet

import androidx.preference.ListPreference

/**
 * A ListPreference whose entry values are whole numbers and that stores the chosen one as an Int
 * (for keys that Prefs reads with getInt, such as defaultsorting and the graph colours).
 */
class IntListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {
    override fun persistString(value: String?): Boolean = value != null && persistInt(value.toInt())

    override fun getPersistedString(defaultReturnValue: String?): String =
        getPersistedInt(defaultReturnValue?.toInt() ?: 0).toString()
}
