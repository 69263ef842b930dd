package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, not served by any registry): a banner size in dp.
 * The anchored adaptive size is the requested width with the standard 50 dp banner height.
 */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            @NonNull Context context, int width) {
        return new AdSize(width, 50);
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
