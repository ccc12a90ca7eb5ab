/*
 * Custom navigation drawer that changes its header and menu with the login state and routes menu
 * choices to activities. The constructors inject UserBroker, SettingsBroker and RemoteConfig and
 * register the view as its own item-selected listener. The host must call setActivity and
 * setDrawerLayout before handleLoginState or any menu selection, because those paths use both
 * fields without null checks. onResume refreshes the header, the upgrade banner, menu visibility
 * and the counters through handleLoginState. Logout runs through UserFlowHelper behind a progress
 * dialog, and the success dialog either restores the checked item or returns to the main screen.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsHelper;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.EditProfileActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.IntentUtils;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.imageview.ShapeableImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NavigationView extends com.google.android.material.navigation.NavigationView
	implements com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
{
	@Inject
	UserBroker userBroker;
	@Inject
	SettingsBroker settingsBroker;
	@Inject
	RemoteConfig remoteConfig;

	private AppCompatActivity activity;
	private DialogUtil.Progress progress;
	private DrawerLayout drawerLayout;
	/**
	 * The last id passed to setCheckedItem. After logout it decides whether that item is checked
	 * again or the user is sent to the main screen.
	 */
	private int checkedItemId;
	
	public NavigationView(Context context)
	{
		super(context);
		injectDependencies();
	}
	
	public NavigationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		injectDependencies();
	}
	
	public NavigationView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		injectDependencies();
	}

	private void closeDrawer()
	{
		if (drawerLayout != null)
		{
			drawerLayout.closeDrawer(GravityCompat.START);
		}
	}

	private String getString(int resId)
	{
		return getContext().getString(resId);
	}

	/**
	 * Shows either the logged-in block or the logged-out block. When logged in, the edit icon,
	 * both avatar views and the name line all open profile editing, and the logout text starts
	 * logout.
	 */
	public void handleHeader(View headerView)
	{
		boolean loggedIn = userBroker.isLoggedIn();
		LinearLayout loggedOutLayout = headerView.findViewById(R.id.layout_logged_out);
		LinearLayout loggedInLayout = headerView.findViewById(R.id.layout_logged_in);
		ImageView editImage = headerView.findViewById(R.id.image_edit_profile);
		ShapeableImageView avatarView = headerView.findViewById(R.id.image_avatar);
		ShapeableImageView noAvatarView = headerView.findViewById(R.id.image_no_avatar);
		
		if (loggedIn)
		{
			User user = userBroker.getUser();
			
			TextView user_name_phone = loggedInLayout.findViewById(R.id.nav_header_name_phone);
			TextView logoutText = loggedInLayout.findViewById(R.id.text_logout);
			
			editImage.setVisibility(VISIBLE);
			
			EditProfileClickListener listener = new EditProfileClickListener();
			editImage.setOnClickListener(listener);
			avatarView.setOnClickListener(listener);
			noAvatarView.setOnClickListener(listener);
			
			String displayName = user.getName();
			
			loggedInLayout.setVisibility(VISIBLE);
			loggedOutLayout.setVisibility(GONE);
			user_name_phone.setOnClickListener(listener);
			logoutText.setOnClickListener(new LogoutClickListener());
			
			// An empty or null display name falls back to the mobile number.
			if (!TextUtils.isEmpty(displayName))
			{
				user_name_phone.setText(displayName);
			}
			else
			{
				user_name_phone.setText(user.getMobileNumber());
			}
			
			String avatar = user.getAvatar();
			// Without an avatar URL the placeholder image is shown, and Glide is not called.
			if (!TextUtils.isEmpty(avatar))
			{
				noAvatarView.setVisibility(GONE);
				avatarView.setVisibility(VISIBLE);
				
				GlideUtils.init(getContext(), avatar)
				          .centerCrop()
				          .into(avatarView);
			}
			else
			{
				noAvatarView.setVisibility(VISIBLE);
				avatarView.setVisibility(GONE);
			}
		}
		else
		{
			loggedOutLayout.setVisibility(VISIBLE);
			loggedInLayout.setVisibility(GONE);
			editImage.setVisibility(GONE);
			noAvatarView.setVisibility(VISIBLE);
			avatarView.setVisibility(GONE);
			loggedOutLayout.setOnClickListener(new LoginClickListener());
		}
	}

	public void handleLoginState()
	{
		Menu menu = getMenu();
		boolean loggedIn = userBroker.isLoggedIn();
		
		View headerView = getHeaderView(0);
		handleHeader(headerView);
		setupUpgradeBanner(headerView);
		
		// Each section's item is shown or hidden by login state. Only sections marked with a
		// counter (MESSAGES and MY_ADS) get their badge refreshed.
		for (MenuSection menuItem : MenuSection.values())
		{
			menuItem.setVisibility(menu, loggedIn);
			if (menuItem.hasCounter())
			{
				updateNavigationNumbers(menuItem);
			}
		}
		
		// The contact link is looked up in the DrawerLayout rather than in this view, so
		// drawerLayout must be set before this runs.
		TextView contactUsView = drawerLayout.findViewById(R.id.text_contact_us);
		contactUsView.setOnClickListener(new ContactUsListener());
	}
	
	private void injectDependencies()
	{
		HorizontalApplication.component()
		                     .inject(this);
		
		setNavigationItemSelectedListener(this);
	}
	
	protected void logout()
	{
		// One progress dialog is created and reused across logouts;
		// LogoutFlowListener.handleResult hides it.
		if (progress == null)
		{
			progress = new DialogUtil.Progress();
		}
		
		progress.show(activity);
		// Logout always passes true, so a result dialog is shown when the flow finishes.
		UserFlowHelper.logout(activity.getBaseContext(), userBroker, new LogoutFlowListener(true));
	}
	
	public void onPause()
	{
		EventBus.getDefault()
		        .unregister(this);
	}
	
	public void onResume()
	{
		handleLoginState();
	}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem)
	{
		AnalyticsBuilder analytics = AnalyticsHelper.getBaseBurgerMenu();
		// fromId returns null for an id that is not a MenuSection, and the next line then needs a
		// section, so the menu must hold only ids listed in the enum.
		MenuSection menuSection = MenuSection.fromId(menuItem.getItemId());
		analytics.setSource(menuSection.getAnalyticsSource());
		Intent newIntent = null;
		
		switch (menuSection)
		{
			case HOME:
			{
				newIntent = MainActivity.getHomePageIntent(getContext());
				break;
			}
			case LISTING_CREATE:
			{
				// When logged out, create listing and my ads both send the user to login instead.
				if (userBroker.isLoggedIn())
				{
					newIntent = ListingCreateActivity.getListingIntent(getContext());
				}
				else
				{
					newIntent = LoginActivity.getIntent(getContext());
				}
				break;
			}
			case MESSAGES:
			{
				newIntent = MessagesActivity.getIntent(getContext());
				break;
			}
			case MY_ADS:
			{
				if (userBroker.isLoggedIn())
				{
					newIntent = MyListingsActivity.getIntent(getContext());
				}
				else
				{
					newIntent = new Intent(getContext(), LoginActivity.class);
				}
				break;
			}
			case MY_ACCOUNT:
			{
				newIntent = MyAccountActivity.getIntent(getContext());
				break;
			}
			case ALERTS:
			{
				newIntent = AlertsListActivity.getIntent(getContext());
				break;
			}
		}
		
		// The drawer closes and the analytics event is logged for every choice, even when no
		// intent was built.
		closeDrawer();
		
		analytics.log();
		
		if (newIntent != null)
		{
			// The no-animation flag here and overridePendingTransition(0, 0) below make the screen
			// switch instant.
			newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Unless home itself was chosen, the home page goes under the chosen screen, so Back
			// from that screen returns to home.
			Intent[] intents = menuSection == MenuSection.HOME
				? new Intent[]{newIntent}
				: new Intent[]{MainActivity.getHomePageIntent(activity), newIntent};
			getContext().startActivities(intents);
			
			activity.overridePendingTransition(0, 0);
		}
		
		// Returning true marks the chosen item as selected in the menu.
		return true;
	}
	
	public void setActivity(AppCompatActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void setCheckedItem(int id)
	{
		// The id is recorded before the selection changes, so the logout success dialog can
		// restore it later.
		checkedItemId = id;
		super.setCheckedItem(id);
	}
	
	public void setDrawerLayout(DrawerLayout drawerLayout)
	{
		this.drawerLayout = drawerLayout;
	}
	
	public void startActivity(Intent intent)
	{
		// Does nothing when no activity has been set.
		if (activity != null)
		{
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Messages shows a fixed new-messages label when unread messages are flagged. My ads shows the
	 * listing views count, capped at 999: for example, 1500 views display as 999.
	 */
	public void updateNavigationNumbers(MenuSection section)
	{
		int total = 0;
		String text = null;
		
		int menuResId = section.getMenuResId();
		if (menuResId == R.id.nav_messages)
		{
			if (settingsBroker.shouldShowUnreadMessages())
			{
				total = 1;
				text = getString(R.string.new_messages);
			}
		}
		else if (menuResId == R.id.nav_my_ads)
		{
			total = settingsBroker.getListingsViewsCount();
			
			if (total > 999)
			{
				total = 999;
			}
			
			// A zero or negative count leaves text null, and the counter is hidden below.
			if (total > 0)
			{
				text = String.format(getString(R.string.nav_views), total);
			}
		}
		
		//Show the notification counter
		TextView counter = (TextView)getMenu().findItem(section.getMenuResId())
	                                          .getActionView();
		
		if (total > 0)
		{
			counter.setVisibility(VISIBLE);
			counter.setText(text);
		}
		else
		{
			counter.setVisibility(GONE);
		}
	}

	private void setupUpgradeBanner(View headerView)
	{
		LinearLayout upgradeWrapper = headerView.findViewById(R.id.layout_upgrade_wrapper);
		upgradeWrapper.setOnClickListener(new UpgradeClickListener());

		// IS_OUTDATED is read on every header refresh, so the banner follows its current value.
		if (HorizontalApplication.IS_OUTDATED)
		{
			upgradeWrapper.setVisibility(VISIBLE);
		}
		else
		{
			upgradeWrapper.setVisibility(GONE);
		}
	}

	/**
	 * Maps each drawer menu id to whether it needs login, its analytics source name and whether it
	 * shows a counter.
	 */
	private enum MenuSection
	{
		HOME(R.id.nav_home, false, "homepage", false),
		LISTING_CREATE(R.id.nav_listing_create, false, "listing_create", false),
		MESSAGES(R.id.nav_messages, true, "messages", true),
		MY_ADS(R.id.nav_my_ads, true, "my_listings", true),
		MY_ACCOUNT(R.id.nav_my_account, true, "my_account", false),
		ALERTS(R.id.nav_alerts, true, "alerts", false);
		
		private int mMenuResId;
		private boolean mRequiresLogin;
		private String mAnalyticsSource;
		private boolean mShowCounter;
		
		MenuSection(int menuResId, boolean requiresLogin, String source, boolean showCounter)
		{
			mMenuResId = menuResId;
			mRequiresLogin = requiresLogin;
			mAnalyticsSource = source;
			mShowCounter = showCounter;
		}
		
		public static MenuSection fromId(int resId)
		{
			for (MenuSection section : values())
			{
				if (section.getMenuResId() == resId)
				{
					return section;
				}
			}
			// Returns null when no section has the given id.
			return null;
		}
		
		public String getAnalyticsSource()
		{
			return mAnalyticsSource;
		}
		
		public int getMenuResId()
		{
			return mMenuResId;
		}
		
		public boolean hasCounter()
		{
			return mShowCounter;
		}
		
		public boolean isRequiresLogin()
		{
			return mRequiresLogin;
		}
		
		public void setVisibility(Menu menu, boolean isLoggedIn)
		{
			MenuItem menuItem = menu.findItem(getMenuResId());
			// An item is hidden only when login is required and the user is logged out; in every
			// other case it is shown.
			if (!isLoggedIn && isRequiresLogin())
			{
				menuItem.setVisible(false);
			}
			else
			{
				menuItem.setVisible(true);
			}
		}
	}

	private class ContactUsListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			startActivity(ContactUsActivity.newIntent(getContext()));
		}
	}

	private class EditProfileClickListener implements OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			startActivity(EditProfileActivity.getIntent(getContext()));
			closeDrawer();
		}
	}

	private class LoginClickListener implements OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			activity.startActivity(LoginActivity.getIntent(getContext()));
			closeDrawer();
		}
	}

	private class LogoutClickListener implements OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			AnalyticsBuilder builder = AnalyticsHelper.getBaseBurgerMenu();
			builder.setSource("logout");
			builder.log();

			logout();
		}
	}

	private class UpgradeClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			AnalyticsBuilder builder = AnalyticsHelper.getBaseBurgerMenu();
			builder.setSource("app_upgrade");
			builder.log();

			IntentUtils.showAppStore(activity);
			closeDrawer();
		}
	}

	private class LogoutFlowListener implements UserFlowHelper.Listener
	{
		/**
		 * When true, handleResult shows an error or success dialog after the flow finishes.
		 */
		private boolean showDialog;
		
		public LogoutFlowListener(boolean showDialog)
		{
			this.showDialog = showDialog;
		}
		
		private void handleResult(String message)
		{
			// The drawer is refreshed before any dialog appears, so the header and menu already
			// match the new login state.
			handleLoginState();
			if (progress != null)
			{
				progress.hide();
			}
			
			if (showDialog)
			{
				// If the user is still logged in after the flow, the logout failed and its message
				// is shown; otherwise a success dialog appears, and its button restores
				// navigation.
				if (userBroker.isLoggedIn())
				{
					DialogUtil.error(activity, message).show();
				}
				else
				{
					DialogUtil.success(activity, R.string.dialog_message_success_logout, new RestoreCheckedItemListener()).show();
				}
			}
		}
		
		@Override
		public void onFail(String message)
		{
			handleResult(message);
		}
		
		@Override
		public void onSuccess()
		{
			handleResult(null);
		}
	}

	private class RestoreCheckedItemListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// If the previously checked screen needs login, the user is sent to the main screen,
			// because that screen is no longer reachable; otherwise the same item is checked
			// again.
			if (which == DialogInterface.BUTTON_POSITIVE)
			{
				MenuSection menuSection = MenuSection.fromId(checkedItemId);
				if (menuSection != null && menuSection.isRequiresLogin())
				{
					startActivity(MainActivity.getIntent(getContext()));
					closeDrawer();
				}
				else
				{
					setCheckedItem(checkedItemId);
				}
			}
		}
	}
}
