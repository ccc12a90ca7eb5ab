/*
 * A row of equally wide text buttons, one per added item. Clicking a button clears the previous
 * selection, records the new one and reports the item to the listener. addItem builds each button
 * and remembers the first, so selectFirst can trigger the same click path from code. reset
 * deselects the current button and then forgets it.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ViewHorizontalSelectorItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

public class HorizontalSelector extends LinearLayout {


    public static interface Item {
        @ColorRes int getColorResId();
        String getTitle(Context context);
    }

    public static interface Listener<T> {
        void onItemSelected(T item);
    }

    /**
     * Stays true until the first addItem, so firstButton is set once and later items never replace
     * it.
     */
    private boolean awaitingFirstItem = true;
    private TextButtonSelector selectedButton;
    /**
     * Raw listener type; it receives the same object that was passed to addItem for the clicked
     * button.
     */
    private Listener listener;
    private TextButtonSelector firstButton;

    public <T extends Item> void addItem(T item) {
        TextButtonSelector root = ViewHorizontalSelectorItemBinding.inflate(LayoutInflater.from(getContext())).getRoot();
        root.setOnClickListener((v) -> {
            onItemClicked(item, v);
        });
        root.setText(item.getTitle(getContext()));
        root.setSelectedColor(item.getColorResId(), R.color.white);
        addView(root);
        // addView without parameters gives the child LinearLayout parameters, so the cast holds. A
        // zero width with weight 1 splits the row equally, so three items each get a third.
        LayoutParams layoutParams = (LayoutParams) root.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.weight = 1;
        root.setLayoutParams(layoutParams);
        if (awaitingFirstItem) {
            firstButton = root;
            awaitingFirstItem = false;
        }
    }

    public HorizontalSelector(@NonNull @NotNull Context context) {
        super(context);
        applyAttributes(null);
    }

    public void reset() {
        if (selectedButton != null) {
            selectedButton.setState(TextButtonSelector.State.DESELECTED);
            selectedButton = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public HorizontalSelector(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public HorizontalSelector(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_horizontal_selector));
    }

    /**
     * Deselects the previous button before storing the new one, then notifies the listener if one
     * is set; without a listener the selection still changes.
     */
    private <T extends Item> void selectButton(TextButtonSelector button, T item) {
        reset();
        selectedButton = button;
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public void selectFirst() {
        if (firstButton != null) {
            // performClick runs the click listener, so the first item goes through selection and
            // notification like a user tap; with no items this does nothing.
            firstButton.performClick();
        }
    }

    private <T extends Item> void onItemClicked(T itemClicked, View view) {
        selectButton((TextButtonSelector) view, itemClicked);
    }
}
