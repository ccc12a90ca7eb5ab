/*
 * Binds the four child views of the create-listing category segment layout, whose root is a
 * LinearLayout, to typed fields. inflate turns R.layout.fragment_create_listing_segment_category
 * into a view tree and passes it to bind. bind finds each child by id under the root and throws
 * NullPointerException naming the first one that is absent. Only when all four are found does the
 * private constructor store the references.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCreateListingSegmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardResolution;

  @NonNull
  public final FrameLayout frameCategorySelect;

  @NonNull
  public final TextView textResolutionMessage;

  @NonNull
  public final TextView textResolutionTitle;

  /**
   * Reached only from bind, after every argument has been found non-null; the two TextView
   * parameters share a type, so their order must match the call in bind.
   */
  private FragmentCreateListingSegmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardResolution, @NonNull FrameLayout frameCategorySelect,
      @NonNull TextView textResolutionMessage, @NonNull TextView textResolutionTitle) {
    this.rootView = rootView;
    this.cardResolution = cardResolution;
    this.frameCategorySelect = frameCategorySelect;
    this.textResolutionMessage = textResolutionMessage;
    this.textResolutionTitle = textResolutionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateListingSegmentCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root has no
    // parent-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root layout params from parent while
   * still returning the root itself; addView then attaches it only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentCreateListingSegmentCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_listing_segment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast when the binding is built.
   */
  @NonNull
  public static FragmentCreateListingSegmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed check breaks out with id still set to that view's id; if card_resolution exists
    // but frame_category_select does not, the exception reports frame_category_select and the text
    // views are never looked up.
    missingId: {
      id = R.id.card_resolution;
      CardView cardResolution = ViewBindings.findChildViewById(rootView, id);
      if (cardResolution == null) {
        break missingId;
      }

      id = R.id.frame_category_select;
      FrameLayout frameCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (frameCategorySelect == null) {
        break missingId;
      }

      id = R.id.text_resolution_message;
      TextView textResolutionMessage = ViewBindings.findChildViewById(rootView, id);
      if (textResolutionMessage == null) {
        break missingId;
      }

      id = R.id.text_resolution_title;
      TextView textResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResolutionTitle == null) {
        break missingId;
      }

      return new FragmentCreateListingSegmentCategoryBinding((LinearLayout) rootView,
          cardResolution, frameCategorySelect, textResolutionMessage, textResolutionTitle);
    }
    // getResourceName gives the id's full package:id/entry name, so the message names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
