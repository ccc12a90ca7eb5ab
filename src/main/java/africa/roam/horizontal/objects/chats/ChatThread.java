/*
 * Holds a summary of one chat thread: its id, the buyer id, both avatars, the last message and who
 * sent it, a read flag and an unread count. fromApi reads one thread from the API, or a list
 * through the array overload. It is Parcelable so a thread can travel in an Intent or Bundle. The
 * parcel constructor and writeToParcel handle all eight fields in a single fixed order.
 */
package africa.roam.horizontal.objects.chats;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A chat between a buyer and a seller, with a summary of its last message.
 */
public class ChatThread implements Parcelable {

    private long mId;
    private long mBuyerId;
    private String mBuyerAvatar;
    private String mSellerAvatar;
    private String mLastMessage;
    private String mLastMessageSender;
    private boolean mIsRead;
    private int mUnreadMessagesCount;

    public ChatThread() {
    }

    public static ChatThread fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        ChatThread thread = new ChatThread();
        thread.mId = jsonHelper.getLong("id");
        thread.mBuyerId = jsonHelper.getLong("buyer_id");
        thread.mBuyerAvatar = jsonHelper.getString("buyer_avatar");
        thread.mSellerAvatar = jsonHelper.getString("seller_avatar");
        // Never null, so a thread without messages reads as a file message.
        thread.mLastMessage = jsonHelper.getString("last_message", "");
        // Read with no fallback, unlike last_message above.
        thread.mLastMessageSender = jsonHelper.getString("last_message_sender");
        thread.mIsRead = jsonHelper.getBoolean("is_read");
        thread.mUnreadMessagesCount = jsonHelper.getInt("unread_messages_count");

        return thread;
    }

    public static ArrayList<ChatThread> fromApi(JSONArray data) {
        return JsonHelper.loop(data, ChatThread::fromApi);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in at
     * the same position on both sides, or every later value is read from the wrong bytes.
     */
    protected ChatThread(Parcel in) {
        mId = in.readLong();
        mBuyerId = in.readLong();
        mBuyerAvatar = in.readString();
        mSellerAvatar = in.readString();
        mLastMessage = in.readString();
        mLastMessageSender = in.readString();
        // The boolean is stored as one byte, written as 1 for true and 0 for false. On reading,
        // any non-zero byte counts as true.
        mIsRead = in.readByte() != 0;
        mUnreadMessagesCount = in.readInt();
    }

    public static final Creator<ChatThread> CREATOR = new Creator<ChatThread>() {
        @Override
        public ChatThread createFromParcel(Parcel in) {
            return new ChatThread(in);
        }

        @Override
        public ChatThread[] newArray(int size) {
            return new ChatThread[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mBuyerId);
        dest.writeString(mBuyerAvatar);
        dest.writeString(mSellerAvatar);
        dest.writeString(mLastMessage);
        dest.writeString(mLastMessageSender);
        dest.writeByte(mIsRead ? (byte) 1 : (byte) 0);
        dest.writeInt(mUnreadMessagesCount);
    }

    public String getBuyerAvatar() {
        return mBuyerAvatar;
    }

    public long getBuyerId() {
        return mBuyerId;
    }

    public long getId() {
        return mId;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public String getLastMessageSender() {
        return mLastMessageSender;
    }

    public String getSellerAvatar() {
        return mSellerAvatar;
    }

    public int getUnreadMessagesCount() {
        return mUnreadMessagesCount;
    }

    public boolean isRead() {
        return mIsRead;
    }

    @Override
    public String toString() {
        // The avatars and the last message text are left out of this string.
        return "ChatThread{" +
                "mId=" + mId +
                ", mBuyerId=" + mBuyerId +
                ", mLastMessageSender='" + mLastMessageSender + '\'' +
                ", mIsRead=" + mIsRead +
                ", mUnreadMessagesCount=" + mUnreadMessagesCount +
                '}';
    }
}
