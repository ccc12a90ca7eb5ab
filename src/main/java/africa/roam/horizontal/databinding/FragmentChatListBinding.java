/*
 * Binds the fragment_chat_list layout: a RecyclerView, a ProgressBar and a NoResultsView under a
 * RelativeLayout root. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and then hand the root to bind. bind looks up the three views in order and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.NoResultsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The no-results view, progress bar and list are separate children of the root, so callers
   * choose which to show.
   */
  @NonNull
  public final NoResultsView activityChatListNoResults;

  @NonNull
  public final ProgressBar activityChatListProgress;

  @NonNull
  public final RecyclerView activityChatListRecyclerView;

  private FragmentChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull NoResultsView activityChatListNoResults,
      @NonNull ProgressBar activityChatListProgress,
      @NonNull RecyclerView activityChatListRecyclerView) {
    this.rootView = rootView;
    this.activityChatListNoResults = activityChatListNoResults;
    this.activityChatListProgress = activityChatListProgress;
    this.activityChatListRecyclerView = activityChatListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent, when given, only supplies layout
    // params until the manual attach below.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress, so on a break it holds the ID of the first view that is
    // missing.
    missingId: {
      id = R.id.activity_chat_list_no_results;
      NoResultsView activityChatListNoResults = (NoResultsView) ViewBindings.findChildViewById(rootView, id);
      if (activityChatListNoResults == null) {
        break missingId;
      }

      id = R.id.activity_chat_list_progress;
      ProgressBar activityChatListProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityChatListProgress == null) {
        break missingId;
      }

      id = R.id.activity_chat_list_recycler_view;
      RecyclerView activityChatListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (activityChatListRecyclerView == null) {
        break missingId;
      }

      // Built only when all three children exist; the unchecked cast requires the layout root to
      // be a RelativeLayout.
      return new FragmentChatListBinding((RelativeLayout) rootView, activityChatListNoResults,
          activityChatListProgress, activityChatListRecyclerView);
    }
    // Reached only through a break; getResourceName resolves the stored ID to a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
