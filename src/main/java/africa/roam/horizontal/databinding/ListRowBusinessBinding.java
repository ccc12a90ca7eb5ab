/*
 * Gives typed access to a business listing row: a card root with one image and four text views.
 * The single-argument inflate delegates to the three-argument one, which inflates the layout,
 * optionally attaches it and passes the root to bind. bind resolves the five children in a fixed
 * order and reaches the private constructor only when all of them are present; otherwise it
 * throws, naming the first one that is absent.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowBusinessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final TextView listingPriorityImageText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textMemberDate;

  @NonNull
  public final TextView textTitle;

  private ListRowBusinessBinding(@NonNull CardView rootView, @NonNull ImageView imageMain,
      @NonNull TextView listingPriorityImageText, @NonNull TextView textDescription,
      @NonNull TextView textMemberDate, @NonNull TextView textTitle) {
    // Fields are final and set once here; the constructor is private, so bind is the only way to
    // create an instance.
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.listingPriorityImageText = listingPriorityImageText;
    this.textDescription = textDescription;
    this.textMemberDate = textMemberDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the row's own root in hand for
    // bind; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBusinessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      // listing_priority_image_text is required like the rest: a layout without it makes bind
      // throw even though the other views exist.
      id = R.id.listing_priority_image_text;
      TextView listingPriorityImageText = ViewBindings.findChildViewById(rootView, id);
      if (listingPriorityImageText == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_member_date;
      TextView textMemberDate = ViewBindings.findChildViewById(rootView, id);
      if (textMemberDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ListRowBusinessBinding((CardView) rootView, imageMain,
          listingPriorityImageText, textDescription, textMemberDate, textTitle);
    }
    // getResourceName turns the integer id of the missing view into its full resource name for the
    // message; id still holds the last value assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
