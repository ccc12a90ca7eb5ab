/*
 * Renders a form survey point as a column of text inputs, an optional security notice and an
 * optional confirmation checkbox, then validates and collects what was typed. newInstance stores
 * the point in the arguments, and onCreateView finds the form container. onActivityCreated reads
 * the point back and builds one view per field in list order, adding the checkbox last. Input
 * views are tagged with their field so that getAnswer and validateAnswer can find them again.
 * Building reads colorScheme, which only applyColorScheme sets, so the scheme must be applied
 * before the fields are built.
 */
package com.talsano.surveys.presentation.form;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyFormField;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.theming.TalsanoCheckboxMultiDrawable;
import com.talsano.surveys.widgets.TalsanoInput;

import java.util.ArrayList;
import java.util.List;

public class FormFragment extends ContentFragment {

    /**
     * Read back from the arguments in onActivityCreated; building, answering and validation all
     * iterate its answers list.
     */
    private SurveyFormSurveyPoint point;
    /**
     * The inner LinearLayout that receives the input views and the checkbox, found in
     * onCreateView.
     */
    private LinearLayout container;
    /**
     * Holds the checkbox built for a confirmation field until every input has been added; it stays
     * null when the point has no such field.
     */
    private View confirmationView;
    /**
     * Stored by applyColorScheme and read while the input, checkbox and notice views are styled.
     */
    private ThemeColorScheme colorScheme;

    /**
     * The point travels in the arguments Bundle under "SURVEY_POINT", which onActivityCreated
     * reads back.
     */
    public static FormFragment newInstance(SurveyFormSurveyPoint point) {
        Bundle data = new Bundle();
        data.putParcelable("SURVEY_POINT", point);
        FormFragment fragment = new FormFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void applyColorScheme(ThemeColorScheme colorScheme) {
        // Uses getView(), so it works only after onCreateView has returned the layout.
        CardView card = getView().findViewById(R.id.talsano_form_card);
        card.setCardBackgroundColor(colorScheme.backgroundSecondary);
        this.colorScheme = colorScheme;
    }

    @Nullable
    @Override
    public List<SurveyAnswer> getAnswer() {
        // Inputs are found by their field, set as their tag: security_info adds no child and the
        // confirmation box is added last, so child i need not be the view for field i.
        List<SurveyAnswer> answers = new ArrayList<>();
        for (int i = 0; i < point.answers.size(); i++) {
            SurveyFormField surveyFormField = point.answers.get(i);

            switch (surveyFormField.getFieldType()) {
                case "confirmation":
                    // managed in validateAnswer
                    // not included in the answers list
                    break;
                case "security_info":
                    // those items are not related to an answer
                    // not included in the answers list
                    break;
                default:
                    TalsanoInput field = (TalsanoInput) container.findViewWithTag(surveyFormField);
                    // findViewWithTag returns null when no view carries the field, so a field
                    // without a view adds no answer.
                    if (field != null) {
                        // Answers follow the order of point.answers, and each records the field
                        // type and the typed text; a "phone" field holding 12345 gives an answer
                        // with type "phone" and content "12345".
                        SurveyAnswer answer = new SurveyAnswer();
                        answer.answerType = surveyFormField.getFieldType();
                        answer.content = field.getText();
                        answers.add(answer);
                    }
            }
        }
        return answers;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            point = getArguments().getParcelable("SURVEY_POINT");
        }

        // Without a point nothing is built, and the container stays empty.
        if (point == null) return;

        buildFormFields();
        // Runs after buildFormFields so the checkbox becomes the container's last child, which
        // validateAnswer depends on.
        addConfirmationView();
    }

    private void addConfirmationView() {
        // Null means the point had no confirmation field.
        if (confirmationView != null) {
            container.addView(confirmationView);
        }
    }

    private void buildFormFields() {
        for (int i = 0; i < point.answers.size(); i++) {
            SurveyFormField surveyFormField = point.answers.get(i);

            // Fields are handled in list order, so inputs appear top to bottom as listed.
            switch (surveyFormField.getFieldType()) {
                case "security_info":
                    // The notice goes into a fixed TextView of the layout rather than the
                    // container, so a later security_info field replaces the text of an earlier
                    // one.
                    showSecurityInfo(surveyFormField);
                    break;
                case "confirmation":
                    // The checkbox is only stored here; if several confirmation fields exist, the
                    // last one built is the one added.
                    confirmationView = createConfirmationBox(surveyFormField);
                    break;
                default:
                    addInputField(surveyFormField);
            }
        }
    }

    @NonNull
    private View createConfirmationBox(SurveyFormField surveyFormField) {
        AppCompatCheckBox checkbox = new AppCompatCheckBox(requireContext());
        checkbox.setTextColor(colorScheme.textSecondary);
        checkbox.setButtonDrawable(new TalsanoCheckboxMultiDrawable(requireContext(),
                colorScheme));
        checkbox.setText(surveyFormField.label);
        // Only a left padding is set, taken from the item padding dimension.
        checkbox.setPadding(
                getResources().getDimensionPixelSize(
                        R.dimen.talsano_question_item_horizontal_padding),
                0,
                0,
                0
        );
        return checkbox;
    }

    private void addInputField(SurveyFormField surveyFormField) {
        TalsanoInput talsanoInput = new TalsanoInput(getContext());
        // The field object itself is the tag, so findViewWithTag in getAnswer and validateAnswer,
        // which matches tags with equals, returns this input.
        talsanoInput.setTag(surveyFormField);
        // Required fields show their label with a trailing mark, as built by
        // labelWithRequiredMark.
        talsanoInput.setLabel(labelWithRequiredMark(surveyFormField.label, surveyFormField.required));
        talsanoInput.setHint(surveyFormField.label);
        talsanoInput.setInputType(inputTypeFor(surveyFormField.getFieldType()));
        talsanoInput.applyColorScheme(colorScheme);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.talsano_space_md);
        container.addView(talsanoInput, layoutParams);
    }

    private void showSecurityInfo(SurveyFormField surveyFormField) {
        TextView infoDisplayer = getView().findViewById(R.id.talsano_security_info);
        infoDisplayer.setText(surveyFormField.label);
        infoDisplayer.setTextColor(colorScheme.textSecondary);
        infoDisplayer.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_form, container, false);
        // The parameter named container is the fragment's parent. The field receives the form's
        // inner layout instead, which the build step fills.
        this.container = view.findViewById(R.id.talsano_form_container);
        return view;
    }

    @Override
    public boolean validateAnswer() {
        // Fields are checked in list order, and the first failure returns at once, so only one
        // error message shows at a time.
        for (int i = 0; i < point.answers.size(); i++) {
            SurveyFormField surveyFormField = point.answers.get(i);

            switch (surveyFormField.getFieldType()) {
                case "confirmation":
                    // The checkbox is taken as the last child because addConfirmationView appends
                    // it after all inputs.
                    CheckBox checkView = (CheckBox) container.getChildAt(container.getChildCount() - 1);
                    if (!checkView.isChecked()) {
                        errorDisplayer.displayError(requireContext(), getString(R.string.talsano_error_form_check_confirmation));
                        return false;
                    }
                    break;
                case "security_info":
                    break;
                default: {
                    TalsanoInput inputView = (TalsanoInput) container.findViewWithTag(surveyFormField);
                    // Clearing first removes a mark left by an earlier failed attempt once this
                    // field is reached again.
                    inputView.clearError();
                    if (surveyFormField.required && inputView.getText().isEmpty()) {
                        inputView.setError();
                        errorDisplayer.displayError(requireContext(), getString(R.string.talsano_error_form_fill_require_fields));
                        return false;
                    }
                }
            }
        }

        // Reached only when every required input has text and any confirmation box is checked.
        return super.validateAnswer();
    }

    /**
     * Maps a field type to an InputType value for the keyboard. For example, "phone" gives
     * TYPE_CLASS_PHONE, and an unlisted type such as "company" gives TYPE_CLASS_TEXT.
     */
    private int inputTypeFor(String type) {
        switch (type) {
            case "phone":
                return InputType.TYPE_CLASS_PHONE;

            case "email":
                return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

            case "last_name":
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS;

            case "website":
                return InputType.TYPE_TEXT_VARIATION_URI;

            case "first_name":
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS;

            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * For label "Email" with required true, this returns "Email *"; optional fields keep the label
     * unchanged.
     */
    private String labelWithRequiredMark(String label, boolean required) {
        return label + (required ? " *" : "");
    }
}
