/*
 * Robolectric tests that drive the app's paying screens end to end against the ReplacementServer
 * obtained from AppRun, then check both the texts on screen and the server's stored users,
 * listings and orders. A test seeds a user, and sometimes listings or orders through multipart
 * HTTP calls to the server's API. It then logs in through MainActivity's bottom navigation and
 * moves from screen to screen with AppRun.follow. Payment pages are played by hand: the order id
 * comes from the WebView's last loaded URL, the order is marked paid on the server, and the page's
 * link is handed to the WebView client. Activity results are passed back with returnResult, and
 * the server config is snapshotted per test instance and written back after each test.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.stubs.server.ReplacementServer;

/**
 * The paying jobs (issue 10), each from the app's start as a logged-in user: credits, credit bundles,
 * upgrades and boosts, auto-boost, orders and the checkout of listing creation.
 */
@RunWith(RobolectricTestRunner.class)
public class PayingTest {

    /**
     * Every user these tests seed gets this password, and call() sends it in Basic auth, so call()
     * only works for users created here.
     */
    private static final String PASSWORD = "paying1";
    /**
     * Tests read and change this server's users, listings, orders, requests and config directly,
     * alongside what the app does through its API.
     */
    private final ReplacementServer server = AppRun.server();
    /**
     * JUnit creates a new instance for each test method, so this deep copy is taken before every
     * test body and is not affected by changes the test makes later.
     */
    private final JsonObject config = server.getConfig().deepCopy();

    @After
    public void restoreConfig() {
        // Puts each key of the snapshot back with its old value, undoing changes to those keys
        // such as a test setting credits_only.
        config.entrySet().forEach(e -> server.getConfig().add(e.getKey(), e.getValue()));
    }

    /** Seeds the user with the credits, starts the app, logs in through LoginActivity from a bottom navigation item, then opens it again. */
    private <T extends Activity> T logIn(String mobile, int credits, int navItem, Class<T> until) {
        // Seeds only when the mobile is unknown, so the credits argument is ignored for users
        // created earlier, as openUpgrade does.
        if (server.getUser(mobile) == null) server.addUser(mobile, PASSWORD, "Pat Payer", credits);
        MainActivity main = AppRun.start(MainActivity.class);
        // While logged out, tapping a bottom navigation item is expected to open LoginActivity.
        AppRun.find(main, navItem).performClick();
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        ((EditText) AppRun.find(login, R.id.edit_phone_number)).setText(mobile);
        ((EditText) AppRun.find(login, R.id.edit_password)).setText(server.getUser(mobile).get("_password").getAsString());
        // The password typed above is the one the server stored for the user, so login works even
        // for users seeded outside this class.
        AppRun.find(login, R.id.button_login).performClick();
        // Login must finish before the second tap, otherwise MainActivity would still route to
        // LoginActivity.
        AppRun.waitUntil("login", login::isFinishing);
        // Tapping the same item again, now logged in, reaches the screen of type until.
        AppRun.find(main, navItem).performClick();
        return AppRun.follow(main, until);
    }

    /** Posts a draft listing with a photo and a local contact for the user over the server's API, put online with the free listing product if asked. */
    private long postListing(String mobile, String title, boolean online) throws Exception {
        // A tiny 8x8 RGB image encoded as PNG with plain JVM imaging serves as the listing's one
        // photo.
        java.awt.image.BufferedImage photo = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(photo, "png", png);
        // Brand, condition and a phone contact with its country go in with the basics, and the
        // photo is sent as files[0].
        JsonObject l = call("POST", "v2/listings", mobile, Map.of("category_id", "7", "title", title, "description", "Test listing",
                "price", "90000", "brand", "apple", "condition", "used", "contacts[phone][0][mobile_number]", "+221771234567",
                "contacts[phone][0][mobile_number_country]", "SN"), png.toByteArray());
        // The new listing's id is read from data.listing.id of the JSON response.
        long id = l.getAsJsonObject("data").getAsJsonObject("listing").get("id").getAsLong();
        // The checkout response is not checked, so a failed checkout only shows up in later
        // assertions.
        if (online) call("POST", "v2/checkout", mobile, Map.of("listing_id", String.valueOf(id), "product_id", "1"), null);
        return id;
    }

    /** Sends a multipart form, with the photo as files[0] if given, as the user. */
    private JsonObject call(String method, String path, String mobile, Map<String, String> form, byte[] photo) throws Exception {
        // The path is appended straight to the base URL, so paths here are written without a
        // leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Basic credentials are mobile:PASSWORD, UTF-8 encoded, then Base64.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((mobile + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8)));
        // The boundary is the fixed word paying, so no form value may contain a line starting with
        // --paying.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=paying");
        c.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // One part per form field, each ended by CRLF, in the map's iteration order.
        form.forEach((k, v) -> body.writeBytes(("--paying\r\nContent-Disposition: form-data; name=\"" + k + "\"\r\n\r\n" + v + "\r\n").getBytes(StandardCharsets.UTF_8)));
        if (photo != null) {
            // The photo part is announced as a PNG named photo.png under the field files[0].
            body.writeBytes("--paying\r\nContent-Disposition: form-data; name=\"files[0]\"; filename=\"photo.png\"\r\nContent-Type: image/png\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            body.writeBytes(photo);
            body.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The closing delimiter adds two dashes after the boundary, which ends the multipart body.
        body.writeBytes("--paying--\r\n".getBytes(StandardCharsets.UTF_8));
        // The whole body is buffered first and written at once; the request is completed when the
        // response code is read below.
        c.getOutputStream().write(body.toByteArray());
        // For status 400 and above the error stream is read instead, so an error body is parsed
        // too; any non-object body makes the parse fail.
        return JsonParser.parseString(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream())).getAsJsonObject();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the whole stream and decodes it as UTF-8.
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Waits for the payment page the BuyActivity shows and gives its order's id. */
    private static long paymentOrder(BuyActivity buy) {
        WebView web = AppRun.find(buy, R.id.buy_credits_webview);
        // The shadow only records the URL the app loaded, so the wait ends once the app has asked
        // for the payment page.
        AppRun.waitUntil("payment page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Everything through the last slash is dropped, so a URL ending in /pay/123 gives order
        // 123; the URL must end in the numeric id.
        return Long.parseLong(shadowOf(web).getLastLoadedUrl().replaceAll(".*/", ""));
    }

    /** Loads the payment page, as the BuyActivity's WebView would, and follows its link back to the app. */
    private static void returnFromPaymentPage(BuyActivity buy) throws Exception {
        // Waits for the page URL first, so the shadow's last URL is the payment page.
        paymentOrder(buy);
        WebView web = AppRun.find(buy, R.id.buy_credits_webview);
        // The page is fetched straight from the server, since the shadowed WebView renders
        // nothing.
        String page = read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        // The page text is the failure message, so a page without a link shows what was served.
        assertTrue(page, link.find());
        // Calls the client as a tap on the link would; its return value is ignored.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }

    /** Buys the bundle at the index in CreditBundleActivity, paid on the payment page (by the test), and gives its order's id. */
    private long buyBundle(CreditBundleActivity screen, int index) throws Exception {
        ViewGroup options = AppRun.find(screen, R.id.radio_group_credit_bundle);
        // Exactly three bundles are expected from the server before one is chosen.
        AppRun.waitUntil("bundles", () -> options.getChildCount() == 3);
        options.getChildAt(index).performClick();
        AppRun.find(screen, R.id.button_purchase_bundle).performClick();
        BuyActivity buy = AppRun.follow(screen, BuyActivity.class);
        long order = paymentOrder(buy);
        // The order is paid before leaving the page, so the app's check after the return finds it
        // paid; markOrderPaid reports whether the order was found.
        assertTrue(server.markOrderPaid(order));
        returnFromPaymentPage(buy);
        // The return link finishes BuyActivity, whose result the credits screen then gets.
        returnResult(screen, buy);
        return order;
    }

    /** Answers the checkout's "not enough credits" dialog with Yes, buys the first bundle and hands the result back. */
    private void buyCreditsFromTheDialog(ListingUpgradeActivity upgrade) throws Exception {
        // The dialog text comes from the app's own string resource, not a literal.
        waitForDialog(RuntimeEnvironment.getApplication().getString(R.string.not_enough_credits));
        // button1 is the dialog's positive button.
        tapDialogOk();
        CreditBundleActivity bundles = AppRun.follow(upgrade, CreditBundleActivity.class);
        buyBundle(bundles, 0);
        // Dismisses the dialog the credits screen shows after the purchase, before leaving it.
        tapDialogOk();
        // The upgrade screen gets the credits screen's result and can reload the user's credits.
        returnResult(upgrade, bundles);
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void returnResult(Activity from, Activity child) {
        // The child must be finishing, so its result code and data are final.
        AppRun.waitUntil(child.getClass().getSimpleName() + " finished", child::isFinishing);
        // The child's intent is passed as the request it answers, with the child's result code and
        // data.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static List<String> dialogTexts() {
        // Only the most recent dialog is looked at; older ones still showing are ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog, or one already dismissed, gives an empty list, so contains() checks are
        // simply false.
        return dialog == null || !dialog.isShowing() ? List.of() : AppRun.texts(dialog.getWindow().getDecorView());
    }

    private static void tapDialogOk() {
        // Throws if no dialog has been shown yet.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    private static void waitForDialog(String text) {
        AppRun.waitUntil("dialog " + text, () -> dialogTexts().contains(text));
    }

    private static void clickView(View root, String text) {
        // The text must be on screen, since a miss gives null and the loop below fails.
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View findText(View view, String text) {
        // Exact, case-sensitive match of the whole text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first match wins when a text appears twice.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a product in the checkout's product select, through its bottom sheet. */
    private static void chooseProduct(AppCompatActivity activity, String title) {
        // Tapping the select's wrapper opens the product sheet.
        AppRun.find(activity, R.id.frame_product_select).findViewById(R.id.layout_select_wrapper).performClick();
        AppRun.waitUntil("product sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("tag_select_dialog") != null);
        // The sheet is the dialog of the fragment tagged tag_select_dialog.
        Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_select_dialog")).getDialog();
        // The first shown RecyclerView in the sheet holds the products.
        RecyclerView list = findView(sheet.getWindow().getDecorView(), RecyclerView.class);
        // Scrolls one position further on each pass until the title is bound to a row; the title
        // must be in the list or the loop never ends.
        for (int i = 0; findText(list, title) == null; i++) {
            list.scrollToPosition(i);
            // A wait whose condition is already true, used so AppRun.waitUntil runs once after
            // each scroll.
            AppRun.waitUntil("scrolled", () -> true);
        }
        clickView(list, title);
        // Choosing a product closes the sheet, and later steps read the checkout only after that.
        AppRun.waitUntil("sheet closed", () -> !sheet.isShowing());
    }

    private static void clickImageDialog(AppCompatActivity activity, int button) {
        // Waits until the dialog fragment has a view, since its buttons are found through that
        // view.
        AppRun.waitUntil("image dialog", () -> imageDialog(activity) != null);
        imageDialog(activity).getView().findViewById(button).performClick();
    }

    private static ImageDialog imageDialog(AppCompatActivity activity) {
        // The first ImageDialog with a view is taken, in fragment manager order.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof ImageDialog && f.getView() != null) return (ImageDialog) f;
        return null;
    }

    /** Logs in, opens My listings and taps Upgrade on the listing, up to the upgrade screen. */
    private ListingUpgradeActivity openUpgrade(String mobile, int credits, String title) throws Exception {
        // Always creates the user with these credits, so logIn below skips its own seeding.
        server.addUser(mobile, PASSWORD, "Pat Payer", credits);
        // The listing is put online first, as the Upgrade button is tapped on it in My listings.
        postListing(mobile, title, true);
        MyListingsActivity mine = logIn(mobile, credits, R.id.nav_my_ads, MyListingsActivity.class);
        row(mine, title).findViewById(R.id.button_upgrade).performClick();
        return waitForProducts(AppRun.follow(mine, ListingUpgradeActivity.class));
    }

    /** The row of My listings showing the listing. */
    private static View row(MyListingsActivity mine, String title) {
        // Waits until the list shows the title, as it loads from the server.
        AppRun.waitUntil("my listing", () -> findText(mine.getWindow().getDecorView(), title) != null);
        View row = findText(mine.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static <T extends Activity> T waitForProducts(T activity) {
        // The product select's wrapper appears once products have loaded.
        AppRun.waitUntil("products", () -> AppRun.find(activity, R.id.frame_product_select).findViewById(R.id.layout_select_wrapper) != null);
        return activity;
    }

    private JsonObject listing(String title) {
        // The first listing with that exact title; throws if none, so titles are unique across
        // tests.
        return server.getListings().stream().filter(l -> title.equals(l.get("title").getAsString())).findFirst().get();
    }

    private CreditBundleActivity openCredits(String mobile, int credits) {
        MyAccountActivity account = logIn(mobile, credits, R.id.nav_my_account, MyAccountActivity.class);
        // The My credits section of the account screen opens the credit bundle screen.
        AppRun.find(account, R.id.section_my_credits).performClick();
        return AppRun.follow(account, CreditBundleActivity.class);
    }

    @Test
    public void myCreditsShowTheServersBalanceByType() {
        // The seeded seller holds 30 bought and 10 upgrade credits: the selector has one entry for each.
        CreditBundleActivity screen = openCredits("+27820000001", 0);
        // The credits view shows one credit type at a time, with its label and count.
        View credits = AppRun.find(screen, R.id.my_credits_type);
        String bought = screen.getString(R.string.title_credit_type_bought), upgrade = screen.getString(R.string.title_credit_type_upgrade);
        // Both type labels and the bought balance of 30 must be shown together.
        AppRun.waitUntil("credits", () -> AppRun.texts(credits).containsAll(List.of(bought, upgrade, "30")));
        // Switching to the upgrade type must show its balance of 10.
        AppRun.tap(credits, upgrade);
        AppRun.waitUntil("upgrade credits", () -> AppRun.texts(credits).contains("10"));
    }

    @Test
    public void creditBundleBoughtOnThePaymentPage() throws Exception {
        String mobile = "+2782100002";
        CreditBundleActivity screen = openCredits(mobile, 0);
        ViewGroup options = AppRun.find(screen, R.id.radio_group_credit_bundle);
        // Choosing the middle of the three bundles.
        AppRun.waitUntil("bundles", () -> options.getChildCount() == 3);
        options.getChildAt(1).performClick();
        // One savings figure per bundle, in the order they are listed.
        assertEquals(List.of("0%", "20%", "10%"), AppRun.texts(AppRun.find(screen, R.id.progress_savings)));

        AppRun.find(screen, R.id.button_purchase_bundle).performClick();
        BuyActivity buy = AppRun.follow(screen, BuyActivity.class);
        // The order is not marked paid here, so returning from the page finds it unpaid.
        returnFromPaymentPage(buy);
        waitForDialog("We have not received the payment for this order yet.");
        // Leaving through the toolbar's home item finishes BuyActivity without a paid order.
        shadowOf(buy).clickMenuItem(android.R.id.home);
        returnResult(screen, buy);
        // The credits screen then reports the failed purchase.
        assertTrue(dialogTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.credits_purchased_failed)));
        // The abandoned order stays unpaid on the server.
        assertEquals("unpaid", lastOrder(mobile).get("status").getAsString());

        tapDialogOk();
        // The same bundle bought again, this time paid on the page.
        long order = buyBundle(screen, 1);
        assertTrue(dialogTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.credits_purchased_success)));
        // The app confirms the paid order with the server by its id.
        assertTrue(server.getRequests().toString(), server.getRequests().contains("GET /v2/checkout/success?order_id=" + order));
        // The user started with 0, so bundle 1 adds 50 bought credits.
        assertEquals(50, server.getUser(mobile).getAsJsonObject("_credits").get("bought").getAsInt());
    }

    private JsonObject lastOrder(String mobile) {
        long user = server.getUser(mobile).get("id").getAsLong();
        // Keeps the last of the user's orders in the server's list order.
        return server.getOrders().stream().filter(o -> o.get("user_id").getAsLong() == user).reduce((a, b) -> b).get();
    }

    @Test
    public void upgradeWithCreditsFromMyListings() throws Exception {
        // credits_only makes the checkout count in credits instead of a price.
        server.getConfig().addProperty("credits_only", true);
        String mobile = "+2782100003", title = "Paying upgrade phone";
        ListingUpgradeActivity upgrade = openUpgrade(mobile, 30, title);
        chooseProduct(upgrade, "Silver");
        // Silver costs 10 of the 30 credits, so nothing is left to pay.
        assertTrue(AppRun.texts(upgrade.getWindow().getDecorView()).containsAll(List.of("You have 30 credits", "10 credits", "Total: 0 credits")));
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        // The main button of the confirmation dialog goes back to My listings.
        clickImageDialog(upgrade, R.id.button_main);
        MyListingsActivity mine = AppRun.follow(upgrade, MyListingsActivity.class);
        AppRun.waitUntil("upgraded listing", () -> AppRun.texts(mine.getWindow().getDecorView()).containsAll(List.of(title, "Silver")));
        assertEquals("silver", listing(title).get("priority").getAsString());
        // 30 − 10 leaves 20 bought credits.
        assertEquals(20, server.getUser(mobile).getAsJsonObject("_credits").get("bought").getAsInt());
    }

    @Test
    public void upgradePaidOnThePaymentPage() throws Exception {
        String mobile = "+2782100004", title = "Paying gold phone";
        ListingUpgradeActivity upgrade = openUpgrade(mobile, 0, title);
        chooseProduct(upgrade, "Gold");
        // With no credits the Gold price is shown in full, in two number formats.
        assertTrue(AppRun.texts(upgrade.getWindow().getDecorView()).containsAll(List.of("You have 0 credits", "10 000 CFA", "10,000 CFA")));
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        BuyActivity buy = AppRun.follow(upgrade, BuyActivity.class);
        // The order is paid before returning, so the app reports success.
        assertTrue(server.markOrderPaid(paymentOrder(buy)));
        returnFromPaymentPage(buy);
        returnResult(upgrade, buy);
        // The upgrade screen shows this after getting BuyActivity's result.
        assertTrue(dialogTexts().contains("Your Listing has been Upgraded."));
        tapDialogOk();
        MyListingsActivity mine = AppRun.follow(upgrade, MyListingsActivity.class);
        AppRun.waitUntil("upgraded listing", () -> AppRun.texts(mine.getWindow().getDecorView()).containsAll(List.of(title, "Gold")));
        assertEquals("gold", listing(title).get("priority").getAsString());
    }

    @Test
    public void autoBoostFromAChosenStart() throws Exception {
        // In price mode too, 5 credits are short of the product's 6 and 15 are enough.
        String mobile = "+2782100005", title = "Paying auto boost phone";
        ListingUpgradeActivity upgrade = openUpgrade(mobile, 5, title);
        // Auto boost costs 6 credits, one more than the user holds.
        chooseProduct(upgrade, "Auto boost");
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        buyCreditsFromTheDialog(upgrade);
        // Bundle 0 adds 10 credits, so 5 becomes 15.
        AppRun.waitUntil("new credits", () -> AppRun.texts(upgrade.getWindow().getDecorView()).contains("You have 15 credits"));
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        // With enough credits the first tap opens the schedule details instead of checking out.
        assertTrue(AppRun.find(upgrade, R.id.layout_boost_details).isShown());

        AppRun.find(upgrade, R.id.edit_date_start).performClick();
        AppRun.waitUntil("date picker", () -> picker(upgrade, "date_picker") != null);
        DialogFragment dates = picker(upgrade, "date_picker");
        // The date picker keeps its constraints in its arguments under this key.
        CalendarConstraints limits = dates.getArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY");
        long id = listing(title).get("id").getAsLong(), disableAt = listing(title).get("_expires").getAsLong();
        // A day is 86 400 000 ms: three days before the listing's expiry may be picked, three days
        // after may not.
        assertTrue(limits.getDateValidator().isValid(disableAt - 3 * 86_400_000L));
        assertTrue(!limits.getDateValidator().isValid(disableAt + 3 * 86_400_000L));
        // The month grid is the shown GridView with more than 7 items, which excludes a single row
        // of weekday names.
        GridView month = findView(dates.getDialog().getWindow().getDecorView(), GridView.class, g -> g.getCount() > 7);
        // Grid items are day starts in UTC milliseconds, so today's cell is found by value.
        long today = MaterialDatePicker.todayInUtcMilliseconds();
        for (int i = 0; i < month.getCount(); i++) {
            // The child index is relative to the first visible cell, hence the offset from the
            // position.
            if (Long.valueOf(today).equals(month.getItemAtPosition(i))) month.performItemClick(month.getChildAt(i - month.getFirstVisiblePosition()), i, i);
        }
        dates.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        AppRun.find(upgrade, R.id.edit_time_start).performClick();
        AppRun.waitUntil("time picker", () -> picker(upgrade, "time_picker") != null);
        // The time picker is confirmed with its default time.
        picker(upgrade, "time_picker").getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        // The chosen date and time are read back from the fields to compare with the server's
        // record.
        String date = ((EditText) AppRun.find(upgrade, R.id.edit_date_start)).getText(), time = ((EditText) AppRun.find(upgrade, R.id.edit_time_start)).getText();

        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        clickImageDialog(upgrade, R.id.button_main);
        MyListingsActivity mine = AppRun.follow(upgrade, MyListingsActivity.class);
        assertEquals("active", server.getListing(id).get("auto_boost_state").getAsString());
        // The server stores the start as the two field texts joined by one space.
        assertEquals(date + " " + time, server.getListing(id).get("_auto_boost_start").getAsString());
        // 15 − 6 leaves 9 bought credits.
        assertEquals(9, server.getUser(mobile).getAsJsonObject("_credits").get("bought").getAsInt());

        // Its row in My listings offers to cancel the auto boost, and cancelling ends it on the server.
        row(mine, title).findViewById(R.id.text_actions).performClick();
        // The actions popup is a separate window, found by clickPopupItem.
        clickPopupItem("Cancel auto boost");
        waitForDialog("Cancel the auto boost of this Listing?");
        tapDialogOk();
        // Cancelling puts the auto boost back to available.
        AppRun.waitUntil("auto boost ended", () -> "available".equals(server.getListing(id).get("auto_boost_state").getAsString()));
    }

    private static DialogFragment picker(AppCompatActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A picker counts only once its dialog exists, so callers can reach its buttons.
        return f != null && ((DialogFragment) f).getDialog() != null ? (DialogFragment) f : null;
    }

    private static <V extends View> V findView(View view, Class<V> type) {
        return findView(view, type, v -> true);
    }

    private static <V extends View> V findView(View view, Class<V> type, Predicate<V> test) {
        // A hidden view is never returned, and since isShown also checks ancestors, nothing under
        // a hidden view can match either.
        if (type.isInstance(view) && view.isShown() && test.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findView(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void ordersListedPageByPage() throws Exception {
        String mobile = "+2782100006";
        server.addUser(mobile, PASSWORD, "Pat Payer", 0);
        // 22 unpaid orders for bundle 1 are made over the API, two more than the app's first page
        // shows.
        for (int i = 0; i < 22; i++) call("POST", "v2/credit-bundles/checkout", mobile, Map.of("id", "1"), null);
        MyAccountActivity account = logIn(mobile, 0, R.id.nav_my_account, MyAccountActivity.class);
        AppRun.find(account, R.id.section_my_orders).performClick();
        Activity orders = AppRun.follow(account, OrdersListActivity.class);
        // The one-element array lets the lambda keep the list it found.
        RecyclerView[] shown = new RecyclerView[1];
        AppRun.waitUntil("first page", () -> (shown[0] = findView(orders.getWindow().getDecorView(), RecyclerView.class)) != null
                && shown[0].getAdapter().getItemCount() == 20);
        RecyclerView list = shown[0];
        // The newest order is on the first page, shown with its 10 credits and unpaid status.
        assertTrue(AppRun.texts(list).containsAll(List.of(String.valueOf(lastOrder(mobile).get("id").getAsLong()), "10 credits", "unpaid")));
        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 100_000);
        AppRun.waitUntil("second page", () -> list.getAdapter().getItemCount() == 22);
        // The second page is asked for as page=2.
        assertTrue(server.getRequests().contains("GET /v2/orders?page=2"));
        long user = server.getUser(mobile).get("id").getAsLong();
        List<String> newestFirst = server.getOrders().stream().filter(o -> o.get("user_id").getAsLong() == user)
                .sorted(Comparator.comparingLong(o -> -o.get("id").getAsLong())).map(o -> o.get("id").getAsString()).toList();
        list.scrollBy(0, 100_000);
        AppRun.waitUntil("every order once, the oldest last", () -> {
            List<String> ids = AppRun.texts(list).stream().filter(newestFirst::contains).toList();
            // The ids now on screen must be a tail of the newest-first list: with 5 shown, they
            // equal its last 5, so none repeats and the oldest comes last.
            return !ids.isEmpty() && ids.equals(newestFirst.subList(newestFirst.size() - ids.size(), newestFirst.size()));
        });
    }

    @Test
    public void listingCreationEndsInCheckout() throws Exception {
        String mobile = "+2782100007", title = "Paying draft phone";
        server.addUser(mobile, PASSWORD, "Pat Payer", 30);
        // Posted without checkout, the listing stays a draft.
        long id = postListing(mobile, title, false);
        MyListingsActivity mine = logIn(mobile, 30, R.id.nav_my_ads, MyListingsActivity.class);
        ((TabLayout) AppRun.find(mine, R.id.tabs)).getTabAt(ListingPublishStates.DRAFT.ordinal()).select();
        AppRun.waitUntil("draft", () -> findText(mine.getWindow().getDecorView(), title) != null);
        // Tapping a draft reopens it in the creation flow.
        clickView(mine.getWindow().getDecorView(), title);
        ListingCreateActivity create = AppRun.follow(mine, ListingCreateActivity.class);
        View details = create.getSupportFragmentManager().findFragmentById(R.id.fragment_create_listing_details).getView();
        // The details step shows the draft's title once loaded.
        AppRun.waitUntil("details", () -> AppRun.texts(details).contains(title));
        details.findViewById(R.id.button_continue).performClick();
        View checkout = create.getSupportFragmentManager().findFragmentById(R.id.fragment_create_listing_checkout).getView();
        // The checkout step is ready when its product select appears.
        AppRun.waitUntil("checkout", () -> checkout.findViewById(R.id.layout_select_wrapper) != null);
        chooseProduct(create, "Silver");
        // The 30 credits take 30 off the Silver price: 5 000 − 30 = 4 970 CFA.
        assertTrue(AppRun.texts(checkout).containsAll(List.of("You have 30 credits", "5 000 CFA", "4,970 CFA")));
        checkout.findViewById(R.id.button_continue).performClick();
        // After checkout the confirmation dialog leads back to My listings.
        clickImageDialog(create, R.id.button_main);
        AppRun.follow(create, MyListingsActivity.class);
        assertEquals("silver", server.getListing(id).get("priority").getAsString());
        // Silver then takes 10 credits: 30 − 10 = 20.
        assertEquals(20, server.getUser(mobile).getAsJsonObject("_credits").get("bought").getAsInt());
    }

    @Test
    public void notEnoughCreditsBuysABundleFirst() throws Exception {
        server.getConfig().addProperty("credits_only", true);
        ListingUpgradeActivity upgrade = openUpgrade("+2782100008", 2, "Paying short of credits");
        chooseProduct(upgrade, "Auto boost");
        // Auto boost costs 6 credits and the user holds 2, so 4 are missing.
        assertTrue(AppRun.texts(upgrade.getWindow().getDecorView()).contains("Total: 4 credits"));
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        buyCreditsFromTheDialog(upgrade);
        // Bundle 0 adds 10 credits: 2 + 10 = 12, with none missing.
        AppRun.waitUntil("new credits", () -> AppRun.texts(upgrade.getWindow().getDecorView()).containsAll(List.of("You have 12 credits", "Total: 0 credits")));
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        // The next tap opens the auto boost details, as when credits were enough from the start.
        assertTrue(AppRun.find(upgrade, R.id.layout_boost_details).isShown());
    }

    @Test
    public void creditsOnlyCheckoutShortOfCreditsResumesAfterBuying() throws Exception {
        server.getConfig().addProperty("credits_only", true);
        String mobile = "+2782100010", title = "Paying credits only phone";
        // Silver costs 10 credits and the user holds 3.
        ListingUpgradeActivity upgrade = openUpgrade(mobile, 3, title);
        chooseProduct(upgrade, "Silver");
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        buyCreditsFromTheDialog(upgrade);
        // After the purchase the checkout goes on by itself: the confirmation appears without
        // another tap on Upgrade.
        clickImageDialog(upgrade, R.id.button_main);
        AppRun.follow(upgrade, MyListingsActivity.class);
        assertEquals("silver", listing(title).get("priority").getAsString());
        // 3 + 10 − 10 leaves 3 bought credits.
        assertEquals(3, server.getUser(mobile).getAsJsonObject("_credits").get("bought").getAsInt());
    }

    @Test
    public void upgradeFromTheUpgradeNotification() throws Exception {
        String mobile = "+2782100009", title = "Paying notified phone";
        server.addUser(mobile, PASSWORD, "Pat Payer", 5);
        long id = postListing(mobile, title, true);
        // The user must be logged in when the notification is opened.
        logIn(mobile, 5, R.id.nav_my_account, MyAccountActivity.class);
        // The data message goes straight to the messaging service, as a push for this listing
        // would.
        Robolectric.buildService(HorizontalMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app")
                .setData(Map.of("type", "TYPE_UPGRADE_LISTING", "title", "Upgrade", "message", "Boost your listing", "listing_id", String.valueOf(id))).build());
        // The first notification posted is the one the message created.
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Its content intent is opened as a tap on the notification would, straight to the upgrade
        // screen.
        ListingUpgradeActivity upgrade = waitForProducts(AppRun.open(shadowOf(shown.contentIntent).getSavedIntent()));
        chooseProduct(upgrade, "Boost");
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        clickImageDialog(upgrade, R.id.button_main);
        MyListingsActivity mine = AppRun.follow(upgrade, MyListingsActivity.class);
        AppRun.waitUntil("listing", () -> AppRun.texts(mine.getWindow().getDecorView()).contains(title));
        // The quotes match the slug boost exactly and not one that only contains it.
        assertTrue(server.getListing(id).get("product_slugs").toString().contains("\"boost\""));
        // The boost takes 2 of the 5 credits.
        assertEquals(3, server.getUser(mobile).getAsJsonObject("_credits").get("bought").getAsInt());
    }

    @Test
    public void boostAgainFromTheListingsActions() throws Exception {
        String mobile = "+2782100011", title = "Paying boosted phone";
        MyListingsActivity mine = boostedListingInMyListings(mobile, title);
        row(mine, title).findViewById(R.id.text_actions).performClick();
        clickPopupItem("Boost");
        ListingUpgradeActivity boost = waitForProducts(AppRun.follow(mine, ListingUpgradeActivity.class));
        // 8 credits are left after the first boost and come off its 1 000 CFA price, giving 992
        // CFA.
        assertTrue(AppRun.texts(boost.getWindow().getDecorView()).containsAll(List.of("You have 8 credits", "1 000 CFA", "992 CFA")));
        AppRun.find(boost, R.id.button_upgrade).performClick();
        clickImageDialog(boost, R.id.button_main);
        AppRun.follow(boost, MyListingsActivity.class);
        // The second boost takes 2 more: 8 − 2 = 6.
        assertEquals(6, server.getUser(mobile).getAsJsonObject("_credits").get("bought").getAsInt());
    }

    @Test
    public void upgradeAfterABoostThatFailed() throws Exception {
        String mobile = "+2782100012", title = "Paying boost failed phone";
        MyListingsActivity mine = boostedListingInMyListings(mobile, title);
        // With the server not answering, the Boost action's request fails.
        server.setAnswering(false);
        try {
            row(mine, title).findViewById(R.id.text_actions).performClick();
            clickPopupItem("Boost");
            // Any dialog will do: the failure shows as one.
            AppRun.waitUntil("the error", () -> dialogTexts().size() > 0);
        } finally {
            // Restored in finally, so a failed wait does not leave the server silent for the rest
            // of the test.
            server.setAnswering(true);
        }
        tapDialogOk();
        row(mine, title).findViewById(R.id.button_upgrade).performClick();
        // All the products, not those of the boost that failed.
        ListingUpgradeActivity upgrade = waitForProducts(AppRun.follow(mine, ListingUpgradeActivity.class));
        // Silver among the products shows the full list is loaded and not only the failed boost's
        // products.
        assertTrue(AppRun.texts(upgrade.getWindow().getDecorView()).contains("Silver"));
    }

    /** A user with 10 credits whose listing was boosted once, on My listings. */
    private MyListingsActivity boostedListingInMyListings(String mobile, String title) throws Exception {
        server.addUser(mobile, PASSWORD, "Pat Payer", 10);
        long id = postListing(mobile, title, true);
        // Product 4 is checked out over the API, which brings the 10 credits down to 8, as
        // boostAgainFromTheListingsActions shows.
        call("POST", "v2/checkout", mobile, Map.of("listing_id", String.valueOf(id), "product_id", "4"), null);
        return logIn(mobile, 10, R.id.nav_my_ads, MyListingsActivity.class);
    }

    /** Taps an item of the popup list the app shows, found among the windows. */
    private static void clickPopupItem(String title) {
        ListView[] list = new ListView[1];
        // Searches every window root for a shown ListView containing the title; the array keeps
        // the match for after the wait.
        AppRun.waitUntil("popup " + title, () -> Arrays.stream(WindowManagerGlobal.getInstance().getViewRootNames())
                .map(name -> list[0] = findView(WindowManagerGlobal.getInstance().getRootView(name), ListView.class, l -> findText(l, title) != null))
                .anyMatch(l -> l != null));
        View item = findText(list[0], title);
        while (item.getParent() != list[0]) item = (View) item.getParent();
        int position = list[0].getPositionForView(item);
        // Clicks through the list with position and id, as a tap on the item would.
        list[0].performItemClick(item, position, list[0].getItemIdAtPosition(position));
    }
}
