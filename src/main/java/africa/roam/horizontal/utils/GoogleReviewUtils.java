package africa.roam.horizontal.utils;

import android.app.Activity;

public class GoogleReviewUtils {

    private GoogleReviewUtils() {
    }

    /**
     * Reviews are written on the app's Play Store page.
     */
    public static void googleReview(Activity activity) {
        IntentUtils.showAppStore(activity);
    }
}
