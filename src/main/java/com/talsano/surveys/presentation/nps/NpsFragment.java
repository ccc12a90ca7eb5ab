/*
 * Shows an eleven-step score row from 0 to 10 between two end labels and submits the tapped score
 * as the answer. onCreateView collects the labels and score views in index order.
 * onActivityCreated fills the labels from the point's first answer and binds one click listener
 * per score. Each click then sends the score as text to submitListener. applyColorScheme reads the
 * views found in onCreateView, so it works only once the view exists.
 */
package com.talsano.surveys.presentation.nps;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.NpsSurveyAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.base.SubmitFragment;

import java.util.Arrays;
import java.util.List;

public class NpsFragment extends SubmitFragment {

    private SurveyNpsSurveyPoint point;
    private TextView leftLabel;
    private TextView rightLabel;
    private List<TextView> scoreViews;

    public static NpsFragment newInstance(SurveyNpsSurveyPoint point) {
        Bundle data = new Bundle();
        data.putParcelable("SURVEY_POINT", point);
        NpsFragment fragment = new NpsFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void applyColorScheme(ThemeColorScheme colorScheme) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(colorScheme.accent);

        // One oval drawable instance is set as the background of every score view.
        for (TextView scoreView : scoreViews) {
            scoreView.setBackground(drawable);
            scoreView.setTextColor(colorScheme.textAccent);
        }
        getView().setBackgroundColor(colorScheme.backgroundSecondary);

        leftLabel.setTextColor(colorScheme.textPrimary);
        rightLabel.setTextColor(colorScheme.textPrimary);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            point = getArguments().getParcelable("SURVEY_POINT");
        }

        if (point != null) {
            // Only the first answer is read; it carries the texts for both ends of the scale.
            NpsSurveyAnswer answer = point.answers.get(0);
            leftLabel.setText(answer.leftText);
            rightLabel.setText(answer.rightText);
        }

        // Listeners are bound even when no point was found, so a score can still be submitted.
        bindScoreClickListeners();
    }

    private void bindScoreClickListeners() {
        for (int i = 0; i < scoreViews.size(); i++) {
            // The list index is the score, since scoreViews runs from talsano_score_0 to
            // talsano_score_10. Copying it into a final local lets the listener capture it.
            final int score = i;
            scoreViews.get(i).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    submitScore(score);
                }
            });
        }
    }

    private void submitScore(int score) {
        SurveyAnswer answer = new SurveyAnswer();
        // The score travels as a decimal string, so 9 becomes "9", which NpsDisplayer parses back
        // to choose the next point.
        answer.content = Integer.toString(score);
        submitListener.onSubmit(answer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_nps, container, false);

        leftLabel = view.findViewById(R.id.talsano_nps_left_text);
        rightLabel = view.findViewById(R.id.talsano_nps_right_text);
        // Order matters here: position i must hold the view for score i, because the click
        // handlers submit the position as the score.
        scoreViews = Arrays.asList(
                (TextView) view.findViewById(R.id.talsano_score_0),
                (TextView) view.findViewById(R.id.talsano_score_1),
                (TextView) view.findViewById(R.id.talsano_score_2),
                (TextView) view.findViewById(R.id.talsano_score_3),
                (TextView) view.findViewById(R.id.talsano_score_4),
                (TextView) view.findViewById(R.id.talsano_score_5),
                (TextView) view.findViewById(R.id.talsano_score_6),
                (TextView) view.findViewById(R.id.talsano_score_7),
                (TextView) view.findViewById(R.id.talsano_score_8),
                (TextView) view.findViewById(R.id.talsano_score_9),
                (TextView) view.findViewById(R.id.talsano_score_10)
        );

        return view;
    }
}
