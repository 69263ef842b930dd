package com.kobakei.ratethisapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for RateThisApp (com.kobakei:ratethisapp, not served by any registry). onCreate counts
 * launches and stores the install date in its own SharedPreferences file;
 * showRateDialogIfNeeded shows a "rate this app" dialog once at least installDays have passed
 * since install and the app was launched at least launchTimes times, unless the user opted out.
 * "Rate now" opens the app's store page and opts out, "Later" starts the counting over, "No,
 * thanks" opts out.
 */
public final class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    /** Until init is called, the library's defaults apply: 7 days and 10 launches. */
    private static Config sConfig = new Config(7, 10);

    private RateThisApp() {
    }

    public static class Config {
        private final int criteriaInstallDays;
        private final int criteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public static void init(Config config) {
        sConfig = config;
    }

    /** Call from the launcher activity's onCreate: counts the launch, stores the install date. */
    public static void onCreate(Context context) {
        SharedPreferences pref = prefs(context);
        SharedPreferences.Editor editor = pref.edit();
        if (pref.getLong(KEY_INSTALL_DATE, 0L) == 0L) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /** Shows the rate dialog if the criteria are met; returns whether it was shown. */
    public static boolean showRateDialogIfNeeded(final Context context, int themeId) {
        if (!shouldShowRateDialog(context)) {
            return false;
        }
        AlertDialog.Builder builder = themeId != 0
                ? new AlertDialog.Builder(context, themeId)
                : new AlertDialog.Builder(context);
        builder.setTitle("Rate this app")
                .setMessage("If you enjoy using this app, would you mind taking a moment to rate it?"
                        + " Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(context);
                        setOptOut(context);
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit()
                                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                                .putInt(KEY_LAUNCH_TIMES, 0)
                                .apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setOptOut(context);
                    }
                })
                .show();
        return true;
    }

    private static boolean shouldShowRateDialog(Context context) {
        SharedPreferences pref = prefs(context);
        if (pref.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        long installDate = pref.getLong(KEY_INSTALL_DATE, 0L);
        if (installDate == 0L) {
            return false;
        }
        long sinceInstall = System.currentTimeMillis() - installDate;
        return sinceInstall >= TimeUnit.DAYS.toMillis(sConfig.criteriaInstallDays)
                && pref.getInt(KEY_LAUNCH_TIMES, 0) >= sConfig.criteriaLaunchTimes;
    }

    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException noStore) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException noBrowser) {
                // Nothing can open the store page.
            }
        }
    }

    private static void setOptOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
