/*
 * Holds the display name, store link and icon resource for one listed app.
 */
package ccom.gardevio.glucosenotes.appportfolio

data class App(val name: String, val playStoreUrl: String, val iconResId: Int)
