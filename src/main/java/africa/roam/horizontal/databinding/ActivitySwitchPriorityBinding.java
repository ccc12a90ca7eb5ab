/*
 * Holds typed references to the four views of the activity_switch_priority layout and to its
 * NestedScrollView root. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each child by id in a fixed order and returns a binding only when all four are found.
 * When one is missing it throws a NullPointerException naming the first id that failed, so a
 * caller never gets a partly filled binding.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditTextSelect;
import africa.roam.horizontal.ui.views.ListingView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_switch_priority: the listing, the priority and listing selects and the
 * continue button under a NestedScrollView root.
 */
public final class ActivitySwitchPriorityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final EditTextSelect editListings;

  @NonNull
  public final EditTextSelect editPriorities;

  @NonNull
  public final ListingView listingView;

  private ActivitySwitchPriorityBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonContinue, @NonNull EditTextSelect editListings,
      @NonNull EditTextSelect editPriorities, @NonNull ListingView listingView) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editListings = editListings;
    this.editPriorities = editPriorities;
    this.listingView = listingView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params, and the view is added by hand just below. When attachToParent is true, parent must
    // not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_switch_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchPriorityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path after it. id always holds the
    // id tried last: if edit_listings is absent, id is R.id.edit_listings when the block is left,
    // and that name goes into the exception message.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_listings;
      EditTextSelect editListings = ViewBindings.findChildViewById(rootView, id);
      if (editListings == null) {
        break missingId;
      }

      id = R.id.edit_priorities;
      EditTextSelect editPriorities = ViewBindings.findChildViewById(rootView, id);
      if (editPriorities == null) {
        break missingId;
      }

      id = R.id.listing_view;
      ListingView listingView = ViewBindings.findChildViewById(rootView, id);
      if (listingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new ActivitySwitchPriorityBinding((NestedScrollView) rootView, buttonContinue,
          editListings, editPriorities, listingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
