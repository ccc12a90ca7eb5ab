/*
 * A card that shows progress through a list of steps: a row of icons, a row of labels beneath
 * them, a progress bar and optional instructions. Icons and labels come from typed array
 * resources, set through XML attributes or through setIconArray and setTextArray, and each added
 * icon raises the bar's maximum by one. setPosition marks the first steps up to the given position
 * as done by tinting their icons with the accent colour, bolding their labels and setting the
 * bar's progress. It therefore needs to run after the arrays are loaded.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import java.util.ArrayList;

public class CardStepProgress extends CardView {

    /**
     * Kept in insertion order, so index i is step i. Every constructor creates both lists before
     * initView, because applyAttributes adds to them.
     */
    private ArrayList<AppCompatImageView> iconViews;
    private ArrayList<TextView> textViews;
    private LinearLayout progressLayout;
    private LinearLayout progressTextLayout;
    private TextView instructionsView;
    private ProgressBar progressBar;

    public CardStepProgress(Context context) {
        super(context);

        iconViews = new ArrayList<>();
        textViews = new ArrayList<>();
        initView(null);
    }

    public CardStepProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        iconViews = new ArrayList<>();
        textViews = new ArrayList<>();
        initView(attrs);
    }

    public CardStepProgress(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iconViews = new ArrayList<>();
        textViews = new ArrayList<>();
        initView(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if(attrs != null) {
            // Indices 0 to 3 are this styleable's attribute positions. Icons and texts load before
            // setPosition, so the position is clamped against the loaded icons.
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CardStepProgress);
            if(attributes != null) {
                if(attributes.hasValue(2)) setIconArray(attributes.getResourceId(2, -1));
                if(attributes.hasValue(3)) setTextArray(attributes.getResourceId(3, -1));
                setInstructions(attributes.getString(0));
                // The position defaults to 0, which leaves every step unmarked.
                setPosition(attributes.getInt(1, 0));
            }

            attributes.recycle();
        }
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_card_step_progress, this);
        progressLayout = findViewById(R.id.layout_step_progress_progress);
        progressTextLayout = findViewById(R.id.layout_step_progress_progress_text);
        instructionsView = findViewById(R.id.text_step_progress_instructions);
        progressBar = findViewById(R.id.progress_step_progress_bar);

        applyAttributes(attrs);
    }

    /**
     * Entries that are not resources read as -1, and addIcon skips them.
     */
    public void setIconArray(int resourceId) {
        TypedArray icons = getResources().obtainTypedArray(resourceId);
        if(icons == null) return;
        for (int i = 0; i < icons.length(); i++) {
            addIcon(icons.getResourceId(i, -1));
        }
        icons.recycle();
    }

    /**
     * The array holds string resource ids, and entries read as -1 are skipped by addText.
     */
    public void setTextArray(int resourceId) {
        TypedArray icons = getResources().obtainTypedArray(resourceId);
        if(icons == null) return;
        for (int i = 0; i < icons.length(); i++) {
            addText(icons.getResourceId(i, -1));
        }
        icons.recycle();
    }

    public void addIcon(int resourceId) {
        if(resourceId == -1) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.element_card_step_progress_icon, null);
        AppCompatImageView imageView = view.findViewById(R.id.image_icon);

        // A weight of 1 gives each icon an equal share of the row's spare width, keeping the steps
        // evenly spaced.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        view.setLayoutParams(linearParams);

        imageView.setImageResource(resourceId);
        // New icons start grey, which means the step is not yet reached.
        tintIcon(imageView, R.color.grey_divider);
        progressLayout.addView(view);

        iconViews.add(imageView);

        // The maximum follows the icon count, so with 4 icons a position of 2 fills half the bar.
        progressBar.setMax(iconViews.size());
    }

    /**
     * Labels are added in the same order as icons, and setPosition pairs them by index.
     */
    public void addText(int stringId) {
        if(stringId == -1) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.element_card_step_progress_text, null);
        TextView textView = view.findViewById(R.id.text_step);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        view.setLayoutParams(linearParams);

        textView.setText(stringId);
        textViews.add(textView);
        progressTextLayout.addView(view);
    }

    /**
     * Null or empty text changes nothing, so a view that is already shown keeps its earlier text.
     */
    public void setInstructions(String instructions) {
        if(!TextUtils.isEmpty(instructions)) {
            instructionsView.setVisibility(VISIBLE);
            instructionsView.setText(instructions);
        }
    }

    /**
     * With 3 icons, setPosition(5) is clamped to 3 and marks all three steps, and a negative value
     * becomes 0. textViews must hold at least as many labels as the clamped position, because
     * labels are read by the same index.
     */
    public void setPosition(int position) {
        if(position < 0) {
            position = 0;
        } else if(position > iconViews.size()) {
            position = iconViews.size();
        }

        // Only the steps before position are restyled. Later steps keep their current styling, so
        // a lower position does not undo earlier marks.
        for (int i = 0; i < position; i++) {
            tintIcon(iconViews.get(i), R.color.colorAccent);

            TextView textView = textViews.get(i);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextColor(getResources().getColor(R.color.black));
        }

        progressBar.setProgress(position);
    }

    private void tintIcon(AppCompatImageView icon, int colourResId) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), colourResId)));
    }
}
