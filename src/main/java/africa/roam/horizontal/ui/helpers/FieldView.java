/*
 * Builds one form field's on-screen block and tracks its validation and input state, with
 * subclasses supplying the inner layout, values and checks. The constructor inflates a shared
 * frame (title, icon, content slot), lets the subclass fill the slot through populate(), then sets
 * the label and icon. The required and premium flags shape the label, hint and error display.
 * Error display is gated by mShouldValidate, and a shown error is cleared on the next focus gain.
 * Typing is reported to a Listener only when the text switches between empty and non-empty.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.views.CustomTextInputLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import io.smileyjoe.icons.view.IconImageView;

import java.util.ArrayList;

public abstract class FieldView<T extends Field> implements View.OnFocusChangeListener {

    private T mField;
    private Context mContext;
    private LinearLayoutCompat mView;
    private FragmentManager mFragmentManager;
    private AppCompatActivity mActivity;

    private String mApiKey;

    /**
     * Assigned only after inflate() and populate() run, so removeFocus() must not be called from
     * populate().
     */
    @Nullable private ViewGroup mParent;
    @Nullable private View mSelectableView;

    @Nullable private TextView mTitleView;
    @Nullable private IconImageView mIconView;
    @Nullable private ListingType mListingType;
    @Nullable private Listener mListener;

    /**
     * When true, isRequired() is false whatever the field says, so the label gets no required
     * marker and isValidRequired always passes.
     */
    private boolean mIgnoreRequired = false;
    /**
     * Set by showError so that the next focus gain runs clearErrors() once.
     */
    private boolean mShouldClearValidation = false;
    private boolean mIsPersistant = false;
    private boolean mIgnore = false;

    private boolean mInitialSetupComplete = false;
    /**
     * Gates showError; isValid(boolean) sets it for one validation pass.
     */
    private boolean mShouldValidate = true;

    public FieldView(T field, ViewGroup container, boolean ignoreRequired, Listener listener) {
        this(field, container, ignoreRequired, ListingType.UNKNOWN, listener);
    }

    /**
     * Fields are assigned before inflate() because inflate and getLabel read mField and
     * mIgnoreRequired. The title text is set after populate(), so it overrides any text the
     * subclass sets on the title.
     */
    public FieldView(T field, ViewGroup container, boolean ignoreRequired, ListingType listingType, Listener listener) {
        mContext = container.getContext();
        mField = field;
        mIgnoreRequired = ignoreRequired;
        mListingType = listingType;
        mListener = listener;

        inflate(container);
        populate();

        // Lets the container take focus, which removeFocus() uses to pull focus off the field.
        container.setFocusableInTouchMode(true);
        mParent = container;

        mTitleView.setText(getLabel());
        setupIcon();
    }

    public abstract void populate();

    public abstract int getViewResId();

    protected void inflate(ViewGroup container) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so layout params come from the container when addView runs
        // below.
        LinearLayoutCompat root = (LinearLayoutCompat) inflater.inflate(R.layout.field_view, null);

        mTitleView = root.findViewById(R.id.text_title);
        mIconView = root.findViewById(R.id.image_icon);

        if (!getField().showIcon()){
            hideIcon();
        }

        FrameLayout frameLayout = root.findViewById(R.id.frame_content);

        // The subclass layout goes into the frame's content slot, so findViewById covers both the
        // frame and the subclass views.
        inflater.inflate(getViewResId(), frameLayout, true);
        mView = root;
        container.addView(root);

        if (mField.shouldIncludeMarginTop()){
            // The cast assumes the container creates margin-capable params. The params object is
            // edited in place after addView, with no setLayoutParams call.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            layoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.margin_top_listing_create_item_title);
        }
    }

    /**
     * With no icon name the fallback label drawable is shown. With a name, the fallback is
     * registered as the missing image before the named icon is requested. Color.parseColor throws
     * IllegalArgumentException on a colour string it cannot parse.
     */
    protected void setupIcon(){
        if (TextUtils.isEmpty(mField.getIconName())){
            mIconView.setImageResource(R.drawable.ic_label);
        } else {
            mIconView.setMissing(R.drawable.ic_label);
            mIconView.setIcon(mField.getIconName());
        }
        if (!TextUtils.isEmpty(mField.getIconColor())){
            mIconView.setColorFilter(Color.parseColor(mField.getIconColor()));
        }
    }

    protected void setSelectableView(View view){
        mSelectableView = view;
    }

    protected String getLabel() {
        return getLabel(mField.getLabel());
    }

    /**
     * The required wrap runs first and the premium wrap encloses its result, so a field that is
     * both gets the premium format around the required format.
     */
    protected String getLabel(String fieldLabel){
        if (isRequired()) {
            fieldLabel = getContext().getString(R.string.text_title_required, fieldLabel);
        }

        if (mField.isPremium()) {
            fieldLabel = getContext().getString(R.string.text_title_premium, fieldLabel);
        }

        return fieldLabel;
    }

    protected String getHint() {
        return getHint(mField.getLabel());
    }

    /**
     * The label must be non-null. It is lowercased, then wrapped in the typing or selecting hint
     * by field type. Any other type gets the bare lowercased label.
     */
    protected String getHint(String label) {
        String fieldHint = label.toLowerCase();

        switch (mField.getType()) {
            case TEXT:
            case TEXTAREA:
            case NUMBER:
            case PASSWORD:
            case NUMBER_FLOAT:
            case NUMBER_INT:
                fieldHint = getContext().getResources().getString(R.string.hint_create_listing_type, fieldHint);
                break;
            case SELECT:
            case SELECT_TREE:
            case DATE:
            case TIME:
            case FILE:
            case YEAR_RANGE:
                fieldHint = getContext().getResources().getString(R.string.hint_create_listing_select, fieldHint);
                break;
        }
        return fieldHint;
    }

    /**
     * The key comes from getApiKey(), so values carry the override key when one is set and the
     * field name otherwise.
     */
    protected Field.Value getDefaultValue(Object value) {
        Field.Value fieldValue = new Field.Value();
        fieldValue.setType(getField().getType());
        fieldValue.setKey(getApiKey());
        fieldValue.setValue(value);
        return fieldValue;
    }

    protected ArrayList<Field.Value> getDefaultValues(Object value) {
        ArrayList<Field.Value> fieldValues = new ArrayList<>();
        fieldValues.add(getDefaultValue(value));
        return fieldValues;
    }

    public T getField() {
        return mField;
    }

    public void reload(){}

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public abstract boolean isValid();

    /**
     * Runs the subclass check with error display turned on or off. The flag is reset to true
     * afterwards, not to its earlier value.
     */
    public boolean isValid(boolean shouldValidate){
        mShouldValidate = shouldValidate;
        boolean isValid = isValid();
        mShouldValidate = true;
        return isValid;
    }

    protected boolean isValidRequired(TextInputLayout textInputLayout) {
        return isValidRequired(textInputLayout, R.string.error_required_field);
    }

    /**
     * Passes when the field is not required or no layout is given. Empty text shows the error and
     * fails, and non-empty text removes any earlier error.
     */
    protected boolean isValidRequired(TextInputLayout textInputLayout, @StringRes int errorRes) {
        if (isRequired() && textInputLayout != null) {

            EditText editText = textInputLayout.getEditText();
            if (TextUtils.isEmpty(editText.getText().toString())) {
                showError(textInputLayout, errorRes);
                return false;
            } else {
                hideError(textInputLayout);
            }
        }

        return true;
    }

    public abstract boolean hasInput();

    public abstract ArrayList<Field.Value> getValues();

    protected boolean isRequired(){
        return !mIgnoreRequired && mField.isRequired();
    }

    protected void setupCustomInput(CustomTextInputLayout customTextInputLayout) {
        setupInput(customTextInputLayout);

        if (mField.isPremium()) {
            customTextInputLayout.setHelpText(R.string.text_help_premium);
        }
    }

    protected void setupInput(TextInputLayout textInputLayout) {
        setupInput(textInputLayout, getHint());
    }

    protected void setupInput(TextInputLayout textInputLayout, String hint) {
        textInputLayout.setHint(hint);
        textInputLayout.getEditText().addTextChangedListener(new InputTextWatcher());
    }

    protected void onInputReceived() {
        if (mListener != null){
            mListener.onInputReceived(this);
        }
    }

    protected void onEditing() {
        if (mListener != null){
            mListener.onEditing(this);
        }
    }

    protected <V extends View> V findViewById(int id) {
        return mView.findViewById(id);
    }

    protected void showError(TextInputLayout textInputLayout, int errorRes, String... data) {
        // data is passed as the format arguments of the string resource.
        showError(textInputLayout, getContext().getString(errorRes, data));
    }

    /**
     * Nothing is shown while mShouldValidate is false, as in a silent isValid(false) pass.
     */
    protected void showError(TextInputLayout textInputLayout, String error) {
        if (mShouldValidate && textInputLayout != null){
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(error);
            textInputLayout.setErrorTextAppearance(R.style.ErrorText);

            setShouldClearValidation(true);
        }
    }

    public void setShouldClearValidation(boolean shouldClearValidation) {
        mShouldClearValidation = shouldClearValidation;
    }

    /**
     * Unlike clearError, this expects a non-null layout.
     */
    protected void hideError(TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
    }

    public abstract void setError(String error);

    protected void clearError(TextInputLayout textInputLayout) {
        if (textInputLayout != null){
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }
    }

    public abstract void clear();

    protected abstract void clearErrors();

    /**
     * INVISIBLE counts as visible. Only GONE or a missing view counts as hidden.
     */
    public boolean isVisible() {
        return mView != null && mView.getVisibility() != View.GONE;
    }

    public void show() {
        if (mView != null){
            showTitle();
            mView.setVisibility(View.VISIBLE);
        }
    }

    public void showTitle(){
        // CHIP style leaves the title and icon as they are. Every other style shows both.
        switch (getField().getStyle()){
            case CHIP:

                break;
            default:
                mTitleView.setVisibility(View.VISIBLE);
                showIcon();
        }
    }

    public void showIcon(){
        mIconView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (mView != null){
            hideTitle();
            mView.setVisibility(View.GONE);
        }
    }

    public void hideTitle(){
        mTitleView.setVisibility(View.GONE);
        hideIcon();
    }

    public void hideIcon(){
        mIconView.setVisibility(View.GONE);
    }

    /**
     * Does nothing here. FieldViewHandler.disableField calls it for prefilled fields the user may
     * not edit.
     */
    public void disable() {

    }

    /**
     * Only detaches the block from the given group; the object and its state are kept.
     */
    public void remove(ViewGroup viewGroup) {
        viewGroup.removeView(mView);
    }

    protected Context getContext() {
        return mContext;
    }

    public LinearLayoutCompat getView() {
        return mView;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public abstract boolean requiresFragmentManager();

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public void setActivity(AppCompatActivity activity) {
        mActivity = activity;
    }

    public AppCompatActivity getActivity(){
        return mActivity;
    }

    public boolean requiresActivity(){
        return false;
    }

    public boolean isIgnoreRequired(){
        return mIgnoreRequired;
    }

    public String getValueString(){
        return null;
    }

    /**
     * A field that showed an error has its errors cleared on the first focus gain after that. The
     * listener is told on every focus change, gained or lost.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (mShouldClearValidation && hasFocus){
            clearErrors();
            mShouldClearValidation = false;
        }

        if (mListener != null){
            mListener.onFocusChange(this);
        }
    }

    /**
     * Moves focus to the parent container, then hides the soft keyboard for whatever view the
     * activity says has focus. The keyboard part needs setActivity to have been called, which
     * FieldViewHandler does only when requiresActivity() is true.
     */
    public void removeFocus(){
        mParent.requestFocus();
        Activity activity = getActivity();
        if (activity != null){
            View view = activity.getCurrentFocus();
            if (view != null){
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void removeFocus(Context context, View view){
        if (view != null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An empty or null override falls back to the field name.
     */
    public String getApiKey() {
        if (!TextUtils.isEmpty(mApiKey)){
            return mApiKey;
        }
        return mField.getName();
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public boolean isPersistant() {
        return mIsPersistant;
    }

    public void setPersistant(boolean persistant) {
        mIsPersistant = persistant;
    }

    public void setIgnore(boolean ignore) {
        mIgnore = ignore;
    }

    public boolean isIgnore() {
        return mIgnore;
    }

    /**
     * Zero means no change. Unlike inflate(), this reassigns the params so the new margin is
     * applied.
     */
    public void setMarginTop(@DimenRes int dimenRes) {
        if (dimenRes != 0){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            layoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(dimenRes);
            mView.setLayoutParams(layoutParams);
        }
    }

    public boolean isInitialSetupComplete() {
        return mInitialSetupComplete;
    }

    public void setInitialSetupComplete(boolean initialSetupComplete) {
        this.mInitialSetupComplete = initialSetupComplete;
    }

    public ListingType getListingType() {
        return mListingType;
    }

    public void setSelected(boolean selected){
        if (mSelectableView != null){
            mSelectableView.setSelected(selected);
        }
    }

    public Listener getListener() {
        return mListener;
    }

    @Override
    public String toString() {
        return "FieldView{" +
                "mField=" + mField +
                ", mContext=" + mContext +
                ", mView=" + mView +
                ", mFragmentManager=" + mFragmentManager +
                ", mIgnoreRequired=" + mIgnoreRequired +
                ", mShouldClearValidation=" + mShouldClearValidation +
                ", mIsPersistant=" + mIsPersistant +
                ", mIgnore=" + mIgnore +
                '}';
    }

    public interface Listener {
        public void onFieldAdded(FieldView fieldView);
        public void onFieldCleared(FieldView fieldView);
        public void onEditing(FieldView fieldView);
        public void onInputReceived(FieldView fieldView);
        public void onFocusChange(FieldView fieldView);
    }

    /**
     * Reports only transitions between empty and non-empty text. Typing "a" into an empty box
     * gives hadText false and s "a", so onInputReceived fires. Deleting that "a" gives hadText
     * true and s "", so onEditing fires. Edits that keep the text non-empty fire nothing.
     */
    protected class InputTextWatcher implements TextWatcher {

        boolean hadText = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!TextUtils.isEmpty(s)){
                hadText = true;
            } else {
                hadText = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!hadText){
                if (!TextUtils.isEmpty(s)) {
                    onInputReceived();
                }
            } else{
                if (TextUtils.isEmpty(s)){
                    onEditing();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
