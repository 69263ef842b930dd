/*
 * Callback through which a finished nutrition asset import reports completion.
 */
package com.gardevio.glucosenotes.importcsv

interface InitReady {
    fun onInitkDone(syncvalue: Boolean?)
}
