package com.gardevio.glucosenotes.admobstuff

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.util.Date

/**
 * Observes process and activity lifecycles so that, each time the app returns to the foreground,
 * it can show a cached app open ad on the activity most recently started.
 */
class AppOpenManager
/** Constructor.  */
(private val myApplication: Application) :
    LifecycleEventObserver, Application.ActivityLifecycleCallbacks {

    private val mContext: Context
    private val prefs: Prefs
    private val consentInformation: ConsentInformation
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var isLoadingAd = false
    var isShowingAd = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private var loadTime: Long = 0


    init {
        Log.e("Gardevio","Init open ads")
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        prefs = Prefs(myApplication)
        mContext = myApplication
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
    }

    public fun onMoveToForeground() {
        Log.e("Gardevio","Init open ads foreground")
        // Nothing is shown if no activity has started yet.
        currentActivity?.let {
            showAdIfAvailable(
                it,
                object : OnShowAdCompleteListener {
                    // Nothing follows the ad here, so completion needs no handling.
                    override fun onShowAdComplete() {
                    }
                })
        }
    }

    public fun loadAd() {
        Log.e("Gardevio","Init open ads loading the ad")
        // This prevents overlapping loads and keeps a still-fresh cached ad from being replaced.
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        isLoadingAd = true
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param appOpenAd the loaded app open ad.
                 */

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    Log.e("Gardevio","Init open ads the ad is loaded ")
                    this@AppOpenManager.appOpenAd = appOpenAd
                    isLoadingAd = false
                    // Stamped on load so isAdAvailable can expire the ad after four hours.
                    loadTime = Date().time
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    Log.d(LOG_TAG, loadAdError.message)
                    // Clearing the flag lets the next foreground or show call retry the load.
                    isLoadingAd = false
                }
            }
        val request: AdRequest = getAdRequest()
        AppOpenAd.load(myApplication, myApplication.resources.getString(R.string.app_open_ads_id), request, loadCallback!!)
    }

    private fun getAdRequest(): AdRequest {
        var adRequest = AdRequest.Builder().build()

        // Both branches build the same requests, so the result depends only on the stored ad ID.
        if (IsUserinEurope()) {
            if (prefs.adIdValue.equals("00000000-0000-0000-0000-000000000000")) {
                var extras: Bundle = Bundle()
                // The AdMob adapter reads "npa" = "1" as a request for non-personalized ads.
                extras.putString("npa", "1")
                adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            } else {
                adRequest = AdRequest.Builder().build()
            }
        } else {
            if (prefs.adIdValue.equals("00000000-0000-0000-0000-000000000000")) {
                var extras: Bundle = Bundle()
                extras.putString("npa", "1")
                adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            } else {
                adRequest = AdRequest.Builder().build()
            }
        }

        return adRequest
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     *
     * @param numHours the maximum number of hours since the ad was loaded.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: loaded 3 hours ago gives 10,800,000 ms, which is under 4 × 3,600,000 =
        // 14,400,000, so the result is true.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown.  */
    private fun isAdAvailable(): Boolean {
        // An ad older than four hours is treated as unavailable, even though it is still
        // referenced.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    // While an ad is showing, its own full-screen activity starts; skipping it keeps
    // currentActivity on an app activity.
    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd)
            currentActivity = activity;
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Shows the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d("Gardevio", "The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d("Gardevio", "The app open ad is not ready yet.")
            // The caller is released at once instead of waiting, and a load starts for a later
            // foreground.
            onShowAdCompleteListener.onShowAdComplete()
            loadAd()
            return
        }
        val fullScreenContentCallback =
            object : FullScreenContentCallback() {
                /** Called when full screen content is dismissed. */
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    // Clearing the flag and reloading here means the next foreground can show a
                    // fresh ad.
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd()
                }

                /** Called when fullscreen content failed to show. */
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(LOG_TAG, adError.message)
                    // A failed ad is dropped so it is not retried; a new one is requested.
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd()
                }

                /** Called when fullscreen content is shown. */
                override fun onAdShowedFullScreenContent() {
                    // Set only once the ad is actually on screen, not when show() is called.
                    isShowingAd = true
                }
            }
        // Purchased users never see the ad. The counter only moves when an ad is available: a
        // count of 1 becomes 2 with no ad, then the next start shows the ad and resets the count
        // to 1, so roughly every other start shows one.
        if (!prefs.isPurchased){
            if (prefs.appstartCount >= 2) {
                appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
                // This uses currentActivity, not the activity parameter.
                appOpenAd!!.show(currentActivity!!)
                prefs.appstartCount = 1
            } else {
                val count: Int = prefs.appstartCount
                prefs.appstartCount = count + 1
            }
        }
    }

    // Only NOT_REQUIRED returns false; UNKNOWN, OBTAINED and REQUIRED all return true.
    fun IsUserinEurope(): Boolean {
        var value = true

        var status = consentInformation.consentStatus
        if (status == ConsentInformation.ConsentStatus.UNKNOWN) {
            value = true
        } else if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            value = false
        } else if (status == ConsentInformation.ConsentStatus.OBTAINED) {
            value = true
        } else if (status == ConsentInformation.ConsentStatus.REQUIRED) {
            value = true
        }

       return value
    }

    companion object {
        private const val LOG_TAG = "AppOpenManager"
        private var isShowingAd = false
    }

    // Process ON_START fires once when the app as a whole comes to the foreground, not for each
    // activity.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
            }

            Lifecycle.Event.ON_START -> {
                onMoveToForeground()
            }

            Lifecycle.Event.ON_CREATE -> {
            }
            Lifecycle.Event.ON_RESUME -> {
            }
            Lifecycle.Event.ON_PAUSE -> {
            }
            Lifecycle.Event.ON_DESTROY -> {
            }
            Lifecycle.Event.ON_ANY -> {
            }
        }
    }
}
