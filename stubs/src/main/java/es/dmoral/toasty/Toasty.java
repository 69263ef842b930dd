/*
 * Every toast kind returns the same plain Toast, unlike Toasty, whose info, error and success
 * toasts carry their own color and icon.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served by any registry): each kind of toast is a plain
 * Toast with the given text; the caller shows it.
 */
public final class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast info(Context context, int message, int duration) {
        return normal(context, context.getString(message), duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, int message, int duration) {
        return normal(context, context.getString(message), duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return normal(context, message, LENGTH_SHORT);
    }
}
