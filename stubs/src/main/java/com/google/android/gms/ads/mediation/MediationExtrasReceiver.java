package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, not served by any registry): the marker type of
 * adapters that accept a network extras bundle in an AdRequest.
 */
public interface MediationExtrasReceiver {
}
