/*
 * Builds an adaptive banner AdView inside a given container and loads it unless Prefs reports a
 * purchase. The constructor creates the view, adds it to the container and fixes its unit id and
 * anchored adaptive size. It also reads the consent information once. prepareAdmobBanner then
 * hides the container or shows it and loads a request. That request carries the "npa" extra when
 * the stored ad id equals the fixed all-zero string. resume and pause forward to the AdView only
 * while the container is visible and nothing has been purchased, so the host should call them from
 * its own lifecycle.
 */
package com.gardevio.glucosenotes.admobstuff

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs

class AdmobAdsAdaptive (
    private val mContext: Context, private val ad_view_container: FrameLayout
) {
    private val prefs = Prefs(mContext)
    private var adView : AdView
    private val consentInformation: ConsentInformation

    /**
     * The unit id and size are set here, once, before any loadAd call, as AdMob requires.
     */
    init {
         adView = AdView(mContext)
        ad_view_container.addView(adView)
        adView.adUnitId =  mContext.resources.getString(R.string.banner_ad_unit_id)
        adView.adSize = getAdSize()
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)


    }
    fun prepareAdmobBanner() {
        Log.e("Prepare admob", "called")
        if (prefs.isPurchased) {
            ad_view_container.visibility = View.GONE
        } else {
            ad_view_container.visibility = View.VISIBLE
            val adRequestbuilder =AdRequest.Builder()
            // Start loading the ad in the background.
            if(IsUserinEurope()){
                // If the stored ad id differs from the all-zero string, a plain request is loaded.
                // Otherwise an "npa" value of "1" is attached to the request for the AdMob
                // adapter.
                if(prefs.adIdValue !="00000000-0000-0000-0000-000000000000"){
                    Log.e("Gardevio","Loading personalized ads")
                    adView.loadAd(adRequestbuilder.build())
                }else{
                    val extras = Bundle()
                    extras.putString("npa", "1")

                    Log.e("Gardevio","Loadind non personalized ads");

                    adRequestbuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    adRequestbuilder.build()
                    adView.loadAd(adRequestbuilder.build())

                }
            }else{
                if(prefs.adIdValue !="00000000-0000-0000-0000-000000000000"){
                    Log.e("Gardevio","Loading personalized ads")
                    adView.loadAd(adRequestbuilder.build())
                }else{
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    Log.e("Gardevio","Loadind non personalized ads")
                    adRequestbuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    adRequestbuilder.build()
                    adView.loadAd(adRequestbuilder.build())

                }
            }
        }
    }


    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // The container has usually not been laid out yet when the constructor runs, so its width
        // is 0.
        var adWidthPixels = ad_view_container.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp with integer truncation; for example 1080 px at density 2.75 gives
        // 392.7, which becomes 392.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
    }

    fun resume(){
        // A purchase made after the ad was shown also stops the resume call, even while the
        // container is still visible.
        if(ad_view_container.visibility==View.VISIBLE){
            if(!prefs.isPurchased){
                adView.resume()

            }
        }
    }

    fun pause(){
        if(ad_view_container.visibility==View.VISIBLE){
            if(!prefs.isPurchased){
                adView.pause()

            }
        }
    }

    fun IsUserinEurope(): Boolean {
        // Returns true for every consent status except NOT_REQUIRED, including UNKNOWN.
        return if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            true
        } else {
            false
        }
    }




}
