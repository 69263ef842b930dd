/*
 * Fetches the device advertising id from Google Play services on an IO coroutine, logs it and the
 * limit-ad-tracking flag, and saves it to Prefs.adIdValue, where InterstitAdvertising reads it
 * when building ad requests. getAdId launches the work and returns without waiting for it, so the
 * stored preference, not the return value, is what reliably carries the fetched id.
 */
package com.gardevio.glucosenotes.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GetInfo {
    fun getAdId(context: Context): String? {
        var adInfo: AdvertisingIdClient.Info? = null
        var adId: String? = ""
        val prefs = Prefs(context)
        // Runs in the background; the value returned below is whatever adId holds at that moment
        CoroutineScope(Dispatchers.IO).launch {
            try {
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    adId = adInfo?.id
                    Log.e("Gardevio", "Your ad id is $adId")
                    // Saved before the tracking check, so the id persists even if a later step
                    // throws.
                    prefs.adIdValue = adId
                    if (adInfo!!.isLimitAdTrackingEnabled) {
                        Log.e("Gardevio", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("Gardevio", "Limit Ad Tracking is not enabled")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                }

                // Runs after the IO work; when adInfo is null the !! below throws, and the catch
                // logs the stack trace instead of the tracking status.
                withContext(Dispatchers.Main) {
                    try {
                        if (adInfo != null) {
                            Log.e("Gardevio", "Your ad id is $adId")
                        }
                        if (adInfo!!.isLimitAdTrackingEnabled) {
                            Log.e("Gardevio", "Limit Ad Tracking is enabled")
                        } else {
                            Log.e("Gardevio", "Limit Ad Tracking is not enabled")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return adId;
    }
}
