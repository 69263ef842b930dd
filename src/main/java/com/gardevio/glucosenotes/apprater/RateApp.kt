/*
 * Decides when to ask the user for an in-app Play review and then launches the review flow. The
 * constructor records the install date on the first run, increments a launch counter stored in the
 * AppRating preferences, and loads the counter, the opt-out flag and the ask-later date into
 * companion fields. showRateDialog tests those values against the launch and day thresholds and,
 * if they pass, requests a ReviewInfo and launches the flow. When the flow finishes, or when the
 * request fails with error code -1, opt-out is saved so later checks return false. Every
 * construction counts as one launch, so create one instance per app start.
 */
package com.gardevio.glucosenotes.apprater

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Date
import java.util.concurrent.TimeUnit

class RateApp(
    theactivity: Activity,
    installDays: Int = 7,
    launchtimes: Int = 10,
    showDemo: Boolean = false
) {

    val theactivity: Activity
    var installDays: Int // default 7, 0 means install day, 7 means app is launched 7 or more days later than installation
    var launchtimes: Int // default 10, 10 means app is launched 10 or more times
    var showDemo: Boolean // default false.

    // Preference constants
    companion object {
        private const val PREF_NAME = "AppRating"
        private const val KEY_INSTALL_DATE = "rating_install_date"
        private const val KEY_LAUNCH_TIMES = "rating_launch_times"
        private const val KEY_OPT_OUT = "rating_opt_out"
        private const val KEY_ASK_LATER_DATE = "rating_ask_later_date"

        /**
         * Companion fields are shared by all instances, and each constructor call overwrites them
         * with the values it reads.
         */
        private var mInstallDate: Date = Date()
        private var mLaunchTimes = 0
        private var mOptOut = false
        private var mAskLaterDate: Date = Date()
    }

    val manager: ReviewManager

    init {
        manager = ReviewManagerFactory.create(theactivity)
        this.theactivity = theactivity
        this.installDays = installDays
        this.launchtimes = launchtimes
        this.showDemo = showDemo
        val preferences: SharedPreferences = this.theactivity.getSharedPreferences(PREF_NAME, 0)
        val editor: SharedPreferences.Editor = preferences.edit()
        // If it is the first launch, save the date in shared preference.
        if (preferences.getLong(KEY_INSTALL_DATE, 0) == 0L) {
            storeInstallDate(this.theactivity, editor)
        }
        // Increment launch times
        var launchTimes: Int = preferences.getInt(KEY_LAUNCH_TIMES, 0)
        launchTimes++
        editor.putInt(KEY_LAUNCH_TIMES, launchTimes)
        log("Launch times; " + launchTimes)
        // apply() updates the in-memory preferences at once, so the reads below already see the
        // new counter and install date.
        editor.apply()
        mInstallDate = Date(preferences.getLong(KEY_INSTALL_DATE, 0))
        mLaunchTimes = preferences.getInt(KEY_LAUNCH_TIMES, 0)
        mOptOut = preferences.getBoolean(KEY_OPT_OUT, false)
        // If no ask-later date is stored this becomes Date(0), so the ask-later condition passes
        // whenever the install condition does.
        mAskLaterDate = Date(preferences.getLong(KEY_ASK_LATER_DATE, 0))
        printStatus()
    }

    fun showRateDialog() {
        // Show the rate dialog if the criteria is satisfied
        if (shouldShowRateDialog()) {
            showTheRateDialog()
        }
    }

    private fun shouldShowRateDialog(): Boolean {
        // showDemo skips opt-out and both thresholds, and it also stops the flow callbacks from
        // saving opt-out.
        if (showDemo) {
            return true
        } else if (mOptOut) {
            return false
        } else {
            // The launch count alone is enough; with the default 10, the tenth construction passes
            // however few days have gone by.
            if (mLaunchTimes >= this.launchtimes) {
                return true
            }

            // With installDays 7 the threshold is 604,800,000 ms, and both the install date and
            // the ask-later date must be at least that old. With installDays 0 the threshold is 0,
            // so the check passes on the first launch.
            val threshold: Long = TimeUnit.DAYS.toMillis(this.installDays.toLong())
            return (Date().getTime() - mInstallDate.getTime() >= threshold
                    && Date().getTime() - mAskLaterDate.getTime() >= threshold)
        }
    }


    private fun showTheRateDialog() {
        Log.e("Gardevio", "Showing the rate dialog")

        // requestReviewFlow is asynchronous, and its listener runs later on the main thread.
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        val app: RateApp = this
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo: ReviewInfo = task.result
                val flow: Task<Void> = app.manager.launchReviewFlow(
                    app.theactivity,
                    reviewInfo
                )
                flow.addOnCompleteListener({ task2 ->
                    // The flow has finished.
                    if (!app.showDemo) {
                        // Opt-out is saved once the flow completes, whether or not the user left a
                        // review, because the result does not say.
                        app.setOptOut(true)
                    }
                })
            } else {
                // There was an error generating the ReviewInfo object.
                try {
                    // The cast throws if the exception is not a ReviewException; the catch
                    // swallows that and leaves opt-out unset, so a later call can try again.
                    val errorCode: Int = (task.exception as ReviewException).errorCode
                    // Only this error code saves opt-out; any other failure leaves it unset.
                    if (errorCode == -1) {
                        if (!app.showDemo) {
                            app.setOptOut(true)
                        }
                    }
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        }
    }

    private fun setOptOut(optOut: Boolean) {
        val prefs: SharedPreferences = theactivity.getSharedPreferences(PREF_NAME, 0)

        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(KEY_OPT_OUT, optOut)
        editor.apply()
        // Updating the shared field too stops later checks in this process from showing the dialog
        // again.
        mOptOut = optOut
    }

    private fun storeInstallDate(
        activity: Activity,
        editor: SharedPreferences.Editor
    ) {
        // Falls back to the current time if the package lookup fails.
        var installDate = Date()
        val packManager: PackageManager = activity.getPackageManager()
        try {
            // firstInstallTime comes from the package, so when these preferences are first created
            // after an update, the day threshold may already be met.
            val packageInfo: PackageInfo =
                packManager.getPackageInfo(activity.packageName, 0)
            installDate = Date(packageInfo.firstInstallTime)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The value is only put into the caller's editor; the constructor's apply() saves it.
        editor.putLong(KEY_INSTALL_DATE, installDate.getTime())
        log("First install: $installDate")
    }

    /**
     * Reads the saved preferences, not the companion fields.
     */
    private fun printStatus() {
        val prefs: SharedPreferences = this.theactivity.getSharedPreferences(PREF_NAME, 0)
        log("*** RateThisApp Status ***")
        log("Install Date: " + Date(prefs.getLong(KEY_INSTALL_DATE, 0)))
        log("Launch Times: " + prefs.getInt(KEY_LAUNCH_TIMES, 0))
        log("Opt out: " + prefs.getBoolean(KEY_OPT_OUT, false))
    }

    private fun log(s: String) {
    }
}
