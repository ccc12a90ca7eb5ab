/*
 * Runs a select form field that shows either a chip or a text input, and the input opens a
 * searchable bottom-sheet list of options. The chosen options are kept in selectedOptions and
 * their titles are copied into the input text. A single-choice click replaces the selection at
 * once. Multi-choice toggles are held in two pending lists until Apply removes, then adds. Picking
 * an option can show an "other" field when its slug matches the configured other value, and it
 * requests the child field's options from the API behind a progress dialog. For single choice,
 * getValues also returns the other and child fields' values.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SelectOptionAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.lookups.LookupOption;
import africa.roam.horizontal.ui.viewholders.SelectOptionMultipleViewHolder;
import africa.roam.horizontal.ui.viewholders.SelectOptionViewHolder;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import io.smileyjoe.icons.Icon;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class FieldSelectViewHelper
        extends FieldView<FieldSelect>
        implements
        AdapterView.OnItemSelectedListener,
        DynamicRecyclerAdapterListener,
        SelectOptionViewHolder.Listener,
        SearchAndListBottomSheet.ApplyListener,
        View.OnClickListener,
        SelectOptionMultipleViewHolder.Listener {

    /**
     * Null until the first selection, default or clear. Null and empty both mean no input (see
     * hasInput). In single-choice mode selectOption rebuilds it, so it holds at most one option.
     */
    private ArrayList<FieldSelectOption> selectedOptions;
    /**
     * Multi-choice toggles made in the open bottom sheet. They touch selectedOptions only when
     * onApplyClicked runs; closing or backing out of the sheet leaves them queued.
     */
    private ArrayList<FieldSelectOption> pendingSelections = new ArrayList<>();
    /**
     * Removals are queued only for options not already pending as additions; onMultiItemRemoved
     * cancels a pending addition instead.
     */
    private ArrayList<FieldSelectOption> pendingRemovals = new ArrayList<>();
    private SearchAndListBottomSheet bottomSheet;

    private Spinner spinner;
    /**
     * Built only in list style, and shown only while the selected option's slug equals the field's
     * other value.
     */
    private FieldView otherField;
    private FieldView childField;
    private TextInputLayout inputLayout;
    /**
     * Set false by disable() in INPUT style, which makes showOptionsDialog return without opening
     * the sheet.
     */
    private boolean dialogEnabled = true;

    /**
     * True until a selection passes isValid; clear() sets it back to true.
     */
    private boolean unvalidated = true;

    private OnSelectedListener selectedListener;
    private DialogUtil.Progress progressDialog;


    public FieldSelectViewHelper(FieldSelect field,
                                 ViewGroup parent,
                                 boolean shouldAddToParent,
                                 OnSelectedListener selectedListener,
                                 Listener listener) {

        super(field, parent, shouldAddToParent, listener);

        this.selectedListener = selectedListener;
    }

    // APPLY

    @Override
    public void onApplyClicked() {
        // Removals run before additions, so the text edits in removeOption act on the text from
        // before this batch and new titles are appended afterwards.
        for (FieldSelectOption option : pendingRemovals) {
            removeOption(option);
        }
        for (FieldSelectOption option : pendingSelections) {
            selectOption(option);
        }

        // Fresh lists so the next sheet starts with no buffered changes.
        this.pendingSelections = new ArrayList<>();
        this.pendingRemovals = new ArrayList<>();

        dismissBottomSheet();
    }

    @Override
    public void onCloseClicked() {
        dismissBottomSheet();
    }

    @Override
    public void onDialogBackPressed() {
        dismissBottomSheet();
    }

    // bottom sheet handler
    private void dismissBottomSheet() {
        // A DialogFragment has no dialog before it is created or after it is torn down, so both
        // checks guard the dismiss.
        if (bottomSheet != null
                && bottomSheet.getDialog() != null) {
            bottomSheet.getDialog().dismiss();
        }
    }

    // CHILD FIELD

    private void setupChildField(ViewGroup parent) {

        // Child visibility at setup: hidden while the other field shows, shown if it already holds
        // input, otherwise hidden until options load.
        if (getField().getChildField() != null) {
            childField = getField().getChildField().getViewHelper(parent, false, getListener());

            if (otherField != null
                    && otherField.isVisible()) {
                childField.hide();
            }
            else if (childField.hasInput()) {
                childField.show();
            }
            else{
                childField.hide();
            }

            // With exactly one selected option, such as a single default, its children are loaded
            // without clearing the child's current value.
            selectChildIfSingle();
        }
    }

    // only select the first option if there is only 1 item
    private void selectChildIfSingle() {
        if (selectedOptions != null
                && selectedOptions.size() == 1) {
            updateChildField(selectedOptions.get(0), false);
        }
    }

    // called when a new option is selected
    private void updateChildField(FieldSelectOption option, boolean shouldClearField) {
        if (childField != null) {
            // True for a user selection, which wipes the child's old value; false from
            // selectChildIfSingle.
            if (shouldClearField) {
                childField.clear();
            }
            // if we are not clearing the field, always load it
            if (shouldClearField == false
                    || getField().isShowChildOnSelect()) {
                childField.setSelected(false);
                if (otherField != null
                        && otherField.isVisible()) {
                    childField.hide();
                }
                else {
                    loadChildOptions(getField().getChildrenFieldKey(), option.getSlug(), getField().getGroup());
                }
            }
        }
    }

    // API

    private void loadChildOptions(final String childrenFieldKey,
                                  final String optionSlug,
                                  final String group) {
        // One progress dialog is created lazily and reused across requests.
        if (progressDialog == null) {
            progressDialog = new DialogUtil.Progress();
        }

        progressDialog.show(getActivity(), R.string.dialog_progress_loading);

        // Requests the options for the child key under the selected option's slug and the field's
        // group; the complete callback hides the progress and the success callback fills the
        // child.
        Api.with(getContext())
                .propertyOptions(group, optionSlug, childrenFieldKey)
                .complete(() -> {
                    onLoadComplete();
                })
                .success((data, meta) -> {
                    onChildOptionsLoaded(data, meta);
                })
                .get();
    }

    /**
     * Called when the child options request completes, to hide the progress dialog.
     */
    private void onLoadComplete() {
        if (progressDialog != null) {
            progressDialog.hide();
        }

        EventBus.getDefault().unregister(this);
    }

    private void onChildOptionsLoaded(JsonHelper jsonHelper, JsonHelper meta) {
        // Reads the "property_options" array of the response.
        ArrayList<LookupOption> lookupOptions = LookupOption.fromApi(jsonHelper.getArray("property_options"));
        if (lookupOptions != null
                && !lookupOptions.isEmpty()) {
            // Only a FieldSelect child gets the new options and a reload; other child types are
            // just shown.
            if (getField().getChildField() instanceof FieldSelect) {
                FieldSelect fieldSelect = (FieldSelect) getField().getChildField();
                fieldSelect.setOptions(LookupOption.asFieldSelectOptions(lookupOptions));

                childField.reload();
            }
            childField.show();
            // Lets the listener know the child field is now part of the form.
            getListener().onFieldAdded(childField);
        }
        else {
            // A null or empty result clears and hides the child, so no stale options stay visible.
            childField.clear();
            childField.hide();
        }
    }

    // SELECT OPTION
    private void selectOption(FieldSelectOption selectedOption) {
        // A null option clears the whole field; the listeners below still run and receive null.
        boolean hasSelection = false;
        if (selectedOption != null) {
            clearErrors();

            // Single choice always starts a fresh list; multi choice appends to the existing one.
            if (selectedOptions == null
                    || getField().isMultiple() == false) {
                selectedOptions = new ArrayList<>();
            }

            selectedOptions.add(selectedOption);

            // Multi-choice text is built by appending, e.g. selecting "Red" then "Blue" gives
            // "Red" and then "Red, Blue"; single choice just shows the title.
            String mutlipleText = selectedOption.getTitle();
            if (selectedOptions.size() != 1) {
                mutlipleText = ", " + mutlipleText;
            }

            // if multiple and already has value, add , to the existing text and then the new selected option
            // otherwise just replace
            String inputText = (getField().isMultiple() && inputLayout != null)
                    ? inputLayout.getEditText().getText().toString().concat(mutlipleText)
                    : selectedOption.getTitle();


            if (inputLayout != null) {
                inputLayout.getEditText().setText(inputText);
            }

            if (otherField != null) {
                // The other field is matched by slug, not by title or id.
                boolean isOtherSelected = getField().getOtherFieldValue() != null
                        && getField().getOtherFieldValue().equals(selectedOption.getSlug());
                // this is users other option
                if (isOtherSelected) {
                    otherField.show();
                }
                else {
                    otherField.clear();
                    otherField.hide();
                }
            }

            // A new selection always clears the child's previous value before reloading its
            // options.
            updateChildField(selectedOption, true);
            if (unvalidated && isValid()) {
                unvalidated = false;
            }

            hasSelection = true;
        }
        else {
            clear();
        }
        // Marks the field selected only when an option was chosen; the null path passes false.
        setSelected(hasSelection);

        if (selectedListener != null) {
            selectedListener.itemSelected(selectedOption);
        }

        if (getListener() != null) {
            getListener().onFocusChange(this);
        }
    }

    /**
     * Assumes list style, where selectedOptions and inputLayout exist. The text is edited in place
     * rather than rebuilt from the list.
     */
    private void removeOption(FieldSelectOption removeOption) {
        selectedOptions.remove(removeOption);
        // "Title, " covers a first or middle entry, ", Title" a last one, and the bare title a
        // sole one, e.g. removing "Blue" from "Red, Blue, Green" leaves "Red, Green".
        inputLayout.getEditText().setText(
                inputLayout.getEditText().getText().toString()
                        .replace(removeOption.getTitle() + ", ", "")
                        .replace(", " + removeOption.getTitle(), "")
                        .replace(removeOption.getTitle(), "")
        );
    }

    // SETUP

    @Override
    public void populate() {

        // CHIP style uses the chip layout and every other style uses the list layout; this must
        // match getViewResId.
        switch (getField().getStyle()) {
            case CHIP:
                populateChip();
                break;
            default:
                populateList();
                break;
        }
    }


    @Override
    public void reload() {
        // The base reload runs first, then the views are populated again from the field's current
        // options and defaults.
        super.reload();

        populate();
    }

    /**
     * Drops the selection so hasInput is false, but unlike clear() it leaves the input text,
     * pending lists and listener untouched.
     */
    public void resetSelectedValues() {
        selectedOptions = null;
    }

    @Override
    public void setFragmentManager(FragmentManager manager) {
        // Passed on so the other and child fields can open their own dialogs.
        super.setFragmentManager(manager);

        if (otherField != null) {
            otherField.setFragmentManager(manager);
        }

        if (childField != null) {
            childField.setFragmentManager(manager);
        }
    }

    private void populateList() {
        LinearLayout wrapper = findViewById(R.id.layout_content_wrapper);

        LinearLayoutClickable layoutWrapper = findViewById(R.id.layout_select_wrapper);

        inputLayout = findViewById(R.id.layout_text_input);
        setupInput(inputLayout);

        FieldSelect fieldSelect = getField();
        // In list style, defaults go through selectOption, which fills the input text, fires the
        // listeners and can start a child load.
        ArrayList<FieldSelectOption> defaultValue = ((FieldSelect) getField()).getDefaultValue();

        // No spinner is created here, so onClick always falls through to the bottom sheet.
        spinner = null;

        layoutWrapper.setOnClickListener(this);

        if (defaultValue != null
                && defaultValue.isEmpty() == false) {
            for (FieldSelectOption option : defaultValue) {
                selectOption(option);
            }
        }

        // THIS IS TO HAVE AN "OTHER" FIELD TO OUR SPINNER
        if (fieldSelect.getOtherField() != null) {
            // On first populate this is built after the defaults were applied, so its visibility
            // is decided here from the selected option slugs rather than inside selectOption.
            otherField = fieldSelect.getOtherField()
                    .getViewHelper(wrapper, false, getListener());

            boolean isVisible = false;
            // simple check to decide if this is the "other" option
            if (selectedOptions != null) {
                // Any selected option whose slug matches the other value keeps it visible, e.g.
                // defaults with slugs "a" and "other" and other value "other" leave it shown.
                for (FieldSelectOption option : selectedOptions) {
                    if (fieldSelect.getOtherFieldValue() != null
                            && fieldSelect.getOtherFieldValue().equals(option.getSlug())) {
                        isVisible = true;
                    }
                }
            }

            if (isVisible == false) {
                otherField.hide();
            }
        }

        // Set up after the defaults are applied, so selectChildIfSingle sees them.
        setupChildField(wrapper);
    }

    private void populateChip() {
        // Chip style has no title or text input; the chip itself shows the label and carries the
        // selected state.
        hideTitle();
        getView().setOrientation(LinearLayout.HORIZONTAL);

        Chip chip = findViewById(R.id.chip_main);
        setSelectableView(chip);

        chip.setText(getField().getLabel());
        chip.setOnClickListener(this);

        if (!TextUtils.isEmpty(getField().getIconName())) {
            // The icon arrives through a callback and is set on the chip when it loads.
            Icon.load(getContext(), getField().getIconName(), fontIcon -> applyChipIcon(chip, fontIcon));
        }

        ArrayList<FieldSelectOption> defaultValue = ((FieldSelect) getField()).getDefaultValue();
        if (defaultValue != null
                && defaultValue.isEmpty() == false) {
            // Defaults are stored directly rather than through selectOption, so there is no input
            // text, no listener call and no clearing of the child.
            for (FieldSelectOption option : defaultValue) {
                if (selectedOptions == null
                        || getField().isMultiple() == false) {
                    selectedOptions = new ArrayList<>();
                }
                selectedOptions.add(option);
                chip.setSelected(true);
            }
        }

        // The child field is placed in this helper's own root view.
        setupChildField(getView());
    }

    @Override
    public BaseItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gets a holder (the multi-choice holder when isMultiple); any other type
        // returns null.
        switch (viewType) {
            case 1:
                // support mutliple select using holder
                if (getField().isMultiple()) {
                    return SelectOptionMultipleViewHolder.create(parent, this);
                }

                return SelectOptionViewHolder.create(parent, this);
        }
        return null;
    }

    @Override
    public int getViewResId() {
        switch (getField().getStyle()) {
            case CHIP:
                return R.layout.field_select_chip;
            default:
                return R.layout.field_select;
        }
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }

    // GETTERS

    @Override
    public String getValueString() {
        // Single choice returns the option id. Multi choice returns titles joined without spaces,
        // e.g. "Red,Blue", unlike the "Red, Blue" shown in the input.
        if (hasInput() == false) {
            return null;
        }

        String valueString = null;

        // just get the first index
        if (getField().isMultiple() == false) {
            valueString = selectedOptions.get(0).getId();
        }
        else {
            // join all titles with commas
            for (FieldSelectOption option :  selectedOptions) {
                if (valueString != null) {
                    valueString = valueString.concat(",") + option.getTitle();
                }
                else {
                    valueString = option.getTitle();
                }
            }
        }

        return valueString;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        ArrayList<Field.Value> values = new ArrayList<>();

        if (hasInput()) {
            final boolean isMultiple = getField().isMultiple();

            if (isMultiple) {
                // Each option becomes its own value with "[]" appended to the key, e.g. "colour"
                // becomes "colour[]", plus the in_multi_select_field extra. Other and child values
                // are added only for single choice.
                for (int i = 0; i < selectedOptions.size(); i++) {
                    FieldSelectOption option = selectedOptions.get(i);
                    Field.Value value = getDefaultValue(option.getId());
                    String key = value.getKey() + "[]";
                    value.setKey(key);

                    value.addExtra("in_multi_select_field", true);
                    values.add(value);
                }
            }
            else {
                values.add(getDefaultValue(selectedOptions.get(0).getId()));

                // include the other field's values
                if (otherField != null) {
                    values.addAll(otherField.getValues());
                }

                // if child field exists, give it some love too
                if (childField != null) {
                    values.addAll(childField.getValues());
                }
            }
        }

        return values;
    }

    // HELPERS

    @Override
    public void hide() {
        // Hides the linked other and child fields too, so they don't stay visible alone.
        super.hide();

        if (otherField != null) {
            otherField.hide();
        }

        if (childField != null) {
            childField.hide();
        }
    }



    @Override
    public boolean isValid() {
        // Only a required, empty field fails; it then shows the required error on the input.
        if (isRequired() && hasInput() == false) {
            showError(inputLayout, R.string.error_required_field);
            return false;
        }
        return true;
    }

    @Override
    public void disable() {
        // Only INPUT style is disabled; chip and other styles stay interactive.
        switch (getField().getStyle()) {
            case INPUT:
                View view = inputLayout.getEditText();

                view.setEnabled(false);
                view.setFocusable(false);
                view.setClickable(false);
                dialogEnabled = false;
                if (spinner != null) {
                    spinner.setEnabled(false);
                    spinner.setFocusable(false);
                }
                break;
            default:
                break;
        }
    }

    // EVENTS

    @Override
    public void onClick(View view) {
        // populateList always sets spinner to null, so list clicks open the bottom sheet.
        if (spinner != null) {
            spinner.performClick();
        }
        else {
            removeFocus(getContext(), view);
            showOptionsDialog();
        }
    }

    private void showOptionsDialog() {
        // The sheet needs a fragment manager, and disable() can turn it off.
        if (getFragmentManager() == null
                || !dialogEnabled) {
            return;
        }

        // The adapter is built from the field's options for the current selection, with this
        // helper as the row listener.
        SelectOptionAdapter selectAdapter = new SelectOptionAdapter(getContext(), ((FieldSelect) getField()).getOptions(selectedOptions), this);

        bottomSheet = new SearchAndListBottomSheet();
        bottomSheet.setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.BottomSheetDialogThemeNoFloating);
        bottomSheet.setText(getField().getLabel());
        bottomSheet.setAdapter(selectAdapter);
        bottomSheet.show(getFragmentManager(), "tag_select_dialog");
        // The listener is attached after show(), so Apply, Close and Back route to this helper.
        bottomSheet.setListener(this);

        // Only multi choice shows an Apply button, since single choice commits on item click.
        if (getField().isMultiple()) {
            bottomSheet.setShowApply(true);
        }
    }

    @Override
    public void onItemClicked(View view, FieldSelectOption clickedOption) {
        // Starts an empty list so the click replaces any earlier selection before selectOption
        // adds it.
        this.selectedOptions = new ArrayList<>();
        selectOption(clickedOption);
        dismissBottomSheet();
    }

    @Override
    public void onMultiItemAdded(FieldSelectOption clickedOption) {
        // Adding an option that was pending removal just cancels that removal, e.g. unticking then
        // reticking an option in one sheet leaves no change.
        boolean wasPendingRemoval = pendingRemovals.remove(clickedOption);

        clickedOption.setSelected(true);
        if (!wasPendingRemoval) {
            pendingSelections.add(clickedOption);
        }
    }

    @Override
    public void onMultiItemRemoved(FieldSelectOption clickedOption) {

        if (pendingSelections.contains(clickedOption)) {
            pendingSelections.remove(clickedOption);
        }
        else {
            pendingRemovals.add(clickedOption);
        }

        clickedOption.setSelected(false);
    }

    // IMPLEMENTED

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 counts as "no selection", so option indexes are shifted by one, e.g. position
        // 3 selects option index 2.
        if (position > 0) {
            selectOption(((FieldSelect) getField()).getOptions().get(position - 1));
        }
        else {
            selectOption(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    @Override
    public boolean hasInput() {
        // Null and empty lists both count as no input.
        return selectedOptions != null
                && selectedOptions.isEmpty() == false;
    }

    @Override
    public void clear() {
        // Wipes the buffered sheet changes and the input text and resets validation; the other and
        // child fields are not cleared here.
        selectedOptions = new ArrayList<>();
        pendingSelections = new ArrayList<>();
        pendingRemovals = new ArrayList<>();
        if (inputLayout != null) {
            inputLayout.getEditText().setText(null);
        }
        unvalidated = true;

        if (getListener() != null) {
            getListener().onFieldCleared(this);
        }
    }

    @Override
    public void setError(String text) {
        showError(inputLayout, text);
    }

    // HELPERS

    private static void applyChipIcon(Chip chip, Drawable fontIcon) {
        // A fresh drawable is made from the constant state for the chip; a null icon is skipped.
        if (fontIcon != null) {
            chip.setChipIcon(fontIcon.getConstantState().newDrawable());
        }
    }
}
