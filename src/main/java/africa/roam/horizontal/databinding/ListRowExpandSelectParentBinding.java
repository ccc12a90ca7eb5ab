/*
 * Wraps the list_row_expand_select_parent layout. Its RelativeLayout root is exposed twice, as
 * getRoot() and as featureListCheckboxChildViewContainer, along with three children found by ID.
 * inflate builds the tree and calls bind. bind casts the root first, then looks up the arrow
 * container, the arrow image and the content wrapper in that order. It throws, naming the first
 * one missing.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowExpandSelectParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout featureListCheckboxChildViewContainer;

  @NonNull
  public final LinearLayout featureListExpandArrowContainer;

  @NonNull
  public final ImageView imageArrowMore;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  private ListRowExpandSelectParentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout featureListCheckboxChildViewContainer,
      @NonNull LinearLayout featureListExpandArrowContainer, @NonNull ImageView imageArrowMore,
      @NonNull RelativeLayout layoutContentWrapper) {
    this.rootView = rootView;
    this.featureListCheckboxChildViewContainer = featureListCheckboxChildViewContainer;
    this.featureListExpandArrowContainer = featureListExpandArrowContainer;
    this.imageArrowMore = imageArrowMore;
    this.layoutContentWrapper = layoutContentWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowExpandSelectParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowExpandSelectParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_expand_select_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowExpandSelectParentBinding bind(@NonNull View rootView) {
    // The root view itself is the checkbox child view container.
    RelativeLayout featureListCheckboxChildViewContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      // The lookup order decides which ID is reported. If both the arrow container and the arrow
      // image are missing, only feature_list_expand_arrow_container is named.
      id = R.id.feature_list_expand_arrow_container;
      LinearLayout featureListExpandArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureListExpandArrowContainer == null) {
        break missingId;
      }

      id = R.id.image_arrow_more;
      ImageView imageArrowMore = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowMore == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      // Here layout_content_wrapper is a child found below the root, unlike the layouts where the
      // content wrapper is the root itself.
      RelativeLayout layoutContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail at this point, because the identical cast above
      // already succeeded.
      return new ListRowExpandSelectParentBinding((RelativeLayout) rootView,
          featureListCheckboxChildViewContainer, featureListExpandArrowContainer, imageArrowMore,
          layoutContentWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
