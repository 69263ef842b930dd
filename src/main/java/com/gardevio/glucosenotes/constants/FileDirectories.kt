/*
 * Groups compile-time folder and file name constants; the three tag constants all resolve to one
 * value through chained aliasing.
 */
package com.gardevio.glucosenotes.constants

object FileDirectories {

        const val INSULINNOTES = "Gardevio"
        const val INSULINNOTES_TAG = INSULINNOTES
        const val MAINTAG = INSULINNOTES_TAG

        const val INSULIN_DIRECTORY = "Insulindirectory/"
        const val NOTES_FILENAME = "InsulinPictures"

        /**
         * Same value as NOTES_FILENAME.
         */
        const val FOTO_DIRECTORY = "InsulinPictures"
        const val INSULIN_ZIPDIR = "FoldernotesSmilyZipDir/"

}
