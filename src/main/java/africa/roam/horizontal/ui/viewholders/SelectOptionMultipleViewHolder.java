/*
 * Binds one multiple-choice option row: a title and a checkbox whose ticks are reported to a
 * Listener as add or remove events. Each bind attaches a new click listener tied to that option,
 * so a reused holder reports the option it now shows. A click on the row is routed through the
 * checkbox, so both kinds of tap end in the same add or remove callback.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class SelectOptionMultipleViewHolder extends BaseItemViewHolder<FieldSelectOption> {

    private TextView titleView;
    private CheckBox checkBox;
    private Listener listener;

    public SelectOptionMultipleViewHolder(@NonNull ViewGroup parent, @NonNull Context context, @NonNull Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_field_select_multiple_option, parent, false));
        this.listener = listener;

        titleView = findViewById(R.id.text_title);
        checkBox = findViewById(R.id.check_option);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    @Override
    public void bind(@Nullable FieldSelectOption item) {
        super.bind(item);

        titleView.setText(item.getTitle());
        // The listener is attached before setChecked; setChecked does not fire an OnClickListener,
        // so restoring the saved state here never sends an add or remove event.
        checkBox.setOnClickListener(new OptionCheckListener(item));
        checkBox.setChecked(item.isSelected());
    }

    @Override
    public void onItemClick(View view, FieldSelectOption item) {
        super.onItemClick(view, item);
        // CompoundButton.performClick toggles the checked state and then calls OnClickListener, so
        // a row tap flips the box and reports the new state exactly as a direct tap would.
        checkBox.performClick();
    }

    public static BaseItemViewHolder create(@NonNull ViewGroup parent, @NonNull Listener listener) {
        return new SelectOptionMultipleViewHolder(parent, parent.getContext(), listener);
    }

    private class OptionCheckListener implements View.OnClickListener {

        private FieldSelectOption option;

        public OptionCheckListener(FieldSelectOption option) {
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            // By this point the box has already toggled, so checked means the option was just
            // added and unchecked means it was just removed.
            if(listener != null) {
                boolean isChecked = ((CheckBox) v).isChecked();
                if (isChecked) {
                    listener.onMultiItemAdded(option);
                } else {
                    listener.onMultiItemRemoved(option);
                }
            }
        }
    }

    public interface Listener {

        void onMultiItemAdded(FieldSelectOption item);
        void onMultiItemRemoved(FieldSelectOption item);
    }
}
