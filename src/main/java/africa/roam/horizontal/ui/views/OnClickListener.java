package africa.roam.horizontal.ui.views;

import android.view.View;

/** The click listener that views of this package implement. */
public interface OnClickListener extends View.OnClickListener {
}
