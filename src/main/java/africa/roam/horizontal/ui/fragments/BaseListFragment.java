/*
 * Extends the shared list fragment with one reusable error view and the failure path that fills
 * it. getErrorView and onFail both go through initNoResultsView, so the error view that is shown
 * is the one whose description onFail last set. networkFailed is the callback subclasses pass to
 * requests; it shows the error, hides the overlay and stops the refresh spinner. onViewCreated
 * reports the screen, onStop ends network requests for the context, and switchView rebuilds the
 * view first if it has not been set up.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.activities.CollapsingActivity;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.horizontal.utils.TalsanoUtil;
import africa.roam.list.BaseListAdapter;
import africa.roam.networking.NetworkRequest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * Adds a lazily built error view, a Talsano screen entry and a stop-time network cancel to the
 * shared list fragment. Its paging values are 0 unless a subclass overrides them.
 */
public abstract class BaseListFragment<T, U extends BaseListAdapter<T>> extends africa.roam.list.BaseListFragment<T, U> {
    /**
     * Package-private so the generated members injector can assign it directly;
     * BaseListingListFragment declares its own public field of the same name, which hides this one
     * in that class and its subclasses.
     */
    @Inject SettingsRepository mSettingsRepository;
    /**
     * Built on first use and then kept, so every later failure updates the same view instead of
     * creating a new one.
     */
    private NoResultsView   noResultsView;
    private View            rootView = null;

    /**
     * Does nothing unless the host is a CollapsingActivity; a detached fragment, where
     * getActivity() is null, also leaves the view unchanged.
     */
    protected void addContentBottomPadding(View view) {
        if (getActivity() != null && getActivity() instanceof CollapsingActivity) {
            CollapsingActivity activity = (CollapsingActivity) getActivity();
            activity.addBottomPadding(view);
        }
    }

    /**
     * The null check makes repeat calls cheap, and the retry click goes to the inherited
     * OnRetryClick handler.
     */
    private void initNoResultsView() {
        if (noResultsView == null) {
            noResultsView = new NoResultsView(getContext());
            noResultsView.setTitle(R.string.text_title_error);
            noResultsView.setImageMain(R.drawable.image_error_results);
            noResultsView.setOnRetryClick(new OnRetryClick());
        }
    }

    @Override protected View getErrorView() {
        initNoResultsView();
        return noResultsView;
    }

    @Override public int getPagingIndex() { return 0; }
    @Override public int getPerPageCount() { return 0; }

    public SettingsRepository getSettingsRepository() {
        return mSettingsRepository;
    }

    protected String getTalsanoKey() {
        return null;
    }

    /**
     * onFail runs first so the error view has its message before the overlay is hidden and the
     * spinner is stopped.
     */
    protected void networkFailed(String message) {
        onFail(message);
        hideOverlay();

        setRefreshing(false);
    }

    /**
     * The description is set before super.onFail() so that the error view already holds the new
     * message when the parent switches to it.
     */
    protected void onFail(String message) {
        initNoResultsView();
        noResultsView.setDescription(message);
        super.onFail();
    }

    @Override public void onStop() {
        NetworkRequest.endAll(getContext());
        super.onStop();
    }

    /**
     * The screen is reported only after the parent has finished setting up the view, and
     * requireActivity is safe here because the fragment is attached during onViewCreated.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);

        // getTalsanoKey returns null unless a subclass overrides it.
        TalsanoUtil.Screen.enter(requireActivity(), getTalsanoKey());
    }

    /**
     * If the frame switcher is still null, the case is logged under a fixed event name and
     * setupView builds the view, so super.switchView has a switcher to act on.
     */
    @Override protected void switchView(int viewIndex) {
        if (getFrameViewSwitcher() == null) {
            AnalyticsDebugger.init().log("crash", "null_base_list_fragment_243");
            setupView();
        }

        super.switchView(viewIndex);
    }
}
