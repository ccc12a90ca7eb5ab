/*
 * Inflates the dialog_image layout and binds six child views under a RelativeLayout root: two
 * buttons, two images and two text views. Callers then read the public final fields instead of
 * calling findViewById. Each inflate overload passes the new root to bind. bind looks up the
 * children in a fixed order and stops at the first one it cannot find, then throws a
 * NullPointerException that names that view's resource.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonMain;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private DialogImageBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton buttonMain,
      @NonNull MaterialButton buttonSecondary, @NonNull ImageView imageClose,
      @NonNull ImageView imageMain, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.buttonSecondary = buttonSecondary;
    this.imageClose = imageClose;
    this.imageMain = imageMain;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root itself; attaching is then done by
    // hand. This keeps the root's parent-derived layout params. If attachToParent is true with a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, and each null result breaks out of the block. For example, if
    // image_close is absent, id is left as R.id.image_close, image_main and the two text views are
    // never searched, and the exception names image_close.
    missingId: {
      id = R.id.button_main;
      MaterialButton buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      MaterialButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all six lookups succeed. A root of any other
      // type therefore fails with ClassCastException rather than the missing-view message.
      return new DialogImageBinding((RelativeLayout) rootView, buttonMain, buttonSecondary,
          imageClose, imageMain, textDescription, textTitle);
    }
    // Converts the numeric ID recorded at the failed step into its resource name, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
