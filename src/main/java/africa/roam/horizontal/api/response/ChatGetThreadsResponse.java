/*
 * Handles a chat threads reply. After the base onSuccess, it parses the threads, adds up their
 * unread counts, and writes both the sum and whether it is above zero to the SettingsRepository
 * taken from the app component.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.content.Context;

import java.util.ArrayList;

/**
 * Parses the "chat_threads" array into mChatThreads and stores the total of unread messages.
 */
public class ChatGetThreadsResponse extends ApiResponse {

    /**
     * Empty until onSuccess runs, so reading it earlier gives no threads.
     */
    protected ArrayList<ChatThread> mChatThreads = new ArrayList<>();

    public ChatGetThreadsResponse(Context context) {
        super(context);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        mChatThreads = ChatThread.fromApi(getDataHelper().getArray("chat_threads"));

        // For example, threads with 2, 0 and 3 unread give 5 and turn the flag on. If every count
        // is zero, the flag is turned off.
        int unread = 0;
        for (ChatThread thread : mChatThreads) {
            unread += thread.getUnreadMessagesCount();
        }

        SettingsRepository settings = HorizontalApplication.component().settingsRepository();
        settings.setUnreadMessagesCount(unread);
        settings.setShouldShowUnreadMessages(unread > 0);
    }
}
