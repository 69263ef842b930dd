package com.gardevio.glucosenotes.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * Content-resolver look-ups for picked documents.
 */
public class MediaStoreQueries {

    /**
     * The size in bytes of the document at uri, as the provider reports it in
     * OpenableColumns.SIZE, or null when it is unknown.
     */
    public static String getSize(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
