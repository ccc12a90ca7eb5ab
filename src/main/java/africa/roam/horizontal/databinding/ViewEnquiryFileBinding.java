/*
 * Binds the enquiry file layout, a FrameLayout holding an ImageView and two TextViews, to typed
 * fields. inflate creates the view tree and hands it to bind. bind checks image_file, text_size
 * and text_title in that order and throws on the first one that is absent.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEnquiryFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFile;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after every child lookup succeeded, so all fields are non-null for the
   * life of the instance.
   */
  private ViewEnquiryFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageFile,
      @NonNull TextView textSize, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageFile = imageFile;
    this.textSize = textSize;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnquiryFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnquiryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned View is the FrameLayout itself, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.view_enquiry_file, parent, false);
    // parent is @Nullable but must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnquiryFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_file;
      ImageView imageFile = ViewBindings.findChildViewById(rootView, id);
      if (imageFile == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's outermost element is not a FrameLayout.
      return new ViewEnquiryFileBinding((FrameLayout) rootView, imageFile, textSize, textTitle);
    }
    // getResourceName turns the failing int id into its full resource name, in the form
    // package:id/text_size, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
