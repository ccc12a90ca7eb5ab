/*
 * Binds the landing categories grid layout, a LinearLayout root, to a text view and four
 * CategoryTile fields. inflate builds R.layout.fragment_landing_categories_grid and passes it to
 * bind. bind finds the five children by id in the order text_view_all, tile_first, tile_fourth,
 * tile_second, tile_third, and throws NullPointerException for the first one missing. Only then
 * does the private constructor store them.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CategoryTile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLandingCategoriesGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAll;

  /**
   * The four tiles are declared and passed in name order (first, fourth, second, third), not in
   * numeric order; since all share one type, a call that listed them by number would still compile
   * but put the fourth tile in tileSecond.
   */
  @NonNull
  public final CategoryTile tileFirst;

  @NonNull
  public final CategoryTile tileFourth;

  @NonNull
  public final CategoryTile tileSecond;

  @NonNull
  public final CategoryTile tileThird;

  private FragmentLandingCategoriesGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewAll, @NonNull CategoryTile tileFirst,
      @NonNull CategoryTile tileFourth, @NonNull CategoryTile tileSecond,
      @NonNull CategoryTile tileThird) {
    this.rootView = rootView;
    this.textViewAll = textViewAll;
    this.tileFirst = tileFirst;
    this.tileFourth = tileFourth;
    this.tileSecond = tileSecond;
    this.tileThird = tileThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingCategoriesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for its layout params but attached only when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentLandingCategoriesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_categories_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingCategoriesGridBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If tile_first is found and tile_fourth is not, the block ends with id set to
    // R.id.tile_fourth, and the remaining two tiles are never searched.
    missingId: {
      id = R.id.text_view_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.tile_first;
      CategoryTile tileFirst = ViewBindings.findChildViewById(rootView, id);
      if (tileFirst == null) {
        break missingId;
      }

      id = R.id.tile_fourth;
      CategoryTile tileFourth = ViewBindings.findChildViewById(rootView, id);
      if (tileFourth == null) {
        break missingId;
      }

      id = R.id.tile_second;
      CategoryTile tileSecond = ViewBindings.findChildViewById(rootView, id);
      if (tileSecond == null) {
        break missingId;
      }

      id = R.id.tile_third;
      CategoryTile tileThird = ViewBindings.findChildViewById(rootView, id);
      if (tileThird == null) {
        break missingId;
      }

      // Argument order matches the parameters: the text view, then the tiles first, fourth,
      // second, third.
      return new FragmentLandingCategoriesGridBinding((LinearLayout) rootView, textViewAll,
          tileFirst, tileFourth, tileSecond, tileThird);
    }
    // The failing id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
