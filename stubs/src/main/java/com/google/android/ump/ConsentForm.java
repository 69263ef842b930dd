package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for Google's User Messaging Platform (UMP, not served by any registry): a consent form.
 * None is ever loaded here (UserMessagingPlatform.loadConsentForm reports "no form").
 */
public interface ConsentForm {
    void show(@NonNull Activity activity,
            @NonNull OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
