package africa.roam.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the FAB while the list scrolls down and shows it again when it scrolls up.
 */
public class FabOnScrollListener extends RecyclerView.OnScrollListener {

	private Listener listener;

	public FabOnScrollListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		if (dy > 0) {
			listener.hideFab();
		} else if (dy < 0) {
			listener.showFab();
		}
	}

	public interface Listener {
		void hideFab();

		void showFab();
	}
}
