/*
 * Base for point fragments that answer without the submit button. The displayer sets colorScheme
 * and submitListener before the fragment is added, and onViewCreated hands the scheme to the
 * subclass to style its views.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * A point that submits its own answer, through submitListener, as soon as it is picked.
 */
public abstract class SubmitFragment extends Fragment {

    public interface SubmitListener {
        void onSubmit(SurveyAnswer answer);
    }

    protected SubmitListener submitListener;
    /**
     * Package-private, so only the displayer in this package sets it.
     */
    ThemeColorScheme colorScheme;

    protected abstract void applyColorScheme(ThemeColorScheme colorScheme);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyColorScheme(colorScheme);
    }
}
