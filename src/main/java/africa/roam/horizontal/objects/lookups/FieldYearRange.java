package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.ui.helpers.FieldYearRangeViewHelper;

import android.view.ViewGroup;

/**
 * Numeric range field whose bounds are years, picked in a year range dialog.
 */
public class FieldYearRange extends FieldNumberRange {

	@Override
	public FieldView getViewHelper(ViewGroup parent, boolean enabled, FieldView.Listener listener) {
		return new FieldYearRangeViewHelper(this, parent, enabled, listener);
	}

	@Override
	public Type getType() {
		return Type.YEAR_RANGE;
	}

	@Override
	public String toString() {
		return "FieldYearRange{} " + super.toString();
	}
}
