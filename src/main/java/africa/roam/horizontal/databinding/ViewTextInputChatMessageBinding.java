/*
 * Binds the chat-message input layout, a LinearLayout with a send ImageView and a Material
 * TextInputLayout, to typed fields. Both inflate overloads end in bind, and bind can also wrap a
 * view tree that already exists.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewTextInputChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final TextInputLayout layoutTextInput;

  private ViewTextInputChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSend, @NonNull TextInputLayout layoutTextInput) {
    this.rootView = rootView;
    this.imageSend = imageSend;
    this.layoutTextInput = layoutTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextInputChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextInputChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching happens in
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_text_input_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextInputChatMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so after a break id names the first view that was
    // missing; if image_send is absent, layout_text_input is never searched.
    missingId: {
      id = R.id.image_send;
      ImageView imageSend = ViewBindings.findChildViewById(rootView, id);
      if (imageSend == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      TextInputLayout layoutTextInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInput == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewTextInputChatMessageBinding((LinearLayout) rootView, imageSend,
          layoutTextInput);
    }
    // The exception message uses the resource name of the missing id rather than its raw integer,
    // so the failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
