/*
 * Lists the user's chat threads, 20 per page, and opens a thread's detail screen when it is
 * tapped. fetchData requests the threads endpoint with a verbose response, and ChatThreadsResponse
 * passes the parsed threads to update or passes the error to onFail. After init registers the
 * fragment with the event bus, every incoming chat notification event reloads the list on the main
 * thread.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ChatAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.ChatGetThreadsResponse;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.jobqueue.chat.ChatNotificationReceived;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatListFragment extends BaseListFragment<ChatThread, ChatAdapter> {
    @Inject
    public RemoteConfig mRemoteConfig;
    @Inject
    SettingsBroker settingsBroker;
    @Inject
    UserBroker userBroker;

    @Override
    protected void fetchData() {
        super.fetchData();
        Api.with(getContext())
                .chat("threads")
                .verboseResponse()
                .into(new ChatThreadsResponse(getContext(), ChatListFragment.this))
                .get();
    }

    @Override
    protected View getEmptyView() {
        NoResultsView emptyView = new NoResultsView(getContext());
        emptyView.setTitle(R.string.title_no_chats_available);
        emptyView.setDescription(R.string.text_no_results_description_chats);
        emptyView.setImageMain(R.drawable.image_no_results_chat);
        emptyView.setOnRetryClick(new OnRetryClick());

        return emptyView;
    }

    /**
     * Unlike BusinessesFragment, injection happens after super.onCreate, so the base class's
     * onCreate runs before these fields are set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
    }

    /**
     * The adapter receives the injected user broker, so it must be created after onCreate has
     * injected it.
     */
    @Override
    protected ChatAdapter createAdapter() {
        return new ChatAdapter((AppCompatActivity) getActivity(),
                new ArrayList<ChatThread>(),
                userBroker);
    }

    @Override
    public void onItemClicked(ChatThread thread) {
        startActivity(ChatDetailActivity.getChatDetailActivityIntentUsingChatThread(getContext(), thread));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public int getPagingIndex() {
        return mRemoteConfig.getPagingIndex();
    }

    @Override
    public int getPerPageCount() {
        return 20;
    }

    /**
     * Registering for the event bus is what lets onEventMainThread receive notification events;
     * without it the list refreshes only by pull or retry.
     */
    @Override
    protected void init() {
        registerForEventBus(true);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so fetchData and the later list update
     * run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatNotificationReceived event) {
        fetchData();
    }

    /**
     * Keeps an explicit reference to the fragment for error reporting, while update reaches the
     * enclosing fragment through the inner class.
     */
    private class ChatThreadsResponse extends ChatGetThreadsResponse {
        ChatListFragment listFragment;

        public ChatThreadsResponse(Context context, ChatListFragment chatListFragment) {
            super(context);
            listFragment = chatListFragment;
        }

        @Override
        public void onFail() {
            super.onFail();
            listFragment.onFail(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // mChatThreads is filled by the parent response class in its own onSuccess, so
            // super.onSuccess must run first.
            update(mChatThreads);
        }
    }
}
