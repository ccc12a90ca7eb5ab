package africa.roam.horizontal.utils;

import africa.roam.horizontal.HorizontalApplication;

import android.app.Activity;
import android.text.TextUtils;

import com.talsano.surveys.Talsano;
import com.talsano.surveys.traits.UserTrait;

/**
 * Tells the Talsano survey SDK what the user does, so its surveys can target screens and users.
 */
public class TalsanoUtil {

    private TalsanoUtil() {
    }

    public static class Screen {

        /**
         * Sets the SDK up on the first screen; a screen without a key is not reported.
         */
        public static void enter(Activity activity, String key) {
            Talsano.init(activity);
            if (!TextUtils.isEmpty(key)) {
                Talsano.enterScreen(key);
            }
        }
    }

    public static class User {

        /**
         * Marks the signed in user as known to the SDK through the "user_id" trait.
         */
        public static void login() {
            Talsano.setUserTrait(new UserTrait("user_id",
                    HorizontalApplication.component().userBroker().getUser().getId()));
        }
    }
}
