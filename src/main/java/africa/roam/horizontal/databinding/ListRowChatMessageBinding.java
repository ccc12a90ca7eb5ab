/*
 * Holds typed references to a chat message row: a card root plus its message, date, file, image
 * and loading-state views. inflate creates the view tree and delegates to bind, which walks ten
 * child ids in a fixed order and throws on the first one absent. The root card is exposed twice,
 * as the private rootView behind getRoot and as the public cardMain, and both refer to the same
 * object.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowChatMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView; it comes from casting the root in bind, not from a child lookup.
   */
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final RelativeLayout chatFileContainer;

  @NonNull
  public final AppCompatImageView chatFileIcon;

  @NonNull
  public final TextView chatFileName;

  @NonNull
  public final TextView chatViewDate;

  @NonNull
  public final ImageView chatViewImage;

  /**
   * bind requires this placeholder together with the image, progress, retry and loading views, so
   * even a text-only message row needs every image-related view in the layout.
   */
  @NonNull
  public final LinearLayout chatViewImagePlaceholder;

  @NonNull
  public final TextView chatViewMessage;

  @NonNull
  public final AppCompatImageView imageRetry;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final TextView textImageLoading;

  private ListRowChatMessageBinding(@NonNull CardView rootView, @NonNull CardView cardMain,
      @NonNull RelativeLayout chatFileContainer, @NonNull AppCompatImageView chatFileIcon,
      @NonNull TextView chatFileName, @NonNull TextView chatViewDate, @NonNull ImageView chatViewImage,
      @NonNull LinearLayout chatViewImagePlaceholder, @NonNull TextView chatViewMessage,
      @NonNull AppCompatImageView imageRetry, @NonNull ProgressBar progressImage,
      @NonNull TextView textImageLoading) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.chatFileContainer = chatFileContainer;
    this.chatFileIcon = chatFileIcon;
    this.chatFileName = chatFileName;
    this.chatViewDate = chatViewDate;
    this.chatViewImage = chatViewImage;
    this.chatViewImagePlaceholder = chatViewImagePlaceholder;
    this.chatViewMessage = chatViewMessage;
    this.imageRetry = imageRetry;
    this.progressImage = progressImage;
    this.textImageLoading = textImageLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout_ attributes are not applied; use the three-argument form when a parent is
    // available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.list_row_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowChatMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cardMain needs no lookup and cannot trigger the missing-id path; this cast throws
      // ClassCastException before any lookup if the root is not a CardView.
      CardView cardMain = (CardView) rootView;

      // From here on, id tracks the current lookup so that a break reports the right view; for
      // example, with chat_file_container present and chat_file_icon absent, the message names
      // chat_file_icon and the eight later lookups never run.
      id = R.id.chat_file_container;
      RelativeLayout chatFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFileContainer == null) {
        break missingId;
      }

      id = R.id.chat_file_icon;
      AppCompatImageView chatFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatFileIcon == null) {
        break missingId;
      }

      id = R.id.chat_file_name;
      TextView chatFileName = ViewBindings.findChildViewById(rootView, id);
      if (chatFileName == null) {
        break missingId;
      }

      id = R.id.chat_view_date;
      TextView chatViewDate = ViewBindings.findChildViewById(rootView, id);
      if (chatViewDate == null) {
        break missingId;
      }

      id = R.id.chat_view_image;
      ImageView chatViewImage = ViewBindings.findChildViewById(rootView, id);
      if (chatViewImage == null) {
        break missingId;
      }

      id = R.id.chat_view_image_placeholder;
      LinearLayout chatViewImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chatViewImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.chat_view_message;
      TextView chatViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatViewMessage == null) {
        break missingId;
      }

      id = R.id.image_retry;
      AppCompatImageView imageRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageRetry == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.text_image_loading;
      TextView textImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (textImageLoading == null) {
        break missingId;
      }

      return new ListRowChatMessageBinding((CardView) rootView, cardMain, chatFileContainer,
          chatFileIcon, chatFileName, chatViewDate, chatViewImage, chatViewImagePlaceholder,
          chatViewMessage, imageRetry, progressImage, textImageLoading);
    }
    // Reached only by a break, with id holding the last value assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
