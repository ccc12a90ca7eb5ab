/*
 * Wraps the nav_header_main layout: a LinearLayout root and ten required children. These are two
 * ShapeableImageViews, an ImageView, three LinearLayouts, a FrameLayout and three TextViews.
 * inflate builds the tree with attachment disabled in the inflater, optionally adds it to the
 * parent by hand, then calls bind. bind looks up the ten IDs in a fixed order and throws a
 * NullPointerException naming the first one not found. No visibility or content is set here, so
 * both the logged-in and logged-out layouts are plain references whose state comes from the layout
 * and from callers.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ImageView imageEditProfile;

  @NonNull
  public final ShapeableImageView imageNoAvatar;

  /**
   * Both this and layoutLoggedOut must exist in the layout for bind to succeed, even though bind
   * itself never hides or shows either one.
   */
  @NonNull
  public final LinearLayout layoutLoggedIn;

  @NonNull
  public final LinearLayout layoutLoggedOut;

  @NonNull
  public final LinearLayout layoutUpgradeWrapper;

  @NonNull
  public final TextView navHeaderNamePhone;

  /**
   * The FrameLayout type is enforced by a cast when bind assigns it. A different view class under
   * this ID throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final FrameLayout profilePictureContainer;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textUpdateRequired;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imageAvatar, @NonNull ImageView imageEditProfile,
      @NonNull ShapeableImageView imageNoAvatar, @NonNull LinearLayout layoutLoggedIn,
      @NonNull LinearLayout layoutLoggedOut, @NonNull LinearLayout layoutUpgradeWrapper,
      @NonNull TextView navHeaderNamePhone, @NonNull FrameLayout profilePictureContainer,
      @NonNull TextView textLogout, @NonNull TextView textUpdateRequired) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageEditProfile = imageEditProfile;
    this.imageNoAvatar = imageNoAvatar;
    this.layoutLoggedIn = layoutLoggedIn;
    this.layoutLoggedOut = layoutLoggedOut;
    this.layoutUpgradeWrapper = layoutUpgradeWrapper;
    this.navHeaderNamePhone = navHeaderNamePhone;
    this.profilePictureContainer = profilePictureContainer;
    this.textLogout = textLogout;
    this.textUpdateRequired = textUpdateRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the root itself. When attachToParent is true, the
    // root is added below, and parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in declaration order and stop at the first null. For example, if the
    // first nine succeed and text_update_required is absent, the break leaves id as
    // R.id.text_update_required and no binding is built.
    missingId: {
      id = R.id.image_avatar;
      // The generic lookup casts on assignment, so each declared type here, such as
      // ShapeableImageView, must match the view class in the layout, or a ClassCastException is
      // thrown before any null check.
      ShapeableImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_edit_profile;
      ImageView imageEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageEditProfile == null) {
        break missingId;
      }

      id = R.id.image_no_avatar;
      ShapeableImageView imageNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageNoAvatar == null) {
        break missingId;
      }

      id = R.id.layout_logged_in;
      LinearLayout layoutLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedIn == null) {
        break missingId;
      }

      id = R.id.layout_logged_out;
      LinearLayout layoutLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedOut == null) {
        break missingId;
      }

      id = R.id.layout_upgrade_wrapper;
      LinearLayout layoutUpgradeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgradeWrapper == null) {
        break missingId;
      }

      id = R.id.nav_header_name_phone;
      TextView navHeaderNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderNamePhone == null) {
        break missingId;
      }

      id = R.id.profile_picture_container;
      FrameLayout profilePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureContainer == null) {
        break missingId;
      }

      id = R.id.text_logout;
      TextView textLogout = ViewBindings.findChildViewById(rootView, id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.text_update_required;
      TextView textUpdateRequired = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateRequired == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, which runs only after all ten children are
      // found.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageAvatar, imageEditProfile,
          imageNoAvatar, layoutLoggedIn, layoutLoggedOut, layoutUpgradeWrapper, navHeaderNamePhone,
          profilePictureContainer, textLogout, textUpdateRequired);
    }
    // id still holds the ID of the lookup that failed, since every step assigns it before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
