/*
 * Wraps one inflated alert row so callers get its card root and four child views as typed final
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands it
 * to bind. bind resolves every required child in a fixed order and only then calls the private
 * constructor, so a binding either holds all four views or is never created.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutDetailsWrapper;

  @NonNull
  public final TextView textTitle;

  private ListRowAlertBinding(@NonNull CardView rootView, @NonNull ImageView imageEdit,
      @NonNull ImageView imageIcon, @NonNull LinearLayout layoutDetailsWrapper,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.imageIcon = imageIcon;
    this.layoutDetailsWrapper = layoutDetailsWrapper;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no parent layout parameters and is not attached; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs detached, and addView attaches the row afterwards, so the parent still
    // supplies layout parameters; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_row_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, when a child is not found, the break leaves id
      // naming exactly that view; for example, a missing image_icon skips the remaining lookups
      // and the message names image_icon.
      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_details_wrapper;
      LinearLayout layoutDetailsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsWrapper == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must itself be a CardView; any other root type makes this cast throw
      // ClassCastException.
      return new ListRowAlertBinding((CardView) rootView, imageEdit, imageIcon,
          layoutDetailsWrapper, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
