/*
 * Shows one deal in a list row: its date range, the deal price, and a struck-through original
 * price, with edit and delete actions passed to an optional Listener. The original price comes
 * from the constructor rather than the Deal, so every deal bound to one holder shows the same
 * struck-through value. Taps before setListener is called do nothing.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.databinding.ListRowDealBinding;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.horizontal.utils.FormatUtils;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

public class DealsViewHolder extends BaseViewHolder<Deal> {

    private ListRowDealBinding binding;
    private Listener listener;
    /**
     * Undiscounted price given by whoever creates the holder, formatted as currency for the
     * struck-through label.
     */
    private float priceValue;

    public DealsViewHolder(ViewGroup viewGroup, float priceValue) {
        this(
            ListRowDealBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false
            )
        );
        // Assigned after the delegating constructor, which only takes the binding.
        this.priceValue = priceValue;
    }

    private DealsViewHolder(ListRowDealBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindView(final Deal deal) {
        // Uses the "d MMM" pattern with no year; in an English locale a deal from 3 March to 10
        // April reads "3 Mar - 10 Apr".
        binding.textDate.setText(
            formatDate(deal.getStartDate())
                + " - " + formatDate(deal.getEndDate())
        );
        // The deal's price is shown exactly as the Deal supplies it, with no currency formatting.
        binding.textPriceDeal.setText(deal.getPrice());

        binding.textPrice.setText(
            StringUtils.strikeThrough(
                FormatUtils.currency(getContext(), priceValue)
            )
        );

        // The listeners are replaced on every bind and capture the current deal, so a recycled row
        // acts on the deal it now shows.
        binding.textActionEdit.setOnClickListener(view -> handleEdit(deal, view));
        binding.textActionDelete.setOnClickListener(view -> handleDelete(deal, view));
    }

    private void handleEdit(final Deal deal, View view) {
        // Without a listener the tap is ignored; the clicked view is not used.
        if (listener != null) {
            listener.onEditClicked(deal);
        }
    }

    private void handleDelete(final Deal deal, View view) {
        if (listener != null) {
            listener.onDeleteClicked(deal);
        }
    }

    private String formatDate(Date date) {
        return DateUtils.format(date, "d MMM");
    }

    public interface Listener {
        void onEditClicked(Deal deal);

        void onDeleteClicked(Deal deal);
    }
}
