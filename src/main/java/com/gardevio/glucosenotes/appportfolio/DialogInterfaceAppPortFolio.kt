/*
 * Declares a one-method callback for passing a nullable Uri to an implementer.
 */
package com.gardevio.glucosenotes.appportfolio

import android.net.Uri

interface DialogInterfaceAppPortFolio {
    fun sendUri(theuri: Uri?)
}
