/*
 * Shows the user's orders one page at a time. fetchData runs the base fetch and then requests the
 * current page of orders, and OrdersResponse handles the reply. That reply tells an optional
 * Listener whether any orders came back, sets the maximum page count from the meta, and passes the
 * orders to update. A failure goes to the base onFail and is reported to the listener as no
 * results.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.OrdersAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.ui.views.NoResultsView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * {@link Fragment} that displays a list of {@link Order}s
 */
public class OrdersListFragment extends BaseListFragment<Order, OrdersAdapter> {

    @Inject
    public RemoteConfig mRemoteConfig;

    /**
     * Optional. Every call through it is guarded by a null check.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected OrdersAdapter createAdapter() {
        return new OrdersAdapter(getContext());
    }

    @Override
    protected View getEmptyView() {
        NoResultsView emptyView = new NoResultsView(getContext());
        emptyView.setTitle(R.string.text_no_results_title_orders);
        emptyView.setDescription(R.string.text_no_results_orders);
        emptyView.setImageMain(R.drawable.image_no_results_order_overview);
        // The retry button uses the base list fragment's retry handler.
        emptyView.setOnRetryClick(new africa.roam.list.BaseListFragment.OnRetryClick());
        return emptyView;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public int getPagingIndex() {
        return 5;
    }

    @Override
    public int getPerPageCount() {
        return 10;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HorizontalApplication application = (HorizontalApplication) getActivity().getApplication();
        // Injection runs before super.onCreate, so mRemoteConfig is set when the base class's
        // onCreate runs.
        HorizontalApplication.component().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        registerForEventBus(false);
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        // Requests the page given by getPageCount and sends the reply to OrdersResponse.
        Api.with(getContext()).ordersGet().into(new OrdersResponse(getContext(), this)).param("page", getPageCount()).get();
    }

    /**
     * Clicks on an order do nothing.
     */
    @Override
    public void onItemClicked(Order item) {
    }

    public interface Listener {
        void onResults();

        void onNoResults();
    }

    private class OrdersResponse extends ApiResponse {
        private OrdersListFragment listFragment;

        public OrdersResponse(Context context, OrdersListFragment listFragment) {
            super(context);
            this.listFragment = listFragment;
        }

        @Override
        public void onFail() {
            super.onFail();
            // The error goes to the fragment's failure handling, and the listener, if any, is told
            // there are no results.
            listFragment.onFail(getErrorMessage());
            if (listener != null) {
                listener.onNoResults();
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            ArrayList<Order> orders = Order.fromApi(getDataHelper().getArray("orders"));
            if (listener != null) {
                // A null or empty list counts as no results. Otherwise the listener is told
                // results exist.
                if (orders == null || orders.isEmpty()) {
                    listener.onNoResults();
                } else {
                    listener.onResults();
                }
            }
            // Sets the page limit from the meta before handing the orders to update.
            setMaxPageCount(getMeta().getTotalPages());
            update(orders);
        }
    }
}
