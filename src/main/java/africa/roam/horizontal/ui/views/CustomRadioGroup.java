/*
 * Makes RadioButtons act as one exclusive group even when they sit inside nested layouts. Every
 * view added to this layout is walked recursively. Each RadioButton found is recorded and given a
 * click listener that checks it and unchecks every other recorded button.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

public class CustomRadioGroup extends LinearLayout {

    private ArrayList<View> radioButtons = new ArrayList<>();

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * All addView overloads end up here, including inflation from XML, so every child is scanned
     * as it arrives.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        parseChild(child);
    }

    /**
     * A button is tracked only if it is already in its enclosing group when that group is added;
     * views added later to a nested group are not seen. Giving a button its own click listener
     * afterward replaces the grouping behaviour.
     */
    public void parseChild(View child) {

        if (child instanceof RadioButton) {
            radioButtons.add(child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < radioButtons.size(); i++) {
                        RadioButton rb = (RadioButton) radioButtons.get(i);
                        if (rb == v) {
                            rb.setChecked(true);
                        } else {
                            rb.setChecked(false);
                        }
                    }
                }
            });
        } else if (child instanceof ViewGroup) {
            parseChildren((ViewGroup) child);
        }


    }

    public void parseChildren(ViewGroup children) {
        for (int i = 0; i < children.getChildCount(); i++) {
            View c = children.getChildAt(i);
            parseChild(c);
        }
    }


}
