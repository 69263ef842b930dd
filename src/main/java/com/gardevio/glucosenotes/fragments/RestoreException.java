package com.gardevio.glucosenotes.fragments;

import android.content.Context;

/**
 * A class to generalize the various types of exception that can occur during restoring a backup,
 * carrying a message with the corresponding error.
 */
class RestoreException extends Exception {
    RestoreException(String msg) {
        super(msg);
    }

    RestoreException(String msg, Throwable e) {
        super(msg, e);
    }

    /**
     * The message is looked up from the string resource at construction, so the context must be
     * usable at that point.
     */
    RestoreException(Context context, int msgResId) {
        this(context.getString(msgResId));
    }

    RestoreException(Context context, int msgResId, Throwable e) {
        this(context.getString(msgResId), e);
    }
}
