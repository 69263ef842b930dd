/*
 * Declares a single no-argument callback, onShowAdComplete, for implementers.
 */
package com.gardevio.glucosenotes.admobstuff

interface OnShowAdCompleteListener {
    fun onShowAdComplete()
}
