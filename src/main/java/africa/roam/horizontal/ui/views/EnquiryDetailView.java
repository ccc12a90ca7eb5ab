/*
 * Shows one enquiry's name, update time, title, description and time difference from an inflated
 * layout; every constructor inflates it, and setEnquiry copies the enquiry's strings into the text
 * views.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.enquiries.Enquiry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class EnquiryDetailView extends LinearLayout {


    /**
     * Kept from inflation so setDescriptionMaxLines can reach it; the other text views are looked
     * up again on each setEnquiry call.
     */
    private TextView descriptionView;

    public EnquiryDetailView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views as children, so findViewById
        // here and in setEnquiry finds them.
        inflate(getContext(), R.layout.view_enquiry_detail, this);
        descriptionView = findViewById(R.id.text_description);
    }

    public void setEnquiry(Enquiry enquiry) {

        TextView name = findViewById(R.id.text_name);
        TextView updatedAt = findViewById(R.id.text_updated_at);
        TextView title = findViewById(R.id.text_title);
        TextView timeDiff = findViewById(R.id.text_time_difference);
        name.setText(enquiry.getName());
        updatedAt.setText(enquiry.getUpdatedAt());
        descriptionView.setText(enquiry.getDescription());
        title.setText(enquiry.getTitle());
        timeDiff.setText(enquiry.getTimeDiff());


    }

    public EnquiryDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EnquiryDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setDescriptionMaxLines(int maxLines) {
        descriptionView.setMaxLines(maxLines);
    }
}
