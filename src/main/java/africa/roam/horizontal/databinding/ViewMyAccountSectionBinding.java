/*
 * Binds the view_my_account_section layout to typed fields: a RelativeLayout root, two
 * LinearLayout containers, a ShapeableImageView and two TextViews. Both inflate overloads end in
 * bind, and bind can also wrap a view that was inflated elsewhere. It resolves each child once, so
 * callers then read the public final fields without further lookups. Only these references are
 * kept, and a missing child makes bind throw rather than return a partial binding.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMyAccountSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowContainer;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ShapeableImageView imageSectionIcon;

  /**
   * Refers to the same object as rootView. bind assigns the root itself here instead of searching
   * for a child, so this field cannot be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout sectionContainer;

  @NonNull
  public final TextView textSectionDescription;

  @NonNull
  public final TextView textSectionTitle;

  /**
   * Only bind calls this private constructor, so every instance is built from views that were
   * already found. It stores the references and does no checks of its own.
   */
  private ViewMyAccountSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowContainer, @NonNull LinearLayout iconContainer,
      @NonNull ShapeableImageView imageSectionIcon, @NonNull RelativeLayout sectionContainer,
      @NonNull TextView textSectionDescription, @NonNull TextView textSectionTitle) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.iconContainer = iconContainer;
    this.imageSectionIcon = imageSectionIcon;
    this.sectionContainer = sectionContainer;
    this.textSectionDescription = textSectionDescription;
    this.textSectionTitle = textSectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyAccountSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so the parent only supplies layout
   * parameters, and the view is then added by hand when asked. Passing true with a null parent
   * therefore fails at addView with a NullPointerException.
   */
  @NonNull
  public static ViewMyAccountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_account_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyAccountSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup returned null.
    missingId: {
      id = R.id.arrow_container;
      LinearLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.image_section_icon;
      ShapeableImageView imageSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageSectionIcon == null) {
        break missingId;
      }

      RelativeLayout sectionContainer = (RelativeLayout) rootView;

      id = R.id.text_section_description;
      TextView textSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSectionDescription == null) {
        break missingId;
      }

      id = R.id.text_section_title;
      TextView textSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSectionTitle == null) {
        break missingId;
      }

      return new ViewMyAccountSectionBinding((RelativeLayout) rootView, arrowContainer,
          iconContainer, imageSectionIcon, sectionContainer, textSectionDescription,
          textSectionTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. If
    // arrow_container is absent, for example, the message ends in id/arrow_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
