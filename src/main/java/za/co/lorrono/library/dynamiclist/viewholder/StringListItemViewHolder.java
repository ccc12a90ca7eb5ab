/*
 * Text-input row for a StringListItem. The hint shows the title, the field shows the item's value
 * and every edit writes the full text back into the item. The watcher is rebuilt on each bind and
 * captures the bound item.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.StringListItem;

public class StringListItemViewHolder
		extends BaseItemViewHolder<StringListItem> {

	private TextInputLayout inputLayout;
	private TextInputEditText editText;
	private TextWatcher textWatcher;

	public StringListItemViewHolder(ViewGroup parent, Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.filter_list_string_child_view, parent, false));

		editText = (TextInputEditText) findViewById(R.id.filter_list_string_child_view_edit_text);
		inputLayout = (TextInputLayout) findViewById(R.id.filter_list_string_child_view_edit_text_input_layout);

		setContentWrapper(findViewById(R.id.layout_content_wrapper));
	}

	@Override
	public void bind(final StringListItem item) {
		super.bind(item);

		inputLayout.setHint(item.getTitle());

		// The previous watcher is removed before setText. Otherwise, filling the field for the new
		// item would overwrite the previously bound item's value.
		if (textWatcher != null) {
			editText.removeTextChangedListener(textWatcher);
		}

		// Only a non-empty value is written. A null or empty value clears the field.
		if (item.getValue() != null && !item.getValue().isEmpty()) {
			editText.setText(item.getValue());
		} else {
			editText.setText("");
		}

		// Created after the field is filled, so the initial setText does not call setValue.
		textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				// Listener not implemented
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Stores the whole current text, not just the changed span.
				item.setValue(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Listener not implemented
			}
		};
		editText.addTextChangedListener(textWatcher);
	}

	public static BaseItemViewHolder create(ViewGroup parent, Context context) {
		return new StringListItemViewHolder(parent, context);
	}
}
