/*
 * Holds two relative folder path strings, each ending in a slash.
 */
package com.gardevio.glucosenotes.constants

object Constants {

       val DIRECTORY_DIET_DIARY = "Gardevio/"

       val AUDIO_PATH = "ReminderAudio/"
}
