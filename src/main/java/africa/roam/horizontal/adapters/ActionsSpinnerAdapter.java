/*
 * Shows Listing.Actions as spinner rows. The closed spinner and its dropdown both inflate or
 * rebind the same layout and set the action's icon and title from its resource ids.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.SpinnerActionItemDropdownBinding;
import africa.roam.horizontal.objects.listings.Listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Rows of a listing's action menu, each with the action's icon and title.
 */
public class ActionsSpinnerAdapter extends ArrayAdapter<Listing.Actions> {

  public ActionsSpinnerAdapter(Context context, ArrayList<Listing.Actions> actions) {
    super(context, 0, actions);
  }

  @NonNull
  @Override
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    // A recycled row is bound again rather than inflated anew. bind expects convertView to be the
    // root of this same layout.
    SpinnerActionItemDropdownBinding binding = convertView == null
        ? SpinnerActionItemDropdownBinding.inflate(LayoutInflater.from(getContext()), parent, false)
        : SpinnerActionItemDropdownBinding.bind(convertView);
    // The action at this position supplies both the drawable and the string resource id shown
    // below.
    Listing.Actions action = getItem(position);

    binding.imageViewListingActionsSpinner.setImageResource(action.getDrawResId());
    binding.textViewListingActionsSpinner.setText(action.getTitleResId());

    return binding.getRoot();
  }

  @Override
  public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
    return getView(position, convertView, parent);
  }
}
