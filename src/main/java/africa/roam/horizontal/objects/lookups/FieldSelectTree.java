/*
 * Tree-shaped select field whose default is a single option found by id anywhere in the tree.
 * setDefault reads a string stored under the field's name, stores the matching option and passes
 * the string to setSelected on every top-level option. The hide-all flag, which stays true until
 * showAllItem is called, and the tree listener are both given to the view helper when it is
 * created.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.interfaces.OnSelectTreeListener;
import africa.roam.horizontal.ui.helpers.FieldSelectTreeViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

public class FieldSelectTree extends BaseSelectField<FieldSelectTreeOption> {

	private static final String TAG = "FieldSelectTree";

	private boolean mHideAllItem = true;
	private OnSelectTreeListener mOnSelectedTreeListener = null;

	public FieldSelectTree() {
		super();
	}

	@Override
	public void setDefault(HashMap<String, Object> defaults) {
		// The value under the field's name must be a String; a null value still reaches
		// setDefaultValue, which ignores it.
		if (defaults != null && defaults.containsKey(getName())) {
			String defaultString = (String) defaults.get(getName());
			setDefaultValue(defaultString);
			if (!TextUtils.isEmpty(defaultString)) {
				for (FieldSelectTreeOption fieldSelectTreeOption : getOptions()) {
					fieldSelectTreeOption.setSelected(defaultString);
				}
			}
		}
	}

	/**
	 * Returns the first match that getById finds, searching the top-level options in order, or
	 * null if none of them finds the id.
	 */
	public FieldSelectTreeOption getOptionById(String query) {
		FieldSelectTreeOption fieldSelectTreeOption = null;
		for (FieldSelectTreeOption option : getOptions()) {
			fieldSelectTreeOption = option.getById(query);
			if (fieldSelectTreeOption != null) {
				break;
			}
		}
		return fieldSelectTreeOption;
	}

	@Override
	public String getTitleForOption(String query) {
		FieldSelectTreeOption results = getOptionById(query);
		// Falls back to the query itself, so an unknown id is shown as its raw text.
		return results != null ? results.getDisplayTitle() : query;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		if (defaultValue != null) {
			try {
				FieldSelectTreeOption option = getOptionById((String) defaultValue);
				// An unknown id or a null value leaves the earlier default in place instead of
				// clearing it.
				if (option != null) {
					super.setDefaultValue(option);
				}
			} catch (ClassCastException ex) {
				Log.e(TAG, ex.getMessage(), ex);
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
		}
	}

	@Override
	public FieldSelectTreeOption getDefaultValue() {
		return (FieldSelectTreeOption) super.getDefaultValue();
	}

	@Override
	public FieldSelectTree clone() throws CloneNotSupportedException {
		return (FieldSelectTree) super.clone();
	}

	@Override
	public FieldView getViewHelper(ViewGroup parent, boolean enabled, FieldView.Listener listener) {
		return new FieldSelectTreeViewHelper(this, parent, enabled, mHideAllItem, mOnSelectedTreeListener, listener);
	}

	@Override
	public Type getType() {
		return Type.SELECT_TREE;
	}

	@Override
	public String toString() {
		return "FieldSelectTree{} " + super.toString();
	}

	public void setOnSelectedListener(OnSelectTreeListener onSelectedListener) {
		mOnSelectedTreeListener = onSelectedListener;
	}

	public void showAllItem() {
		mHideAllItem = false;
	}
}
