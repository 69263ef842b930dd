package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google's User Messaging Platform (UMP, not served by any registry): the consent
 * state of the app. UserMessagingPlatform.getConsentInformation gives one per-process instance
 * that answers as for a user who needs no consent form.
 */
public interface ConsentInformation {
    /** The consent status values, with the SDK's int values. */
    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    /** One of the ConsentStatus values. */
    int getConsentStatus();

    boolean isConsentFormAvailable();

    /** Forgets the consent state: the status goes back to UNKNOWN. */
    void reset();

    /**
     * Updates the consent state. Here the update always succeeds with status NOT_REQUIRED; the
     * status is set and the success listener called on the main looper, as with a real update.
     */
    void requestConsentInfoUpdate(@NonNull Activity activity,
            @NonNull ConsentRequestParameters params,
            @NonNull OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
            @NonNull OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NonNull FormError formError);
    }
}
