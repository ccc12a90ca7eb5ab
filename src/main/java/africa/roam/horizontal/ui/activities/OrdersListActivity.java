/*
 * Shows an orders screen gated by the "show_orders" config flag; when the flag is off, an error
 * dialog is shown and the layout is never set. Otherwise the contact from ConfigPrefs supplies a
 * sales number, which is formatted into tappable instructions that start a phone action through
 * ExternalClickListener, tagged with analytics fields. The embedded OrdersListFragment reports
 * back through the Listener callbacks, which hide the heading and instructions when there are no
 * orders and show them when there are.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.Contact;
import africa.roam.horizontal.ui.fragments.OrdersListFragment;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public class OrdersListActivity extends DrawerActivity implements OrdersListFragment.Listener {

    @Inject
    RemoteConfig mRemoteConfig;
    private Contact contact;
    private TextView headingText;
    private TextView instructionsText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);

        // Returning early skips setContentView, so setupViews and the fragment lookup never run
        // while the feature is disabled.
        if (!ConfigPrefs.getInstance(this).getBoolean("show_orders"))
        {
            DialogUtil.error(this, R.string.disabled_feature, new DialogUtil.FinishActivityListener(this)).show();
            return;
        }

        // The contact must be set before setupViews, which reads its sales number.
        setContact(ConfigPrefs.getInstance(getBaseContext()).getContact());
        setContentView(R.layout.activity_orders_list);
        setActionbarTitle(R.string.title_activity_orders);

        setupViews();
    }

    private void setupViews() {
        headingText = findViewById(R.id.text_heading);
        instructionsText = findViewById(R.id.text_instructions);

        String number = contact.getNumberSales();
        // The builder is handed to the click listener unlogged; the fields set here describe where
        // the tap came from.
        AnalyticsBuilder builder = AnalyticsBuilder.init()
            .setSource("orders_overview")
            .setCategory("app_tracking")
            .setArea("contact_us");

        // The format string receives the venture name and the sales number, in that order.
        instructionsText.setText(
            getString(R.string.order_overview_instructions,
                getString(R.string.text_venture_name),
                number
            )
        );
        instructionsText.setOnClickListener(new ExternalClickListener(
            this,
            ExternalClickListener.Type.PHONE,
            number,
            builder,
            null
        ));

        ((OrdersListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_orders)).setListener(this);
    }

    @Override
    public void onNoResults() {
        // Both texts are hidden when the fragment finds no orders.
        instructionsText.setVisibility(View.GONE);
        headingText.setVisibility(View.GONE);
    }

    @Override
    public void onResults() {
        instructionsText.setVisibility(View.VISIBLE);
        headingText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getMenuItemResId() {
        return R.id.nav_my_account;
    }

    @Override
    protected String getTalsanoKey() {
        return "my orders";
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, OrdersListActivity.class);
    }

    private void setContact(Contact contact) {
        this.contact = contact;
    }

}
