package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.smileyjoe.icons.view.IconImageView;

/**
 * Wraps the list_row_field_select_option layout: a RelativeLayout root that doubles as
 * layoutContentWrapper, an IconImageView and two TextViews. inflate builds the tree and calls
 * bind. bind checks icon_image, select_option_sub_title and text_title in that order and throws,
 * naming the first missing one.
 */
public final class ListRowFieldSelectOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconImageView iconImage;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  @NonNull
  public final TextView selectOptionSubTitle;

  @NonNull
  public final TextView textTitle;

  private ListRowFieldSelectOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull IconImageView iconImage, @NonNull RelativeLayout layoutContentWrapper,
      @NonNull TextView selectOptionSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.layoutContentWrapper = layoutContentWrapper;
    this.selectOptionSubTitle = selectOptionSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A true attachToParent attaches by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_row_field_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowFieldSelectOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image;
      // The IconImageView type is enforced by a cast on assignment, so a plain view carrying this
      // ID throws ClassCastException rather than being reported as missing.
      IconImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The wrapper is the root itself, so it is never missing. If icon_image is found but
      // select_option_sub_title is not, id at the break is R.id.select_option_sub_title.
      RelativeLayout layoutContentWrapper = (RelativeLayout) rootView;

      id = R.id.select_option_sub_title;
      TextView selectOptionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectOptionSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast a second time; both casts need the layout root to be a RelativeLayout.
      return new ListRowFieldSelectOptionBinding((RelativeLayout) rootView, iconImage,
          layoutContentWrapper, selectOptionSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
