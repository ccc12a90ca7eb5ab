/*
 * Binds a RelativeLayout chat row with an arrow container, an avatar container, two avatar image
 * views, a sender name, a last message and an unread count text. bind resolves six child ids in
 * order, takes the root itself as chatItemContainer, and then builds the binding. The first id it
 * cannot find stops it with an exception naming that id. The constructor is private and called
 * only from bind after every check passes, so any instance has all its fields non-null whichever
 * inflate overload or bind call produced it.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowContainer;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * Same object as rootView; it is taken from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout chatItemContainer;

  /**
   * imageChatAvatar and imageChatNoAvatar are both required by bind, so neither may be left out of
   * the layout.
   */
  @NonNull
  public final ShapeableImageView imageChatAvatar;

  @NonNull
  public final ShapeableImageView imageChatNoAvatar;

  @NonNull
  public final TextView textLastMessage;

  @NonNull
  public final TextView textSenderName;

  @NonNull
  public final TextView textUnreadMessagesCount;

  private ViewChatItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowContainer, @NonNull FrameLayout avatarContainer,
      @NonNull RelativeLayout chatItemContainer, @NonNull ShapeableImageView imageChatAvatar,
      @NonNull ShapeableImageView imageChatNoAvatar, @NonNull TextView textLastMessage,
      @NonNull TextView textSenderName, @NonNull TextView textUnreadMessagesCount) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.avatarContainer = avatarContainer;
    this.chatItemContainer = chatItemContainer;
    this.imageChatAvatar = imageChatAvatar;
    this.imageChatNoAvatar = imageChatNoAvatar;
    this.textLastMessage = textLastMessage;
    this.textSenderName = textSenderName;
    this.textUnreadMessagesCount = textUnreadMessagesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the RelativeLayout row rather than the parent;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow_container;
      LinearLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // The root is cast here, between lookups, without touching id. It is therefore never named
      // in the error, and a root of another type throws ClassCastException before
      // image_chat_avatar is checked.
      RelativeLayout chatItemContainer = (RelativeLayout) rootView;

      id = R.id.image_chat_avatar;
      ShapeableImageView imageChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageChatAvatar == null) {
        break missingId;
      }

      id = R.id.image_chat_no_avatar;
      ShapeableImageView imageChatNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageChatNoAvatar == null) {
        break missingId;
      }

      id = R.id.text_last_message;
      TextView textLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLastMessage == null) {
        break missingId;
      }

      id = R.id.text_sender_name;
      TextView textSenderName = ViewBindings.findChildViewById(rootView, id);
      if (textSenderName == null) {
        break missingId;
      }

      id = R.id.text_unread_messages_count;
      TextView textUnreadMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (textUnreadMessagesCount == null) {
        break missingId;
      }

      // rootView is cast again for the root field; that cast already succeeded above, so rootView
      // and chatItemContainer hold the same object.
      return new ViewChatItemBinding((RelativeLayout) rootView, arrowContainer, avatarContainer,
          chatItemContainer, imageChatAvatar, imageChatNoAvatar, textLastMessage, textSenderName,
          textUnreadMessagesCount);
    }
    // For example, if arrow_container, avatar_container and image_chat_avatar exist but
    // image_chat_no_avatar does not, id was last set to image_chat_no_avatar, so that name is
    // reported even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
