package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, not served by any registry): the AdMob adapter,
 * used only as the key of the network extras bundle (e.g. "npa" = "1") in an AdRequest.
 */
public class AdMobAdapter implements MediationExtrasReceiver {
}
