/*
 * Binds the row_business_details layout: a root LinearLayout plus nine required children, namely a
 * Barrier, a shapeable logo image, a LinearLayout for social links and six TextViews. inflate
 * builds the tree without letting the inflater attach it, adds it to the parent itself on request,
 * then hands it to bind. bind resolves all nine ids in a fixed order. It builds the binding only
 * when every one is found, and otherwise throws naming the first absent id. bind alone serves a
 * view tree that was already inflated.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class RowBusinessDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierLogo;

  @NonNull
  public final ShapeableImageView imageLogo;

  /**
   * Bound as the container itself; any link views placed inside it are not part of this binding
   * and must be found or added by the caller.
   */
  @NonNull
  public final LinearLayout layoutSocialLinks;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textExternalLinksTitle;

  @NonNull
  public final TextView textMemberSince;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textViewMore;

  private RowBusinessDetailsBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierLogo,
      @NonNull ShapeableImageView imageLogo, @NonNull LinearLayout layoutSocialLinks,
      @NonNull TextView textAddress, @NonNull TextView textDescription,
      @NonNull TextView textExternalLinksTitle, @NonNull TextView textMemberSince,
      @NonNull TextView textName, @NonNull TextView textViewMore) {
    this.rootView = rootView;
    this.barrierLogo = barrierLogo;
    this.imageLogo = imageLogo;
    this.layoutSocialLinks = layoutSocialLinks;
    this.textAddress = textAddress;
    this.textDescription = textDescription;
    this.textExternalLinksTitle = textExternalLinksTitle;
    this.textMemberSince = textMemberSince;
    this.textName = textName;
    this.textViewMore = textViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root's layout attributes get no parent to turn them
    // into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root; the addView below attaches it only when
    // asked. With attachToParent true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_business_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBusinessDetailsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so one absent view hides any
      // later ones. With barrier_logo and text_name both absent, only barrier_logo is reported.
      id = R.id.barrier_logo;
      Barrier barrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (barrierLogo == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ShapeableImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_social_links;
      LinearLayout layoutSocialLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialLinks == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_external_links_title;
      TextView textExternalLinksTitle = ViewBindings.findChildViewById(rootView, id);
      if (textExternalLinksTitle == null) {
        break missingId;
      }

      id = R.id.text_member_since;
      TextView textMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (textMemberSince == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_view_more;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of another type passes every lookup
      // and then throws a ClassCastException here.
      return new RowBusinessDetailsBinding((LinearLayout) rootView, barrierLogo, imageLogo,
          layoutSocialLinks, textAddress, textDescription, textExternalLinksTitle, textMemberSince,
          textName, textViewMore);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
