/*
 * Binds the landing card layout: a LinearLayout root with a title TextView, a FrameLayout content
 * wrapper and two CardViews under layout_error and layout_loader. bind looks them up in the order
 * wrapper, error, loader, title and returns a binding only when all four exist. Any absent id ends
 * in a NullPointerException carrying that id's resource name.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLandingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under layout_content_wrapper must be a FrameLayout or the assignment in bind throws.
   */
  @NonNull
  public final FrameLayout layoutContentWrapper;

  /**
   * Both this and layoutLoader are CardViews; the binding only holds the references.
   */
  @NonNull
  public final CardView layoutError;

  @NonNull
  public final CardView layoutLoader;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ViewLandingCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContentWrapper, @NonNull CardView layoutError,
      @NonNull CardView layoutLoader, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutError = layoutError;
    this.layoutLoader = layoutLoader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the LinearLayout root is returned; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_landing_card, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandingCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_content_wrapper;
      FrameLayout layoutContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_error;
      CardView layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      CardView layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewLandingCardBinding((LinearLayout) rootView, layoutContentWrapper, layoutError,
          layoutLoader, textTitle);
    }
    // id holds the lookup that broke out; with layout_error absent, layout_loader and text_title
    // are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
