/*
 * Logs a burger-menu analytics event tagged with the subclass's source on every menu-item click,
 * then returns false so the click is not reported as consumed.
 */
package africa.roam.horizontal.analytics;

import android.view.MenuItem;

public abstract class AnalyticsMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public abstract String getAnalyticsSource();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AnalyticsHelper.getBaseBurgerMenu()
                .setSource(getAnalyticsSource())
                .log();
        return false;
    }

}
