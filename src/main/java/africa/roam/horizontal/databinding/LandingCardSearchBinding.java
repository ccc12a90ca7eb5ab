/*
 * Binds the landing_card_search layout, a CardView root that holds one required AppCompat
 * SearchView, to typed fields. inflate builds the tree and passes its root to bind. bind finds
 * search_main or throws a NullPointerException naming that id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LandingCardSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the AppCompat SearchView, so the view with id search_main must be that class, not the
   * framework android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchMain;

  private LandingCardSearchBinding(@NonNull CardView rootView, @NonNull SearchView searchMain) {
    this.rootView = rootView;
    this.searchMain = searchMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached and added to the parent only on request.
    View root = inflater.inflate(R.layout.landing_card_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There is only one lookup, so any failure here reports search_main.
    missingId: {
      id = R.id.search_main;
      SearchView searchMain = ViewBindings.findChildViewById(rootView, id);
      if (searchMain == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView.
      return new LandingCardSearchBinding((CardView) rootView, searchMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
