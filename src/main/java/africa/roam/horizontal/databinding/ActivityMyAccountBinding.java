/*
 * Binds the account screen layout, rooted at a ScrollView, to nineteen child views: profile
 * images, name and location text, a rating text, five section views, three stat counters, and the
 * linear and frame containers. inflate creates the view tree and passes its root to bind. bind
 * resolves every child in a fixed order and only then calls the private constructor, so all fields
 * are non-null once a binding exists. The first absent view stops the search and produces a
 * NullPointerException that names its resource.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.MyAccountSectionView;
import africa.roam.horizontal.ui.views.StatsCountView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for the activity_my_account layout.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to ScrollView; it is returned by
   * getRoot and not exposed as a public field.
   */
  @NonNull
  private final ScrollView myAccountRoot;

  @NonNull
  public final TextView googleRating;

  /**
   * imageAvatar and imageNoAvatar are separate required views, so the layout must contain both for
   * bind to succeed.
   */
  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ImageView imageEditProfile;

  @NonNull
  public final ShapeableImageView imageNoAvatar;

  @NonNull
  public final LinearLayout myAccountSectionsContainer;

  @NonNull
  public final LinearLayout nameOrNumberContainer;

  @NonNull
  public final LinearLayout personalDetailsContainer;

  @NonNull
  public final FrameLayout profilePictureContainer;

  /**
   * The five section views share one custom type and differ only in the id they are found by.
   * Swapping ids in the layout would swap which field each view lands in, without any error.
   */
  @NonNull
  public final MyAccountSectionView sectionMyAds;

  @NonNull
  public final MyAccountSectionView sectionMyBusiness;

  @NonNull
  public final MyAccountSectionView sectionMyCredits;

  @NonNull
  public final MyAccountSectionView sectionMyMessages;

  @NonNull
  public final MyAccountSectionView sectionMyOrders;

  /**
   * Likewise, the three stat counters are all StatsCountView, so only their ids tell them apart.
   */
  @NonNull
  public final StatsCountView statMessagesCount;

  @NonNull
  public final StatsCountView statPhoneViewsCount;

  @NonNull
  public final StatsCountView statViewsCount;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textNameOrNumber;

  /**
   * The constructor is private so that a binding can only be obtained through bind, which has
   * already checked every argument. Arguments are positional, so they must follow the order used
   * in bind's final call.
   */
  private ActivityMyAccountBinding(@NonNull ScrollView myAccountRoot,
      @NonNull TextView googleRating, @NonNull ShapeableImageView imageAvatar,
      @NonNull ImageView imageEditProfile, @NonNull ShapeableImageView imageNoAvatar,
      @NonNull LinearLayout myAccountSectionsContainer,
      @NonNull LinearLayout nameOrNumberContainer,
      @NonNull LinearLayout personalDetailsContainer,
      @NonNull FrameLayout profilePictureContainer, @NonNull MyAccountSectionView sectionMyAds,
      @NonNull MyAccountSectionView sectionMyBusiness,
      @NonNull MyAccountSectionView sectionMyCredits,
      @NonNull MyAccountSectionView sectionMyMessages,
      @NonNull MyAccountSectionView sectionMyOrders,
      @NonNull StatsCountView statMessagesCount, @NonNull StatsCountView statPhoneViewsCount,
      @NonNull StatsCountView statViewsCount, @NonNull LinearLayout statsContainer,
      @NonNull TextView textLocation, @NonNull TextView textNameOrNumber) {
    this.myAccountRoot = myAccountRoot;
    this.googleRating = googleRating;
    this.imageAvatar = imageAvatar;
    this.imageEditProfile = imageEditProfile;
    this.imageNoAvatar = imageNoAvatar;
    this.myAccountSectionsContainer = myAccountSectionsContainer;
    this.nameOrNumberContainer = nameOrNumberContainer;
    this.personalDetailsContainer = personalDetailsContainer;
    this.profilePictureContainer = profilePictureContainer;
    this.sectionMyAds = sectionMyAds;
    this.sectionMyBusiness = sectionMyBusiness;
    this.sectionMyCredits = sectionMyCredits;
    this.sectionMyMessages = sectionMyMessages;
    this.sectionMyOrders = sectionMyOrders;
    this.statMessagesCount = statMessagesCount;
    this.statPhoneViewsCount = statPhoneViewsCount;
    this.statViewsCount = statViewsCount;
    this.statsContainer = statsContainer;
    this.textLocation = textLocation;
    this.textNameOrNumber = textNameOrNumber;
  }

  /**
   * Returns the ScrollView root, narrowing the View return type of ViewBinding.getRoot so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return myAccountRoot;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached for the caller to attach, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater returning the layout root instead of the parent.
    // Attaching then happens by hand, which needs a non-null parent whenever attachToParent is
    // true.
    final View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Because
    // id is reassigned just before each search, it always holds the id of the lookup that failed.
    missingId: {
      id = R.id.google_rating;
      TextView googleRating = ViewBindings.findChildViewById(rootView, id);
      if (googleRating == null) {
        break missingId;
      }

      id = R.id.image_avatar;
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

      // Parent containers are looked up as well as individual views. Each one is required on its
      // own, so removing a container's id makes bind fail even if every other view remains.
      id = R.id.my_account_sections_container;
      LinearLayout myAccountSectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myAccountSectionsContainer == null) {
        break missingId;
      }

      id = R.id.name_or_number_container;
      LinearLayout nameOrNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameOrNumberContainer == null) {
        break missingId;
      }

      id = R.id.personal_details_container;
      LinearLayout personalDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.profile_picture_container;
      FrameLayout profilePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureContainer == null) {
        break missingId;
      }

      id = R.id.section_my_ads;
      MyAccountSectionView sectionMyAds = ViewBindings.findChildViewById(rootView, id);
      if (sectionMyAds == null) {
        break missingId;
      }

      id = R.id.section_my_business;
      MyAccountSectionView sectionMyBusiness = ViewBindings.findChildViewById(rootView, id);
      if (sectionMyBusiness == null) {
        break missingId;
      }

      id = R.id.section_my_credits;
      MyAccountSectionView sectionMyCredits = ViewBindings.findChildViewById(rootView, id);
      if (sectionMyCredits == null) {
        break missingId;
      }

      id = R.id.section_my_messages;
      MyAccountSectionView sectionMyMessages = ViewBindings.findChildViewById(rootView, id);
      if (sectionMyMessages == null) {
        break missingId;
      }

      id = R.id.section_my_orders;
      MyAccountSectionView sectionMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (sectionMyOrders == null) {
        break missingId;
      }

      // As an example of the failure path, if stat_messages_count is absent while all earlier
      // views exist, this check breaks out with id set to R.id.stat_messages_count. The remaining
      // five lookups then never run.
      id = R.id.stat_messages_count;
      StatsCountView statMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (statMessagesCount == null) {
        break missingId;
      }

      id = R.id.stat_phone_views_count;
      StatsCountView statPhoneViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (statPhoneViewsCount == null) {
        break missingId;
      }

      id = R.id.stat_views_count;
      StatsCountView statViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (statViewsCount == null) {
        break missingId;
      }

      id = R.id.stats_container;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_name_or_number;
      TextView textNameOrNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNameOrNumber == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter list. Several neighbouring parameters
      // share a type, so a misordered argument would still compile and bind the wrong view to a
      // field.
      return new ActivityMyAccountBinding((ScrollView) rootView, googleRating, imageAvatar,
          imageEditProfile, imageNoAvatar, myAccountSectionsContainer, nameOrNumberContainer,
          personalDetailsContainer, profilePictureContainer, sectionMyAds, sectionMyBusiness,
          sectionMyCredits, sectionMyMessages, sectionMyOrders, statMessagesCount,
          statPhoneViewsCount, statViewsCount, statsContainer, textLocation, textNameOrNumber);
    }
    // Converts the failed id into its package:id/entry resource name for the message, such as one
    // ending in id/stat_messages_count.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
