package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google's User Messaging Platform (UMP, not served by any registry). It answers as
 * for a user who needs no consent form: a consent info update succeeds and leaves the status
 * NOT_REQUIRED, no form is available, and loadConsentForm reports a FormError. The status is kept
 * per process, so every getConsentInformation call sees the same state. Listeners are called on
 * the main looper, as by the real SDK.
 */
public final class UserMessagingPlatform {
    /** The SDK's error code for "form unavailable". */
    private static final int ERROR_CODE_FORM_UNAVAILABLE = 3;

    private static final ConsentInformation CONSENT_INFORMATION = new ProcessConsentInformation();

    private UserMessagingPlatform() {
    }

    @NonNull
    public static ConsentInformation getConsentInformation(@NonNull Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(@NonNull Context context,
            @NonNull OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener,
            @NonNull final OnConsentFormLoadFailureListener onConsentFormLoadFailureListener) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                onConsentFormLoadFailureListener.onConsentFormLoadFailure(new FormError(
                        ERROR_CODE_FORM_UNAVAILABLE, "no consent form here"));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(@NonNull FormError formError);
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The one consent state of the process. */
    private static final class ProcessConsentInformation implements ConsentInformation {
        private static volatile int consentStatus = ConsentStatus.UNKNOWN;

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(@NonNull Activity activity,
                @NonNull ConsentRequestParameters params,
                @NonNull final OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                @NonNull OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    consentStatus = ConsentStatus.NOT_REQUIRED;
                    onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
                }
            });
        }
    }
}
