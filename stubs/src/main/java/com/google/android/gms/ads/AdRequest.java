package com.google.android.gms.ads;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, not served by any registry): an ad request that
 * only carries the network extras it was built with. No ad is ever loaded with it.
 */
public class AdRequest {
    private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {
        private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras =
                new HashMap<>();

        public Builder() {
        }

        @NonNull
        public Builder addNetworkExtrasBundle(
                @NonNull Class<? extends MediationExtrasReceiver> adapterClass,
                @NonNull Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
