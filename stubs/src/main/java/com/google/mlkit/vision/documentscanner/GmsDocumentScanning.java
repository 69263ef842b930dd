package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for ML Kit's document scanner (Play services, not served by any registry). There is no
 * scanner module on this host: the client's start task fails with "no document scanner is
 * available", which reaches the caller's failure listener.
 */
public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner() {
            @Override
            public Task<IntentSender> getStartScanIntent(Activity activity) {
                return Tasks.forException(new UnsupportedOperationException("No document scanner is available"));
            }
        };
    }
}
