/*
 * Static Context helpers that look up resource strings, show long toasts, open a store listing,
 * test strings for null or empty, and read the installed version name.
 */
package com.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public final class AppHelper {


    public static String getString(int resId, Context cx) {
        return cx.getResources().getString(resId);
    }

    public static void rateApp(final Context context) {
        String packageName = context.getPackageName();
        openMarket(packageName, context);
    }

    public static void showToast(CharSequence text, Context cx) {
        Toast.makeText(cx, text, Toast.LENGTH_LONG).show();
    }


    public static void openMarket(final String packageName, final Context context) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(String
                .format("market://details?id=%s", packageName)));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException nafe) {
            String msg = "Google Play is not available.";
            showToast(msg, context);
        }
    }
    public static boolean isNullOrEmpty(String value) {
        // Whitespace such as " " counts as non-empty.
        return value == null || value.isEmpty();
    }

    public static String getVersionName(Context context) {
        // Returned unchanged if the package manager cannot find this package.
        String versionName = "1.0";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default version name
        }
        return versionName;
    }


}
