/*
 * Material bottom navigation that acts as its own item-selected listener. A selected item is
 * mapped to a MenuOption and logged to analytics. It then opens as a two-activity stack on top of
 * the home page. If the option needs login and the user is logged out, the login screen is started
 * for a result instead, using the option's request code. The view also runs logout behind a
 * progress dialog, then shows an error or success dialog depending on whether the user is still
 * logged in. setActivity must be called before any navigation or logout, because both use the
 * stored activity directly.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsHelper;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.ui.activities.DeveloperActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BottomNavigationView extends com.google.android.material.bottomnavigation.BottomNavigationView
        implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
{
    /**
     * Handles the positive button of the logout success dialog. It reselects the remembered item
     * if that item is unknown or open to guests; otherwise it goes to the main activity. Example:
     * with MESSAGES remembered, which requires login, the main activity is started.
     */
    private class LoginRedirectClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            if(which == DialogInterface.BUTTON_POSITIVE)
            {
                MenuOption opt = MenuOption.fromId(selectedItemId);
                if(opt == null || !opt.isRequiresLogin())
                {
                    setSelectedItemId(selectedItemId);
                } else
                {
                    startActivity(MainActivity.getIntent(getContext()));
                }
            }
        }
    }

    private class LogoutFlowListener implements UserFlowHelper.Listener
    {
        private boolean showDialog;

        public LogoutFlowListener(boolean showDialog)
        {
            this.showDialog = showDialog;
        }

        /**
         * The dialog shown depends on the login state after the flow, not on which callback fired;
         * onSuccess passes a null message.
         */
        private void showResult(String errorMessage)
        {
            if(progressDialog != null)
                progressDialog.hide();

            if (showDialog)
            {
                if (userBroker.isLoggedIn())
                    DialogUtil.error(activity, errorMessage)
                              .show();
                else
                    DialogUtil.success(activity, R.string.dialog_message_success_logout, new LoginRedirectClickListener())
                              .show();
            }
        }

        @Override
        public void onFail(String errorMessage)
        {
            showResult(errorMessage);
        }

        @Override
        public void onSuccess()
        {
            showResult(null);
        }
    }

    /**
     * Each option ties a menu item id to its login requirement, its analytics source name and the
     * request code used when login must come first.
     */
    public enum MenuOption
    {
        HOME(R.id.nav_home, false, "homepage", Constant.ACTIVITY_ID_HOME),
        MESSAGES(R.id.nav_messages, true, "messages", Constant.ACTIVITY_ID_MY_MESSAGES),
        MY_ADS(R.id.nav_my_ads, true, "my_listings", Constant.ACTIVITY_ID_MY_ADS),
        MY_ACCOUNT(R.id.nav_my_account, true, "my_account", Constant.ACTIVITY_ID_MY_ACCOUNT),
        DEVELOPER_OPTIONS(R.id.nav_dev_options, false, "developer", Constant.ACTIVITY_ID_DEVELOPER);

        private int mMenuResId;
        private boolean mRequiresLogin;
        private String mAnalyticsSource;
        private int mRequestCode;

        MenuOption(int menuResId, boolean requiresLogin, String analyticsSource, int requestCode)
        {
            mMenuResId = menuResId;
            mRequiresLogin = requiresLogin;
            mAnalyticsSource = analyticsSource;
            mRequestCode = requestCode;
        }

        /**
         * Linear search that returns null for any id not listed, including the initial 0 of
         * selectedItemId.
         */
        public static MenuOption fromId(int id)
        {
            for(MenuOption option : MenuOption.values())
                if(option.getMenuResId() == id)
                    return option;

            return null;
        }

        /**
         * Lets a result from the login screen be mapped back to the option that started it.
         */
        public static MenuOption fromRequestCode(int requestCode)
        {
            for(MenuOption option : MenuOption.values())
                if(option.getRequestCode() == requestCode)
                    return option;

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

        public int getRequestCode()
        {
            return mRequestCode;
        }

        public boolean isRequiresLogin()
        {
            return mRequiresLogin;
        }
    }

    @Inject
    UserBroker       userBroker;

    @Inject
    SettingsBroker   settingsBroker;

    @Inject
    RemoteConfig     remoteConfig;

    /**
     * Kept by the setSelectedItemId override so the logout dialog can return to the same tab.
     */
    private int selectedItemId;

    private AppCompatActivity activity;

    private DialogUtil.Progress progressDialog;

    public BottomNavigationView(Context context)
    {
        super(context);
        initialize();
    }

    public BottomNavigationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize()
    {
        // Fills the injected fields through the application's component. It runs in every
        // constructor, before the listener is registered.
        HorizontalApplication.component().inject(this);

        setOnNavigationItemSelectedListener(this);
    }

    protected void logout()
    {
        // The progress dialog is created once and reused across logouts.
        if(progressDialog == null)
            progressDialog = new DialogUtil.Progress();
        
        progressDialog.show(activity);

        UserFlowHelper.logout(activity.getBaseContext(), userBroker, new LogoutFlowListener(true));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        AnalyticsBuilder burgerMenuBase = AnalyticsHelper.getBaseBurgerMenu();

        BottomNavigationView.MenuOption menuOption = BottomNavigationView.MenuOption.fromId(item.getItemId());

        // Returning false for an unknown item tells the material view not to select it, and
        // analytics are skipped.
        if(menuOption == null)
            return false;

        burgerMenuBase.setSource(menuOption.getAnalyticsSource());

        Intent intent = null;
        switch(menuOption)
        {
            case HOME:
            {
                intent = MainActivity.getHomePageIntent(getContext());
                break;
            }

            case MESSAGES:
            {
                intent = MessagesActivity.getIntent(getContext());
                break;
            }

            case MY_ADS:
            {
                intent = MyListingsActivity.getIntent(getContext());
                break;
            }

            case MY_ACCOUNT:
            {
                intent = MyAccountActivity.getIntent(getContext());
                break;
            }

            case DEVELOPER_OPTIONS:
            {
                intent = DeveloperActivity.getIntent(getContext());
                break;
            }
        }

        // Logged before the login check, so attempts that end at the login screen are recorded
        // too.
        burgerMenuBase.log();

        if (intent != null)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (!menuOption.isRequiresLogin() || userBroker.isLoggedIn())
            {
                // Placing the home page under the target means pressing back from the target
                // returns to the home page.
                Intent[] stack = new Intent[]{MainActivity.getHomePageIntent(activity),
                                              intent};

                getContext().startActivities(stack);
            } else
            {
                activity.startActivityForResult(LoginActivity.getIntent(activity), menuOption.getRequestCode());
            }

            // Together with FLAG_ACTIVITY_NO_ANIMATION, this removes the transition animation
            // whether the target or the login screen is started.
            activity.overridePendingTransition(0, 0);
        }

        return true;
    }

    @Override
    public void setSelectedItemId(int itemId)
    {
        // Stored before the super call, which can dispatch to onNavigationItemSelected.
        selectedItemId = itemId;
        super.setSelectedItemId(itemId);
    }

    /**
     * Does nothing until setActivity has been called.
     */
    public void startActivity(Intent intent)
    {
        if(activity != null)
            activity.startActivity(intent);
    }

    public void onPause()
    {
        EventBus.getDefault().unregister(this);
    }

    public void setActivity(AppCompatActivity activity)
    {
        this.activity = activity;
    }
}
