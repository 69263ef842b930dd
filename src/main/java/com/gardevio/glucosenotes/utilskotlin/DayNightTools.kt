/*
 * Reports whether the context's current configuration has night mode on.
 */
package com.gardevio.glucosenotes.utilskotlin

import android.content.Context
import android.content.res.Configuration

class DayNightTools(private val _context: Context) {

    fun NightModeActive() : Boolean? {
        val currentNightMode = _context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK

        // Only UI_MODE_NIGHT_YES gives true; undefined and any other masked value give false, so
        // the nullable result is never null.
        return when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> false // Night mode is not active
            Configuration.UI_MODE_NIGHT_YES -> true // Night mode is active
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }

    }
}
