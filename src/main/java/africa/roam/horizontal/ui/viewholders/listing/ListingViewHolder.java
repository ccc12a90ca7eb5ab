/*
 * Binds the standard listing row: title, seller, location, price and deal price, verified badge,
 * advertiser logo, main image, priority styling and contact buttons. bindView stores the listing
 * and then runs populate and setupContactOptions, which both read that field, so the public
 * helpers depend on a prior bindView. Clicks on the row, the logo and each contact button go to
 * the Listener together with the listing. setShowContactOptions shows or hides the whole contact
 * area apart from the per-option choices.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemStandardBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ListingViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemStandardBinding binding;
    private Listener listener;
    private Listing listing;

    public ListingViewHolder(@NonNull ViewGroup parent, @NonNull Listener listener) {
        this(RowListingItemStandardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    public ListingViewHolder(@NonNull RowListingItemStandardBinding binding, @NonNull Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;

        // Set once here, not on each bind, because onRootClicked reads the listing field at click
        // time.
        binding.getRoot().setOnClickListener(this::onRootClicked);
    }

    @Override
    public void bindView(Listing item) {
        listing = item;

        populate();
        setupContactOptions();
    }

    public void populate() {
        binding.textTitle.setText(listing.getTitle());
        binding.textAdvertiserName.setText(listing.getSellerName());
        // A null location hides the location text rather than leaving stale text from a reused
        // row.
        if (listing.getLocation() != null) {
            binding.textLocation.setText(listing.getLocation().getArea());
            binding.textLocation.setVisibility(View.VISIBLE);
        } else {
            binding.textLocation.setVisibility(View.GONE);
        }

        // An empty formatted price hides the price view; populateDealPrice then gets both price
        // views either way.
        if (!TextUtils.isEmpty(listing.getPriceFormatted(getContext()))) {
            binding.textPrice.setText(listing.getPriceFormatted(getContext()));
            binding.textPrice.setVisibility(View.VISIBLE);
        } else {
            binding.textPrice.setVisibility(View.GONE);
        }
        ViewUtils.populateDealPrice(getContext(), listing, binding.textPrice, binding.textPriceOriginal);

        if (listing.isVerifiedSeller()) {
            binding.imageVerified.setVisibility(View.VISIBLE);
        } else {
            binding.imageVerified.setVisibility(View.GONE);
        }
        // The priority string is mapped to a Product.Type, and setPriority colours the row from
        // it.
        setPriority(Product.Type.getFromPriorityString(listing.getPriority()));

        if (listing.shouldShowAdvertiserLogo()) {
            binding.imageAdvertiserLogo.setVisibility(View.VISIBLE);
            // The logo click handler is set only when the logo is shown, since the hidden logo
            // cannot be tapped.
            binding.imageAdvertiserLogo.setOnClickListener(this::onLogoClicked);

            GlideUtils.init(getContext(), listing.getLogo())
                    .fitCenter()
                    .into(binding.imageAdvertiserLogo);
        } else {
            binding.imageAdvertiserLogo.setVisibility(View.GONE);
        }

        GlideUtils.init(getContext(), listing.getPrimaryImage())
                .centerCrop()
                .into(binding.imageMain);
    }

    public void setPriority(Product.Type priority) {
        // One colour from the priority type's resource is reused for the contact buttons, both
        // price texts and, when the type has a background, the row itself.
        int priorityColour = ContextCompat.getColor(getContext(), priority.getColourResId());


        // This view may be absent from some layouts, so its binding field can be null.
        if (binding.listingPriorityImageText != null) {
            binding.listingPriorityImageText.setPriority(priority);
        }

        binding.imagePhone.setBackgroundColor(priorityColour);
        binding.imageChat.setBackgroundColor(priorityColour);
        binding.imageLink.setBackgroundColor(priorityColour);

        binding.textPrice.setTextColor(priorityColour);
        binding.textPriceOriginal.setTextColor(priorityColour);

        if (priority.hasBackground()) {
            binding.getRoot().setBackgroundColor(priorityColour);
            // Alpha 50 on the 0 to 255 scale gives the row a faint priority tint, about 20 percent
            // opaque, over the full colour set just before.
            binding.getRoot().getBackground().setAlpha(50);
        } else {
            // Types without a background reset the row to transparent, so a reused row loses the
            // earlier tint.
            binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setupContactOptions() {
        bindContactOption(binding.imagePhone, Listing.EnquiryType.PHONE);
        bindContactOption(binding.imageWhatsapp, Listing.EnquiryType.WHATSAPP);
        bindContactOption(binding.imageChat, Listing.EnquiryType.CHAT);
        bindContactOption(binding.imageLink, Listing.EnquiryType.LINK_OUT);
    }

    /**
     * A null view is skipped so layouts without that button still bind; otherwise the button shows
     * only when the listing's enquiry types contain this type.
     */
    private void bindContactOption(View contactOptionView, Listing.EnquiryType enquiryType) {
        if (contactOptionView != null) {
            if (listing.getEnquiryTypes().contains(enquiryType)) {
                // The lambda captures the button and its enquiry type, so the listener learns
                // which button was tapped and which contact method it stands for.
                contactOptionView.setOnClickListener(view -> onContactOptionClicked(contactOptionView, enquiryType, view));
                contactOptionView.setVisibility(View.VISIBLE);
            } else {
                contactOptionView.setVisibility(View.GONE);
            }
        }
    }

    private void onRootClicked(View view) {
        listener.onItemClicked(listing);
    }

    private void onLogoClicked(View view) {
        listener.onAdvertiserLogoClicked(listing);
    }

    private void onContactOptionClicked(View sourceView, Listing.EnquiryType enquiryType, View optionView) {
        listener.onContactClicked(listing, sourceView, enquiryType);
    }

    public void setShowContactOptions(boolean showContactOptions) {
        // Toggles the whole contact wrapper; the per-button visibility set by setupContactOptions
        // stays as it is inside it.
        binding.layoutWrapperContact.setVisibility(showContactOptions ? View.VISIBLE : View.GONE);
    }

    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing> {

        /**
         * Called only when the advertiser logo is shown and tapped.
         */
        void onAdvertiserLogoClicked(Listing listing);

        /**
         * Called with the bound listing, the tapped button and its enquiry type.
         */
        void onContactClicked(Listing listing, View sourceView, Listing.EnquiryType enquiryType);
    }
}
