package za.co.lorrono.library.core.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks that Google Play Services are usable before continuing.
 */
public class PlayServicesUtils {

    /**
     * Continues at once. When Play Services are missing or out of date and the user can fix that,
     * a notification tells them how; only push messages and Google sign-in need them.
     */
    public static void checkPlayServices(Activity activity, OnSuccessListener listener) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);

        if (status != ConnectionResult.SUCCESS && availability.isUserResolvableError(status)) {
            availability.showErrorNotification(activity, status);
        }
        listener.onSuccess();
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
