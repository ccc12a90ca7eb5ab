/*
 * Renders one row of the user's own listings. bindView stores the listing, its publish state and
 * whether switching is allowed, then builds the action list, fills the views and finally wires the
 * click handlers. The action list is shared state: the same list backs the popup adapter, and a
 * popup tap at position N sends actions.get(N) to the Listener. Row taps, the upgrade and renew
 * buttons, the selection checkbox and the popup all report through the Listener. A tap on the
 * enquiry count opens the messages screen directly.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ActionsSpinnerAdapter;
import africa.roam.horizontal.databinding.RowListingItemMyListingsBinding;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.views.PopupListMenu;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;

public class MyListingViewHolder extends BaseViewHolder<Listing>
{
    private RowListingItemMyListingsBinding binding;
    private Listener           listener;
    private Listing            listing;
    private ListingPublishStates publishState;
    private boolean switchAllowed   = false;

    private ArrayList<Listing.Actions> actions;

    private PopupListMenu popupMenu;

    /**
     * Callbacks the host supplies. isListingSelected is asked on every bind, so the checkbox shows
     * the host's selection rather than the old state of a recycled view.
     */
    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing>,
                                      BaseListAdapter.OnItemSelectedListener<Listing>
    {
        void onActionClicked(Listing.Actions action, Listing listing);

        void onCheckBoxClicked(Long id, ListingPublishStates publishState);

        boolean isListingSelected(Long id);
    }

    private MyListingViewHolder(RowListingItemMyListingsBinding binding, Listener listener)
    {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;
    }

    public MyListingViewHolder(ViewGroup parent, Listener listener)
    {
        this(RowListingItemMyListingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    @Override
    public void bindView(Listing item)
    {
        // Binding without extra context treats the listing as a draft. The switch action then
        // appears only if the listing itself can be assigned gold or silver.
        bindView(item, ListingPublishStates.DRAFT, false);
    }

    public void bindView(Listing listing, ListingPublishStates publishState, boolean switchAllowed)
    {
        this.listing = listing;
        this.publishState = publishState;
        this.switchAllowed = switchAllowed;

        // Order matters. populate hands the actions list to the popup adapter, so the list must be
        // built first. bindListeners attaches to the popup that populate creates, so it must run
        // last.
        buildActions();
        populate();
        bindListeners();
    }

    private void buildActions()
    {
        // A fresh list on each bind keeps actions from a previously bound listing out of a
        // recycled row.
        actions = new ArrayList<>();

        actions.add(Listing.Actions.DEAL_CREATE);

        if (listing.getDeals() != null && !listing.getDeals().isEmpty())
            actions.add(Listing.Actions.DEAL_LIST);

        actions.add(Listing.Actions.EDIT);
        actions.add(Listing.Actions.DELETE);

        boolean addSwitch = listing.getCanBeAssignedGold() || listing.getCanBeAssignedSilver();

        // The priority string is read only when neither assignment flag is set, so in that case it
        // must be non-null. Example: no deals, neither flag set, priority "silver" and
        // switchAllowed true give DEAL_CREATE, EDIT, DELETE, SWITCH before any product actions.
        if(!addSwitch && (listing.getPriority().equals("gold") || listing.getPriority().equals("silver")) && switchAllowed)
            addSwitch = true;

        if (addSwitch)
            actions.add(Listing.Actions.SWITCH);

        // Each slug adds every action whose product type has that listing priority. A slug
        // repeated in the list adds its actions again, and actions with no product type are never
        // added here.
        for (String productSlug : listing.getProductSlugs())
            for (Listing.Actions action : Listing.Actions.values())
                if (action.getProductType() != null && productSlug.equals(action.getProductType().getListingPriority()))
                    actions.add(action);

        if (isCurrentlyAutoBoosted())
            actions.add(Listing.Actions.CANCEL_AUTO_BOOST);
    }

    /**
     * True only when the listing is not auto-boostable and its auto-boost state maps to ACTIVE.
     * This one check decides both the CANCEL_AUTO_BOOST action and the auto-boost badge.
     */
    public boolean isCurrentlyAutoBoosted()
    {
        return !(listing.getAutoBoostable()) &&
               (Listing.AutoBoostType.fromAutoBoostStatus(listing.getAutoBoostState()) == Listing.AutoBoostType.ACTIVE);
    }

    private void bindListeners()
    {
        binding.getRoot().setOnClickListener(this::onRootClicked);
        binding.buttonUpgrade.setOnClickListener(this::onUpgradeClicked);
        binding.buttonRenew.setOnClickListener(this::onRenewClicked);
        binding.checkboxSelectListing.setOnClickListener(this::onSelectCheckBoxClicked);
        binding.textActions.setOnClickListener(this::onActionsClicked);
        // The enquiry count skips the Listener and starts the messages screen for this listing's
        // id and title.
        binding.textCountEnquiries.setOnClickListener(v -> getContext().startActivity(MessagesActivity.getIntent(getContext(), listing.getId(), listing.getTitle())));

        popupMenu.setOnItemClickListener(this::onPopupItemClicked);
    }

    private void onPopupItemClicked(AdapterView<?> parent, View v, int position, long itemId)
    {
        // position indexes the same actions list given to ActionsSpinnerAdapter in populate, so
        // the two must stay in step.
        listener.onActionClicked(actions.get(position), listing);
        popupMenu.dismiss();
    }

    private void populate()
    {
        Product.Type priorityType;

        // An active auto-boost overrides the listing's own priority string for the badge, the
        // background colour and the status.
        if(isCurrentlyAutoBoosted())
            priorityType = Product.Type.getFromPriorityString("auto-boost");
        else
            priorityType = Product.Type.getFromPriorityString(this.listing.getPriority());

        // A new popup is created on every bind and anchored to the actions label, replacing the
        // popup from the previous listing.
        popupMenu = new PopupListMenu(getContext(), null, R.attr.listPopupWindowStyle);
        popupMenu.setAnchorView(binding.textActions);

        binding.textTitle.setText(listing.getTitle());
        binding.textCountNumberViews.setText(Integer.toString(listing.getPhoneNumberViews()));
        binding.textCountEnquiries.setText(Integer.toString(listing.getEnquiryCount()));
        binding.textCountViews.setText(Integer.toString(listing.getViews()));
        binding.checkboxSelectListing.setChecked(listener.isListingSelected(listing.getId()));
        binding.listingPriorityImageText.setPriority(priorityType);
        // Priority types without a background fall back to light grey, so a recycled row does not
        // keep the previous listing's colour.
        if (priorityType.hasBackground())
            binding.imageMain.setBackgroundColor(ContextCompat.getColor(getContext(), priorityType.getColourResId()));
        else
            binding.imageMain.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.v2_grey_light));

        ActionsSpinnerAdapter actionsadapter = new ActionsSpinnerAdapter(getContext(), actions);

        popupMenu.setAdapter(actionsadapter);

        ViewUtils.populateDealPrice(getContext(), listing, binding.textPrice, binding.textPriceOriginal);

        GlideUtils.init(getContext(), listing.getPrimaryImage())
                  .centerCrop()
                  .into(binding.imageMain);

        bindStatus(priorityType);

        // Only the upgrade and renew button ids are handled. For any other id, this bind leaves
        // both buttons' visibility and enabled state untouched. Both buttons are enabled by the
        // same isUpgradable flag.
        switch(publishState.getButtonId())
        {
            case R.id.button_upgrade:
                binding.buttonUpgrade.setVisibility(View.VISIBLE);
                binding.buttonRenew.setVisibility(View.GONE);
                binding.buttonUpgrade.setEnabled(listing.isUpgradable());
                break;
            case R.id.button_renew:
                binding.buttonRenew.setVisibility(View.VISIBLE);
                binding.buttonUpgrade.setVisibility(View.GONE);
                binding.buttonRenew.setEnabled(listing.isUpgradable());
                break;
        }
    }

    /**
     * Picks the status label in this order: deals first, then an auto-boost priority, otherwise
     * the publish state's title. In the auto-boost branch the text keeps its default auto-boost
     * colour. Example: three deals give the deals_count plural for quantity 3, in accent colour,
     * with the deal icon.
     */
    private void bindStatus(Product.Type triorityType)
    {
        String statusText;
        int iconRes = 0;
        int textColor = R.color.v2_priority_auto_boost;
        int tintRes = 0;

        if (listing.getDeals() != null && !listing.getDeals().isEmpty())
        {
            statusText = getContext().getResources().getQuantityString(R.plurals.deals_count,
                                                                       listing.getDeals().size(),
                                                                       listing.getDeals().size());

            textColor = R.color.v2_app_accent;
            iconRes = R.drawable.ic_action_deal;
            tintRes = R.color.v2_icon;
        } else if(triorityType == Product.Type.AUTO_BOOST)
        {
            statusText = getContext().getResources().getString(R.string.priority_auto_boost_label);
            iconRes = R.drawable.ic_action_auto_boost;
            tintRes = R.color.v2_priority_auto_boost;
        } else
        {
            statusText = listing.getStatus().getPublishState().getTitle(getContext());
            textColor = R.color.v2_text_primary;
        }

        binding.textStatus.setText(statusText);
        binding.textStatus.setTextColor(ContextCompat.getColor(getContext(), textColor));
        // In the publish-state branch tintRes stays 0, so no tint is applied here.
        if (tintRes != 0)
            TextViewCompat.setCompoundDrawableTintList(binding.textStatus,
                                                       ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                                                                                                     tintRes)));

        // An iconRes of 0 clears the start drawable, removing any icon left from an earlier bind.
        binding.textStatus.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    private void onRootClicked(View view)
    {
        listener.onItemClicked(listing);
    }

    private void onUpgradeClicked(View view)
    {
        listener.onActionClicked(Listing.Actions.UPGRADE, listing);
    }

    private void onRenewClicked(View view)
    {
        listener.onActionClicked(Listing.Actions.RENEW, listing);
    }



    private void onSelectCheckBoxClicked(View view)
    {
        // Sends the publish state this row was bound with, not one read from the listing.
        listener.onCheckBoxClicked(listing.getId(), publishState);
    }

    private void onActionsClicked(View view)
    {
        popupMenu.show();
    }

}
