/*
 * Binds the landing_card_categories layout, whose root is a LinearLayout, to a FlexboxLayout for
 * categories and a title TextView. inflate builds the tree and passes its root to bind. bind looks
 * up both children by id and throws a NullPointerException naming the first id it cannot find.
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

import com.google.android.flexbox.FlexboxLayout;

public final class LandingCardCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the flexbox library's FlexboxLayout; the view with id flex_categories must be that
   * class or a subclass.
   */
  @NonNull
  public final FlexboxLayout flexCategories;

  @NonNull
  public final TextView textCardTitle;

  private LandingCardCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexCategories, @NonNull TextView textCardTitle) {
    this.rootView = rootView;
    this.flexCategories = flexCategories;
    this.textCardTitle = textCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached and adds it to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.landing_card_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // flex_categories is checked before text_card_title, so if both are missing, the message names
    // flex_categories.
    missingId: {
      id = R.id.flex_categories;
      FlexboxLayout flexCategories = ViewBindings.findChildViewById(rootView, id);
      if (flexCategories == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      TextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LandingCardCategoriesBinding((LinearLayout) rootView, flexCategories,
          textCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
