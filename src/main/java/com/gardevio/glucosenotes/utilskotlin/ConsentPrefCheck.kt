/*
 * Stores one boolean under the key "personalized" in the default shared preferences and reads it
 * back, giving false until it is set.
 */
package com.gardevio.glucosenotes.utilskotlin

import android.content.Context
import androidx.preference.PreferenceManager

object ConsentPrefCheck {


        fun setConsent(consent: Boolean, c: Context) {

            val  editor = PreferenceManager.getDefaultSharedPreferences(c).edit()
            editor.putBoolean("personalized", consent)
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            editor.apply()
        }
        fun getConsent(c: Context): Boolean {
            return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("personalized",false)

        }
    }
