/*
 * Binds one option row that has a comment box, shown only while the option is selected. A watcher
 * writes text typed into the box straight into the option's comment field. Because of this, the
 * text survives row recycling and is later read as part of the answer.
 */
package com.talsano.surveys.presentation.question.single;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.theming.SelectableTextColorStates;
import com.talsano.surveys.presentation.theming.TalsanoCheckboxMultiDrawable;
import com.talsano.surveys.presentation.theming.TalsanoCheckboxSingleDrawable;
import com.talsano.surveys.presentation.theming.TalsanoInputBackgroundDrawable;

public class QuestionWithCommentHolder extends RecyclerView.ViewHolder {
    private final TextView optionText;
    private final RadioButton optionButton;
    private final View itemContainer;
    private final EditText commentInput;
    /**
     * The watcher from the last bind, kept so the next bind can detach it before loading another
     * option's text.
     */
    private TextWatcher commentWatcher;

    public QuestionWithCommentHolder(View itemView, ThemeColorScheme colorScheme, boolean multi) {
        super(itemView);

        optionButton = itemView.findViewById(R.id.talsano_option_button);
        optionText = itemView.findViewById(R.id.talsano_option_text);
        itemContainer = itemView.findViewById(R.id.talsano_item_view);
        commentInput = itemView.findViewById(R.id.talsano_comment_input);

        optionButton.setButtonDrawable(multi
                ? new TalsanoCheckboxMultiDrawable(itemView.getContext(), colorScheme)
                : new TalsanoCheckboxSingleDrawable(itemView.getContext(), colorScheme));
        optionText.setTextColor(new SelectableTextColorStates(colorScheme));
        commentInput.setBackground(new TalsanoInputBackgroundDrawable(itemView.getContext(), colorScheme));
        commentInput.setTextColor(colorScheme.textSecondary);

        ((CardView) itemView.findViewById(R.id.talsano_item_view)).setCardBackgroundColor(colorScheme.backgroundSecondary);
        ((CardView) itemView).setCardBackgroundColor(colorScheme.backgroundSecondary);
    }

    public void bind(final QuestionPointAnswer questionPoint, boolean isSelected, View.OnClickListener clickListener) {
        optionText.setText(questionPoint.possibleAnswer);
        optionText.setSelected(isSelected);
        optionButton.setChecked(isSelected);
        // Clicks are taken on the inner talsano_item_view container, not on the row root.
        itemContainer.setOnClickListener(clickListener);
        // Removing the old watcher before setText matters on a recycled row, because otherwise
        // loading this option's comment would be written into the previous option's comment field.
        commentInput.removeTextChangedListener(commentWatcher);
        commentInput.setText(questionPoint.comment);
        commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit overwrites the comment of the option captured at bind time.
                questionPoint.comment = s.toString();
            }
        };
        commentInput.addTextChangedListener(commentWatcher);
        // A hidden box still keeps its text in the model, so deselecting and then reselecting an
        // option shows the earlier comment again.
        commentInput.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
