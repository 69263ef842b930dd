package com.gardevio.glucosenotes.helpers;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The platform DatePickerDialog under the app's own name. Callers set its buttons with the dialog
 * itself as click listener, so only the positive button reports a date to the listener.
 */
public class FixedDatePickerDialog extends DatePickerDialog {

    public FixedDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
