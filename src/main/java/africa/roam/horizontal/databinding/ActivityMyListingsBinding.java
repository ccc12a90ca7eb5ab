/*
 * Binds the listings screen, a LinearLayout root holding an AppBarLayout, a Toolbar, a TabLayout,
 * a ViewPager and a FrameLayout container. bind finds these five views one after another and
 * builds the binding only when all of them exist. inflate supplies bind's root from the
 * activity_my_listings layout.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the activity_my_listings layout.
 */
public final class ActivityMyListingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout myListingsRoot;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so the layout must declare that
   * class for the typed lookup to succeed.
   */
  @NonNull
  public final ViewPager pagerStatuses;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyListingsBinding(@NonNull LinearLayout myListingsRoot,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout container,
      @NonNull ViewPager pagerStatuses, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.myListingsRoot = myListingsRoot;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.pagerStatuses = pagerStatuses;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return myListingsRoot;
  }

  @NonNull
  public static ActivityMyListingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when asked to attach, so inflation always stays detached
    // and the root is added by hand afterwards. Passing attachToParent as true therefore needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.activity_my_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyListingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appBarLayout is the one camelCase id here, so its R field is spelled R.id.appBarLayout,
      // unlike the snake_case ids below. Renaming it in the layout changes this field name.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pager_statuses;
      ViewPager pagerStatuses = ViewBindings.findChildViewById(rootView, id);
      if (pagerStatuses == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // toolbar is the androidx.appcompat Toolbar. It is the last lookup, so a missing toolbar is
      // reported only when all four earlier views are present.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMyListingsBinding((LinearLayout) rootView, appBarLayout, container,
          pagerStatuses, tabs, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
