/*
 * Binds a category row whose constraint layout root holds an IconImageView, an AppCompatImageView
 * and a title TextView. The inflate overloads create the view tree and delegate to bind, which
 * finds the three children in order and fails fast on the first one absent, so the public fields
 * are never null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.smileyjoe.icons.view.IconImageView;

public final class ListRowCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconImageView iconMain;

  @NonNull
  public final AppCompatImageView imageForward;

  @NonNull
  public final TextView textTitle;

  private ListRowCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconImageView iconMain, @NonNull AppCompatImageView imageForward,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconMain = iconMain;
    this.imageForward = imageForward;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrower ConstraintLayout type, so callers can use constraint-specific APIs
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ListRowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon_main;
      // The lookup is generic and the cast is unchecked, so if the layout declares a different
      // view type under icon_main, it fails with ClassCastException at this assignment rather than
      // returning null.
      IconImageView iconMain = ViewBindings.findChildViewById(rootView, id);
      if (iconMain == null) {
        break missingId;
      }

      id = R.id.image_forward;
      AppCompatImageView imageForward = ViewBindings.findChildViewById(rootView, id);
      if (imageForward == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new ListRowCategoryBinding((ConstraintLayout) rootView, iconMain, imageForward,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
