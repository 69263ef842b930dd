package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, not served by any registry): an error with a
 * code, a message and a domain, of which callers read the message.
 */
public class AdError {
    private final int code;
    @NonNull
    private final String message;
    @NonNull
    private final String domain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return domain + " error " + code + ": " + message;
    }
}
