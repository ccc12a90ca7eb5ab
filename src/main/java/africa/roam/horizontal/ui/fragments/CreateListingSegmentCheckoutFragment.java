/*
 * The checkout step of listing creation, which embeds a CheckoutFragment and hands the Continue
 * button to it. setup must run before Continue is pressed, because onContinueClicked calls
 * checkout on the fragment that setup created. Each setup call builds a new CheckoutFragment for
 * the given listing and products. It replaces whatever sits in the checkout container, through the
 * activity's fragment manager.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class CreateListingSegmentCheckoutFragment extends BaseCreateListingSegmentFragment {

    private CheckoutFragment checkoutFragment;

    @Override
    protected int getContentResId() {
        return R.layout.fragment_create_listing_segment_checkout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.text_checkout);
        setTitleIcon(R.drawable.ic_checkout);
        // The divider is hidden for this step.
        hideDivider();
    }

    @Override
    protected void onContinueClicked(View v) {
        checkoutFragment.checkout();
    }

    public void setup(Listing listing, ArrayList<Product> products) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        checkoutFragment = CheckoutFragment.getInstanceCreate(listing, products);
        // replace swaps out any checkout fragment already in the container, so calling setup again
        // leaves only the newest one.
        ft.replace(R.id.layout_fragment_checkout, checkoutFragment, "FRAGMENT_TAG_CHECKOUT");
        ft.commit();
    }

    /**
     * Clearing the category resets this step's progress.
     */
    public void onCategoryCleared(){
        resetProgress();
    }


}
