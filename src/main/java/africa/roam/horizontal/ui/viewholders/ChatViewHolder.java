/*
 * Binds a chat thread summary into a ChatItemView row: the last sender's name, the other party's
 * avatar, the last message or a file marker, and unread styling. The holder keeps the thread from
 * its latest bind and is the row's own click listener, so taps go to the owning ChatAdapter with
 * that thread.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ChatAdapter;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.views.ChatItemView;
import africa.roam.list.BaseViewHolder;

import android.graphics.Color;
import android.view.View;

public class ChatViewHolder extends BaseViewHolder<ChatThread>
    implements View.OnClickListener {
    private ChatItemView chatItemView;
    private ChatAdapter adapter;
    private ChatThread chatThread;
    private UserBroker userBroker;

    public ChatViewHolder(View itemView, ChatAdapter parent, UserBroker userBroker) {
        super(itemView);
        chatItemView = itemView.findViewById(R.id.chat_item);
        this.adapter = parent;
        this.userBroker = userBroker;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(ChatThread item) {
        chatThread = item;

        chatItemView.setSenderName(item.getLastMessageSender());

        // The user id is a string that is parsed to a long; parseLong throws NumberFormatException
        // for non-numeric text. If the current user is the buyer, the seller's avatar shows,
        // otherwise the buyer's. For example, user "42" with buyer id 42 shows the seller's
        // avatar.
        String senderAvatar =
            Long.parseLong(userBroker.getUser().getId()) == item.getBuyerId()
                ? item.getSellerAvatar()
                : item.getBuyerAvatar();
        chatItemView.setAvatar(senderAvatar);

        // An empty last message is shown as a file message instead of blank text.
        if (item.getLastMessage().isEmpty()) {
            chatItemView.setFileMessage();
        } else {
            chatItemView.setLastMessage(item.getLastMessage());
        }

        // An unread thread shows its unread count on a white background.
        if (!item.isRead()) {
            chatItemView.showUnreadMessageCounter(item.getUnreadMessagesCount());
            chatItemView.setChatItemContainerBackgroundColour(
                getContext().getResources().getColor(R.color.white)
            );
        } else {
            // A recycled row may still show an unread thread's counter and background.
            chatItemView.hideUnreadMessageCounter();
            chatItemView.setChatItemContainerBackgroundColour(Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View view) {
        // Reports the thread from the most recent bindView.
        adapter.onItemClicked(chatThread);
    }
}
