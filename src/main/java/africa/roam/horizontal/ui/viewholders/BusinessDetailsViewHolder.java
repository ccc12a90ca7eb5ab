/*
 * Binds a business listing's details into a recycler row: member-since text, name, area, a
 * collapsible description, an optional logo and a row of social link icons. The listing passed to
 * the constructor seeds the analytics builder with the business id, and it also supplies the
 * member-since value and the attributes. The listing passed to bindView supplies the remaining
 * fields. The expanded flag is the only state that changes after binding, and the toggle listeners
 * flip it between collapseDescription and expandDescription.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.databinding.RowBusinessDetailsBinding;
import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.ImageSocialCircle;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseViewHolder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BusinessDetailsViewHolder extends BaseViewHolder<Listing> {

    /**
     * A description longer than this many characters starts collapsed with a toggle. For example,
     * 161 characters collapses, while exactly 160 shows in full with the toggle hidden.
     */
    public static final int MAX_CHARACTERS = 160;

    private Listing listing;
    private RowBusinessDetailsBinding binding;
    private AnalyticsBuilder analyticsBuilder;

    /**
     * Both toggle listeners read and write this flag through the enclosing holder, so tapping
     * either the description or the "view more" label flips the same state.
     */
    private boolean expanded = false;

    public BusinessDetailsViewHolder(ViewGroup viewGroup, Listing listing) {
        this(RowBusinessDetailsBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false),
            listing
        );
    }

    private BusinessDetailsViewHolder(RowBusinessDetailsBinding binding, Listing listing) {
        super(binding.getRoot());
        this.listing = listing;
        this.binding = binding;

        // Base analytics context for this business. Each social icon gets its own clone() of it
        // rather than this shared instance.
        analyticsBuilder = AnalyticsBuilder.init()
            .setCategory("leads")
            .setSource("business")
            .setArea("details")
            .addOneTimeExtra("business_id", Long.toString(this.listing.getId()));
    }

    public void bindView(final Listing listing) {
        binding.textMemberSince.setText(
            getContext().getString(
                R.string.text_member_since,
                this.listing.getMemberSince()
            )
        );

        binding.textDescription.setText(listing.getDescription());

        // Collapsing on every bind also resets a recycled row that was left expanded.
        if (listing.getDescription().length() > MAX_CHARACTERS) {
            collapseDescription();

            // Two listener instances are created, but they behave the same because the state lives
            // in the holder.
            binding.textViewMore.setOnClickListener(new ToggleDescriptionClickListener());
            binding.textDescription.setOnClickListener(new ToggleDescriptionClickListener());
        } else {
            binding.textViewMore.setVisibility(View.GONE);
        }

        binding.textName.setText(listing.getTitle());
        binding.textAddress.setText(listing.getLocation().getArea());

        // Removes icons from an earlier bind so a recycled row does not collect duplicate links.
        binding.layoutSocialLinks.removeAllViews();

        // A logo appears only for premium listings whose primary image is both non-null and
        // non-empty. In every other case the logo view is hidden.
        if (listing.isPremium() && (listing.getPrimaryImage() != null && !listing.getPrimaryImage().isEmpty())) {
            GlideUtils
                .init(getContext(), listing.getPrimaryImage())
                .centerCrop()
                .into(binding.imageLogo);
        } else {
            binding.imageLogo.setVisibility(View.GONE);
        }

        Resources resources = getContext().getResources();
        // Every icon gets the same fixed pixel size, so the dimensions are read once, before the
        // loop.
        final int linkingWidth = resources.getDimensionPixelOffset(R.dimen.v2_icon_large_width);
        final int linkingHeight = resources.getDimensionPixelOffset(R.dimen.v2_icon_large_height);


        for (KeyValuePair entry : this.listing.getAttributes()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Skips attributes with an empty key or value; TextUtils.isEmpty also treats null as
            // empty.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }

            ImageSocialCircle starView = new ImageSocialCircle(this.getContext());
            // The attribute's value is what the icon is set up from; the key is only used for this
            // empty check.
            starView.setup(value, this.analyticsBuilder.clone());
            starView.setLayoutParams(
                new LinearLayout.LayoutParams(
                    linkingWidth,
                    linkingHeight
                )
            );

            // Icons that report themselves invalid after setup are dropped, so the child count
            // below counts only icons that were added.
            if (starView.isValid()) {
                binding.layoutSocialLinks.addView(starView);
            }
        }

        // The links heading is hidden when no icon survived. This happens, for example, when every
        // attribute has an empty key or value.
        if (binding.layoutSocialLinks.getChildCount() <= 0) {
            binding.textExternalLinksTitle.setVisibility(View.GONE);
        } else {
            binding.textExternalLinksTitle.setVisibility(View.VISIBLE);
        }
    }

    private void expandDescription() {
        expanded = true;
        // No line limit and no ellipsis, so the full description shows.
        binding.textDescription.setMaxLines(Integer.MAX_VALUE);
        binding.textDescription.setEllipsize(null);

        binding.textViewMore.setVisibility(View.VISIBLE);
        binding.textViewMore.setText(R.string.text_view_less);
    }

    private void collapseDescription() {
        expanded = false;
        // Limits the text to four lines and ends it with an ellipsis; the label then offers to
        // expand.
        binding.textDescription.setMaxLines(4);
        binding.textDescription.setEllipsize(TextUtils.TruncateAt.END);

        binding.textViewMore.setVisibility(View.VISIBLE);
        binding.textViewMore.setText(R.string.text_view_more);
    }

    private class ToggleDescriptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (expanded) {
                collapseDescription();
            } else {
                expandDescription();
            }
        }
    }
}
