/*
 * Lets the user pick one date and reports it as a single text answer. Tapping the card opens a
 * date picker dialog, and the dialog's callback stores the date in selectedDate and writes it to
 * the label. getAnswer formats that same field. selectedDate and the dialog's own state are saved
 * with the instance state. onActivityCreated reads them back and rebuilds the dialog around the
 * saved date, so after recreation both the label and an open picker come back.
 */
package com.talsano.surveys.presentation.question.date;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class QuestionDateFragment extends ContentFragment {

    /**
     * These are the bundle keys: one for the chosen date, one for the nested dialog state.
     */
    private final static String SELECTED_DATE = "SELECTED_DATE";
    private final static String INTERNAL_STATE = "QuestionDateFragment.internal_state";

    private CardView cardView;
    private TextView dateText;

    private DatePickerDialog dialog;

    /**
     * Stays null until a date is set or restored, and validateAnswer rejects that null state.
     */
    private Date selectedDate = null;

    private DatePickerDialog.OnDateSetListener dateSetListener = null;

    public static QuestionDateFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {
        Bundle args = new Bundle();

        args.putParcelable("SURVEY_POINT", surveyPoint);
        QuestionDateFragment fragment = new QuestionDateFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void applyColorScheme(ThemeColorScheme colorScheme) {
        cardView.setCardBackgroundColor(colorScheme.backgroundSecondary);
        dateText.setBackgroundColor(colorScheme.backgroundSecondary);
        dateText.setTextColor(colorScheme.textSecondary);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        cardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.show();
            }
        });

        // The listener must exist before createDialog runs, because the dialog takes it at
        // construction; if it were assigned later, the dialog would keep a null listener.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // getInstance starts at the current moment, so only year, month and day are
                // replaced and the time of day stays as it is now. monthOfYear is zero-based, as
                // Calendar expects.
                Calendar transientCalendar = Calendar.getInstance();
                transientCalendar.set(year, monthOfYear, dayOfMonth);
                showDate(transientCalendar.getTime());
            }
        };

        Date date = null;
        Bundle fragmentState = null;
        if (null != savedInstanceState) {
            date = (Date) savedInstanceState.getSerializable(SELECTED_DATE);
            fragmentState = savedInstanceState.getBundle(INTERNAL_STATE);
        }

        // createDialog must come before restoreDialogState, which needs the dialog. With no saved
        // state the date is null, so the picker opens on today and showDate leaves the label
        // unchanged.
        createDialog(date);
        showDate(date);
        restoreDialogState(fragmentState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_content_date, container, false);

        cardView = rootView.findViewById(R.id.talsano_pick_date);
        dateText = rootView.findViewById(R.id.talsano_date);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable(SELECTED_DATE, selectedDate);
        // The dialog's own bundle is stored so a picker that was open can be reopened in the same
        // state.
        outState.putBundle(INTERNAL_STATE, dialog.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("SimpleDateFormat")
    @Nullable
    @Override
    public List<SurveyAnswer> getAnswer() {
        SurveyAnswer answer = new SurveyAnswer();
        // The stored answer is the year, two-digit month and two-digit day joined by hyphens,
        // independent of the label's format; month index 2 becomes 03.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        answer.content = dateFormat.format(selectedDate);
        return Collections.singletonList(answer);
    }

    @Override
    public boolean validateAnswer() {
        if (selectedDate == null) {
            errorDisplayer.displayError(
                    requireContext(),
                    getString(R.string.talsano_error_select_date_option));
            return false;
        }
        return super.validateAnswer();
    }

    private void createDialog(Date date) {
        Calendar c = Calendar.getInstance();

        if (date != null) {
            c.setTime(date);
        }

        // The picker starts on the given date, or on today when date is null.
        dialog = new DatePickerDialog(getContext(),
                R.style.Widget_Talsano_CalendarDialog, dateSetListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private void restoreDialogState(Bundle fragmentState) {
        if (fragmentState != null) {
            dialog.onRestoreInstanceState(fragmentState);
        }
    }

    private void showDate(Date date) {
        if (date == null) {
            return;
        }

        selectedDate = date;

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Calendar months are zero-based, so one is added, and a date in month index 2 shows 3.
        // The string resource receives day, month and year in that order.
        dateText.setText(getString(R.string.talsano_question_date_full_format,
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.YEAR)));
    }
}
