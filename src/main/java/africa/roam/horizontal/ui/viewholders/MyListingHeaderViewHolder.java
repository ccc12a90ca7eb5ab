package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Header of the user's listings: the count for the publish state and the filter fields.
 */
public class MyListingHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private LinearLayout fieldsLayout;
    private AppCompatActivity activity;
    private FieldViewHandler fieldViewHandler;

    public MyListingHeaderViewHolder(ViewGroup parent, AppCompatActivity activity) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_my_listing, parent, false));
        this.activity = activity;

        titleView = itemView.findViewById(R.id.text_title);
        fieldsLayout = itemView.findViewById(R.id.layout_fields);
    }

    /**
     * The fields are built on the first bind only, so a chosen filter stays shown on later binds.
     */
    public void bindView(int count, ArrayList<Field> fields, ListingPublishStates publishStates) {
        titleView.setText(itemView.getResources().getQuantityString(R.plurals.my_listings_count,
                count, count, publishStates.getTitle(itemView.getContext())));

        if (fieldViewHandler == null) {
            fieldViewHandler = new FieldViewHandler(fieldsLayout, fields, activity, ListingType.LISTING);
        }
    }
}
