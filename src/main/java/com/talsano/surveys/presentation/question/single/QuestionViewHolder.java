/*
 * Binds one plain single-choice option row: a themed radio button and a label inside a card, with
 * the whole row taking clicks.
 */
package com.talsano.surveys.presentation.question.single;

import android.view.View;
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

public class QuestionViewHolder extends RecyclerView.ViewHolder {
    private TextView optionText;
    private RadioButton optionButton;

    public QuestionViewHolder(View itemView, ThemeColorScheme colorScheme, boolean multi) {
        super(itemView);

        optionButton = itemView.findViewById(R.id.talsano_option_button);
        // When multi is true a checkbox-style drawable is used; the single-choice adapter always
        // passes false.
        optionButton.setButtonDrawable(multi
                ? new TalsanoCheckboxMultiDrawable(itemView.getContext(), colorScheme)
                : new TalsanoCheckboxSingleDrawable(itemView.getContext(), colorScheme));

        optionText = itemView.findViewById(R.id.talsano_option_text);
        // The color state list changes the label color with the text view's selected state, which
        // bind sets.
        optionText.setTextColor(new SelectableTextColorStates(colorScheme));

        ((CardView) itemView).setCardBackgroundColor(colorScheme.backgroundSecondary);
    }

    public void bind(QuestionPointAnswer questionPoint, boolean isSelected, View.OnClickListener clickListener) {
        optionText.setText(questionPoint.possibleAnswer);
        // Setting selected and checked together keeps the label color and the radio mark in step
        // on every rebind.
        optionText.setSelected(isSelected);
        optionButton.setChecked(isSelected);
        // The listener is replaced on every bind, so a recycled row reports the option it
        // currently shows.
        itemView.setOnClickListener(clickListener);
    }
}
