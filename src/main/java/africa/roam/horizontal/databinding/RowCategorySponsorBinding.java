/*
 * Binds the row_category_sponsor layout: a root FrameLayout with a card, a logo image and three
 * TextViews as required children. inflate creates the tree, attaches it to the parent only on
 * request, and passes it to bind. bind looks up all five ids in order, then either returns a
 * binding with every field set or throws with the name of the first id it could not find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowCategorySponsorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textCategoryPartner;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after all five views are found, so no field of a returned binding is
   * null.
   */
  private RowCategorySponsorBinding(@NonNull FrameLayout rootView, @NonNull CardView cardMain,
      @NonNull ImageView imageLogo, @NonNull TextView textCategoryPartner,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imageLogo = imageLogo;
    this.textCategoryPartner = textCategoryPartner;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategorySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategorySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that attaching happens once, through addView, and
    // only when attachToParent is true. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.row_category_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategorySponsorBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Order matters only for the error: if card_main and text_title are both absent, the
      // exception names card_main and text_title is never looked up.
      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_category_partner;
      TextView textCategoryPartner = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryPartner == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type throws a ClassCastException here,
      // after every lookup has passed.
      return new RowCategorySponsorBinding((FrameLayout) rootView, cardMain, imageLogo,
          textCategoryPartner, textDescription, textTitle);
    }
    // getResourceName yields a name like package:id/card_main for whichever id broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
