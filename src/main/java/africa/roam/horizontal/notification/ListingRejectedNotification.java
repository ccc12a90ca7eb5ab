/*
 * Builds and posts a status-bar notification that shows a listing's rejection text under a fixed
 * title, on a channel of its own. createChannel registers that channel and has to run before
 * show() on Android O and later. show() builds through buildNotification() and posts the result
 * with a fixed tag and the listing id as notification id. The same id also keys the pending intent
 * that opens the listing when the notification is tapped.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.MyListingsActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

// Tells the user why one of their listings was rejected; a tap opens it in their listings
public class ListingRejectedNotification extends Notification {
    // The id of the channel of this notification
    private static final String channelId = Notification.getChannelBase().concat("rejected");
    // The tag to set on the notification
    private static final String tag = Notification.getTagBase().concat("rejected");

    /**
     * Parsed once in the constructor. The same value then serves as notification id, request code
     * and the id passed to MyListingsActivity.
     */
    private long listingId;
    private String text;

    public ListingRejectedNotification(Context context, String listingId, String text) {
        super(context);

        // Long.parseLong throws NumberFormatException when listingId is null or not a whole
        // number, so bad input fails here, before anything is built or shown.
        this.listingId = Long.parseLong(listingId);
        this.text = text;
    }

    private NotificationCompat.Builder buildNotification() {
        // Using the listing id as request code gives each listing its own pending intent. The
        // (int) cast keeps only the low 32 bits of the id. Auto-cancel removes the notification
        // once it is tapped, and the big text style lets a long text expand.
        return new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(getString(R.string.notification_title_listing_rejected))
                .setContentText(text)
                .setContentIntent(getPendingIntent(addIntentFlags(MyListingsActivity.getIntent(getContext(), listingId)), (int) listingId))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
    }

    /**
     * On Android O and later a notification posted to an unregistered channel is not shown, so
     * this must run before show(). The channel's visible name comes from a string resource.
     */
    public static void createChannel(Context context) {
        // Required for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.notification_channel_title_listing_rejected), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Posting again with the same tag and id replaces the notification already shown for that
     * listing instead of adding a second one.
     */
    @Override
    public void show() {
        // One notification per listing
        NotificationManagerCompat.from(getContext()).notify(tag, (int) listingId, buildNotification().build());
    }
}
