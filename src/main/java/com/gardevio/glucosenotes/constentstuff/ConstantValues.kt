/*
 * Holds a log tag and a fixed ad ID string as compile-time constants.
 */
package com.gardevio.glucosenotes.constentstuff

object ConstantValues {

    const val APPTAG = "Bloodsugar"
    const val ZEROADID = "00000000-0000-0000-0000-000000000000"

}
