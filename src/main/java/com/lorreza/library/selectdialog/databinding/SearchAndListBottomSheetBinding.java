/*
 * Wraps the search_and_list_bottom_sheet layout and holds typed references to its close image,
 * title text, item list, search field and title icon. Both inflate overloads inflate the layout,
 * attach it to the parent only if asked, and pass the root to bind. bind looks up the five
 * children by ID in a fixed order and builds the holder only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.lorreza.library.selectdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreza.library.selectdialog.R;

import io.smileyjoe.icons.view.IconImageView;

public final class SearchAndListBottomSheetBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout. getRoot returns it and the other fields are its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetClose;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final SearchView searchBottomSheet;

  @NonNull
  public final IconImageView titleImage;

  private SearchAndListBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetClose, @NonNull TextView bottomSheetTitle,
      @NonNull RecyclerView recyclerItems, @NonNull SearchView searchBottomSheet,
      @NonNull IconImageView titleImage) {
    this.rootView = rootView;
    this.bottomSheetClose = bottomSheetClose;
    this.bottomSheetTitle = bottomSheetTitle;
    this.recyclerItems = recyclerItems;
    this.searchBottomSheet = searchBottomSheet;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAndListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAndListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches here, so the parent can supply layout params
    // while attachment stays a separate step. If attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.search_and_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAndListBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bottom_sheet_close;
      // findChildViewById returns null when no descendant of rootView has this ID, which sends
      // control to the throw below.
      ImageView bottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetClose == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.recycler_items;
      RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.search_bottom_sheet;
      SearchView searchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomSheet == null) {
        break missingId;
      }

      id = R.id.title_image;
      IconImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // All five views were found. The cast throws ClassCastException if the root of the bound
      // view is not a LinearLayout.
      return new SearchAndListBottomSheetBinding((LinearLayout) rootView, bottomSheetClose,
          bottomSheetTitle, recyclerItems, searchBottomSheet, titleImage);
    }
    // id still holds the ID that failed. For example, a missing title view yields a message naming
    // bottom_sheet_title as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
