/*
 * Builds a plain holder of the scan options; each setter stores its value, and setResultFormats
 * copies the first format and the rest into one new array.
 */
package com.google.mlkit.vision.documentscanner;

/**
 * Stand-in for ML Kit's document scanner (Play services, not served by any registry): the scan
 * options. They are kept as set; no scanner ever reads them here (GmsDocumentScanning).
 */
public class GmsDocumentScannerOptions {
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    final int scannerMode;
    final int[] resultFormats;
    final boolean galleryImportAllowed;
    final int pageLimit;

    GmsDocumentScannerOptions(Builder b) {
        scannerMode = b.scannerMode;
        resultFormats = b.resultFormats;
        galleryImportAllowed = b.galleryImportAllowed;
        pageLimit = b.pageLimit;
    }

    public static class Builder {
        private int scannerMode = SCANNER_MODE_FULL;
        private int[] resultFormats = {RESULT_FORMAT_JPEG};
        private boolean galleryImportAllowed;
        private int pageLimit;

        public Builder setScannerMode(int mode) {
            scannerMode = mode;
            return this;
        }

        public Builder setResultFormats(int format, int... more) {
            resultFormats = new int[more.length + 1];
            resultFormats[0] = format;
            System.arraycopy(more, 0, resultFormats, 1, more.length);
            return this;
        }

        public Builder setGalleryImportAllowed(boolean allowed) {
            galleryImportAllowed = allowed;
            return this;
        }

        public Builder setPageLimit(int limit) {
            if (limit < 1) throw new IllegalArgumentException("Page limit must be at least 1");
            pageLimit = limit;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(this);
        }
    }
}
