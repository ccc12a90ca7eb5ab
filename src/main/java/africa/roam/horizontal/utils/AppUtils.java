/*
 * Looks up the user-visible label of an installed package by name and returns it lower-cased. If
 * the package manager cannot find the package, it logs the exception and returns the literal
 * "Unknown", which is not lower-cased.
 */
package africa.roam.horizontal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {

    private static final String TAG = "AppUtils";

    private AppUtils() {
        // to prevent instantiation
    }

    @SuppressWarnings("ConstantConditions")
    public static String getNameFromPackage(Context context, String packageName) {
        String name;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // toLowerCase() with no argument uses the device's default locale.
            name = packageManager.getApplicationLabel(packageInfo).toString().toLowerCase();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            name = "Unknown";
        }
        return name;
    }
}
