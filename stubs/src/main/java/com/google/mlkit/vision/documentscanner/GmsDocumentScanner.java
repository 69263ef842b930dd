package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for ML Kit's document scanner (Play services, not served by any registry): the client.
 * No scanner is available here, so the start task always fails.
 */
public interface GmsDocumentScanner {
    Task<IntentSender> getStartScanIntent(Activity activity);
}
