/*
 * Builds and shows one notification for a chat thread, listing in inbox style only the messages
 * whose sender is not the given user id. The last such message becomes the collapsed text, and the
 * thread's last message sender becomes the title; a tap opens ChatDetailActivity for that thread.
 * createChannel registers the high-importance chat channel that show posts to.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

// Shows the messages of a chat thread that were sent by the other party
public class ChatNotification extends Notification {
    // The id of the channel of this notification
    private static final String channelId = Notification.getChannelBase().concat("chat");
    // The tag to set on the notification
    private static final String tag = Notification.getTagBase().concat("chat");

    private ChatThread chatThread;
    private ArrayList<ChatMessage> messages;
    /**
     * Compared as a string against each message's sender id after String.valueOf, so a sender id
     * of 42 matches a userId of "42" and no other.
     */
    private String userId;

    public ChatNotification(Context context, ChatThread chatThread, ArrayList<ChatMessage> messages, String userId) {
        super(context);

        this.chatThread = chatThread;
        this.messages = messages;
        this.userId = userId;
    }

    private NotificationCompat.Builder buildNotification() {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        // Ends as the last line added. If every message was sent by the user, or the list is
        // empty, it stays null: the notification then has no collapsed text and an empty inbox.
        String text = null;
        for (ChatMessage message : messages) {
            // The user's own messages are left out; a message with no text carries a file.
            if (!String.valueOf(message.getSenderId()).equals(userId)) {
                // A message with empty or null text is shown with the R.string.text_chat string,
                // so every counted message still gives a line.
                text = TextUtils.isEmpty(message.getMessage()) ? getString(R.string.text_chat) : message.getMessage();
                style.addLine(text);
            }
        }

        return new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(chatThread.getLastMessageSender())
                .setContentText(text)
                .setContentIntent(getPendingIntent(addIntentFlags(ChatDetailActivity.getChatDetailActivityIntentUsingChatThread(getContext(), chatThread)), 2))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(style);
    }

    /**
     * On Android O and later this must run before show, since a notification posted to a channel
     * that does not exist is not displayed. Creating the same channel again leaves the existing
     * one in place.
     */
    public static void createChannel(Context context) {
        // Required for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.notification_channel_title_chat), NotificationManager.IMPORTANCE_HIGH);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void show() {
        // A newer chat notification replaces the one shown.
        NotificationManagerCompat.from(getContext()).notify(tag, 1, buildNotification().build());
    }
}
