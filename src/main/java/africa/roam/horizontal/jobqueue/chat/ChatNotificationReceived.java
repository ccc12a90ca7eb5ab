package africa.roam.horizontal.jobqueue.chat;

import africa.roam.horizontal.objects.chats.ChatMessage;

// Posted when a pushed chat message has been fetched
public class ChatNotificationReceived {
    private ChatMessage message;

    public ChatNotificationReceived(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
