/*
 * A dynamic-list row that shows a business summary's title and passes taps on to an optional
 * Listener. It inflates the shared select-option row layout and registers its content wrapper with
 * the base holder. In onItemClick the base class handles the click first, then the listener
 * receives the tapped view and the item.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.user.BusinessSummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class BusinessViewHolder extends BaseItemViewHolder<BusinessSummary> {

    private TextView titleView;
    private Listener listener;

    public BusinessViewHolder(ViewGroup parent, Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(
            R.layout.list_row_field_select_option,
            parent,
            false
        ));

        this.listener = listener;

        titleView = findViewById(R.id.text_title);
        // The wrapper is handed to the base holder, which receives it for its own item handling.
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public void bind(BusinessSummary item) {
        // The base bind runs before the title is set, so the base keeps its own record of the
        // item.
        super.bind(item);
        this.titleView.setText(item.title);
    }

    @Override
    public void onItemClick(View view, BusinessSummary item) {
        super.onItemClick(view, item);

        // With no listener, only the base class's click handling runs.
        if (this.listener != null) {
            this.listener.onItemClicked(view, item);
        }
    }

    /**
     * Inflates with the parent's own context. It returns the base type so dynamic-list factories
     * can treat this holder like any other row.
     */
    public static BaseItemViewHolder create(ViewGroup parent, Listener listener) {
        return new BusinessViewHolder(parent, parent.getContext(), listener);
    }

    public interface Listener {
        void onItemClicked(View view, BusinessSummary business);
    }
}
