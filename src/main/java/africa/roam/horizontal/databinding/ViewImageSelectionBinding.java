/*
 * Binds the image selection layout, whose LinearLayout root holds a card, a flexbox, two add-image
 * icons and three TextViews. Both inflate overloads end in bind, which resolves the seven children
 * in declaration order and only then constructs the binding. A missing child aborts with a
 * NullPointerException naming its resource, so no partial binding is ever returned. Callers reach
 * the views through the public final fields, which the constructor sets once.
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

import com.google.android.flexbox.FlexboxLayout;

public final class ViewImageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under card_images must be an androidx CardView or the assignment in bind throws.
   */
  @NonNull
  public final CardView cardImages;

  /**
   * A FlexboxLayout from the flexbox library; this class only holds the reference.
   */
  @NonNull
  public final FlexboxLayout flexImages;

  @NonNull
  public final ImageView imageAddImage;

  @NonNull
  public final ImageView imageAddImageCamera;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is its sole caller and passes views it has already checked for null.
   */
  private ViewImageSelectionBinding(@NonNull LinearLayout rootView, @NonNull CardView cardImages,
      @NonNull FlexboxLayout flexImages, @NonNull ImageView imageAddImage,
      @NonNull ImageView imageAddImageCamera, @NonNull TextView textError,
      @NonNull TextView textInstructions, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardImages = cardImages;
    this.flexImages = flexImages;
    this.imageAddImage = imageAddImage;
    this.imageAddImageCamera = imageAddImageCamera;
    this.textError = textError;
    this.textInstructions = textInstructions;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.view_image_selection, parent, false);
    // Requires a non-null parent when true, since the @Nullable parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in order and the first null breaks out: with text_error and text_title both
    // absent, the block stops at text_error and text_title is never searched.
    missingId: {
      id = R.id.card_images;
      CardView cardImages = ViewBindings.findChildViewById(rootView, id);
      if (cardImages == null) {
        break missingId;
      }

      id = R.id.flex_images;
      FlexboxLayout flexImages = ViewBindings.findChildViewById(rootView, id);
      if (flexImages == null) {
        break missingId;
      }

      id = R.id.image_add_image;
      ImageView imageAddImage = ViewBindings.findChildViewById(rootView, id);
      if (imageAddImage == null) {
        break missingId;
      }

      id = R.id.image_add_image_camera;
      ImageView imageAddImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageAddImageCamera == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewImageSelectionBinding((LinearLayout) rootView, cardImages, flexImages,
          imageAddImage, imageAddImageCamera, textError, textInstructions, textTitle);
    }
    // getResourceName turns the failing int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
