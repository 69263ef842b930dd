/*
 * Callback that receives the path string of a saved image.
 */
package com.gardevio.glucosenotes.imagetools

interface ImageSavedInterface {
    fun onSavedImage(theimagestring: String)
}
