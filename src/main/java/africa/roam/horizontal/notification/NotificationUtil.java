/*
 * Static notification helpers. notifySimple builds a dismissable notification from string
 * resources on the default messaging channel and posts it at once. registerChannels asks each
 * notification type to create its channel.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import za.co.lorrono.library.fcm.MessagingService;

public class NotificationUtil {
    public static NotificationCompat.Builder notifySimple(Context context, int notificationId, @StringRes int title, @StringRes int text, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MessagingService.CHANNEL_ID_DEFAULT);
        builder.setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(getSmallIconResource());

        // The notification is posted before the builder is returned, so a caller's later changes
        // to the builder show only if it notifies again.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());

        return builder;
    }

    private static int getSmallIconResource() {
        return R.drawable.ic_alert;
    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private NotificationUtil() {
    }

    public static void registerChannels(Context context) {
        AlertNotification.createChannel(context);
        ChatNotification.createChannel(context);
        ListingRejectedNotification.createChannel(context);
        CreditsDepletedNotification.createChannel(context);
        UpgradeNotification.createChannel(context);
    }
}
