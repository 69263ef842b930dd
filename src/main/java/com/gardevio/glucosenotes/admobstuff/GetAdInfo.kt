/*
 * Looks up the device advertising ID on a background coroutine and saves it in Prefs as adIdValue.
 * getAdId starts that lookup and returns at once with whatever Prefs already holds, so callers see
 * a newly fetched ID only on a later read.
 */
package com.gardevio.glucosenotes.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.gardevio.glucosenotes.constentstuff.ConstantValues
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAdInfo(context: Context) {

    val mContext: Context = context
    private val prefs: Prefs = Prefs(mContext)

    fun getAdId(): String? {
        var advertisingId = ""
        var idInfo: AdvertisingIdClient.Info? = null
        val prefs = Prefs(mContext)

        // The lookup runs on Dispatchers.IO because the advertising ID call must not run on the
        // main thread, and the launched job is not joined.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                // A null ID is saved as ConstantValues.ZEROADID, so a successful lookup always
                // leaves a non-null string in Prefs.
                advertisingId = idInfo!!.id ?: ConstantValues.ZEROADID
                Log.e("Gardevio", "Your getiad id is " + advertisingId)
                prefs.adIdValue = advertisingId
                if (idInfo!!.isLimitAdTrackingEnabled) {
                    Log.e("Gardevio", "Limit Ad Tracking is enabled")
                } else {
                    Log.e("Gardevio", "Limit Ad Tracking is not enabled")
                }
            } catch (e: IOException) {
                // On any of the three caught failures, Prefs keeps its previous value and idInfo
                // stays null.
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            }
            // The main-thread block only logs and changes no state.
            withContext(Dispatchers.Main) {
                Log.e("Gardevio", "Your obtained adxxx id is " + advertisingId)

                try {

                    if (idInfo != null) {
                        Log.e("Gardevio", "Your ad id idinfo is " + advertisingId)
                    } else {
                        Log.e("Gardevio", "Idinfo is null ")
                    }
                    if (idInfo!!.isLimitAdTrackingEnabled()) {
                        Log.e("Gardevio", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("Gardevio", "Limit Ad Tracking is not enabled")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // Reads Prefs, not advertisingId, so the result is the ID saved by an earlier finished
        // lookup, if any.
        Log.e("Gardevio", "Returning ad id is now " + prefs.adIdValue)
        if (advertisingId == null) {
            return null
        } else {
            return prefs.adIdValue}
    }
}
