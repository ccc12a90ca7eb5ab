/*
 * Shows the answer options of a multiple-choice question as rows and tracks which ones the user
 * has selected. Each row gets a debounced click listener that toggles its option in selectedItems
 * and rebinds only that row. Rows whose option allows a comment use a separate holder and layout.
 * The fragment reads the live selection through getSelectedItems when it builds the answer.
 */
package com.talsano.surveys.presentation.question.multiple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.question.single.QuestionViewHolder;
import com.talsano.surveys.presentation.question.single.QuestionWithCommentHolder;
import com.talsano.surveys.utils.TalsanoViewUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionMultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BASIC = 101;
    private static final int TYPE_COMMENT = 102;

    private List<QuestionPointAnswer> points;
    /**
     * Holds the selected options in the order they were clicked; membership is decided by the
     * option's equals.
     */
    private List<QuestionPointAnswer> selectedItems;
    private ThemeColorScheme colorScheme;

    QuestionMultipleAdapter(List<QuestionPointAnswer> points, ThemeColorScheme colorScheme) {
        this.points = points;
        this.colorScheme = colorScheme;

        selectedItems = new ArrayList<>();
    }

    /**
     * Adds the option if absent and removes it otherwise, so clicking twice leaves it unselected.
     * Then only the clicked row is redrawn, at its index in points.
     */
    private void toggleSelection(QuestionPointAnswer option) {
        if (selectedItems.contains(option)) {
            selectedItems.remove(option);
        } else {
            selectedItems.add(option);
        }

        notifyItemChanged(points.indexOf(option));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final QuestionPointAnswer option = points.get(position);
        // A new listener is built on every bind, capturing this row's option and holder.
        DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (option.addingCommentAvailable) {
                    // The transition starts before the toggle so that the layout change from the
                    // rebind animates on the holder's animation root.
                    TransitionManager.beginDelayedTransition(
                            TalsanoViewUtils.getHolderAnimationRoot(holder),
                            TalsanoViewUtils.DEFAULT_QUESTION_COMMENT_TRANSITION);
                }
                toggleSelection(option);
            }
        };
        // This cast matches onCreateViewHolder, which picks the holder class from the same view
        // type.
        if (getItemViewType(position) == TYPE_BASIC) {
            QuestionViewHolder basicHolder = (QuestionViewHolder) holder;
            basicHolder.bind(option, selectedItems.contains(option), onClickListener);
        } else {
            QuestionWithCommentHolder additionalHolder = (QuestionWithCommentHolder) holder;
            additionalHolder.bind(option, selectedItems.contains(option), onClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BASIC) {
            // Both holder types receive the same color scheme and the flag true.
            return new QuestionViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false),
                    colorScheme,
                    true);
        } else {
            return new QuestionWithCommentHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_comment, parent, false),
                    colorScheme,
                    true);
        }
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Options with comments enabled get TYPE_COMMENT; all others get TYPE_BASIC.
        if (points.get(position).addingCommentAvailable) {
            return TYPE_COMMENT;
        }
        return TYPE_BASIC;
    }

    public List<QuestionPointAnswer> getSelectedItems() {
        return selectedItems;
    }
}
