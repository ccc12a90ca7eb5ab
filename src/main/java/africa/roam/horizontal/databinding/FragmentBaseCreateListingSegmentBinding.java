/*
 * Gives typed access to the eight named views of fragment_base_create_listing_segment, plus its
 * LinearLayoutCompat root. Both inflate overloads end in bind, which resolves every view in a
 * fixed order from button_continue to text_title. The first view not found aborts the whole bind
 * with a NullPointerException naming its ID, so no partly filled binding is ever returned.
 * layoutContentWrapper is a child found by ID and is not the root, although both are
 * LinearLayoutCompat.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ProgressFormCompletion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentBaseCreateListingSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * Typed as a plain View, so any widget with the divider_vertical ID satisfies the binding.
   */
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView imageExpandContract;

  @NonNull
  public final LinearLayoutCompat layoutContentWrapper;

  @NonNull
  public final RelativeLayout layoutTitleWrapper;

  @NonNull
  public final ProgressFormCompletion progressForm;

  @NonNull
  public final TextView textTitle;

  private FragmentBaseCreateListingSegmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonContinue, @NonNull View dividerVertical,
      @NonNull FrameLayout frameContent, @NonNull ImageView imageExpandContract,
      @NonNull LinearLayoutCompat layoutContentWrapper,
      @NonNull RelativeLayout layoutTitleWrapper, @NonNull ProgressFormCompletion progressForm,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.dividerVertical = dividerVertical;
    this.frameContent = frameContent;
    this.imageExpandContract = imageExpandContract;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutTitleWrapper = layoutTitleWrapper;
    this.progressForm = progressForm;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCreateListingSegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCreateListingSegmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root instead of parent; a
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_base_create_listing_segment, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCreateListingSegmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the eight lookups, so a break leaves it on the first missing
    // ID, which the message below reports.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      // No cast is applied, so this lookup cannot throw ClassCastException whatever view type
      // carries the ID.
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.image_expand_contract;
      ImageView imageExpandContract = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageExpandContract == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      // This wrapper is looked up like any other child; it is not assumed to be the root, unlike
      // the content wrapper in FieldTextBinding.
      LinearLayoutCompat layoutContentWrapper = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_title_wrapper;
      RelativeLayout layoutTitleWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWrapper == null) {
        break missingId;
      }

      id = R.id.progress_form;
      ProgressFormCompletion progressForm = (ProgressFormCompletion) ViewBindings.findChildViewById(rootView, id);
      if (progressForm == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root itself is cast unchecked, so a root
      // that is not a LinearLayoutCompat throws ClassCastException.
      return new FragmentBaseCreateListingSegmentBinding((LinearLayoutCompat) rootView,
          buttonContinue, dividerVertical, frameContent, imageExpandContract,
          layoutContentWrapper, layoutTitleWrapper, progressForm, textTitle);
    }
    // Turns the numeric ID into its resource name, e.g. a missing progress_form is reported by its
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
