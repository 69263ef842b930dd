package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, not served by any registry): a banner view that
 * stays empty. loadAd fetches nothing; pause and resume have nothing to do.
 */
public class AdView extends FrameLayout {
    @NonNull
    private String adUnitId = "";
    @Nullable
    private AdSize adSize;

    public AdView(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Nullable
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(@Nullable AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(@NonNull AdRequest adRequest) {
        // No ad service here: the banner stays empty.
    }

    public void pause() {
    }

    public void resume() {
    }
}
