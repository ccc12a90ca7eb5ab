/*
 * Holds one chat message parsed from the API. It carries the message and sender ids, the text, a
 * creation Date parsed from the server's format and an optional File. fromApi builds a single
 * message and the array overload builds a list. The text and file also have setters, so both can
 * be changed after parsing.
 */
package africa.roam.horizontal.objects.chats;

import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One message of a chat thread, with an optional attached file.
 */
public class ChatMessage {

    private long mId;
    private long mSenderId;
    private String mMessage;
    private Date mCreatedAt;
    private File mFile;

    /**
     * The file is set only when the message has an "attachment" object.
     */
    public static ChatMessage fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        ChatMessage message = new ChatMessage();
        message.mId = jsonHelper.getLong("id");
        message.mSenderId = jsonHelper.getLong("sender_id");
        message.setMessage(jsonHelper.getString("message"));
        // Converts the server's timestamp string to a Date with DATE_FORMAT_SERVER. Anything that
        // reads getCreatedAt, toString included, sees this Date and not the original string.
        message.mCreatedAt = DateUtils.format(jsonHelper.getString("created_at"), DateUtils.DATE_FORMAT_SERVER);

        JSONObject attachment = jsonHelper.getObject("attachment");
        // Without an attachment the file stays unset, so callers must check getFile() for null
        // before using it.
        if (attachment != null) {
            message.setFile(File.fromApi(attachment));
        }

        return message;
    }

    public static ArrayList<ChatMessage> fromApi(JSONArray data) {
        return JsonHelper.loop(data, ChatMessage::fromApi);
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public File getFile() {
        return mFile;
    }

    public long getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public long getSenderId() {
        return mSenderId;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "mId=" + mId +
                ", mSenderId=" + mSenderId +
                ", mMessage='" + mMessage + '\'' +
                ", mCreatedAt=" + mCreatedAt +
                ", mFile=" + mFile +
                '}';
    }
}
