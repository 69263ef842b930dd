package com.google.android.ump;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google's User Messaging Platform (UMP, not served by any registry): an error of a
 * consent update or form load, with a code and a message, of which callers read the message.
 */
public class FormError {
    private final int errorCode;
    @NonNull
    private final String message;

    public FormError(int errorCode, @NonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "FormError " + errorCode + ": " + message;
    }
}
