package africa.roam.horizontal.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class EmailUtils {

    private EmailUtils() {
    }

    /**
     * Lets the user pick an email app, titled chooserTitle, with a mail to address already
     * filled in.
     */
    public static void emailIntent(Activity activity, String address, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
