/*
 * A singleton holding fixed arrays of permission names grouped by feature, plus helpers that check
 * grants or send the user to a system settings page. Callers spread one of the arrays into
 * hasPermissions, which is true only when every entry is granted. canWrite and
 * writePermissionoverR both return true from API 30 up; below that, canWrite checks the runtime
 * grant while writePermissionoverR returns false. The two exact-alarm methods have the same body
 * and only act on API 31 and above. The arrays declared with var can be reassigned by any caller.
 */
package com.gardevio.glucosenotes.utilskotlin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

public object Permissions {

    /* For the READ and/or WRITE_EXTERNAL_STORAGE request */
    val PERMISSIONS: Array<String> =
        arrayOf<String>(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    //Permission for location
    val PERMISSIONSLOCATION: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Wi-Fi state permissions followed by both location grants, for features that need Wi-Fi
     * access and location together.
     */
    val PERMISSIONSLOCATIONANDWIFI: Array<String> = arrayOf<String>(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Intended for devices below API 30, so it includes both external storage entries; InlinedApi
     * suppresses the lint warning about constants from newer API levels.
     */
    @SuppressLint("InlinedApi")
    var PERMISSIONSNEARBYYSMALLERTHANR: Array<String> = arrayOf<String>(
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.INTERNET,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * The same list as the one above minus the two external storage entries.
     */
    @SuppressLint("InlinedApi")
    var PERMISSIONNEARBIR: Array<String> = arrayOf<String>(
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.INTERNET,
        Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * NEARBY_WIFI_DEVICES exists only from API 33, but the constant is a string inlined at compile
     * time, so the array can still be built on older devices.
     */
    @SuppressLint("InlinedApi")
    var PERMISSIONNEARBI33: Array<String> = arrayOf<String>(
        Manifest.permission.NEARBY_WIFI_DEVICES)

    var PERMISSIONSCAMERA: Array<String> = arrayOf<String>(
        Manifest.permission.CAMERA
    )
    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33.
     */
    val PERMISSIONSNOTIFICATION: Array<String> = arrayOf<String>(
        Manifest.permission.POST_NOTIFICATIONS
    )
    var PERMISSIONSCONTACT: Array<String> = arrayOf<String>(
        Manifest.permission.READ_CONTACTS
    )
    var PERMISSIONSAUDIO: Array<String> = arrayOf<String>(
        Manifest.permission.RECORD_AUDIO
    )
    var PERMISSIONSCAMERAANDWRITE: Array<String> = arrayOf<String>(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Audio recording together with both storage grants, for recording into external storage.
     */
    var PERMISSIONSAUDIOANDWRITE: Array<String> = arrayOf<String>(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Below API 30 the context must be non-null, or the !! throws a NullPointerException; from 30
     * up it returns true without looking at context, so null is accepted there.
     */
    fun canWrite(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }


    /**
     * The result depends only on the SDK level: API 30 gives true and API 29 gives false, and
     * context is never read.
     */
    fun writePermissionoverR(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            true
        } else {
            false
        }
    }

    fun checkExactAlarm(mContext: Context, mActivity: Activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val packageName: String = mActivity.packageName
            // Opening the settings page returns immediately, so whether the user granted exact
            // alarms is not known when this method returns.
            if (!alarmManager.canScheduleExactAlarms()) {
                mContext.startActivity(
                    Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:$packageName")
                    )
                )
            }
        }
    }

    // Without a context there is nothing to check, so this counts as granted
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean = context == null || permissions.all {
        // A null entry in permissions throws here because of it!!, and an empty vararg makes all()
        // return true.
        ActivityCompat.checkSelfPermission(
            context,
            it!!
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Same behaviour as checkExactAlarm: nothing happens below API 31 or when exact alarms are
     * already allowed.
     */
    fun checkExactAlarms(mContext: Context, mActivity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val packageName: String = mActivity.packageName
            if (!alarmManager.canScheduleExactAlarms()) {
                mContext.startActivity(
                    Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:$packageName")
                    )
                )
            }
        }
    }
}
