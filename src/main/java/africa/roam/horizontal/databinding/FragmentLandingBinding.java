/*
 * Binds the landing layout, rooted at a SwipeRefreshLayout, to typed fields for the card container
 * and the scroll view. inflate builds R.layout.fragment_landing and passes it to bind. bind looks
 * up layout_cards and then scroll_main by id and throws NullPointerException naming the first one
 * missing. The root is exposed both by getRoot() and as swipeRefreshLandingCards, so both refer to
 * one view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLandingBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutCards;

  @NonNull
  public final NestedScrollView scrollMain;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLandingCards;

  private FragmentLandingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutCards, @NonNull NestedScrollView scrollMain,
      @NonNull SwipeRefreshLayout swipeRefreshLandingCards) {
    this.rootView = rootView;
    this.layoutCards = layoutCards;
    this.scrollMain = scrollMain;
    this.swipeRefreshLandingCards = swipeRefreshLandingCards;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the root matching layout params, but attaching happens only through
   * addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If layout_cards is present but scroll_main is not, the block is left with id set to
    // R.id.scroll_main, which the exception then names.
    missingId: {
      id = R.id.layout_cards;
      LinearLayout layoutCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutCards == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      // The root supplies this field directly; a root of any other type fails here with
      // ClassCastException.
      SwipeRefreshLayout swipeRefreshLandingCards = (SwipeRefreshLayout) rootView;

      return new FragmentLandingBinding((SwipeRefreshLayout) rootView, layoutCards, scrollMain,
          swipeRefreshLandingCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
