package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.views.MyAccountSectionView;
import africa.roam.horizontal.ui.views.StatsCountView;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.GoogleReviewUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import javax.inject.Inject;

/**
 * Account overview. One onClick routes every section, the edit icon and the rating view.
 */
public class MyAccountActivity extends DrawerActivity implements View.OnClickListener {

    @Inject
    UserBroker mUserBroker;

    @Inject
    SettingsBroker mSettingsBroker;

    @Inject
    public SettingsRepository mSharedPrefs;

    private MyAccountSectionView adsSection;
    private MyAccountSectionView messagesSection;
    private MyAccountSectionView businessSection;
    private MyAccountSectionView creditsSection;
    private MyAccountSectionView ordersSection;

    private TextView nameText;
    private TextView locationText;
    private TextView googleRatingView;
    private ShapeableImageView noAvatarImage;
    private ShapeableImageView avatarImage;
    private ImageView editProfileImage;

    @Inject
    RemoteConfig mRemoteConfig;

    private StatsCountView viewsCountView;
    private StatsCountView phoneViewsCountView;
    private StatsCountView messagesCountView;

    public static Intent getIntent(Context context) {
        return new Intent(context, MyAccountActivity.class);
    }

    @Override
    public int getMenuItemResId() {
        return R.id.nav_my_account;
    }

    @Override
    protected String getTalsanoKey() {
        return "user account";
    }

    /**
     * Needs mUserBroker.getUser() to be non-null. A blank name falls back to the mobile number and
     * a blank location to venture_country. Exactly one of the two avatar views is visible
     * afterwards.
     */
    private void refreshUserInfo() {
        User user = mUserBroker.getUser();
        String name = user.getName();
        String location = user.getLocationTitle();

        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }
        else {
            nameText.setText(user.getMobileNumber());
        }

        if (!TextUtils.isEmpty(location)) {
            locationText.setText(location);
        }
        else {
            locationText.setText(R.string.venture_country);
        }

        String avatar = user.getAvatar();

        if (!TextUtils.isEmpty(avatar)) {
            noAvatarImage.setVisibility(View.GONE);
            avatarImage.setVisibility(View.VISIBLE);
            GlideUtils.init(this, avatar).centerCrop().into(avatarImage);
        }
        else {
            noAvatarImage.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
        }
    }

    /**
     * Counts use String.format with the default locale; the lint warning for that is suppressed.
     */
    @SuppressLint("DefaultLocale")
    private void setupViews() {
        businessSection = findViewById(R.id.section_my_business);
        adsSection = findViewById(R.id.section_my_ads);
        creditsSection = findViewById(R.id.section_my_credits);
        messagesSection = findViewById(R.id.section_my_messages);
        ordersSection = findViewById(R.id.section_my_orders);

        messagesCountView = findViewById(R.id.stat_messages_count);
        phoneViewsCountView = findViewById(R.id.stat_phone_views_count);
        viewsCountView = findViewById(R.id.stat_views_count);

        nameText = findViewById(R.id.text_name_or_number);
        locationText = findViewById(R.id.text_location);
        editProfileImage = findViewById(R.id.image_edit_profile);
        noAvatarImage = findViewById(R.id.image_no_avatar);
        avatarImage = findViewById(R.id.image_avatar);
        googleRatingView = findViewById(R.id.google_rating);

        // Show the Google Play rating view only while the rating prompt is enabled
        if (mSharedPrefs.showAppRating()){
            googleRatingView.setVisibility(View.VISIBLE);
        }else{
            googleRatingView.setVisibility(View.GONE);
        }


        // Counts are set only here, not in onResume, so they keep the values read at creation.
        viewsCountView.setStatCount(String.format("%d", mSettingsBroker.getListingsViewsCount()));
        phoneViewsCountView.setStatCount(String.format("%d", mSettingsBroker.getListingsPhoneViewsCount()));
        messagesCountView.setStatCount(String.format("%d", mSettingsBroker.getUnreadMessagesCount()));

        businessSection.setOnClickListener(this);
        adsSection.setOnClickListener(this);
        creditsSection.setOnClickListener(this);
        messagesSection.setOnClickListener(this);
        ordersSection.setOnClickListener(this);
        editProfileImage.setOnClickListener(this);
        googleRatingView.setOnClickListener(this);

        // Config flags decide whether the orders and credits sections are shown at all.
        if (ConfigPrefs.getInstance(this).getBoolean("show_orders")) {
            ordersSection.setVisibility(View.VISIBLE);
        }
        else {
            ordersSection.setVisibility(View.GONE);
        }

        if (ConfigPrefs.getInstance(this).getBoolean("purchase_credits")) {
            creditsSection.setVisibility(View.VISIBLE);
        }
        else {
            creditsSection.setVisibility(View.GONE);
        }

        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Stays null for the rating view and unknown ids, so no activity is started.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.section_my_business:
                intent = MyBusinessesActivity.getIntent(this);
                break;

            case R.id.section_my_ads:
                intent = MyListingsActivity.getIntent(this);
                break;

            case R.id.section_my_credits:
                intent = CreditBundleActivity.getIntent(this);
                break;

            case R.id.section_my_messages:
                intent = MessagesActivity.getIntent(this);
                break;

            case R.id.section_my_orders:
                intent = OrdersListActivity.getIntent(this);
                break;

            case R.id.image_edit_profile:
                intent = EditProfileActivity.getIntent(this);
                break;
            // The flag is cleared, but the view stays visible until setupViews runs again.
            case R.id.google_rating:
                // Ask Rating
                GoogleReviewUtils.googleReview(this);
                // Disable the rating
                mSharedPrefs.setShowAppRating(false);
                break;

        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so injected fields are already set while the base
        // onCreate runs.
        HorizontalApplication.component().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account);
        setActionbarTitle(R.string.title_activity_my_account);

        // Needs setContentView first, since every findViewById reads that layout.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so user info is filled twice on first show. It picks up
        // profile edits on return.
        refreshUserInfo();
    }
}
