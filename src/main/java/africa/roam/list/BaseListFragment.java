/*
 * Abstract fragment that hosts a RecyclerView with pull-to-refresh, optional page-by-page loading,
 * a loading overlay and switchable loading, empty, list and error panels. Subclasses supply the
 * adapter, the layout manager and an init hook. onCreateView runs init and inflates the binding,
 * onViewCreated wires the scroll listeners and the adapter, and the first onResume triggers a
 * refresh. Refresh, retry and next-page requests all go through fetchData, which tracks
 * currentPage. Results come back through update or setItems and failures through onFail, and each
 * of these picks the visible panel. Page one replaces the adapter contents, while higher pages
 * append.
 */
package africa.roam.list;

import africa.roam.list.databinding.FragmentListingListBinding;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseListFragment<T, U extends BaseListAdapter<T>> extends
		Fragment implements BaseListAdapter.OnItemClickListener<T>,
		PaginationOnScrollListener.PaginationListener {

	protected abstract U createAdapter();

	protected abstract void init();

	protected abstract RecyclerView.LayoutManager getLayoutManager();

	private U adapter;
	private RecyclerView.LayoutManager layoutManager;
	private PaginationOnScrollListener paginationScrollListener;
	private FabOnScrollListener fabScrollListener;

	/**
	 * Set by getNextPage so that the following fetchData keeps the incremented page instead of
	 * resetting it to 1.
	 */
	private boolean nextPageRequested = false;
	private int currentPage = 1;
	/**
	 * The default of 1 makes getNextPage do nothing until setMaxPageCount raises it.
	 */
	private int maxPageCount = 1;
	private boolean eventBusEnabled;

	/**
	 * Only the first onResume refreshes, because the flag is cleared there and nothing else sets
	 * it.
	 */
	private boolean refreshOnResume = true;
	/**
	 * True only while pullToRefresh's synchronous call to refresh is running.
	 */
	private boolean refreshFromPull = false;

	private FragmentListingListBinding binding;

	public class OnRetryClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Retry shows the loading panel over an emptied list, then fetches again from page 1
			// without the overlay.
			reset();
			fetchData();
		}

	}

	public void setItems(List<T> items) {
		// On page one the adapter is emptied first; adapter.setItems then replaces on page one and
		// appends on later pages.
		if (getPageCount() == 1) {
			getAdapter().clearItems();
		}
		setRefreshing(false);
		// Reset pagination
		if (currentPage == 1 && paginationScrollListener != null) {
			paginationScrollListener.reset();
		}
		if (items != null) {
			adapter.setItems(items, currentPage);
		}
		// Asking for the list state falls back to the empty panel when the adapter has no rows,
		// for example after a null or empty first page.
		updateViewState(1);
		hideOverlay();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The binding is still null at this point, so init cannot reach the views.
		init();

		binding = FragmentListingListBinding
				.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		if (binding.recyclerMain != null && fabScrollListener != null) {
			binding.recyclerMain.removeOnScrollListener(fabScrollListener);
		}
		super.onDestroyView();
	}

	protected void onFail() {
		setRefreshing(false);
		hideOverlay();
		updateViewState(2);
	}

	// View states: -1 loading, 0 empty, 1 list, 2 error
	private void updateViewState(int viewState) {
		if (viewState == 2) {
			// An empty error frame is filled from getErrorView() with no fallback, so the default
			// null leaves it empty and the error state drops to the empty panel.
			if (!isErrorViewShown()) {
				resetErrorView();
			}

			if (isErrorViewShown()) {
				switchView(2);
			} else {
				updateViewState(0);
			}

		} else {
			// Example: updateViewState(1) with zero rows falls through to the empty panel, because
			// only -1 selects the loading state.
			if (viewState == 1 && this.adapter != null
					&& this.adapter.getItemCount() > 0) {
				switchView(1);
			} else {
				if (viewState == -1) {
					switchView(-1);
				} else {
					// The empty frame is filled only on first use; later calls reuse its children.
					if (!hasEmptyViewChildren()) {
						resetEmptyView();
					}
					switchView(0);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.eventBusEnabled) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registration happens only after registerForEventBus(true), and the isRegistered check
		// prevents registering twice; onPause unregisters.
		if (this.eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if (refreshOnResume) {
			refreshOnResume = false;
			refresh();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		setupView();
		// An adapter kept from an earlier view is reattached and shown at once; otherwise a new
		// one is created and the loading panel stays until data arrives.
		if (this.adapter != null) {
			setRefreshing(false);
			switchView(1);
		} else {
			this.adapter = createAdapter();
			this.adapter.setOnItemClickListener(this);

			setRefreshing(true);
			switchView(-1);
		}
		binding.recyclerMain.setLayoutManager(layoutManager);
		this.binding.recyclerMain.setAdapter(adapter);

		// Bottom padding is supplied by getRecyclerPadding() so subclasses can
		// leave room below the list content.
		binding.recyclerMain.setPadding(binding.recyclerMain.getPaddingLeft(),
				binding.recyclerMain.getPaddingTop(),
				binding.recyclerMain.getPaddingRight(), getRecyclerPadding());

		DividerItemDecoration divider = getDividerDecoration();
		if (divider != null)
			binding.recyclerMain.addItemDecoration(divider);
		binding.layoutTitleContainer.setVisibility(View.GONE);
	}

	private void pullToRefresh() {
		// The flag brackets a synchronous call, so isRefreshFromPull reads true only in code
		// reached directly from this refresh.
		refreshFromPull = true;
		refresh();
		refreshFromPull = false;
	}

	public void refresh() {
		currentPage = 1;
		setRefreshing(true);
		fetchData(true);
	}

	public void reset() {
		switchView(-1);
		adapter.reset();
		currentPage = 1;
		scrollToPosition(0);
	}

	private void replaceLayoutContent(FrameLayout layout, View customView,
									  View fallback) {
		layout.removeAllViews();
		// A null custom view uses the fallback; if both are null, the frame is left empty.
		if (customView == null) {
			customView = fallback;
		}

		if (customView != null) {
			layout.addView(customView);
		}
	}

	public void resetLayoutManager() {
		layoutManager = getLayoutManager();
		binding.recyclerMain.setLayoutManager(layoutManager);
	}

	protected void scrollToPosition(int position) {
		// Out-of-range positions are ignored, and so is every call made before setupView assigns
		// the manager.
		if (layoutManager != null && position >= 0
				&& position < layoutManager.getItemCount()) {
			layoutManager.scrollToPosition(position);
		}
	}

	protected void fetchData(boolean refresh) {
		if (refresh) {
			showOverlay();
		}
		fetchData();
	}

	protected void fetchData() {
		setRefreshing(true);
		// Without a pending next-page request this is a fresh load, so the page resets to 1; a
		// pending request is consumed, keeping the page that getNextPage incremented.
		if (!nextPageRequested) {
			currentPage = 1;
		} else {
			nextPageRequested = false;
		}

	}

	private boolean hasEmptyViewChildren() {
		return binding.frameEmptyView.getChildCount() > 0;
	}

	protected void resetEmptyView() {
		// EmptyViewDefault is the fallback when getEmptyView returns null.
		replaceLayoutContent(binding.frameEmptyView, getEmptyView(),
				new EmptyViewDefault(getContext()));
	}

	protected void resetErrorView() {
		replaceLayoutContent(binding.frameErrorView, getErrorView(), null);
	}

	protected boolean isRefreshFromPull() {
		return refreshFromPull;
	}

	protected void registerForEventBus(boolean enable) {
		this.eventBusEnabled = enable;
	}

	protected int getRecyclerVerticalPadding(FragmentActivity activity) {
		// A negative value keeps the layout's own padding; see setupView.
		return -1;
	}

	protected DividerItemDecoration getDividerDecoration() {
		return null;
	}

	private boolean isErrorViewShown() {
		return binding.frameErrorView.getChildCount() > 0;
	}

	public int getItemCount() {
		return adapter != null ? adapter.getItemCount() : 0;
	}

	public List<T> getItems() {
		return adapter != null ? adapter.getItems() : null;
	}

	protected void update(List<T> items) {
		// A first page shows the loading state over an emptied list before setItems chooses the
		// panel.
		if (currentPage == 1) {
			reset();
		}
		setItems(items);
		hideOverlay();
	}

	@Override
	public void getNextPage() {
		// Example: with maxPageCount 3, successive calls move the page from 1 to 2 to 3 and then
		// stop.
		if (currentPage < maxPageCount) {
			nextPageRequested = true;
			currentPage++;
			fetchData();
		}
	}

	public int getPageCount() {
		return currentPage;
	}

	public void redraw() {
		adapter.notifyDataSetChanged();
	}

	public void setMaxPageCount(int maxPages) {
		this.maxPageCount = maxPages;
	}

	public void setupView() {
		this.binding.swipeRefreshLayout
				.setOnRefreshListener(() -> pullToRefresh());

		layoutManager = getLayoutManager();

		// The pagination scroll listener is attached only when getPerPageCount() is positive.
		if (getPerPageCount() > 0) {
			paginationScrollListener = new PaginationOnScrollListener(this);
			this.binding.recyclerMain
					.addOnScrollListener(paginationScrollListener);
		}

		// The FAB listener is attached only when the host activity implements its Listener
		// interface; onDestroyView removes it.
		if (getActivity() instanceof FabOnScrollListener.Listener) {
			fabScrollListener = new FabOnScrollListener(
					(FabOnScrollListener.Listener) getActivity());
			this.binding.recyclerMain.addOnScrollListener(fabScrollListener);
		}

		int padding = getRecyclerVerticalPadding(this.getActivity());
		// A non-negative value sets equal top and bottom padding and zeroes left and right;
		// onViewCreated then overrides the bottom with getRecyclerPadding().
		if (padding >= 0) {
			binding.recyclerMain.setPadding(0, padding, 0, padding);
		}
	}

	public void setRefreshing(boolean refreshing) {
		if (binding.swipeRefreshLayout != null) {
			binding.swipeRefreshLayout.setRefreshing(refreshing);
		}
	}

	protected boolean isRefreshing() {
		return binding.swipeRefreshLayout.isRefreshing();
	}

	public U getAdapter() {
		return adapter;
	}

	protected void switchView(int childIndex) {
		// A childIndex of -1 matches no child, so every panel is hidden; states 0, 1 and 2 are
		// passed directly as child indices.
		for (int i = 0; i < binding.frameViewSwitcher.getChildCount(); i++) {
			if (i == childIndex) {
				binding.frameViewSwitcher.getChildAt(i).setVisibility(
						View.VISIBLE);
			} else {
				binding.frameViewSwitcher.getChildAt(i).setVisibility(
						View.GONE);
			}
		}
	}

	public void showOverlay() {
		binding.viewOverlay.setVisibility(View.VISIBLE);
	}

	public void hideOverlay() {
		binding.viewOverlay.setVisibility(View.GONE);
	}

	public boolean isOverlayVisible() {
		return binding.viewOverlay.getVisibility() == View.VISIBLE;
	}

	public int getRecyclerPadding() {
		return getResources().getDimensionPixelSize(
				R.dimen.recycler_padding_bottom);
	}

	protected View getErrorView() {
		return null;
	}

	protected View getEmptyView() {
		return null;
	}

	protected RecyclerView getRecyclerView() {
		return binding.recyclerMain;
	}

	public interface SortOnClickListener {
		void onSortClick(View view);
	}

	public interface FilterOnClickListener {
		void onFilterClick(View view);
	}

	public void showFilter(final FilterOnClickListener filterOnClickListener) {

		binding.textFilter.setVisibility(View.VISIBLE);

		// A null listener hides the filter text again.
		if (filterOnClickListener != null) {
			this.filterClickListener = filterOnClickListener;
			binding.textFilter.setOnClickListener(view -> {
                dispatchFilterClick(view);
            });
			binding.textFilter.setVisibility(View.VISIBLE);
		} else {
			binding.textFilter.setVisibility(View.GONE);
		}
	}

	private FilterOnClickListener filterClickListener;

	private void dispatchFilterClick(View view) {
		filterClickListener.onFilterClick(view);
	}

	public void showTitleAndCount(String title, int imageResId,
			int greyScaleColor, int numItems, String imageUrn) {

		binding.layoutTitleContainer.setVisibility(View.VISIBLE);
		binding.dividerTitleChips.setVisibility(View.VISIBLE);

		binding.textTotalCount.setText(String.format(
				getString(R.string.num_items), numItems));
		// A non-empty image URN takes precedence over the drawable resource.
		if (!TextUtils.isEmpty(imageUrn)) {
			binding.imageIconTitle.setIcon(imageUrn);
		} else {
			binding.imageIconTitle.setImageResource(imageResId);
		}
		// A value of 0 means no tint; otherwise the colour is drawn over the icon with SRC_ATOP.
		if (greyScaleColor != 0) {
			binding.imageIconTitle.getDrawable().setColorFilter(greyScaleColor,
					PorterDuff.Mode.SRC_ATOP);
		}
		binding.textTitle.setText(title);
	}

	protected FragmentListingListBinding getBindingView() {
		return binding;
	}

	protected ViewGroup getExtrasLayout() {
		return binding.layoutExtras;
	}

	protected ViewGroup getExtrasAdditionalLayout() {
		return binding.layoutExtrasAdditional;
	}

	protected ViewGroup getIconOptionsLayout() {
		return binding.layoutIconOptions;
	}

	protected FrameLayout getFrameViewSwitcher() {
		return binding.frameViewSwitcher;
	}

	protected void showIconOptionsLayout(boolean showIconOptions) {
		int visibilty = showIconOptions ? View.VISIBLE : View.GONE;
		binding.dividerIconOptionsChips.setVisibility(visibilty);
		binding.scrollIconOptions.setVisibility(visibilty);
	}

	protected void showExtraLayouts(boolean showExtras) {
		int visibilty = showExtras ? View.VISIBLE : View.GONE;
		binding.scrollChipLayoutContainer.setVisibility(visibilty);
		binding.dividerChipsRefresh.setVisibility(visibilty);
		// The extras visibility also drives the icon options row.
		showIconOptionsLayout(showExtras);
	}
}
