/*
 * Binds the category listings section of the landing screen, a LinearLayout root holding a header
 * title and a LinearLayout container, to typed fields. inflate creates
 * R.layout.fragment_landing_category_listings and passes it to bind. bind finds both children by
 * id under the root and throws NullPointerException naming the first one missing. Only after both
 * are found does the private constructor store them, so neither field is null on a returned
 * binding.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLandingCategoryListingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentLandingCategoryHeaderTitle;

  /**
   * A separate view from the root even though both are LinearLayout: bind finds it by id among the
   * root's descendants instead of casting the root.
   */
  @NonNull
  public final LinearLayout fragmentLandingCategoryListingsContainer;

  private FragmentLandingCategoryListingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentLandingCategoryHeaderTitle,
      @NonNull LinearLayout fragmentLandingCategoryListingsContainer) {
    this.rootView = rootView;
    this.fragmentLandingCategoryHeaderTitle = fragmentLandingCategoryHeaderTitle;
    this.fragmentLandingCategoryListingsContainer = fragmentLandingCategoryListingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingCategoryListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the root its layout params while the inflater still returns the root;
   * addView attaches it only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentLandingCategoryListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_category_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingCategoryListingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The header title is checked first, so if both views are missing the exception names
    // fragment_landing_category_header_title.
    missingId: {
      id = R.id.fragment_landing_category_header_title;
      TextView fragmentLandingCategoryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLandingCategoryHeaderTitle == null) {
        break missingId;
      }

      id = R.id.fragment_landing_category_listings_container;
      LinearLayout fragmentLandingCategoryListingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLandingCategoryListingsContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new FragmentLandingCategoryListingsBinding((LinearLayout) rootView,
          fragmentLandingCategoryHeaderTitle, fragmentLandingCategoryListingsContainer);
    }
    // Looks up the full package:id/entry name of the id that was not found, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
