/*
 * Opens the app from a categories web link, lets the start screen hand it on to category
 * selection, and searches for a category there. It then taps the first suggestion and checks that
 * the next screen is told the category.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;

/** Screens the first commit names but didn't hold, each driven through the app's own start. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void categoriesLinkFindsACategoryAndOpensItsListings() {
        AppRun.pointAtServer();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.classifieds.example/categories"));
        CategorySelectActivity select = AppRun.follow(
                Robolectric.buildActivity(SplashActivity.class, link).setup().get(), CategorySelectActivity.class);

        EditText search = AppRun.find(select, R.id.edit_category_suggestion);
        // The field gets a one-letter prefix first and then the whole word, so the search reacts
        // to the text changing twice, as it would while someone types.
        search.setText("t");
        search.setText("toyota");
        LinearLayout suggestions = AppRun.find(select, R.id.layout_suggestions);
        // Suggestions arrive asynchronously, so the test waits until at least one row is present
        // before it taps the first one.
        AppRun.waitUntil("suggestions", () -> suggestions.getChildCount() > 0);
        suggestions.getChildAt(0).performClick();

        MainActivity main = AppRun.follow(select, MainActivity.class);
        // The first suggestion for "toyota" has to carry "cars" as the category extra into the
        // main screen.
        assertEquals("cars", main.getIntent().getStringExtra("category"));
    }
}
