package com.gardevio.glucosenotes.utilskotlin

import android.content.Context

/**
 * Holder for a network-state check. The activities only declare a field of this type; no member
 * is called yet.
 */
class ConnectionDetector(val context: Context)
