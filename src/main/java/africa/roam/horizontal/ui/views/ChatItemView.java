/*
 * One row of a chat list, showing the sender name, a last-message preview, an avatar and an
 * unread-count badge. Callers fill each part through its setter. setAvatar switches between a
 * loaded image and a placeholder view. setLastMessage and setFileMessage share the preview text:
 * the first clears the leading icon and the second adds an image icon with a fixed label.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.GlideUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public class ChatItemView extends LinearLayout {

    private TextView senderNameView;
    private TextView lastMessageView;
    private ShapeableImageView avatarView;
    private ShapeableImageView noAvatarView;
    private RelativeLayout containerView;
    private TextView unreadCountView;

    public ChatItemView(Context context) {
        super(context);

        initView(null);
    }

    public ChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ChatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_chat_item, this);

        senderNameView = findViewById(R.id.text_sender_name);
        lastMessageView = findViewById(R.id.text_last_message);
        avatarView = findViewById(R.id.image_chat_avatar);
        noAvatarView = findViewById(R.id.image_chat_no_avatar);
        containerView = findViewById(R.id.chat_item_container);
        unreadCountView = findViewById(R.id.text_unread_messages_count);
    }

    public void setSenderName(String senderName) {
        senderNameView.setText(senderName);
    }

    public void setLastMessage(String lastMessage) {
        // Removes any icon left by setFileMessage, so a text preview set after it shows no file
        // icon.
        lastMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        lastMessageView.setText(lastMessage);
    }

    public void setAvatar(String url) {
        // A null or empty url shows the placeholder and loads nothing. Otherwise GlideUtils loads
        // the image, centre-cropped, into avatarView.
        if(!TextUtils.isEmpty(url)) {
            GlideUtils.init(getContext(), url)
                    .centerCrop()
                    .into(avatarView);

            avatarView.setVisibility(VISIBLE);
            noAvatarView.setVisibility(GONE);
        } else {
            noAvatarView.setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
        }
    }

    public void setFileMessage() {
        lastMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_image_message, 0, 0, 0);
        lastMessageView.setText(R.string.file);
    }

    public void setChatItemContainerBackgroundColour(int colourId) {
        // The argument goes straight to setBackgroundColor, so it must be a colour value, not a
        // colour resource id.
        containerView.setBackgroundColor(colourId);
    }

    public void showUnreadMessageCounter(int number) {
        // Counts above 99 are capped, and the plus sign is always added, so 150 shows 99+ and 5
        // shows 5+.
        if(number > 99) {
            number = 99;
        }

        unreadCountView.setText(String.format("%d+", number));
        unreadCountView.setVisibility(VISIBLE);
    }

    public void hideUnreadMessageCounter() {
        unreadCountView.setVisibility(GONE);
    }
}
