package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, not served by any registry): the error a load
 * reports. Here every load reports one ("no ad service here"), because there is no ad service.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
