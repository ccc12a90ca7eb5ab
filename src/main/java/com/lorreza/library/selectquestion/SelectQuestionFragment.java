/*
 * Shows a question panel with a title, a positive answer, a negative answer, a close control and a
 * background colour. Setters only store text and click listeners in fields. onCreateView inflates
 * the binding, and onViewCreated runs setValues to copy the stored values onto the views. Values
 * set before the view exists are applied then, but later changes appear only after setValues runs
 * again. Empty or null texts fall back to default string resources, which are read through
 * getContext().
 */
package com.lorreza.library.selectquestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.lorreza.library.selectquestion.databinding.SelectQuestionBottomBinding;

public class SelectQuestionFragment extends Fragment {

    public String mTitle;
    public String mPositiveAnswer;
    public String mNegativeAnswer;
    /**
     * Starts at 0, which as an ARGB colour is fully transparent unless setBackgroundColour is
     * called.
     */
    @ColorInt
    public int mBackgroundColour;
    /**
     * A listener left null is passed as null to setOnClickListener, so that view gets no click
     * action.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener closeListener;
    /**
     * Null until onCreateView runs, so setValues must not be called before then.
     */
    private SelectQuestionBottomBinding binding;


    public String getNegativeAnswer() {
        // TextUtils.isEmpty is true for both null and "". For example, setNegativeAnswer("", l)
        // still shows default_negative_value. getContext() returns null when the fragment is
        // detached, so this getter needs an attached fragment.
        return TextUtils.isEmpty(mNegativeAnswer) ? getContext().getString(R.string.default_negative_value) : mNegativeAnswer;
    }

    public String getPositiveAnswer() {
        return TextUtils.isEmpty(mPositiveAnswer) ? getContext().getString(R.string.default_positive_value) : mPositiveAnswer;
    }

    public String getTitle() {
        return TextUtils.isEmpty(mTitle) ? getContext().getString(R.string.default_title_value) : mTitle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        binding = SelectQuestionBottomBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setBackgroundColour(@ColorInt int backgroundColour) {
        mBackgroundColour = backgroundColour;
    }

    public void setCloseAction(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setNegativeAnswer(String negativeAnswer, View.OnClickListener listener) {
        mNegativeAnswer = negativeAnswer;
        negativeListener = listener;
    }

    public void setPositiveAnswer(String positiveAnswer, View.OnClickListener listener) {
        mPositiveAnswer = positiveAnswer;
        positiveListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitle(@StringRes int title) {
       // Resolves the resource at call time, so the fragment must already be attached or
       // getContext() returns null.
       setTitle(getContext().getString(title));
    }

    /**
     * Reapplies every stored value, so it can be called again after setters change the fragment
     * while its view exists.
     */
    public void setValues() {
        binding.close.setOnClickListener(closeListener);
        binding.textPositive.setOnClickListener(positiveListener);
        binding.textNegative.setOnClickListener(negativeListener);
        binding.title.setText(getTitle());
        binding.textNegative.setText(getNegativeAnswer());
        binding.textPositive.setText(getPositiveAnswer());
        // selectQuestionConstraint is the layout root itself, so this colours the whole panel.
        binding.selectQuestionConstraint.setBackgroundColor(mBackgroundColour);
    }

    public void setNegativeAnswer(@StringRes int answer, View.OnClickListener listener) {
        setNegativeAnswer(getContext().getString(answer), listener);
    }

    public void setPositiveAnswer(@StringRes int answer, View.OnClickListener listener) {
        setPositiveAnswer(getContext().getString(answer), listener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs once the binding exists, so it is the first point where the stored values can reach
        // the views.
        setValues();
    }
}
