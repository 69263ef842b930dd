/*
 * Shows a banner ad unless Prefs reports a purchase. A buyer's banner is hidden with GONE;
 * otherwise it is made visible and loaded with a default AdRequest on every call to
 * prepareAdmobBanner.
 */
package com.gardevio.glucosenotes.admobstuff

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.gardevio.glucosenotes.utilskotlin.Prefs

class AdmobAds(
    private val mContext: Context, private val banner: AdView
) {
    private val prefs = Prefs(mContext)
    fun prepareAdmobBanner() {
        Log.e("Prepare admob", "called")
        if (prefs.isPurchased) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            banner.loadAd(adRequest) // This is to load the banner.
        }
    }
}
