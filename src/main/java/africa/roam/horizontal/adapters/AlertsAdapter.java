/*
 * Lists alerts through BaseListAdapter. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder hands the alert at the position to AlertViewHolder.bindView, which sets the
 * title, the click handlers and one child row per detail. Row taps go to BaseListAdapter's
 * onItemClicked, and edit taps go to the OnEditClick set through setOnEditClick.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.ListRowAlertBinding;
import africa.roam.horizontal.databinding.ListRowAlertDetailsBinding;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Alert rows: the title, one label row per display detail, and an edit action.
 */
public class AlertsAdapter extends BaseListAdapter<Alert> {

  /**
   * Null until setOnEditClick is called. While it is null, taps on the edit icon do nothing.
   */
  private OnEditClick onEditClick;

  public AlertsAdapter(Context context, ArrayList<Alert> alerts) {
    super(context);
    setItems(alerts);
  }

  public void setOnEditClick(OnEditClick onEditClick) {
    this.onEditClick = onEditClick;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((AlertViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new AlertViewHolder(ListRowAlertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  public interface OnEditClick {
    void onEditClick(Alert item);
  }

  private class AlertViewHolder extends BaseViewHolder<Alert> {

    private ListRowAlertBinding binding;

    AlertViewHolder(ListRowAlertBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindView(Alert alert) {
      binding.textTitle.setText(alert.getTitle());
      // Listeners are set again on every bind, so a recycled row reports the alert it now shows
      // rather than an earlier one.
      binding.getRoot().setOnClickListener(view -> onItemClicked(alert));
      binding.imageEdit.setOnClickListener(view -> onEditClicked(alert));

      // Cleared first, so a recycled row does not keep the details of an earlier alert.
      binding.layoutDetailsWrapper.removeAllViews();
      // With no details map, the wrapper stays empty after the clear above.
      if (alert.getDisplayDetails() != null) {
        // One row per map entry, with the key as title and the value as detail. Rows appear in the
        // map's iteration order.
        for (Map.Entry<String, String> detail : alert.getDisplayDetails().entrySet()) {
          // Inflated with attachToParent true, so each row is added to the wrapper straight away.
          ListRowAlertDetailsBinding row = ListRowAlertDetailsBinding.inflate(
              LayoutInflater.from(getContext()), binding.layoutDetailsWrapper, true);
          row.textTitle.setText(detail.getKey());
          row.textDetail.setText(detail.getValue());
        }
      }
    }

    private void onEditClicked(Alert alert) {
      if (onEditClick != null) {
        onEditClick.onEditClick(alert);
      }
    }
  }
}
