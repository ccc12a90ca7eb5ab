package africa.roam.horizontal.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    private IntentUtils() {
    }

    public static Intent getCallIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    public static Intent getWebIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent getGoogleMapsIntent(String mapLink) {
        return getWebIntent(mapLink);
    }

    /**
     * Starts the intent; when no app can take it the error is shown with a button to copy
     * valueToCopy instead.
     */
    public static void showExternal(Activity activity, Intent intent, String errorMessage, String valueToCopy) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogUtil.copy(activity, errorMessage, valueToCopy).show();
        }
    }

    /**
     * Opens the app's store page in the Play Store app, else on the web.
     */
    public static void showAppStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(getWebIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    public static void shareUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
