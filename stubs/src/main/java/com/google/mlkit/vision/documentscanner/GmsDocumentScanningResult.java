package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Stand-in for ML Kit's document scanner (Play services, not served by any registry): a scan
 * result. No scanner runs here, so no result intent carries one and fromActivityResultIntent
 * gives null.
 */
public abstract class GmsDocumentScanningResult {
    @Nullable
    public static GmsDocumentScanningResult fromActivityResultIntent(@Nullable Intent intent) {
        return null;
    }

    @Nullable
    public abstract List<Page> getPages();

    @Nullable
    public abstract Pdf getPdf();

    public abstract static class Page {
        public abstract Uri getImageUri();
    }

    public abstract static class Pdf {
        public abstract Uri getUri();

        public abstract int getPageCount();
    }
}
