/*
 * Builds a selection field over a tree of options, shown either as a chip or as a text input
 * depending on the field's style. The constructor calls populate, which picks the layout and
 * applies the field's default option. Clicking the chip or the wrapper opens a bottom sheet of the
 * options, and picks come back through the onItemClicked callbacks into selectOption. selectOption
 * stores the chosen option, shows its title, clears old errors and tells the tree listener. A pick
 * is accepted only if it has no children, unless the default value forces it. getValues submits
 * the selected option's id.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.OnSelectTreeListener;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.ui.fragments.SelectTreeListBottomSheet;
import africa.roam.horizontal.ui.viewholders.ExpandSelectViewHolder;
import africa.roam.horizontal.ui.viewholders.SelectTreeOptionViewHolder;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;

import io.smileyjoe.icons.Icon;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class FieldSelectTreeViewHelper extends FieldView<FieldSelectTree> implements View.OnClickListener, DynamicRecyclerAdapterListener, ExpandSelectViewHolder.Listener<FieldSelectTreeOption>, SelectTreeListBottomSheet.Listener, SelectTreeOptionViewHolder.Listener {

	/**
	 * Told about every accepted selection, along with that option's parents when the sheet
	 * supplies them.
	 */
	private final OnSelectTreeListener treeListener;
	private TextInputLayout textInput;
	private boolean shouldPopulate;
	/**
	 * Stays true until a selection passes isValid. clear sets it back.
	 */
	private boolean pristine = true;
	private FieldSelectTreeOption selectedOption;
	private boolean disabled = false;
	private ArrayList<String> storedParentIds = null;

	public FieldSelectTreeViewHelper(FieldSelectTree field,
			ViewGroup viewGroup,
			boolean hasTitleSpace,
			boolean shouldPopulate,
			OnSelectTreeListener treeListener,
			Listener listener) {
		super(field, viewGroup, hasTitleSpace, listener);
		this.treeListener = treeListener;
		this.shouldPopulate = true;
		// The view is built and the default is applied during construction, before the caller can
		// set a fragment manager or activity.
		populate();
	}

	private void setupChipView() {
		hideTitle();
		Chip chip = (Chip) findViewById(R.id.chip_main);
		setSelectableView(chip);
		chip.setText(getField().getLabel());
		chip.setOnClickListener(this);
		if(!TextUtils.isEmpty(getField().getIconName())) {
			// The icon arrives through a callback. A null drawable leaves the chip with no icon.
			Icon.load(getContext(), getField().getIconName(), drawable -> {
				if(drawable != null) applyChipIcon(chip, drawable);
			});
		}

		// Forced so that a default with children still shows as selected. A null default clears
		// the field.
		selectOption(getField().getDefaultValue(), true, null);
	}

	private void setupTextView() {
		textInput = (TextInputLayout) findViewById(R.id.layout_text_input);
		setupInput(textInput, getField().getLabel());
		((LinearLayoutClickable)findViewById(R.id.layout_select_wrapper)).setOnClickListener(this);

		selectOption(getField().getDefaultValue(), true, null);
	}


	private static void applyChipIcon(Chip chip, Drawable drawable) {
		// The chip gets a new Drawable built from the loaded one's constant state, not the loaded
		// instance itself.
		if(drawable != null) chip.setChipIcon(drawable.getConstantState().newDrawable());
	}

	private void selectOption(FieldSelectTreeOption option, boolean forcePopulate, @Nullable ArrayList<FieldSelectTreeOption> parents) {
		if(option != null) {
			if (storedParentIds != null) {
				storedParentIds.add(option.getId());
			}
			// Tapping a parent with children, for example a region, keeps the previous selection.
			// Tapping a leaf, or a forced default, replaces it.
			if (forcePopulate || option.getChildren() == null || option.getChildren().size() == 0) {
				// clear resets the text and pristine and drops the old option before the new one
				// is stored, and clearErrors removes any earlier error.
				clear();
				clearErrors();
				this.selectedOption = option;
				option.setStoredParentId(storedParentIds);
				if (textInput != null) {
					textInput.getEditText().setText(option.getTitle());
				}
				if (treeListener != null) {
					treeListener.itemSelected(option, parents);
				}
			}

			if (pristine && isValid()) {
				pristine = false;
			}

			setSelected(true);
		} else {
			// A null option, such as a missing default, empties the field and marks it unselected.
			clear();
			setSelected(false);
		}
	}

	private void showTreeSheet() {
		// Once disable has run, clicks no longer open the sheet.
		if (!disabled) {
			SelectTreeListBottomSheet sheet = new SelectTreeListBottomSheet(getContext(),
					getField().getLabel(),
					getField().getOptions(),
					this,
					null);
			// A fragment manager must be set first, as requiresFragmentManager signals.
			sheet.show(getFragmentManager(), "tag_select_tree_dialog");
		}

	}

	@Override
	public void clear() {
		if(textInput != null) textInput.getEditText().setText(null);
		selectedOption = null;
		pristine = true;
	}

	@Override
	protected void clearErrors() {
		clearError(textInput);
	}

	@Override
	public void disable() {
		super.disable();
		if (textInput != null) {
			textInput.setEnabled(false);
			textInput.setFocusable(false);
		}

		disabled = true;
	}

	@Override
	public ArrayList<Field.Value> getValues() {
		// Submits the selected option's id, or nothing when no option is selected.
		return selectedOption != null ? getDefaultValues(selectedOption.getId()) : new ArrayList<>();
	}

	@Override
	public boolean hasInput() {
		return selectedOption != null;
	}

	@Override
	public boolean isValid() {
		return isValidRequired(textInput);
	}

	@Override
	public void onClick(View v) {
		removeFocus(getContext(), v);
		showTreeSheet();
	}

	@Override
	public void populate() {
		if(shouldPopulate) {
			switch(getField().getStyle()) {
				case CHIP:
					setupChipView();
					break;
				default:
					setupTextView();
			}
		}
	}

	@Override
	public void setError(String error) {
		showError(textInput, error);
	}

	@Override
	public String getValueString() {
		// Callable only while an option is selected, because selectedOption is dereferenced
		// without a check.
		return selectedOption.getDisplayTitle();
	}

	@Override
	public boolean requiresFragmentManager() {
		return true;
	}

	@Override
	public BaseItemViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
		// Rows in the sheet report taps back to this helper.
		return SelectTreeOptionViewHolder.create(viewGroup, this);
	}

	@Override
	public boolean requiresActivity() {
		return true;
	}

	@Override
	public void onItemClicked(View view, FieldSelectTreeOption option) {
		selectItem(option);
	}

	public void selectItem(FieldSelectTreeOption option) {
		// An external pick is not forced, so a parent option with children will not replace the
		// selection.
		selectOption(option, false, null);
	}

	@Override
	public void onItemClicked(View view, FieldSelectTreeOption entity, @Nullable ArrayList<FieldSelectTreeOption> parentEntities) {
		selectOption(entity, false, parentEntities);
	}

	@Override
	public int getViewResId() {
		// Must match the style switch in populate. The CHIP layout provides chip_main, and the
		// other layout provides layout_text_input and layout_select_wrapper.
		switch(getField().getStyle()) {
			case CHIP:
				return R.layout.field_select_tree_chip;
			default:
				return R.layout.field_select_tree;
		}
	}
}
