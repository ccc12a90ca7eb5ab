/*
 * Runs the app's screens under Robolectric against a replacement server that every test shares,
 * checking what each screen shows and which request lines reach the server. Screens are started
 * and followed through AppRun, and the tests wait on its loop instead of sleeping. Views are found
 * and tapped by their visible text. Because the server and its request log outlive a single test,
 * each test clears the log first, and seed() posts its data only while the seller is still unknown
 * to the server. Screens started for a result are opened on their own and handed back by returnTo.
 * The helpers at the bottom create users, listings, photos and a deal by calling the server
 * directly over HTTP with basic authentication.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.BusinessDirectoryActivity;
import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.activities.WebviewActivity;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.stubs.server.ReplacementServer;

/**
 * Browsing as a new user, from the app's start against the replacement server: home, search, filter,
 * listing and business pages, deals and links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BrowseTest {

    /**
     * Both numbers are also the user names for basic authentication, each paired with the password
     * "secret". Calls that name no user run as SELLER. The first three characters of each number
     * are the country code, which the sign-in test drops after picking the country.
     */
    private static final String SELLER = "+27827990001", APPLICANT = "+27827990002";
    /**
     * The server comes from AppRun rather than being built per test, so data seeded by one test is
     * still there in the next.
     */
    private final ReplacementServer server = AppRun.server();

    /** The request log is the server's, shared by every test: each test counts its own requests. */
    @Before
    public void forgetEarlierRequests() {
        // Without this, an exact check such as assertEquals(1, count(...)) would also count
        // matching requests left by earlier tests.
        server.clearRequests();
    }

    @Test
    public void homeShowsFeaturedAndOpensACategory() {
        // No seed() call here, so the screen is checked only for entries the server holds before
        // seeding.
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        shows(root, "Toyota Corolla 2015", "Sample Garage", "Vehicles", main.getString(R.string.description_landing_action_login_register));
        // The hero banner on the home screen opens the create-listing page of the server's base
        // URL in a web view.
        assertEquals(server.getBaseUrl() + "listings/create", bannerPage(main));
        click(root, main.getString(R.string.activity_title_login));
        // The login activity is only started here. Its component is checked, but it is never
        // opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The landing screen has already fetched premium listings at start, so the wait below
        // compares against this baseline instead of a fixed count.
        int premium = count("GET /v2/listings/premium/0");
        ((LandingFragment) fragment(main, "FRAGMENT_TAG_LANDING")).onRefresh();
        AppRun.waitUntil("refresh", () -> count("GET /v2/listings/premium/0") > premium);

        click(root, "Vehicles");
        // The category dialog opens from the first tap, and its Cars entry narrows the search to
        // that category.
        click(dialog(main, "tag_select_category"), "Cars");
        shows(root, "Cars", "Toyota Corolla 2015", "Peugeot 208 2018");
        // Cars come without an icon colour of their own, so the title icon takes the primary colour.
        ImageView icon = AppRun.find(main, R.id.image_icon_title);
        assertEquals(new PorterDuffColorFilter(main.getColor(R.color.primaryColor), PorterDuff.Mode.SRC_ATOP), icon.getDrawable().getColorFilter());
        // The category's sponsor now heads the results in place of the hero banner.
        assertEquals(1, count("GET /v2/category-sponsors/cars"));
        // With a category chosen, the banner slot shows the sponsor, whose page is the Sample
        // Garage business listing.
        assertEquals(server.getBaseUrl() + "listing/sample-garage-5", bannerPage(main));
    }

    @Test
    public void searchPagesSortsAndNarrows() throws Exception {
        seed();
        // 23 items: the seed loop posts phones 1 to 22 as the seller, and the applicant posts
        // phone 23, all titled Browsepage.
        MainActivity main = search("browsepage");
        View root = main.getWindow().getDecorView();
        shows(root, "browsepage", "23 items", "Browsepage phone 22");
        ListingListFragment results = (ListingListFragment) fragment(main, "FRAGMENT_TAG_LISTING");
        // The first page brings 20 items, so the 3 that remain come from page 2.
        assertEquals(20, results.getItemCount());

        RecyclerView list = AppRun.find(main, R.id.recycler_main);
        // Scrolling far past the end reaches the bottom of the list, which makes the fragment
        // request the next page.
        list.scrollBy(0, 100000);
        AppRun.waitUntil("second page", () -> results.getItemCount() == 23);
        assertEquals(1, count("GET /v2/listings\\?q=browsepage&page=2"));

        click(root, "Category");
        click(dialog(main, "tag_select_tree_dialog"), "Electronics");
        click(dialog(main, "tag_select_tree_dialog"), "Phones");
        // The wait needs both the category request and a reloaded first page of 20, so it cannot
        // pass on the earlier list.
        AppRun.waitUntil("phones", () -> count("GET /v2/listings\\?.*category=phones.*") == 1 && results.getItemCount() == 20);
        assertEquals(1, count("GET /v2/category-sponsors/phones"));

        click(root, main.getString(R.string.title_filter_sort));
        click(dialog(main, "tag_select_dialog_sort"), "Lowest price");
        AppRun.waitUntil("sorted", () -> count("GET /v2/listings\\?.*sort=price-asc.*") == 1 && results.getItemCount() == 20);
        // Seeded prices are 1000 times the number, so phone 1 at 1000 is the cheapest. Phone 23
        // costs 5000.
        assertEquals("Browsepage phone 1", results.getItems().get(0).getTitle());

        click(root, "Condition");
        click(dialog(main, "tag_select_dialog"), "New");
        // New condition: only the even numbers 2 to 22 were posted as new, which gives 11, and
        // phone 23 is used. The cheapest of these is phone 2 at 2000.
        AppRun.waitUntil("new ones", () -> count("GET /v2/listings\\?.*condition=new.*") == 1 && results.getItemCount() == 11);
        assertEquals("Browsepage phone 2", results.getItems().get(0).getTitle());
    }

    @Test
    public void filterSavesAndCancels() throws Exception {
        seed();
        MainActivity main = search("browsepage");
        ListingListFragment results = (ListingListFragment) fragment(main, "FRAGMENT_TAG_LISTING");
        AppRun.find(main, R.id.text_filter).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The filter screen is started for a result with request code 9.
        assertEquals(9, started.requestCode);
        FilterActivity filter = AppRun.open(started.intent);
        // Each pick opens the tree sheet and taps down one path, here from Electronics to Phones
        // and then from Central Region to Harbour.
        pick(filter, "Category", "Electronics", "Phones");
        pick(filter, filter.getString(R.string.label_field_location), "Central Region", "Harbour");
        // The price inputs are added to the extra-fields layout only after the phone category
        // loads, so the test waits for children to appear.
        AppRun.waitUntil("phone fields", () -> AppRun.<ViewGroup>find(filter, R.id.layout_fields_extra).getChildCount() > 0);
        ViewGroup extra = AppRun.find(filter, R.id.layout_fields_extra);
        ((TextInputLayout) extra.findViewById(R.id.input_min)).getEditText().setText("3000");
        ((TextInputLayout) extra.findViewById(R.id.input_max)).getEditText().setText("9000");
        // Safe mode: of the 8 phones in range, the 7 of the seller with a verified mobile.
        AppRun.find(filter, R.id.switch_main).performClick();
        // Saving finishes the filter screen. Its result reaches the main screen only through
        // returnTo below.
        AppRun.find(filter, R.id.action_save).performClick();
        assertTrue(filter.isFinishing());
        returnTo(main, started, filter);
        // The lookahead lets the verified-seller flag sit anywhere in the query while
        // price[min]=3000 is also required. Phones 3 to 9 cost 3000 to 9000 and belong to the
        // seller, which makes 7. Phone 23 at 5000 is in range but belongs to the applicant.
        AppRun.waitUntil("filtered", () -> count("GET /v2/listings\\?(?=.*is_verified_seller=true).*price\\[min]=3000.*") == 1 && results.getItemCount() == 7);

        AppRun.find(main, R.id.text_filter).performClick();
        ShadowActivity.IntentForResult again = shadowOf(main).getNextStartedActivityForResult();
        FilterActivity cancelled = AppRun.open(again.intent);
        // Text typed into the search field before closing must not reach the main screen's
        // filters.
        AppRun.<TextView>find(cancelled, R.id.edit_search).setText("nothing");
        AppRun.find(cancelled, R.id.image_close).performClick();
        returnTo(main, again, cancelled);
        // A baseline is taken, pending work is let run, and the count is compared, so any search
        // caused by the cancelled filter would show up as a difference.
        int searches = count("GET /v2/listings\\?.*");
        AppRun.waitUntil("idle", () -> true);
        assertEquals(searches, count("GET /v2/listings\\?.*"));
        assertEquals("browsepage", main.getFilters().get("q"));
    }

    @Test
    public void listingDetailsShowAndContact() throws Exception {
        seed();
        // Without the battery and network state from online(), the view and contact stats requests
        // below are not sent.
        online();
        MainActivity main = search("browsedetail");
        click(main.getWindow().getDecorView(), "Browsedetail camera phone");
        ListingDetailsActivity details = AppRun.follow(main, ListingDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        shows(root, "Apple", "A fine phone.");
        // The id is read from the server's stored listings by title, because the seed never
        // returns it to the test.
        long id = listingId("Browsedetail camera phone");
        // One related-listings request, with exactly one listing shown under it.
        AppRun.waitUntil("related", () -> count("GET /v2/listings/" + id + "/related") == 1 && AppRun.<ViewGroup>find(details, R.id.layout_other_listings).getChildCount() == 1);
        AppRun.waitUntil("view counted", () -> count("PUT /v2/listings/" + id + "/stats/view") == 1);

        // Tapping the first photo opens the full-screen pager as a dialog fragment. It is
        // dismissed so that later taps reach the details screen.
        AppRun.<ViewGroup>find(details, R.id.fragment_listing_images_viewpager).getChildAt(0).performClick();
        AppRun.waitUntil("full screen photos", () -> fragment(details, "ImagePagerFullScreenFragment") != null);
        ((DialogFragment) fragment(details, "ImagePagerFullScreenFragment")).dismiss();

        AppRun.find(details, R.id.image_share_listing).performClick();
        // Sharing starts a chooser, so the send intent sits inside EXTRA_INTENT. Its text is the
        // base URL plus listing/, the title slug and the id.
        assertEquals(server.getBaseUrl() + "listing/browsedetail-camera-phone-" + id,
                shadowOf(details).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        ViewGroup fab = AppRun.find(details, R.id.fab_contact);
        // Taps the child at childCount / 2 - 1, for example index 1 of 4 children. The one-second
        // idle then lets posted work run before the Call, WhatsApp and Contact entries are looked
        // for.
        fab.getChildAt(fab.getChildCount() / 2 - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(root, "Call");
        assertEquals("tel:" + SELLER, shadowOf(details).getNextStartedActivity().getDataString());
        click(root, "WhatsApp");
        // The WhatsApp link starts with the seller's number and carries a prefilled text after it.
        assertTrue(shadowOf(details).getNextStartedActivity().getDataString().startsWith("https://wa.me/" + SELLER + "/?text="));
        // The alternation matches both the phone and the whatsapp stats calls, so 2 means one of
        // each.
        AppRun.waitUntil("contacts counted", () -> count("PUT /v2/listings/" + id + "/stats/(phone|whatsapp)") == 2);

        click(root, "Contact");
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        FragmentActivity form = AppRun.open(started.intent);
        type(form, "Your name *", "Ada Browser");
        type(form, "Email *", "ada@browse.example");
        // This label is built from the same string resources the form uses, so the lookup follows
        // any change to its wording.
        type(form, form.getString(R.string.text_title_required, form.getString(R.string.your_message)), "Is it still for sale?");
        ((View) withText(form.getWindow().getDecorView(), "Mobile number country *", false).getParent()).findViewById(R.id.layout_select_wrapper).performClick();
        country(form, "South Africa");
        ((EditText) input((View) withText(form.getWindow().getDecorView(), "Phone", false).getParent())).setText("827990002");
        AppRun.find(form, R.id.fab_main).performClick();
        AppRun.waitUntil("enquiry sent", form::isFinishing);
        // Picks the enquiry the server stored for this listing. get() throws if none arrived.
        JsonObject enquiry = server.getEnquiries().stream().filter(e -> e.get("listing_id").getAsLong() == id).findFirst().get();
        assertEquals("Is it still for sale?", enquiry.getAsJsonObject("values").get("description").getAsString());
        assertEquals("ada@browse.example", enquiry.getAsJsonObject("values").get("user_email").getAsString());
        // Only after the form's result is delivered does the details screen show its success text.
        returnTo(details, started, form);
        shows(root, details.getString(R.string.enquiry_success));
    }

    @Test
    public void jobApplicationSignsInAndSendsOneCv() throws Exception {
        seed();
        online();
        MainActivity main = search("browsejob");
        click(main.getWindow().getDecorView(), "Browsejob driver wanted");
        ListingDetailsActivity details = AppRun.follow(main, ListingDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        // A signed-out user who taps Apply is sent to sign in first. That screen is started for a
        // result.
        click(root, details.getString(R.string.button_apply_for_job));
        ShadowActivity.IntentForResult login = shadowOf(details).getNextStartedActivityForResult();
        FragmentActivity signIn = AppRun.open(login.intent);
        AppRun.find(signIn, R.id.edit_country_code).performClick();
        country(signIn, "South Africa");
        // The number without its first three characters, since the country picked above supplies
        // the code.
        AppRun.<africa.roam.horizontal.ui.views.EditText>find(signIn, R.id.edit_phone_number).getEditText().setText(APPLICANT.substring(3));
        AppRun.<africa.roam.horizontal.ui.views.EditText>find(signIn, R.id.edit_password).getEditText().setText("secret");
        AppRun.find(signIn, R.id.button_login).performClick();
        AppRun.waitUntil("signed in", signIn::isFinishing);
        // Handing back the sign-in result lets the details screen go on as signed in, so the
        // second tap opens the application form.
        returnTo(details, login, signIn);

        click(root, details.getString(R.string.button_apply_for_job));
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        FragmentActivity form = AppRun.open(started.intent);
        // The storage and image permissions are granted before the CV button is tapped, so the
        // next activity started for a result is the file picker the test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        AppRun.find(form, R.id.button_select_cv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        File cv = new File(form.getCacheDir(), "my-cv.pdf");
        // A small file starting with a PDF header is written to the form's cache directory and
        // returned as the picker's result.
        Files.write(cv.toPath(), "%PDF-1.4 a driver".getBytes(StandardCharsets.UTF_8));
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        View page = form.getWindow().getDecorView();
        shows(page, "my-cv.pdf");
        type(form, "Your name *", "Joe Driver");
        // The signed-in user's email is filled in for them.
        assertEquals("joe@browse.example", ((EditText) input((View) withText(page, "Email *").getParent())).getText().toString());
        type(form, form.getString(R.string.text_title_required, form.getString(R.string.your_message)), "I have ten years on the road.");
        AppRun.find(form, R.id.fab_main).performClick();
        AppRun.waitUntil("application sent", form::isFinishing);
        long job = listingId("Browsejob driver wanted");
        JsonObject enquiry = server.getEnquiries().stream().filter(e -> e.get("listing_id").getAsLong() == job).findFirst().get();
        // The enquiry carries exactly one CV, the file picked above.
        assertEquals(1, enquiry.getAsJsonArray("cvs").size());
        returnTo(details, started, form);
        shows(root, details.getString(R.string.enquiry_success));
    }

    @Test
    public void businessPagesAndDirectory() throws Exception {
        seed();
        MainActivity main = AppRun.start(MainActivity.class);
        click(main.getWindow().getDecorView(), "Sample Garage");
        BusinessDetailsActivity garage = AppRun.follow(main, BusinessDetailsActivity.class);
        shows(garage.getWindow().getDecorView(), "Sample Garage", "Peugeot 208 2018");
        // Sample Garage has no map link, so its map action stays hidden. The workshop seeded with
        // map-link shows it below.
        assertFalse(AppRun.<Toolbar>find(garage, R.id.toolbar).getMenu().findItem(R.id.action_map).isVisible());
        // The business's own listings are asked for by business_id=5, the same id as in its
        // sample-garage-5 page.
        assertEquals(1, count("GET /v2/listings\\?business_id=5&page=1"));

        // The directory opens from a saved search of businesses, with that search's filters.
        BusinessDirectoryActivity directory = AppRun.open(BusinessDirectoryActivity.getIntent(main, new HashMap<>()));
        // An empty filter map shows every business, both the server's garage and the seeded
        // workshop.
        View root = directory.getWindow().getDecorView();
        shows(root, "Sample Garage", "Browsebiz workshop");
        shadowOf(directory).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult started = shadowOf(directory).getNextStartedActivityForResult();
        FilterActivity filter = AppRun.open(started.intent);
        AppRun.<TextView>find(filter, R.id.edit_search).setText("tyres");
        pick(filter, "Category", "Car services");
        AppRun.find(filter, R.id.action_save).performClick();
        returnTo(directory, started, filter);
        // The wait needs the tyres request and also the garage gone from the screen. Only the
        // workshop's description mentions tyres.
        AppRun.waitUntil("one business", () -> count("GET /v2/listings\\?.*q=tyres.*") == 1 && !AppRun.texts(root).contains("Sample Garage"));
        click(root, "Browsebiz workshop");
        BusinessDetailsActivity business = AppRun.follow(directory, BusinessDetailsActivity.class);
        shows(business.getWindow().getDecorView(), "Browsebiz workshop", "Browsebiz spare phone");
        assertTrue(AppRun.<Toolbar>find(business, R.id.toolbar).getMenu().findItem(R.id.action_map).isVisible());
        shadowOf(business).clickMenuItem(R.id.action_map);
        // The map action opens exactly the map-link value the seed gave the workshop.
        assertEquals("https://maps.example/browsebiz", shadowOf(business).getNextStartedActivity().getDataString());
    }

    @Test
    public void dealsFromHome() throws Exception {
        seed();
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        click(root, main.getString(R.string.deals_action_card_button));
        AppRun.waitUntil("deals", () -> fragment(main, "FRAGMENT_TAG_DEALS") != null);
        // The deal on phone 5 shows its deal price of 4000 next to the listing price of 5000, both
        // formatted with a space as the thousands separator.
        shows(root, "Browsepage phone 5", "4 000 CFA", "5 000 CFA");
        // Only at least one request is required, not an exact count.
        assertTrue(count("GET /v2/deals\\?page=1") > 0);
    }

    @Test
    public void linksOpenTheirScreens() {
        // Each link starts the app through the splash screen and ends on the screen for its path.
        link("https://www.classifieds.example/categories", CategorySelectActivity.class);
        ListingDetailsActivity listing = link("https://www.classifieds.example/listing/toyota-corolla-2015-1", ListingDetailsActivity.class);
        shows(listing.getWindow().getDecorView(), "Toyota Corolla 2015", "4 500 000 CFA");
        MainActivity search = link("https://www.classifieds.example/cars?q=corolla", MainActivity.class);
        // A link with a category path and a q parameter opens a search narrowed to both, with one
        // result.
        shows(search.getWindow().getDecorView(), "Cars", "1 items", "Toyota Corolla 2015");
        WebviewActivity page = link("https://www.classifieds.example/help/terms", WebviewActivity.class);
        // The help path is loaded in the web view under the other site's host, not the link's own.
        assertEquals("https://www.listings-site.example/help/terms", shadowOf((WebView) AppRun.find(page, R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void harmlessMistakes() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        shows(root, "Toyota Corolla 2015");
        // A query of blanks is submitted, and the count must not move while the landing fragment
        // stays.
        int searches = count("GET /v2/listings\\?.*");
        AppRun.<SearchView>find(main, R.id.search_toolbar).setQuery("   ", true);
        AppRun.waitUntil("idle", () -> true);
        assertEquals(searches, count("GET /v2/listings\\?.*"));
        assertNotNull(fragment(main, "FRAGMENT_TAG_LANDING"));

        // offline(true) makes the app show its warning banner, and offline(false) must take the
        // banner away again.
        offline(true);
        shows(root, main.getString(R.string.offline_warning));
        offline(false);
        AppRun.waitUntil("banner gone", () -> !AppRun.texts(root).contains(main.getString(R.string.offline_warning)));
        // An id the server has no listing for: the screen shows its not-found dialog and closes
        // once it is answered.
        ListingDetailsActivity missing = AppRun.open(ListingDetailsActivity.newIntent(main, 987654));
        answer("The listing could not be found.");
        assertTrue(missing.isFinishing());

        // A listing that only links out, whose link came as a number: the contact button says it failed.
        JSONObject[] listing = new JSONObject[1];
        // The fetched listing is kept in a one-element array because the callback lambda cannot
        // assign to a local variable.
        Api.with(main).listings(server.getListings().get(0).get("id").getAsLong()).success((data, meta) -> listing[0] = data.getObject("listing")).get();
        AppRun.waitUntil("listing", () -> listing[0] != null);
        listing[0].put("enquiry_methods", new JSONArray(List.of("linkback")));
        listing[0].getJSONObject("properties").put("canonical_url", 5);
        // The screen is opened from the altered listing object rather than an id, so the changed
        // fields reach it unfetched.
        AppRun.open(ListingDetailsActivity.newIntent(main, Listing.fromApi(listing[0]), true));
        answer(main.getString(R.string.error_generic));
    }

    @Test
    public void aSearchThatGetsNoAnswerOffersARetry() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // While the server gives no answers, the search fails. The finally block turns answers
        // back on so the other tests on the shared server are not left without replies.
        server.setAnswering(false);
        try {
            AppRun.<SearchView>find(main, R.id.search_toolbar).setQuery("corolla", true);
            new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "corolla"));
            shows(root, main.getString(R.string.text_title_error), main.getString(R.string.error_generic));
        } finally {
            server.setAnswering(true);
        }
        // Retrying after answers are back must load the results that failed before.
        click(root, main.getString(R.string.button_retry));
        shows(root, "Toyota Corolla 2015");
    }

    @Test
    public void businessListingsThatGotNoAnswerLoadOnRetry() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        View home = main.getWindow().getDecorView();
        shows(home, "Sample Garage");
        // Answers are turned off only after the home screen has loaded, so only the business
        // page's own requests go unanswered.
        server.setAnswering(false);
        BusinessDetailsActivity garage;
        try {
            click(home, "Sample Garage");
            garage = AppRun.follow(main, BusinessDetailsActivity.class);
            shows(garage.getWindow().getDecorView(), main.getString(R.string.text_title_error));
        } finally {
            server.setAnswering(true);
        }
        // The error view's retry button on the business page must load the listings once the
        // server answers.
        click(garage.getWindow().getDecorView(), main.getString(R.string.button_retry));
        shows(garage.getWindow().getDecorView(), "Peugeot 208 2018");
    }

    @Test
    public void aFilterWithoutLocationsSaysSoAndCloses() throws Exception {
        MainActivity main = search("corolla");
        // As after a start whose locations request got no answer: none are kept, and none come now.
        ReflectionHelpers.setStaticField(FieldUtils.class, "fieldLocations", null);
        // With no locations kept and no answer from the server, the filter screen has nothing to
        // fill its location field with.
        server.setAnswering(false);
        try {
            AppRun.find(main, R.id.text_filter).performClick();
            FilterActivity filter = AppRun.open(shadowOf(main).getNextStartedActivityForResult().intent);
            // The generic error dialog is answered, after which the filter screen must be
            // finishing.
            answer(main.getString(R.string.error_generic));
            assertTrue(filter.isFinishing());
        } finally {
            server.setAnswering(true);
        }
    }

    // Helpers

    /** A charged battery and a validated network, as a phone reports them; stats updates wait for both. */
    private static void online() {
        Context context = RuntimeEnvironment.getApplication();
        // A sticky battery broadcast with level 80 of scale 100, a charge of 80%.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are set on the active network, so the app sees Wi-Fi with internet
        // access, validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Waits for the dialog with the message and taps its OK. */
    private static void answer(String message) {
        // Waits for a showing dialog whose visible views include the message, so an older or
        // hidden dialog does not match.
        AppRun.waitUntil("dialog '" + message + "'", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppRun.waitUntil("idle", () -> true);
    }

    /** The phone loses or finds its network, as the system reports it to the app. */
    private static void offline(boolean lost) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // The new state is set on the active network info first, and each registered network
        // callback is then told of the loss or return.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(lost ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, lost ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (lost) callback.onLost(network);
            else callback.onAvailable(network);
        }
    }

    /** Starts the app from a link, as the system hands it to the splash screen, and follows it to the screen of the given class. */
    private static <T extends Activity> T link(String url, Class<T> screen) {
        AppRun.pointAtServer();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup() takes the splash screen through create, start and resume. follow then waits for
        // the screen of the given class that the splash screen starts.
        return AppRun.follow(Robolectric.buildActivity(SplashActivity.class, view).setup().get(), screen);
    }

    /** Taps the toolbar's banner and returns the address its web page loads. */
    private static String bannerPage(MainActivity main) {
        // The toolbar content frame's first child is the banner. The page it starts is opened to
        // read the URL the web view loaded.
        AppRun.<ViewGroup>find(main, R.id.frame_toolbar_content).getChildAt(0).performClick();
        WebviewActivity page = AppRun.open(shadowOf(main).getNextStartedActivity());
        return shadowOf((WebView) AppRun.find(page, R.id.webview)).getLastLoadedUrl();
    }

    /** Brings the activity back to the front with the result the finished one set, as the system does. */
    private static void returnTo(Activity activity, ShadowActivity.IntentForResult started, Activity finished) {
        assertTrue(finished.isFinishing());
        // Pauses, delivers the result, then resumes, so that onActivityResult runs while the
        // activity is paused, as on a device. The lifecycle methods are reached through
        // reflection.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        shadowOf(activity).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
        // The always-true wait only lets posted work run after the resume.
        AppRun.waitUntil("back on " + activity.getClass().getSimpleName(), () -> true);
    }

    /** Picks the country in the open country sheet, as the user finds it by typing its name. */
    private static void country(FragmentActivity activity, String name) {
        ((EditText) input(dialog(activity, "tag_select_dialog"))).setText(name);
        // Typing the name filters the sheet. Its row then reads the name followed by the dialling
        // code in brackets.
        click(dialog(activity, "tag_select_dialog"), name + " (27)");
    }

    /** Types into the input under the field with the label. */
    private static void type(Activity activity, String label, String text) {
        ((EditText) input((View) withText(activity.getWindow().getDecorView(), label).getParent())).setText(text);
    }

    /**
     * Depth-first search for the first EditText under the view, the view itself included. Returns
     * null if there is none.
     */
    private static View input(View view) {
        if (view instanceof EditText) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the select field with the label and taps down the tree sheet's path. */
    private static void pick(FragmentActivity activity, String label, String... path) {
        // The field is the parent of its label. Its select wrapper opens the tree sheet, and each
        // step of the path is then tapped in it.
        View field = (View) withText(activity.getWindow().getDecorView(), label).getParent();
        assertTrue(label, field.findViewById(R.id.layout_select_wrapper).performClick());
        for (String step : path) click(dialog(activity, "tag_select_tree_dialog"), step);
    }

    /** Starts the app and searches for the text from the toolbar, as the search box hands it to the screen. */
    private MainActivity search(String text) {
        MainActivity main = AppRun.start(MainActivity.class);
        // The query is set in the toolbar and also delivered as a search intent, so the screen
        // gets the text both ways the search box can pass it.
        AppRun.<SearchView>find(main, R.id.search_toolbar).setQuery(text, true);
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, text));
        // Returns only once the listing fragment exists and holds at least one item.
        AppRun.waitUntil("results for " + text, () -> fragment(main, "FRAGMENT_TAG_LISTING") != null && ((ListingListFragment) fragment(main, "FRAGMENT_TAG_LISTING")).getItemCount() > 0);
        return main;
    }

    /** A seller of this test (mobile verified) with phones, a job and a business, an applicant (not) with a phone, and a deal, once per server. */
    private synchronized void seed() throws Exception {
        // The seller's presence on the server marks the seed as done, so later tests skip it.
        if (server.getUser(SELLER) != null) return;
        server.addUser(SELLER, "secret", "Browse Seller", 0);
        server.addUser(APPLICANT, "secret", "Job Seeker", 0);
        // The applicant's email is set here. The job form later shows it as already filled in.
        call(APPLICANT, "PUT", "v2/user/email", "{\"email\":\"joe@browse.example\"}");
        call("POST", "v2/user/send-mobile-code", "{}");
        // The seller asks for a mobile code and then verifies with the code read from the server.
        // The applicant is never verified.
        call("PUT", "v2/user/verify/mobile", "{\"code\":\"" + server.getMobileCode(SELLER) + "\"}");
        // Phone 23 is posted by the applicant as a used phone at 5000 and put online through the
        // server directly.
        JsonObject phone = call(APPLICANT, "POST", "v2/listings", "{\"category_id\":\"7\",\"title\":\"Browsepage phone 23\",\"description\":\"A phone to browse.\","
                + "\"price\":\"5000\",\"location_id\":\"Location:12\",\"brand\":\"apple\",\"condition\":\"used\"}");
        server.setListingStatus(phone.getAsJsonObject("data").getAsJsonObject("listing").get("id").getAsLong(), "online");
        // Phone i costs 1000 * i and is new when i is even. Phone 22, for example, is new at
        // 22000.
        for (int i = 1; i <= 22; i++) {
            online("\"category_id\":\"7\",\"title\":\"Browsepage phone " + i + "\",\"description\":\"A phone to browse.\",\"price\":\"" + (1000 * i)
                    + "\",\"location_id\":\"Location:12\",\"brand\":\"apple\",\"condition\":\"" + (i % 2 == 0 ? "new" : "used") + "\"");
        }
        // The detail phone gets two photos, so the details screen has images to tap.
        online("\"category_id\":\"7\",\"title\":\"Browsedetail camera phone\",\"description\":\"A **fine** phone.\",\"price\":\"50000\","
                + "\"location_id\":\"Location:11\",\"brand\":\"apple\",\"condition\":\"new\"", "front.png", "back.png");
        online("\"category_id\":\"10\",\"title\":\"Browsejob driver wanted\",\"description\":\"Drive our van.\",\"contract\":\"permanent\",\"location_id\":\"Location:11\"");
        // The workshop's id is returned so the spare phone below can name it as its business
        // listing.
        long business = online("\"category_id\":\"12\",\"title\":\"Browsebiz workshop\",\"description\":\"Tyres and brakes.\",\"is_business\":\"1\","
                + "\"location_id\":\"Location:21\",\"map-link\":\"https://maps.example/browsebiz\"");
        online("\"category_id\":\"7\",\"title\":\"Browsebiz spare phone\",\"description\":\"For the workshop.\",\"price\":\"9000\","
                + "\"location_id\":\"Location:21\",\"business_listing_id\":\"" + business + "\"");
        // The deal prices phone 5 at 4000 from today through seven days on.
        call("POST", "v2/deals", "{\"listing_id\":\"" + listingId("Browsepage phone 5") + "\",\"price\":\"4000\",\"start_at\":\"" + LocalDate.now()
                + "\",\"end_at\":\"" + LocalDate.now().plusDays(7) + "\"}");
    }

    /** Posts a listing of the seller with these fields and photos, and puts it online. */
    private long online(String fields, String... photos) throws Exception {
        // The server's reply nests the new listing's id under data.listing.
        long id = call("POST", "v2/listings", "{" + fields + "}").getAsJsonObject("data").getAsJsonObject("listing").get("id").getAsLong();
        for (String photo : photos) upload(id, photo);
        server.setListingStatus(id, "online");
        return id;
    }

    private void upload(long listing, String name) throws Exception {
        // The photo is sent as multipart form data with boundary b0, under the field name files[]
        // and as the seller.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "v2/listings/" + listing + "/files/images").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("authorization", "Basic " + Base64.getEncoder().encodeToString((SELLER + ":secret").getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"" + name + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // The part body is the decoded bytes of the PNG given inline.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
            out.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test at once.
        assertEquals(200, c.getResponseCode());
    }

    private JsonObject call(String method, String path, String json) throws Exception {
        // Calls without a user run as the seller.
        return call(SELLER, method, path, json);
    }

    private JsonObject call(String user, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":secret").getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // For statuses of 400 and up the error stream is parsed instead, so error replies come
        // back as JSON rather than throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private long listingId(String title) {
        // The first stored listing with this exact title. get() throws if none has it.
        return server.getListings().stream().filter(l -> title.equals(l.get("title").getAsString())).findFirst().get().get("id").getAsLong();
    }

    /** How many requests the server took whose line matches the pattern. */
    private int count(String regex) {
        // String.matches must match the whole request line, so patterns escape the question mark
        // and use .* for the parts of the query they do not pin.
        return (int) server.getRequests().stream().filter(r -> r.matches(regex)).count();
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // Waits until the dialog fragment has both been added and built its dialog, since the tap
        // that opens it may still be pending.
        AppRun.waitUntil("dialog " + tag, () -> fragment(activity, tag) != null && ((DialogFragment) fragment(activity, tag)).getDialog() != null);
        Dialog dialog = ((DialogFragment) fragment(activity, tag)).getDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Waits until the screen shows all the texts; on timeout says what it shows. */
    private static void shows(View root, String... texts) {
        try {
            // Texts are trimmed before comparison, so padded labels still match, and all the texts
            // must be on screen at the same time.
            AppRun.waitUntil(String.join(", ", texts), () -> AppRun.texts(root).stream().map(String::trim).collect(Collectors.toList()).containsAll(List.of(texts)));
        } catch (AssertionError e) {
            // The failure message lists everything the screen showed, and the timeout stays
            // attached as the cause.
            throw new AssertionError("shown: " + AppRun.texts(root), e);
        }
    }

    /** Taps the shown view with the text, or the nearest parent that takes the tap. */
    private static void click(View root, String text) {
        shows(root, text);
        // When the text's own view has no click listener, the tap goes to the nearest ancestor
        // that has one.
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // performClick must report a handled tap, or the test fails naming the text.
        assertTrue(text, view.performClick());
        AppRun.waitUntil("idle", () -> true);
    }

    private static View withText(View view, String text) {
        // Only shown views are searched by default.
        return withText(view, text, true);
    }

    /** The first view under this one with the text, among the shown ones or all. */
    private static View withText(View view, String text, boolean shown) {
        // A hidden view ends the search for its whole subtree, since nothing under it can be
        // shown.
        if (shown && !view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text, shown);
            if (found != null) return found;
        }
        return null;
    }
}
