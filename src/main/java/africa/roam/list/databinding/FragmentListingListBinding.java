/*
 * Holds typed references to the root LinearLayout of the fragment_listing_list layout and its 20
 * required child views, so callers reach them without repeated id lookups. Control runs from
 * inflate to bind to the private constructor: the one-argument inflate delegates to the
 * three-argument form, which inflates the layout and passes the root to bind. bind can also be
 * called directly on a view that was inflated elsewhere. Every reference is final and set once, so
 * an instance holds no mutable state and stays tied to the single view tree it was built from.
 */
package africa.roam.list.databinding;

import africa.roam.list.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import io.smileyjoe.icons.view.IconImageView;

public final class FragmentListingListBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; bind casts the root to this type, so getRoot can
   * return it without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once construction finishes, because bind calls the
   * constructor only after every lookup has returned a view, so callers may use them without null
   * checks.
   */
  @NonNull
  public final MaterialDivider dividerChipsRefresh;

  @NonNull
  public final MaterialDivider dividerIconOptionsChips;

  @NonNull
  public final MaterialDivider dividerTitleChips;

  @NonNull
  public final FrameLayout frameEmptyView;

  @NonNull
  public final FrameLayout frameErrorView;

  @NonNull
  public final FrameLayout frameViewSwitcher;

  @NonNull
  public final IconImageView imageIconTitle;

  @NonNull
  public final LinearLayoutCompat layoutExtras;

  @NonNull
  public final LinearLayoutCompat layoutExtrasAdditional;

  @NonNull
  public final LinearLayoutCompat layoutIconOptions;

  @NonNull
  public final ConstraintLayout layoutTitleContainer;

  @NonNull
  public final RecyclerView recyclerMain;

  @NonNull
  public final HorizontalScrollView scrollChipLayoutContainer;

  @NonNull
  public final HorizontalScrollView scrollIconOptions;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotalCount;

  @NonNull
  public final View viewOverlay;

  /**
   * Private so that bind is the only way to get an instance, which is what keeps the fields
   * non-null; it only stores the references and makes no lookups or checks of its own.
   */
  private FragmentListingListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider dividerChipsRefresh,
      @NonNull MaterialDivider dividerIconOptionsChips,
      @NonNull MaterialDivider dividerTitleChips, @NonNull FrameLayout frameEmptyView,
      @NonNull FrameLayout frameErrorView, @NonNull FrameLayout frameViewSwitcher,
      @NonNull IconImageView imageIconTitle, @NonNull LinearLayoutCompat layoutExtras,
      @NonNull LinearLayoutCompat layoutExtrasAdditional,
      @NonNull LinearLayoutCompat layoutIconOptions,
      @NonNull ConstraintLayout layoutTitleContainer, @NonNull RecyclerView recyclerMain,
      @NonNull HorizontalScrollView scrollChipLayoutContainer,
      @NonNull HorizontalScrollView scrollIconOptions, @NonNull Space spaceTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textFilter,
      @NonNull TextView textTitle, @NonNull TextView textTotalCount, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.dividerChipsRefresh = dividerChipsRefresh;
    this.dividerIconOptionsChips = dividerIconOptionsChips;
    this.dividerTitleChips = dividerTitleChips;
    this.frameEmptyView = frameEmptyView;
    this.frameErrorView = frameErrorView;
    this.frameViewSwitcher = frameViewSwitcher;
    this.imageIconTitle = imageIconTitle;
    this.layoutExtras = layoutExtras;
    this.layoutExtrasAdditional = layoutExtrasAdditional;
    this.layoutIconOptions = layoutIconOptions;
    this.layoutTitleContainer = layoutTitleContainer;
    this.recyclerMain = recyclerMain;
    this.scrollChipLayoutContainer = scrollChipLayoutContainer;
    this.scrollIconOptions = scrollIconOptions;
    this.spaceTitle = spaceTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textFilter = textFilter;
    this.textTitle = textTitle;
    this.textTotalCount = textTotalCount;
    this.viewOverlay = viewOverlay;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type and returns the same
   * view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // left detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters and the
    // returned view is the layout's own root; with true, inflate would return the parent and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_listing_list, parent, false);
    // Attaching is done by hand after inflation, and a true flag needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListingListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id still
    // holding the id that failed; the return at its end runs only when all 20 lookups succeed. For
    // example, if text_filter is absent, the first 16 checks pass, id is set to R.id.text_filter,
    // and the break skips the constructor call.
    missingId: {
      id = R.id.divider_chips_refresh;
      // findChildViewById searches beneath rootView and returns null rather than throwing when no
      // view has the id, which the null check below relies on.
      MaterialDivider dividerChipsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dividerChipsRefresh == null) {
        break missingId;
      }

      id = R.id.divider_icon_options_chips;
      MaterialDivider dividerIconOptionsChips = ViewBindings.findChildViewById(rootView, id);
      if (dividerIconOptionsChips == null) {
        break missingId;
      }

      id = R.id.divider_title_chips;
      MaterialDivider dividerTitleChips = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitleChips == null) {
        break missingId;
      }

      id = R.id.frame_empty_view;
      FrameLayout frameEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (frameEmptyView == null) {
        break missingId;
      }

      id = R.id.frame_error_view;
      FrameLayout frameErrorView = ViewBindings.findChildViewById(rootView, id);
      if (frameErrorView == null) {
        break missingId;
      }

      id = R.id.frame_view_switcher;
      FrameLayout frameViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (frameViewSwitcher == null) {
        break missingId;
      }

      id = R.id.image_icon_title;
      IconImageView imageIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageIconTitle == null) {
        break missingId;
      }

      id = R.id.layout_extras;
      LinearLayoutCompat layoutExtras = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtras == null) {
        break missingId;
      }

      id = R.id.layout_extras_additional;
      LinearLayoutCompat layoutExtrasAdditional = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtrasAdditional == null) {
        break missingId;
      }

      id = R.id.layout_icon_options;
      LinearLayoutCompat layoutIconOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconOptions == null) {
        break missingId;
      }

      id = R.id.layout_title_container;
      ConstraintLayout layoutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContainer == null) {
        break missingId;
      }

      id = R.id.recycler_main;
      RecyclerView recyclerMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMain == null) {
        break missingId;
      }

      id = R.id.scroll_chip_layout_container;
      HorizontalScrollView scrollChipLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollChipLayoutContainer == null) {
        break missingId;
      }

      id = R.id.scroll_icon_options;
      HorizontalScrollView scrollIconOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollIconOptions == null) {
        break missingId;
      }

      id = R.id.space_title;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_total_count;
      TextView textTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCount == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type fails here with
      // ClassCastException even when every child was found.
      return new FragmentListingListBinding((LinearLayout) rootView, dividerChipsRefresh,
          dividerIconOptionsChips, dividerTitleChips, frameEmptyView, frameErrorView,
          frameViewSwitcher, imageIconTitle, layoutExtras, layoutExtrasAdditional, layoutIconOptions,
          layoutTitleContainer, recyclerMain, scrollChipLayoutContainer, scrollIconOptions,
          spaceTitle, swipeRefreshLayout, textFilter, textTitle, textTotalCount, viewOverlay);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the text_filter example gives a message ending in
    // id/text_filter.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between layout and binding at bind time as a NullPointerException,
    // instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
