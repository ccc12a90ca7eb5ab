/*
 * Turns the base field into a single-choice picker whose options are listed in a searchable bottom
 * sheet. Each choice is reported to an ItemSelectedListener along with a caller-supplied key.
 * setup builds the adapter and sheet, makes a tap on the view open the sheet and applies a default
 * selection. Validity depends only on whether an option has been chosen.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SelectOptionAdapter;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.ui.viewholders.SelectOptionViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class EditTextSelect extends EditText implements SearchAndListBottomSheet.Listener {
    private SearchAndListBottomSheet bottomSheet;
    private FieldSelectOption selectedOption;
    private SelectOptionAdapter adapter;
    private ItemSelectedListener itemSelectedListener;
    private String itemKey;

    public EditTextSelect(@NonNull Context context) {
        super(context);
    }

    public EditTextSelect(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextSelect(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BaseItemViewHolder createOptionHolder(ViewGroup parent, int viewType) {
        return SelectOptionViewHolder.create(parent, this::selectOption);
    }

    public void dismiss() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        setAsSpinner(true);
    }

    /**
     * Replaces the base check entirely: typed text and earlier errors are not consulted, only
     * whether an option is selected when the field is required. Any other case clears this view's
     * error.
     */
    @Override
    public boolean isValid() {
        boolean isCountryValid = true;
        if (isRequired() && selectedOption == null) {
            isCountryValid = false;
            setError(getContext().getString(R.string.error_required_field_generic));
        } else {
            setError(null);
        }

        return isCountryValid;
    }

    @Override
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDialogBackPressed() {
        dismiss();
    }

    private void onFieldClicked(FragmentManager fm, View view) {
        showBottomSheet(fm);
    }

    /**
     * Reached both from a tap in the sheet and from preselection in setup, so the listener is also
     * told about default choices.
     */
    private void selectOption(View view, FieldSelectOption selectOption) {
        selectedOption = selectOption;
        dismiss();
        setError(null);
        setText(selectOption.getTitle());
        itemSelectedListener.onItemSelected(itemKey, selectOption);
    }

    /**
     * No match, including a null defaultValue, leaves nothing selected. The loop keeps going after
     * a match, so with repeated ids the listener is called once per match and the last match stays
     * selected.
     */
    public void selectItem(String defaultValue) {
        // See if we need to force a selection
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FieldSelectOption option = (FieldSelectOption) adapter.getItem(i);
            if (option.getId().equals(defaultValue)) {
                selectOption(this, option);
            }
        }
    }

    /**
     * Same as the other overload, with defaultValue and options swapped in the argument list.
     */
    public void setup(FragmentManager fm, ArrayList<FieldSelectOption> options, String defaultValue, ItemSelectedListener listener, String listenKey) {
        setup(fm, defaultValue, options, listener, listenKey);
    }

    public void setup(FragmentManager fm, String defaultValue, ArrayList<FieldSelectOption> options, ItemSelectedListener listener, String listenKey) {
        adapter = new SelectOptionAdapter(getContext(),
                options,
                (group, viewType) -> createOptionHolder(group, viewType));

        bottomSheet = new SearchAndListBottomSheet();
        bottomSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
        bottomSheet.setText(getTitle());
        bottomSheet.setAdapter(adapter);
        bottomSheet.setListener(this);

        setOnClickListener(v -> onFieldClicked(fm, v));
        // Listener and key are stored before the default selection below, because selectOption
        // reports to them.
        this.itemSelectedListener = listener;
        this.itemKey = listenKey;
        // With one option there is nothing to pick, so it is chosen automatically and the field is
        // disabled.
        if (options.size() == 1) {

            setEnabled(false);
            selectOption(this, options.get(0));
        } else {

            selectItem(defaultValue);
        }
    }

    private void showBottomSheet(FragmentManager fm) {
        bottomSheet.show(fm, "tag_select_dialog");
    }

    public interface ItemSelectedListener {
        void onItemSelected(String key, FieldSelectOption fieldSelectOption);

    }
}
