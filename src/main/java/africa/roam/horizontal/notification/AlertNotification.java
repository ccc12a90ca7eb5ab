package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.activities.AlertListingsActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

// Tells the user about new listings matching one of their alerts
public class AlertNotification extends Notification {
    // The id of the channel of this notification
    private static final String channelId = Notification.getChannelBase().concat("alert");
    // The tag to set on the notification
    private static final String tag = Notification.getTagBase().concat("alert");

    private Alert alert;
    private ArrayList<Listing> listings;

    public AlertNotification(Context context, Alert alert, ArrayList<Listing> listings) {
        super(context);

        this.alert = alert;
        this.listings = listings;
    }

    private NotificationCompat.Builder buildNotification() {
        // One line per listing, shown when the notification is expanded
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        for (Listing listing : listings) {
            style.addLine(listing.getTitle());
        }

        return new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(alert.getTitle())
                .setContentText(listings.isEmpty() ? null : listings.get(0).getTitle())
                .setNumber(listings.size())
                .setContentIntent(getPendingIntent(addIntentFlags(AlertListingsActivity.getIntent(getContext(), alert)), (int) alert.getId()))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(style);
    }

    public static void createChannel(Context context) {
        // Required for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.notification_channel_title_alerts), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void show() {
        // One notification per alert; a later one for the same alert replaces it.
        NotificationManagerCompat.from(getContext()).notify(tag, (int) alert.getId(), buildNotification().build());
    }
}
