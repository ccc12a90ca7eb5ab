/*
 * Shows a single-choice list of answer options in a RecyclerView and keeps track of which one is
 * chosen. Each option gets one of two row types, picked from its addingCommentAvailable flag: a
 * plain row, or a row with a comment box. A click on a row first notifies the optional listener.
 * For comment rows it then starts a layout transition. Finally it records the new selection and
 * asks both the old and the new row to rebind, so only the chosen row shows as checked.
 */
package com.talsano.surveys.presentation.question.single;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.utils.TalsanoViewUtils;

import java.util.List;

public class QuestionSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QuestionPointAnswer> items;
    private ThemeColorScheme colorScheme;
    /**
     * The current choice, or null until the first click; rows compare against it with equals.
     */
    private QuestionPointAnswer selectedItem;
    @Nullable
    private QuestionAdapterListener adapterListener = null;


    QuestionSingleAdapter(List<QuestionPointAnswer> items, ThemeColorScheme colorScheme) {
        this.items = items;
        this.colorScheme = colorScheme;
    }

    /**
     * Both the newly chosen position and the previously chosen position are refreshed, so the old
     * row loses its check and the new row gains it.
     */
    private void selectItem(QuestionPointAnswer questionPointToSelect) {
        QuestionPointAnswer tempPrevious = selectedItem;
        selectedItem = questionPointToSelect;
        notifyItemChanged(items.indexOf(selectedItem));
        notifyItemChanged(items.indexOf(tempPrevious));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 101 gets the comment layout; passing false makes the holders use the
        // single-choice radio drawable.
        if (viewType == 101) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_option, parent, false);
            return new QuestionViewHolder(view, colorScheme, false);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_option_comment, parent, false);
            return new QuestionWithCommentHolder(view, colorScheme, false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final QuestionPointAnswer questionPoint = items.get(position);
        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onAnswerSelected();
                }
                // Starting the transition before selectItem lets the comment box animate when it
                // becomes visible on the rebind that selectItem triggers.
                if (questionPoint.addingCommentAvailable) {
                    ViewGroup rootContainer = TalsanoViewUtils.getHolderAnimationRoot(holder);
                    TransitionManager.beginDelayedTransition(rootContainer, TalsanoViewUtils.DEFAULT_QUESTION_COMMENT_TRANSITION);
                }
                selectItem(questionPoint);
            }
        };
        if (getItemViewType(position) == 101) {
            ((QuestionViewHolder) holder)
                    .bind(questionPoint, questionPoint.equals(selectedItem), clickListener);
        } else {
            ((QuestionWithCommentHolder) holder)
                    .bind(questionPoint, questionPoint.equals(selectedItem), clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 102 marks rows that carry a comment box and 101 marks plain rows; onCreateViewHolder and
        // onBindViewHolder branch on these same values.
        return items.get(position).addingCommentAvailable ? 102 : 101;
    }

    public QuestionPointAnswer getSelectedItem() {
        return selectedItem;
    }

    public void setQuestionAdapterListener(@Nullable QuestionAdapterListener listener) {
        this.adapterListener = listener;
    }
}
