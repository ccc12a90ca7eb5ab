package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;
import africa.roam.list.FabOnScrollListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class MyBusinessesActivity extends DrawerActivity implements FabOnScrollListener.Listener {

    @Inject
    UserBroker mUserBroker;


    /**
     * A FAB click first loads the user's businesses. Creation starts only if none come back.
     */
    private class BusinessCreateHandler extends BaseDataLoader implements View.OnClickListener {
        public BusinessCreateHandler(AppCompatActivity activity) {
            super(5, activity);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new MyBusinessesLoader(getActivity().getBaseContext());
        }

        @Override
        public void onClick(View v) {
            load();
        }

        private void startBusinessCreation() {
            // Request code 16 must match the case in onActivityResult.
            MyBusinessesActivity.this.startActivityWithLocalNumberCheck(
                    ListingCreateActivity.getBusinessIntent(MyBusinessesActivity.this),
                    MyBusinessesActivity.this,
                    true,
                    16
            );
        }

        @Override
        public void onLoadFinished(Loader loader, Object response) {
            // The loader's result must be an ArrayList or null; anything else throws here.
            ArrayList listings = (ArrayList) response;

            // An existing business blocks the creation of another one
            if (listings != null && !listings.isEmpty()) {
                // The plural form is chosen by how many businesses exist.
                MyBusinessesActivity.this.showError(MyBusinessesActivity.this.getResources().getQuantityString(
                        R.plurals.error_max_business_reached,
                        listings.size())
                );
            }
            else {
                startBusinessCreation();
            }

            removeLoader();
        }

        @Override
        protected void onNoData() {
            super.onNoData();
            startBusinessCreation();
            removeLoader();
        }
    }

    @Override
    public int getMenuItemResId() {
        return R.id.nav_my_account;
    }

    private void showBusinessesFragment() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();

        // The tag must match the lookup in onActivityResult, or the refresh is skipped.
        t.replace(
                R.id.business_fragment_container,
                BusinessesFragment.newInstance(ListingListType.MINE, new HashMap<>()),
                "BUSINESS_FRAGMENT"
        )
                .commit();

        // Each call installs a new handler on the FAB.
        getFab().setOnClickListener(new BusinessCreateHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constant.ACTIVITY_ID_CREATE_BUSINESS: {
                // Only a successful creation refreshes the list. A missing fragment is skipped.
                if (resultCode == Activity.RESULT_OK) {
                    BusinessesFragment f = (BusinessesFragment) getSupportFragmentManager().findFragmentByTag("BUSINESS_FRAGMENT");

                    if (f != null) {
                        f.forceUpdate();
                    }
                }

                break;
            }

            // Other request codes go to the base class.
            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication app = (HorizontalApplication) getApplication();
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_my_businesses);

        setActionbarTitle(R.string.title_activity_my_businesses);
        showBusinessesFragment();
    }

    @Override
    public void showFab() {
        getFab().show();
    }

    @Override
    public void hideFab() {
        getFab().hide();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MyBusinessesActivity.class);
    }
}
