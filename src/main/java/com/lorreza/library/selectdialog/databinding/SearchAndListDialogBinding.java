/*
 * Wraps the search_and_list_dialog layout and holds typed references to its item list and toolbar.
 * inflate creates the view tree, optionally attaches it, and then calls bind. bind finds
 * recycler_items and then toolbar, and returns a holder only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.lorreza.library.selectdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreza.library.selectdialog.R;

public final class SearchAndListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final Toolbar toolbar;

  private SearchAndListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerItems, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerItems = recyclerItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAndListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAndListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. The attachment happens below only when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_and_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAndListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.recycler_items;
      // recycler_items is checked first, so if both views are absent the message names
      // recycler_items.
      RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SearchAndListDialogBinding((LinearLayout) rootView, recyclerItems, toolbar);
    }
    // Converts the failing numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
