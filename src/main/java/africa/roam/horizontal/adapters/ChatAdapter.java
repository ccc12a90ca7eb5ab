/*
 * Lists ChatThread items. onCreateViewHolder builds a ChatViewHolder from the inflated inbox
 * item's root view and gives it this adapter and the UserBroker. onBindViewHolder binds the thread
 * at the position.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.databinding.ViewChatInboxItemBinding;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.viewholders.ChatViewHolder;
import africa.roam.list.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Chat thread rows. A row click comes back through onItemClicked.
 */
public class ChatAdapter extends BaseListAdapter<ChatThread> {

  /**
   * The same broker is handed to every holder this adapter creates.
   */
  private UserBroker userBroker;

  public ChatAdapter(AppCompatActivity activity, ArrayList<ChatThread> threads, UserBroker userBroker) {
    super(activity);
    this.userBroker = userBroker;
    setItems(threads);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((ChatViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Only the root view is passed, so ChatViewHolder looks up its own child views. The adapter
    // reference goes to every holder it creates.
    return new ChatViewHolder(
        ViewChatInboxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot(),
        this,
        userBroker);
  }
}
