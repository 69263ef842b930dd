/*
 * Loads one AdMob interstitial at a time for the given activity and shows it on request, doing
 * nothing whenever Prefs marks the app as purchased. Construction starts the first load. A
 * successful load stores the ad and attaches a full-screen callback through loadCallback, which
 * clears the reference once the ad shows and requests the next one on dismissal. Request extras
 * depend on the advertising id that GetInfo saved in Prefs.
 */
package com.gardevio.glucosenotes.admobstuff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs

class InterstitAdvertising(
    private val _activity: Activity,
    mContext: Context
) {
    /**
     * Null before the first load finishes, after a failed load, and from the moment an ad is shown
     * until its replacement loads.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mActivity: Activity = _activity
    private val prefs: Prefs = Prefs(mActivity)
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(mContext)

    init {
        requestNewInterstitial()
    }

    fun loadCallback() {
        if (!prefs.isPurchased) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.e("Gardevio", "Ad dismissed closed?")
                    // Reloading here keeps one ad ready for the next showInterstitial call.
                    requestNewInterstitial()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.e("Gardevio", "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    Log.e("Gardevio", "Ad showed fullscreen content.")
                    mInterstitialAd = null
                }
            }
        }
    }

    fun showInterstitial() {
        if (!prefs.isPurchased) {
            // A call made before a load completes, or after the ad was shown and not yet replaced,
            // shows nothing.
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(mActivity)
            }
        }
    }

    private fun requestNewInterstitial() {
        if (!prefs.isPurchased) {
            val builder: AdRequest.Builder = AdRequest.Builder()
            // Both branches attach the same "npa" extras, so the request differs only by whether
            // the saved id equals this constant.
            if (IsUserinEurope()) {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)!!
                }
            } else {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)!!
                }
            }
            val adRequest: AdRequest = builder.build()


            InterstitialAd.load(mActivity, mActivity.resources.
            getString(R.string.interstitial_ad_unit_id), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    // The callback is attached only after the ad is assigned, because loadCallback
                    // sets it on mInterstitialAd.
                    loadCallback()
                    Log.e("Gardevio", "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("Gardevio", loadAdError.message)
                    // No retry is scheduled here; a new load starts only from a new instance or a
                    // dismissed ad.
                    mInterstitialAd = null
                }
            })
        }
    }

    fun IsUserinEurope(): Boolean {
        // True for every status except NOT_REQUIRED, including UNKNOWN before consent information
        // has been updated.
        return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
    }
}
