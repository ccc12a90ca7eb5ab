package za.co.lorrono.library.core.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks that Google Play Services are usable before continuing.
 */
public class PlayServicesUtils {

    /**
     * Continues at once when Play Services are available or the problem can't be resolved by the
     * user. Otherwise the user is asked to install or update them, and the listener is called once
     * that succeeds.
     */
    public static void checkPlayServices(Activity activity, OnSuccessListener listener) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);

        if (status == ConnectionResult.SUCCESS || !availability.isUserResolvableError(status)) {
            listener.onSuccess();
        } else {
            availability.makeGooglePlayServicesAvailable(activity)
                    .addOnSuccessListener(activity, result -> listener.onSuccess());
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
