/*
 * Password field whose view helper always hides its icon and hides its title unless
 * showTitle(true) was called first; the confirm flag is only stored and exposed for other code to
 * read.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldPasswordHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldPassword extends Field{

	private boolean mIncludeConfirm = false;
	private boolean mShowTitle = false;
	private FieldPasswordHelper mFieldPasswordHelper;


	@Override
	public FieldView getViewHelper(ViewGroup parent, boolean enabled, FieldView.Listener listener) {
		// Each call replaces the stored helper with a new one, so showTitle must be called before
		// this to take effect.
		mFieldPasswordHelper = new FieldPasswordHelper(this, parent, enabled, listener);
		if (!mShowTitle) {
			mFieldPasswordHelper.hideTitle();
		}
		mFieldPasswordHelper.hideIcon();
		return mFieldPasswordHelper;
	}

	@Override
	public Type getType() {
		return Type.PASSWORD;
	}

	public boolean isIncludeConfirm() {
		return mIncludeConfirm;
	}

	public void setIncludeConfirm(boolean includeConfirm) {
		mIncludeConfirm = includeConfirm;
	}

	public void showTitle(boolean showTitle) {
		mShowTitle = showTitle;
	}

	@Override
	public String toString() {
		return "FieldText{} " + super.toString();
	}

}
