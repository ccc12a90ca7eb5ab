/*
 * Binds the deal list layout, a LinearLayoutCompat root holding a RecyclerView and a
 * SwipeRefreshLayout, and fails in bind if either child is missing. inflate loads the layout and
 * delegates to bind, which can also be used on an existing view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDealListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerDeals;

  @NonNull
  public final SwipeRefreshLayout swipeRecyclerDeals;

  private ActivityDealListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerDeals, @NonNull SwipeRefreshLayout swipeRecyclerDeals) {
    this.rootView = rootView;
    this.recyclerDeals = recyclerDeals;
    this.swipeRecyclerDeals = swipeRecyclerDeals;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.activity_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // recycler_deals is checked before swipe_recycler_deals, so if both are missing the exception
    // names recycler_deals.
    missingId: {
      id = R.id.recycler_deals;
      RecyclerView recyclerDeals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeals == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_deals;
      SwipeRefreshLayout swipeRecyclerDeals = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerDeals == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityDealListBinding((LinearLayoutCompat) rootView, recyclerDeals,
          swipeRecyclerDeals);
    }
    // The id left from the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
