package com.talsano.surveys.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;

import java.util.List;

/**
 * A point's body, answered with the survey's submit button: validateAnswer runs first, then
 * getAnswer. The colour scheme is applied as soon as the view exists.
 */
public abstract class ContentFragment extends Fragment {

    protected final ErrorDisplayer errorDisplayer = new ErrorDisplayer();
    ThemeColorScheme colorScheme;

    protected abstract void applyColorScheme(ThemeColorScheme colorScheme);

    @Nullable
    public abstract List<SurveyAnswer> getAnswer();

    public boolean validateAnswer() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyColorScheme(colorScheme);
    }

    public static class ErrorDisplayer {
        public void displayError(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
