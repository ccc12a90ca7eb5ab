/*
 * Binds the buy-credits layout, a FrameLayout root holding a ProgressBar and a WebView. inflate
 * produces the root view and hands it to bind, which resolves both children by id in a fixed
 * order. It returns a binding only when both exist.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBuyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar buyCreditsProgress;

  @NonNull
  public final WebView buyCreditsWebview;

  private ActivityBuyBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar buyCreditsProgress, @NonNull WebView buyCreditsWebview) {
    this.rootView = rootView;
    this.buyCreditsProgress = buyCreditsProgress;
    this.buyCreditsWebview = buyCreditsWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    if (attachToParent) {
      // Only reached when attaching, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found. For
    // example, with the progress bar present but no webview, the exception names
    // buy_credits_webview through getResourceName.
    missingId: {
      id = R.id.buy_credits_progress;
      ProgressBar buyCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (buyCreditsProgress == null) {
        break missingId;
      }

      id = R.id.buy_credits_webview;
      WebView buyCreditsWebview = ViewBindings.findChildViewById(rootView, id);
      if (buyCreditsWebview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ActivityBuyBinding((FrameLayout) rootView, buyCreditsProgress, buyCreditsWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
