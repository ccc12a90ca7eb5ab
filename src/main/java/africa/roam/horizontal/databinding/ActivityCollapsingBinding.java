/*
 * Binds the activity_collapsing layout to typed references so callers can reach its views without
 * repeated lookups. The two inflate methods build the view tree and hand its root to bind. bind
 * finds each required child by id in a fixed order and passes them all to the private constructor.
 * A view that cannot be found ends binding with a NullPointerException naming that id, so a
 * returned binding has every field set. Fields are final and assigned only once, in the
 * constructor.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.FabContact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, because the constructor is private; they hold nothing beyond the
 * view references fixed at creation.
 */
public final class ActivityCollapsingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FabContact fabContact;

  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final FrameLayout frameToolbarContent;

  @NonNull
  public final AppBarLayout layoutAppBar;

  @NonNull
  public final FrameLayout layoutCorners;

  @NonNull
  public final RelativeLayout layoutToolbarContentContainer;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final SearchView searchToolbar;

  @NonNull
  public final View spacer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Stores the references as given, with no checks of its own; bind has already rejected any null
   * before calling.
   */
  private ActivityCollapsingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FabContact fabContact, @NonNull FloatingActionButton fabMain,
      @NonNull FrameLayout frameMain, @NonNull FrameLayout frameToolbarContent,
      @NonNull AppBarLayout layoutAppBar, @NonNull FrameLayout layoutCorners,
      @NonNull RelativeLayout layoutToolbarContentContainer, @NonNull CoordinatorLayout mainContent,
      @NonNull SearchView searchToolbar, @NonNull View spacer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavigationView = bottomNavigationView;
    this.fabContact = fabContact;
    this.fabMain = fabMain;
    this.frameMain = frameMain;
    this.frameToolbarContent = frameToolbarContent;
    this.layoutAppBar = layoutAppBar;
    this.layoutCorners = layoutCorners;
    this.layoutToolbarContentContainer = layoutToolbarContentContainer;
    this.mainContent = mainContent;
    this.searchToolbar = searchToolbar;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets the inflater build layout
    // params for the root, while attaching is done by hand below so it happens only when asked.
    View root = inflater.inflate(R.layout.activity_collapsing, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollapsingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error code below, and the block's only other exit is
    // the return, so the code after the block runs only for a missing view. The lookup order
    // decides which id is reported: with fab_main and toolbar both missing, the break at fab_main
    // fires first.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fab_contact;
      FabContact fabContact = ViewBindings.findChildViewById(rootView, id);
      if (fabContact == null) {
        break missingId;
      }

      id = R.id.fab_main;
      FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.frame_toolbar_content;
      FrameLayout frameToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarContent == null) {
        break missingId;
      }

      id = R.id.layout_app_bar;
      AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBar == null) {
        break missingId;
      }

      id = R.id.layout_corners;
      FrameLayout layoutCorners = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorners == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_content_container;
      RelativeLayout layoutToolbarContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarContentContainer == null) {
        break missingId;
      }

      // No lookup is made because this is the root itself, so no null check is needed; a root of
      // another type throws ClassCastException here, before search_toolbar is looked up.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.search_toolbar;
      SearchView searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new ActivityCollapsingBinding((CoordinatorLayout) rootView, bottomAppBar,
          bottomNavigationView, fabContact, fabMain, frameMain, frameToolbarContent, layoutAppBar,
          layoutCorners, layoutToolbarContentContainer, mainContent, searchToolbar, spacer, toolbar,
          toolbarCollapsing);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a full name of the form <package>:id/fab_main for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
