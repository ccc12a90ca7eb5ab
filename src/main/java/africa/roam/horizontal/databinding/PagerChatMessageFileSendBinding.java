/*
 * Gives typed access to the root LinearLayout of the pager_chat_message_file_send layout and to
 * its three required children: an image, a chat message input and a title text. Both inflate
 * overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each child by id and either builds the binding or throws, so
 * every instance holds a found view in each field.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextInputChatMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerChatMessageFileSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageChatImage;

  @NonNull
  public final TextInputChatMessage inputChatMessage;

  @NonNull
  public final TextView textTitle;

  private PagerChatMessageFileSendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageChatImage, @NonNull TextInputChatMessage inputChatMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageChatImage = imageChatImage;
    this.inputChatMessage = inputChatMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerChatMessageFileSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerChatMessageFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. False stops the inflater
    // from attaching the view, which is done below only when asked. With attachToParent true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pager_chat_message_file_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerChatMessageFileSendBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.image_chat_image;
      AppCompatImageView imageChatImage = ViewBindings.findChildViewById(rootView, id);
      if (imageChatImage == null) {
        break missingId;
      }

      id = R.id.input_chat_message;
      TextInputChatMessage inputChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputChatMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout; any other view type throws a
      // ClassCastException here, after all lookups have succeeded.
      return new PagerChatMessageFileSendBinding((LinearLayout) rootView, imageChatImage,
          inputChatMessage, textTitle);
    }
    // For example, if the image is found but the input is not, the break leaves id at
    // R.id.input_chat_message. getResourceName then gives a name of the form
    // package:id/input_chat_message for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
