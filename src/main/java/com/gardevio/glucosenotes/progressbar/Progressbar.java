package com.gardevio.glucosenotes.progressbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A modal "please wait" dialog: the message as title, next to the drawable named by iconName,
 * above an indeterminate ProgressBar. A name with no matching drawable just shows no icon.
 */
public class Progressbar {

    private final Context context;
    private AlertDialog dialog;

    public Progressbar(Context context) {
        this.context = context;
    }

    /**
     * Replaces a dialog that is still showing. Does nothing for a finishing activity.
     */
    public void showOnlyProgressDialog(String msg, String iconName) {
        hideProgressdialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        FrameLayout layout = new FrameLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(msg)
                .setView(layout)
                .setCancelable(false);
        int icon = iconName == null ? 0
                : context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        if (icon != 0) {
            builder.setIcon(icon);
        }
        dialog = builder.show();
    }

    /**
     * Safe to call when nothing is showing, or after the activity's window is gone.
     */
    public void hideProgressdialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was already detached.
        }
        dialog = null;
    }
}
