/*
 * Builds a notification from the given title and text and posts it on its own credits channel. The
 * text also fills a BigTextStyle, so a long message can be read in full when the notification is
 * expanded. A tap opens CreditBundleActivity and dismisses the notification. createChannel has to
 * have run on Android O and later before show is called.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.utils.Constant;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

// Tells the user their credits have run out; a tap opens the credit bundles
public class CreditsDepletedNotification extends Notification {
    // The id of the channel of this notification
    private static final String channelId = Notification.getChannelBase().concat("credits");
    // The tag to set on the notification
    private static final String tag = Notification.getTagBase().concat("credits");

    /**
     * Both values are shown exactly as passed; a null text leaves the collapsed and expanded
     * bodies empty.
     */
    private String title;
    private String text;

    public CreditsDepletedNotification(Context context, String title, String text) {
        super(context);

        this.title = title;
        this.text = text;
    }

    private NotificationCompat.Builder buildNotification() {
        // The pending intent uses request code 3, while chat notifications pass 2.
        return new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(getPendingIntent(addIntentFlags(CreditBundleActivity.getIntent(getContext())), 3))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
    }

    /**
     * Registers the credits channel at default importance on Android O and later; below O there
     * are no channels and nothing is done.
     */
    public static void createChannel(Context context) {
        // Required for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.notification_channel_title_credits_depleted), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void show() {
        // A fixed tag and Constant.NOTIFICATION_ID_CREDITS_DEPLETED are used, so posting again
        // replaces the credits notification already shown rather than adding a second one.
        NotificationManagerCompat.from(getContext()).notify(tag, Constant.NOTIFICATION_ID_CREDITS_DEPLETED, buildNotification().build());
    }
}
