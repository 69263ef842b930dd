/*
 * Wraps the private preferences file "MAIN_PREF" with typed getters and setters for a first-launch
 * flag, a name-edit flag, and background and image strings, plus removal of the user name entry.
 * Each setter writes one key through the edit extension, which applies the change asynchronously
 * by default. The key strings are held in the companion object.
 */
package com.gardevio.glucosenotes.utilskotlin

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit

class SharedPref(private val context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE)


    private fun getRes(): Resources {
        return context.resources
    }

    /**
     * Defaults to true when the key is absent, so a fresh install reports a first launch until
     * setFirstLaunch(false) is called.
     */
    fun isFirstLaunch() = sharedPreferences.getBoolean(FIRST_LAUNCH_KEY, true)

    fun setFirstLaunch(flag: Boolean) = sharedPreferences.edit {
        putBoolean(FIRST_LAUNCH_KEY, flag)
    }


    /**
     * Returns "" when unset; storing null through the setter removes the key, so the getter falls
     * back to "" again.
     */
    fun getUserBackground() = sharedPreferences.getString(USER_BACKGROUND, "")

    fun setUserBackground(name: String?) = sharedPreferences.edit {
        putString(USER_BACKGROUND, name)
    }

    fun getUserImage() = sharedPreferences.getString(USER_IMAGE_KEY, "")

    fun setUserImage(image: String?) = sharedPreferences.edit {
        putString(USER_IMAGE_KEY, image)
    }

    /**
     * Like the first-launch flag, this reads true until it is explicitly set to false.
     */
    fun isNameNeverEdit() = sharedPreferences.getBoolean(NAME_EDIT_KEY, true)

    fun setNameNeverEdit(flag: Boolean) = sharedPreferences.edit {
        putBoolean(NAME_EDIT_KEY, flag)
    }

    /**
     * Removes only USER_NAME_KEY and leaves the other keys untouched.
     */
    fun clearUserName() = sharedPreferences.edit {
        remove(USER_NAME_KEY)
    }

    companion object {
        val FIRST_LAUNCH_KEY = "app.notepad.catnotes.data.FIRST_LAUNCH_KEY"
        val USER_NAME_KEY = "app.notepad.catnotes.data.USER_NAME_KEY"
        val NAME_EDIT_KEY = "app.notepad.catnotes.data.NAME_EDIT_KEY"
        val USER_IMAGE_KEY = "app.notepad.catnotes.data.USER_IMAGE_KEY"
        val USER_BACKGROUND = "app.notepad.catnotes.data.USER_BACKGROUND"

    }
}
