package com.gardevio.glucosenotes.utilskotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Every open method starts its activity from this context, and the class never reassigns it.
 */
class SettingsTools(/**
 * Constructor
 * @param mContext Current context, such as an activity
 */
    private var mContext: Context
) {

    /**
     * Open device settings
     */
    fun openDeviceSettings() {
        mContext.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * Open app settings. User can change app specific settings in the app in Settings
     */
    fun openAppSpecificSettings() {
        val packageName: String = mContext.packageName
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package:<name>" URI for this app, so the details screen shows this app rather
        // than a list.
        i.data = Uri.fromParts("package", packageName, null)
        mContext.startActivity(i)
    }

    /**
     * Open Wi-Fi settings
     */
    fun openWifiSettings() {
        mContext.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Open BLE (Bluetooth Low Energy, Bluetooth) settings
     */
    fun openBluetoothSettings() {
        mContext.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    /**
     * Open location settings
     */
    fun openLocationSettings() {
        val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        mContext.startActivity(myIntent)
    }

}
