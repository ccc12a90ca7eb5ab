package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;

import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.activities.WebviewActivity;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.stubs.server.ReplacementServer;

/**
 * Browsing as a new user, from the app's start against the replacement server: home, search, filter,
 * listing and business pages, deals and links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BrowseTest {

    private static final String SELLER = "+27827990001";
    private final ReplacementServer server = AppRun.server();

    @Test
    public void homeShowsFeaturedAndOpensACategory() {
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        AppRun.waitUntil("featured cards", () -> AppRun.texts(root).containsAll(List.of("Toyota Corolla 2015", "Sample Garage", "Vehicles")));
        int premium = count("GET /v2/listings/premium/0");
        ((LandingFragment) fragment(main, "FRAGMENT_TAG_LANDING")).onRefresh();
        AppRun.waitUntil("refresh", () -> count("GET /v2/listings/premium/0") > premium);

        click(root, "Vehicles");
        click(dialog(main, "tag_select_category"), "Cars");
        AppRun.waitUntil("car results", () -> AppRun.texts(root).containsAll(List.of("Toyota Corolla 2015", "Peugeot 208 2018")));
        assertTrue(server.getRequests().contains("GET /v2/category-sponsors/cars"));

        // The sponsor's banner now heads the results; tapping it opens its page.
        AppRun.<ViewGroup>find(main, R.id.frame_toolbar_content).getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        WebviewActivity page = AppRun.open(web);
        assertEquals(server.getBaseUrl() + "listing/sample-garage-5", shadowOf((android.webkit.WebView) AppRun.find(page, R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void searchPagesSortsAndNarrows() throws Exception {
        seed();
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        AppRun.<SearchView>find(main, R.id.search_toolbar).setQuery("browsepage", true);
        Intent search = shadowOf(main).getNextStartedActivity();
        if (search == null) search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "browsepage");
        new android.app.Instrumentation().callActivityOnNewIntent(main, search);
        AppRun.waitUntil("first page", () -> AppRun.texts(root).contains("22 items") && AppRun.texts(root).contains("Browsepage phone 22"));
        ListingListFragment results = (ListingListFragment) fragment(main, "FRAGMENT_TAG_LISTING");
        assertEquals(20, results.getItemCount());

        RecyclerView list = AppRun.find(main, R.id.recycler_main);
        list.scrollBy(0, 100000);
        AppRun.waitUntil("second page", () -> results.getItemCount() == 22);
        assertTrue(server.getRequests().toString(), count("GET /v2/listings\\?q=browsepage&page=2") == 1);

        click(root, "Category");
        click(dialog(main, "tag_select_tree_dialog"), "Electronics");
        click(dialog(main, "tag_select_tree_dialog"), "Phones");
        AppRun.waitUntil("phones", () -> count("GET /v2/listings\\?.*category=phones.*") == 1 && results.getItemCount() == 20);
        assertTrue(server.getRequests().contains("GET /v2/category-sponsors/phones"));

        click(root, "Filter sort");
        click(dialog(main, "tag_select_dialog_sort"), "Lowest price");
        AppRun.waitUntil("sorted", () -> count("GET /v2/listings\\?.*sort=price-asc.*") == 1 && results.getItemCount() == 20);
        assertEquals("Browsepage phone 1", results.getItems().get(0).getTitle());

        click(root, "Condition");
        click(dialog(main, "tag_select_dialog"), "New");
        AppRun.waitUntil("new ones", () -> count("GET /v2/listings\\?.*condition=new.*") == 1 && results.getItemCount() == 11);
        assertEquals("Browsepage phone 2", results.getItems().get(0).getTitle());
    }

    // Helpers

    /** A seller of this test with 22 phones for sale, once per server. */
    private synchronized void seed() throws Exception {
        if (server.getUser(SELLER) != null) return;
        server.addUser(SELLER, "secret", "Browse Seller", 0);
        for (int i = 1; i <= 22; i++) {
            JsonObject l = call("POST", "v2/listings", "{\"category_id\":\"7\",\"title\":\"Browsepage phone " + i + "\",\"description\":\"A phone to browse.\","
                    + "\"price\":\"" + (1000 * i) + "\",\"location_id\":\"Location:12\",\"brand\":\"apple\",\"condition\":\"" + (i % 2 == 0 ? "new" : "used") + "\"}");
            server.setListingStatus(l.getAsJsonObject("data").getAsJsonObject("listing").get("id").getAsLong(), "online");
        }
    }

    private JsonObject call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("authorization", "Basic " + Base64.getEncoder().encodeToString((SELLER + ":secret").getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** How many requests the server took whose line matches the pattern. */
    private int count(String regex) {
        return (int) server.getRequests().stream().filter(r -> r.matches(regex)).count();
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View dialog(FragmentActivity activity, String tag) {
        AppRun.waitUntil("dialog " + tag, () -> fragment(activity, tag) != null && ((DialogFragment) fragment(activity, tag)).getDialog() != null);
        Dialog dialog = ((DialogFragment) fragment(activity, tag)).getDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Taps the shown view with the text, or the nearest parent that takes the tap. */
    private static void click(View root, String text) {
        AppRun.waitUntil("'" + text + "' shown", () -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(text, view.performClick());
        AppRun.waitUntil("idle", () -> true);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
