/*
 * Lists orders. onBindViewHolder hands the order at the position to OrderViewHolder.bindView,
 * which fills the labelled value views and the status text. A row tap goes to onItemClicked.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.ListRowOrderBinding;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Order rows: id, date, payment method, the products' titles and the status.
 */
public class OrdersAdapter extends BaseListAdapter<Order> {

  /**
   * Starts with no items. The caller fills them later through BaseListAdapter's setItems.
   */
  public OrdersAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((OrderViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new OrderViewHolder(ListRowOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  private class OrderViewHolder extends BaseViewHolder<Order> {

    private ListRowOrderBinding binding;

    OrderViewHolder(ListRowOrderBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindView(Order order) {
      // Collects the product titles in the order getProducts returns them, so they can be joined
      // into one line.
      ArrayList<String> productTitles = new ArrayList<>();
      for (Product product : order.getProducts()) {
        productTitles.add(product.getTitle());
      }

      binding.getRoot().setOnClickListener(view -> onItemClicked(order));
      // The numeric id is shown as text, for example 42 becomes "42".
      binding.titleOrderId.setValue(Long.toString(order.getId()));
      binding.titleDate.setValue(DateUtils.format(order.getCreatedAt()));
      binding.titlePaymentMethod.setValue(order.getPaymentMethod());
      // Joined with ", ", so titles "Tea" and "Bread" show as "Tea, Bread". An order with no
      // products shows an empty string.
      binding.titleProducts.setValue(TextUtils.join(", ", productTitles));
      binding.textStatus.setText(order.getStatus());
    }
  }
}
