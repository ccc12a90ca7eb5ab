package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.ui.fragments.ChatListFragment;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

public class MessagesActivity extends DrawerActivity {

    public static final String EXTRA_LISTING_ID = "listing_id";
    public static final String EXTRA_LISTING_TITLE = "listing_title";
    /**
     * Sentinel for "no single listing". handleExtras falls back to it whenever the id extra is
     * absent.
     */
    public static final long LISTING_ID_ALL = -1;

    @Inject
    UserBroker mUserBroker;

    private String listingTitle;
    private long listingId;

    public static Intent getIntent(Context context) {
        // Opens the screen for all listings, with a null title.
        return getIntent(context, LISTING_ID_ALL, null);
    }

    public static Intent getIntent(Context context, long listingId, String listingTitle) {
        Intent i = new Intent(context, MessagesActivity.class);

        i.putExtra(EXTRA_LISTING_ID, listingId);
        i.putExtra(EXTRA_LISTING_TITLE, listingTitle);

        return i;
    }

    /**
     * Missing extras or missing keys reset both fields to LISTING_ID_ALL and null, so no value is
     * kept from an earlier intent.
     */
    private void handleExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if(extras != null) {
            if(extras.containsKey(EXTRA_LISTING_ID)) {
                listingId = extras.getLong(EXTRA_LISTING_ID);
            }
            else {
                listingId = LISTING_ID_ALL;
            }

            if(extras.containsKey(EXTRA_LISTING_TITLE)) {
                listingTitle = extras.getString(EXTRA_LISTING_TITLE);
            }
            else {
                listingTitle = null;
            }
        }
        else {
            listingId = LISTING_ID_ALL;
            listingTitle = null;
        }
    }

    private void addChatListFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A single listing's messages are its enquiries.
        transaction.add(R.id.chat_fragment_container, listingId == LISTING_ID_ALL ? new ChatListFragment() : EnquiriesListFragment.get(listingId));
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The messages of all listings lead on to the enquiries of all listings.
        if (listingId == LISTING_ID_ALL) getMenuInflater().inflate(R.menu.activity_messages, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_enquiries) return super.onOptionsItemSelected(item);
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_fragment_container, EnquiriesListFragment.get())
                .addToBackStack(null).commit();
        return true;
    }

    @Override
    public int getMenuItemResId() {
        return R.id.nav_messages;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_messages);

        setActionbarTitle(R.string.title_activity_messages);

        // Reads the extras before the fragment is added, so the fields are set by the time it
        // exists.
        handleExtras();
        if (listingTitle != null) getSupportActionBar().setSubtitle(listingTitle);
        if (savedInstanceState == null) addChatListFragment();
    }
}
