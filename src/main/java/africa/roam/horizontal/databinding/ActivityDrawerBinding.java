/*
 * Binds the drawer activity layout, rooted at a DrawerLayout, to its app bar, toolbar, navigation
 * view, floating action button and menu, main frame, coordinator, logo and contact text. inflate
 * loads the layout and calls bind, which resolves each child by id in field order and throws on
 * the first one it cannot find. drawerLayout is not looked up like the others but is the root view
 * itself, so getRoot and drawerLayout return the same object.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.NavigationView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarDrawer;

  @NonNull
  public final CoordinatorLayout coordinatorMain;

  /**
   * Holds the same DrawerLayout as rootView, so it is non-null whenever the binding exists.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabMain;

  /**
   * FloatingActionMenu comes from a separate floating action button library, not from Material
   * components as fabMain does.
   */
  @NonNull
  public final FloatingActionMenu fabMenuMain;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView textContactUs;

  @NonNull
  public final Toolbar toolbarDrawer;

  private ActivityDrawerBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarDrawer,
      @NonNull CoordinatorLayout coordinatorMain, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fabMain, @NonNull FloatingActionMenu fabMenuMain,
      @NonNull FrameLayout frameMain, @NonNull ImageView imageLogo, @NonNull NavigationView navView,
      @NonNull TextView textContactUs, @NonNull Toolbar toolbarDrawer) {
    this.rootView = rootView;
    this.appBarDrawer = appBarDrawer;
    this.coordinatorMain = coordinatorMain;
    this.drawerLayout = drawerLayout;
    this.fabMain = fabMain;
    this.fabMenuMain = fabMenuMain;
    this.frameMain = frameMain;
    this.imageLogo = imageLogo;
    this.navView = navView;
    this.textContactUs = textContactUs;
    this.toolbarDrawer = toolbarDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the DrawerLayout root rather than the parent; the optional
    // attach follows.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A break here jumps past the return to the throw below, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.app_bar_drawer;
      AppBarLayout appBarDrawer = ViewBindings.findChildViewById(rootView, id);
      if (appBarDrawer == null) {
        break missingId;
      }

      id = R.id.coordinator_main;
      CoordinatorLayout coordinatorMain = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMain == null) {
        break missingId;
      }

      // No lookup is done because findChildViewById searches only the root's children; a root that
      // is not a DrawerLayout throws ClassCastException here, but only after app_bar_drawer and
      // coordinator_main were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is not reassigned for drawerLayout, so if fab_main is missing the message names
      // fab_main, not the root.
      id = R.id.fab_main;
      FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.fab_menu_main;
      FloatingActionMenu fabMenuMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuMain == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.text_contact_us;
      TextView textContactUs = ViewBindings.findChildViewById(rootView, id);
      if (textContactUs == null) {
        break missingId;
      }

      id = R.id.toolbar_drawer;
      Toolbar toolbarDrawer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDrawer == null) {
        break missingId;
      }

      // rootView is cast again and passed twice in effect, once as the root and once through
      // drawerLayout.
      return new ActivityDrawerBinding((DrawerLayout) rootView, appBarDrawer, coordinatorMain,
          drawerLayout, fabMain, fabMenuMain, frameMain, imageLogo, navView, textContactUs,
          toolbarDrawer);
    }
    // Only the first missing id is named; views after it in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
