package com.talsano.surveys.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

/**
 * Animates a comment field showing or hiding across the whole window, so the survey grows and
 * shrinks with it.
 */
public final class TalsanoViewUtils {
    public static final Transition DEFAULT_QUESTION_COMMENT_TRANSITION = new AutoTransition().setDuration(200);

    private TalsanoViewUtils() {
    }

    public static ViewGroup getHolderAnimationRoot(RecyclerView.ViewHolder holder) {
        return (ViewGroup) holder.itemView.getRootView();
    }
}
