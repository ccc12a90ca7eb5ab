/*
 * Splits a Firebase RemoteMessage into a title, a message body and a type used for routing. The
 * data payload keys "message", "title" and "type" are read first. The notification payload's body,
 * title and click action then override those values when they are non-null. MessagingService
 * rejects a message whose isValid is false and switches on getType to choose a handler.
 * isNotificationMessage decides whether sendNotification builds an intent from the type and data.
 */
package za.co.lorrono.library.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificationMessage {

    private String title;
    private String type;
    private String message;

    private RemoteMessage remoteMessage;
    private Map<String, String> data;
    private boolean isNotificationMessage;

    /**
     * The order matters because the notification payload wins. A data title "A" with a
     * notification title "B" gives "B", while a notification with a null title keeps "A".
     */
    public NotificationMessage(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;

        this.data = remoteMessage.getData();
        if (data != null) {
            message = getData("message");
            title = getData("title");
            type = getData("type");
            isNotificationMessage = false;
        }

        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getBody() != null) {
                message = remoteMessage.getNotification().getBody();
            }

            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }

            if (remoteMessage.getNotification().getClickAction() != null) {
                this.type = remoteMessage.getNotification().getClickAction();
            }
            // Set whenever a notification payload exists, even if its body, title and click action
            // are all null.
            isNotificationMessage = true;
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Case-insensitive, so type "URL" matches "url". Returns false when either side is null or
     * empty.
     */
    public boolean is(String type) {
        if (!TextUtils.isEmpty(this.type) &&
                !TextUtils.isEmpty(type)) {
            return this.type.equalsIgnoreCase(type);
        }

        return false;
    }

    /**
     * Returns null when there is no data map or the key is absent.
     */
    public String getData(String key) {
        return data != null && data.containsKey(key) ? data.get(key) : null;
    }

    public String getMessage() {
        return message;
    }

    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isNotificationMessage() {
        return isNotificationMessage;
    }

    /**
     * Only the type is checked, so the title and message may still be empty here.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(type);
    }

    /**
     * Replaces the map that getData(key) reads. The title, message and type already extracted are
     * not recomputed.
     */
    public void setData(Map<String, String> stringMap) {
        this.data = stringMap;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemoteMessage(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Used in the InvalidFormatException messages built by MessagingService. The labels carry
     * m-prefixed names that differ from the field names.
     */
    @Override
    public String toString() {
        return "NotificationMessage{" +
                "mTitle='" + title + '\'' +
                ", mType='" + type + '\'' +
                ", mMessage='" + message + '\'' +
                ", mData=" + data +
                ", mIsNotificationMessage=" + isNotificationMessage +
                '}';
    }
}
