/*
 * Wraps each subclass's layout inside a shared drawer screen with a toolbar, a navigation drawer
 * and floating action buttons that are shown on first use. A subclass calls setContentView as
 * usual. The View overload puts its view into the drawer frame, installs the toolbar as the
 * support action bar and then binds the drawer toggle and navigation view, so the toolbar must
 * exist before initDrawer runs. The navigation view's login state is refreshed on logout and on
 * two bus events, and the subclass's menu item is checked again on each resume.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.FabActivity;
import africa.roam.horizontal.jobqueue.messages.MessageReceived;
import africa.roam.horizontal.jobqueue.nav.ListingsViewsUpdated;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.views.NavigationView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawerActivity extends BaseActivity implements FabActivity {
    private NavigationView navigationView;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private FloatingActionButton fab;
    private FloatingActionMenu fabMenu;
    private ActionBarDrawerToggle drawerToggle;

    private boolean toolbarCreated = false;
    private boolean displayHomeAsUp = false;

    private void updateLoginState() {
        // navigationView stays null until setContentView(View) has run initDrawer, so logout and
        // bus events arriving earlier are ignored.
        if (navigationView != null) {
            navigationView.handleLoginState();
        }
    }

    private void checkMenuItem() {
        int resId = getMenuItemResId();
        // Subclasses override getMenuItemResId. The default of -1 fails this check, so no drawer
        // item is checked.
        if (resId > 0) {
            navigationView.setCheckedItem(resId);
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    private void initDrawer(View contentView) {
        drawerLayout = contentView.findViewById(R.id.drawer_layout);

        // The toggle is built from the toolbar field, which setContentView(View) assigns before
        // calling initDrawer. syncState then matches the toolbar icon to the drawer's current open
        // or closed state.
        drawerToggle = new ActionBarDrawerToggle(DrawerActivity.this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = contentView.findViewById(R.id.nav_view);
        navigationView.setActivity(this);
        navigationView.setDrawerLayout(drawerLayout);
        checkMenuItem();
    }

    @Override
    protected void doLogout() {
        super.doLogout();
        updateLoginState();
    }

    @Override
    public void finish() {
        super.finish();

        // Only screens without an up button leave without a transition. Screens that enabled the
        // up button keep the default exit animation.
        if (!displayHomeAsUp) {
            // Disable the window transition animations
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public FloatingActionButton getFab() {
        // The button is looked up and shown on the first call only, and later calls return the
        // cached instance. findViewById needs the drawer layout, so this must run after
        // setContentView.
        if (fab == null) {
            fab = findViewById(R.id.fab_main);
            fab.show();
        }
        return fab;
    }

    @Override
    public FloatingActionMenu getFabMenu() {
        // Same lazy pattern as getFab: the menu is looked up and made visible on the first call
        // only.
        if (fabMenu == null) {
            fabMenu = findViewById(R.id.fab_menu_main);
            fabMenu.setVisibility(View.VISIBLE);
        }
        return fabMenu;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageReceived messageReceived) {
        updateLoginState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (navigationView != null) {
            navigationView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) {
            navigationView.onResume();
        }

        checkMenuItem();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with a null parent and hands the view to the View overload, so layouts given by
        // resource id are wrapped in the drawer as well.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * Toggles whether the Navigation (back) button is displayed on the Toolbar.
     *
     * @param displayHomeAsUpEnabled True to display the Navigation button
     */
    protected void setDisplayHomeAsUpEnabled(boolean displayHomeAsUpEnabled) {
        // Stored so that finish() can decide whether to suppress the exit transition.
        displayHomeAsUp = displayHomeAsUpEnabled;

        //Show up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);

        // Only enabling installs the back listener. Passing false hides the button but leaves any
        // listener installed earlier.
        if (displayHomeAsUpEnabled) {
            //Override click listener
            toolbar.setNavigationOnClickListener(new BackClickListener());
        }
    }

    protected Toolbar setupToolBar(View view) {
        // The returned toolbar is kept by setContentView(View) and later passed to the drawer
        // toggle.
        toolbarCreated = true;
        Toolbar toolbar = view.findViewById(R.id.toolbar_drawer);
        setSupportActionBar(toolbar);
        return toolbar;
    }

    public void startActivityWithLocalNumberCheck(Intent intent, Context context,
                                                  boolean startForResult, int requestCode) {
        // Only a user whose mobile number country equals "SN" goes on to the intent. Any other
        // user gets the local-number image dialog, whose button opens the profile editor.
        if (getUserBroker().getUser().getMobileNumberCountry().equals("SN")) {
            if (startForResult) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        } else {
            ImageDialog.show(ImageDialog.Type.LOCAL_NUMBER, getSupportFragmentManager(),
                    new EditProfileClickListener(context), null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListingsViewsUpdated listingsViewsUpdated) {
        updateLoginState();
    }

    @Override
    public void setContentView(View view) {
        View v = getLayoutInflater().inflate(R.layout.activity_drawer, null);

        //new child
        FrameLayout frameLayout = v.findViewById(R.id.frame_main);
        // The subclass view becomes the child of the drawer layout's main frame.
        frameLayout.addView(view);

        //toolbar
        toolbar = setupToolBar(v);
        if (!toolbarCreated) {
            v.findViewById(R.id.app_bar_drawer).setVisibility(View.GONE);
        }

        // Must follow setupToolBar because the drawer toggle is built from the toolbar field.
        initDrawer(v);

        //set new layout
        super.setContentView(v);
    }

    protected ActionBarDrawerToggle getActionDrawerToggle() {
        return drawerToggle;
    }

    public int getMenuItemResId() {
        // Default meaning "no item to check". Subclasses return a positive menu resource id to
        // highlight their entry.
        return -1;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Button handler for the local-number dialog. It runs the dialog's base click handling first,
     * then opens the profile editor.
     */
    private class EditProfileClickListener extends ImageDialog.OnButtonClick {
        private Context context;

        public EditProfileClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            DrawerActivity.this.startActivity(new Intent(EditProfileActivity.getIntent(context)));
        }
    }
}
