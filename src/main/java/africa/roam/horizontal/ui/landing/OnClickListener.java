package africa.roam.horizontal.ui.landing;

import android.view.View;

/** The click listener that cards of this package implement. */
public interface OnClickListener extends View.OnClickListener {
}
