/*
 * Binds a LinearLayout whose one required child is a ChatItemView, and also exposes the root
 * itself as chatItemContainer. bind checks that single id directly, with no labeled block, then
 * casts the root and passes it for both the root and the container.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ChatItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChatInboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatItemView chatItem;

  /**
   * Same object as rootView, since bind passes the root for both; getRoot() and chatItemContainer
   * are interchangeable.
   */
  @NonNull
  public final LinearLayout chatItemContainer;

  private ViewChatInboxItemBinding(@NonNull LinearLayout rootView, @NonNull ChatItemView chatItem,
      @NonNull LinearLayout chatItemContainer) {
    this.rootView = rootView;
    this.chatItem = chatItem;
    this.chatItemContainer = chatItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_inbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInboxItemBinding bind(@NonNull View rootView) {
    ChatItemView chatItem = ViewBindings.findChildViewById(rootView, R.id.chat_item);
    if (chatItem == null) {
      // chat_item is the only id that can be missing, so it is named in the message directly.
      String missingId =
          rootView.getResources().getResourceName(R.id.chat_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The container is the root itself and is not looked up, so it can never be reported missing.
    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout chatItemContainer = (LinearLayout) rootView;

    return new ViewChatInboxItemBinding(chatItemContainer, chatItem, chatItemContainer);
  }
}
