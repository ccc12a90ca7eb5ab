/*
 * Notification about upgrading a listing. show posts an expandable notification on the upgrade
 * channel, and both its tap and its single action open the upgrade screen for the listing, stacked
 * above the main activity. createChannel registers that channel on Android O and later.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class UpgradeNotification extends Notification {
    // The id of the channel of this notification
    private static final String channelId = Notification.getChannelBase().concat("upgrade");
    // The tag to set on the notification
    private static final String tag = Notification.getTagBase().concat("single");

    /**
     * Used as title and text; the text also fills the expanded big-text view.
     */
    private String title;
    private String text;
    /**
     * Passed to the upgrade screen and hashed into the PendingIntent request code.
     */
    private String listingId;

    public UpgradeNotification(Context context, String title, String text, String listingId) {
        super(context);

        this.title = title;
        this.text = text;
        this.listingId = listingId;
    }

    private NotificationCompat.Builder buildNotification() {
        // Pending intent opening upgrade activity
        PendingIntent pendingIntent = createUpgradeIntent();

        // One PendingIntent backs both the tap and the action button, and auto-cancel removes the
        // notification once it is tapped.
        return new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .addAction(R.drawable.ic_listing_create_step_tick, getString(R.string.listing_upgrade), pendingIntent);
    }

    private PendingIntent createUpgradeIntent() {
        // setFlags replaces any flags set by getIntent; String.valueOf below turns a null
        // listingId into "null", so hashing does not throw.
        Intent intent = addIntentFlags(ListingUpgradeActivity.getIntent(getContext(), listingId));

        // The request code is derived from the listing id, so upgrade intents for different
        // listings get their own PendingIntent.
        return getPendingIntent(intent, String.valueOf(listingId).hashCode());
    }

    public static void createChannel(Context context) {
        // Required for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_DEFAULT on Android O and later pairs with the PRIORITY_DEFAULT set on the
            // builder for older versions.
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.notification_channel_title_upgraded), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void show() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(getContext());
        // The tag and id 4 are fixed, so each show replaces the previous upgrade notification,
        // even one for another listing.
        manager.notify(tag, 4, buildNotification().build());
    }
}
