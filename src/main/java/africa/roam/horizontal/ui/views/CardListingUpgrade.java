/*
 * A selectable card for one upgrade product that reports the chosen product to a Listener. A tap
 * anywhere on the card clicks its radio button, and the radio's checked change decides what is
 * reported: the product itself or, when the product has child options, the first option in sorted
 * order. Child options appear as buttons tagged with their product id. Tapping one restyles the
 * buttons, reports that option and checks the radio, using skipNextCheck so the radio's own
 * handler does not replace the choice. setProduct must run before any click, since the handlers
 * read product, children and hasChildOptions.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.viewholders.listing.ListingViewHolder;
import africa.roam.horizontal.utils.StringUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;

/**
 * It implements ListingViewHolder.Listener so that clicks on an embedded listing view can be
 * passed on to the card's own click.
 */
public class CardListingUpgrade extends LinearLayout implements View.OnClickListener, ListingViewHolder.Listener, CompoundButton.OnCheckedChangeListener {

    public interface Listener {
        void onUpgradeSelected(Product upgrade);
    }

    private Listener listener;
    private View header;
    private TextView titleView;
    private TextView messageView;
    private TextView priceView;
    private Product product;
    private RadioButton selectedRadio;
    private TextView durationView;
    private ArrayList<Product> children;
    private LinearLayout childrenContainer;
    /**
     * True only after setProduct receives a product with children. It switches onCheckedChanged
     * between reporting the product and handling the child options.
     */
    private boolean hasChildOptions;
    /**
     * A child button click sets this just before it checks the radio, and onCheckedChanged resets
     * it, so the first-option auto-selection runs only when the radio is checked some other way.
     */
    private boolean skipNextCheck = false;

    public CardListingUpgrade(Context context) {
        super(context);
        initView(null);
    }

    public CardListingUpgrade(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CardListingUpgrade(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_card_listing_upgrade, this);
        header = findViewById(R.id.view_header);
        selectedRadio = findViewById(R.id.radio_selected);
        titleView = findViewById(R.id.text_title);
        messageView = findViewById(R.id.text_message);
        priceView = findViewById(R.id.text_price);
        durationView = findViewById(R.id.text_select_duration);
        childrenContainer = findViewById(R.id.children_container);

        setOnClickListener(this);
        selectedRadio.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // RadioButton clicks only ever check the radio, so a tap on an already checked card leaves
        // it checked and sends no second report.
        selectedRadio.performClick();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener set a check reports nothing. The unchecked branch below does not depend
        // on the listener.
        if (isChecked && listener != null) {
            if (hasChildOptions) {
                if (!skipNextCheck) {
                    //Auto select first child option
                    Product child = children.get(0);
                    // Index 0 is the first option after the sort in setChildren, and it may be the
                    // parent itself, since the parent is added to that list.
                    listener.onUpgradeSelected(child);
                    // The button is looked up by its tag, which setChildren set to the option's
                    // id.
                    styleChildButton((MaterialButton) findViewWithTag(child.getId()), R.color.white, R.color.credits_green);
                }

                // It is cleared whether or not the skip happened, so only the one check that
                // follows a child button click is skipped.
                skipNextCheck = false;
            } else {
                listener.onUpgradeSelected(product);
            }
        } else if (!isChecked && hasChildOptions) {
            //Zero matches no child id, so every child button is reset
            deselectOtherChildren(0);
        }
    }

    /**
     * Every child button whose id differs from parentId is reset to black text on a white tint. An
     * id that no child has resets them all.
     */
    private void deselectOtherChildren(long parentId) {
        for (Product child : children) {
            if (child.getId() != parentId) {
                styleChildButton((MaterialButton) findViewWithTag(child.getId()), R.color.black, R.color.white);
            }
        }
    }

    /**
     * Both colours are resource ids resolved here. The background is applied as a tint list rather
     * than a background drawable.
     */
    private void styleChildButton(MaterialButton childOption, int textColor, int backgroundColor) {
        childOption.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(backgroundColor)));
        childOption.setTextColor(ColorStateList.valueOf(getResources().getColor(textColor)));
    }

    public void setProduct(Product product) {
        this.product = product;

        titleView.setText(product.getTitle());
        messageView.setText(product.getDescription());

        // A price of exactly 0 shows the free text in place of the formatted price.
        String price = product.getPrice() == 0 ?
                getResources().getString(R.string.text_free) :
                product.getPriceFormatted();
        priceView.setText(price);

        // With child options each row carries its own price, so the single price is hidden and the
        // duration prompt is shown instead.
        if (product.hasChildren()) {
            durationView.setVisibility(VISIBLE);
            priceView.setVisibility(GONE);
            hasChildOptions = true;
            setChildren(product);
        } else {
            hasChildOptions = false;
            durationView.setVisibility(GONE);
            priceView.setVisibility(VISIBLE);
        }
        header.setBackgroundColor(ResourcesCompat.getColor(getResources(), product.getType().getColourResId(), null));
    }

    private void setChildren(Product product) {
        children = product.getChildren();
        children.add(product); //Add the parent as a child too.
        Collections.sort(children); //Sort the options.

        for (Product child : children) {
            // Each row shows the option's price and a button labelled with its capitalised
            // lifetime. The button's tag is the id as a Long, which findViewWithTag and the click
            // listener use to map buttons back to products.
            RelativeLayout childView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.element_child_product, null);
            TextView productPrice = childView.findViewById(R.id.text_child_product_price);
            productPrice.setText(child.getPriceFormatted());
            MaterialButton childDuration = childView.findViewById(R.id.button_child_product_button);
            childDuration.setText(StringUtils.capitalizeAllFirstLetter(child.getLifetime()));
            childDuration.setTag(child.getId());
            childDuration.setOnClickListener(new ChildOptionClickListener());
            childrenContainer.addView(childView);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** ListingViewHolder.Listener implementation. */
    @Override
    public void onItemClicked(Listing listing) {
        //Bubble any clicks on the underlying listing view, on to the "button"
        performClick();
    }

    @Override
    public void onContactClicked(Listing listing, View itemView, Listing.EnquiryType type) {
        //no-op
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        //Bubble any clicks on the underlying listing view, on to the "button"
        performClick();
    }

    /**
     * Handles a tap on one child option button, where v is that button.
     */
    private class ChildOptionClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            MaterialButton childOption = (MaterialButton) v;
            styleChildButton(childOption, R.color.white, R.color.credits_green);
            // The tag is the boxed Long id set in setChildren.
            deselectOtherChildren((Long) v.getTag());
            for (Product child : children) {
                if (child.getId() == (long) v.getTag()) {
                    // Options are matched by id, and only the first match has its children cleared
                    // and is reported.
                    child.setChildren(null);
                    listener.onUpgradeSelected(child);
                    break;
                }
            }

            // If the radio is already checked it stays checked and onCheckedChanged does not run.
            // Otherwise skipNextCheck stops that handler from replacing this choice with the first
            // option.
            if (!selectedRadio.isChecked()) {
                skipNextCheck = true;
                selectedRadio.performClick();
            }
        }
    }
}
