package africa.roam.horizontal.services.horizontal;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.UserBroker;

import android.text.TextUtils;
import android.util.Base64;

/**
 * The authorization header value every API request starts with.
 */
public class BaseRestService {

    /**
     * Sent when no user is signed in, so the server can tell the app's own calls apart.
     */
    private static final String APP_CREDENTIALS = "horizontal-app:android";

    /**
     * The signed in user's auth, else the app's own basic auth.
     */
    public static String getBasicAuth() {
        UserBroker userBroker = HorizontalApplication.component().userBroker();
        if (userBroker.isLoggedIn() && !TextUtils.isEmpty(userBroker.getUser().getAuth())) {
            return userBroker.getUser().getAuth();
        }

        return "Basic " + Base64.encodeToString(APP_CREDENTIALS.getBytes(), Base64.NO_WRAP);
    }
}
