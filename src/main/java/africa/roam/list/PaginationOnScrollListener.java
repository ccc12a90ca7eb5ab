package africa.roam.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the user scrolls down to within getPagingIndex() rows of the end.
 * Needs a LinearLayoutManager (or a subclass).
 */
public class PaginationOnScrollListener extends RecyclerView.OnScrollListener {

	private PaginationListener listener;
	/**
	 * Item count when the last page was asked for. No further page is asked for until the list
	 * grows past it or reset is called.
	 */
	private int requestedAtCount = 0;

	public PaginationOnScrollListener(PaginationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int itemCount = layoutManager.getItemCount();

		if (dy > 0 && listener.getPerPageCount() > 0 && itemCount > requestedAtCount
				&& layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - listener.getPagingIndex()) {
			requestedAtCount = itemCount;
			listener.getNextPage();
		}
	}

	public void reset() {
		requestedAtCount = 0;
	}

	public interface PaginationListener {
		void getNextPage();

		/**
		 * @return how many rows before the end the next page is asked for
		 */
		int getPagingIndex();

		/**
		 * @return rows per page, 0 or less turns paging off
		 */
		int getPerPageCount();
	}
}
