package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.stubs.server.ReplacementServer;

/**
 * The paying jobs (issue 10), each from the app's start as a logged-in user: credits, credit bundles,
 * upgrades and boosts, auto-boost, orders and the checkout of listing creation.
 */
@RunWith(RobolectricTestRunner.class)
public class PayingTest {

    private static final String PASSWORD = "paying1";
    private final ReplacementServer server = AppRun.server();
    private final JsonObject config = server.getConfig().deepCopy();

    @After
    public void restoreConfig() {
        config.entrySet().forEach(e -> server.getConfig().add(e.getKey(), e.getValue()));
    }

    /** Seeds the user with the credits, starts the app, logs in through LoginActivity from a bottom navigation item, then opens it again. */
    private <T extends Activity> T logIn(String mobile, int credits, int navItem, Class<T> until) {
        if (server.getUser(mobile) == null) server.addUser(mobile, PASSWORD, "Pat Payer", credits);
        MainActivity main = AppRun.start(MainActivity.class);
        AppRun.find(main, navItem).performClick();
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        ((EditText) AppRun.find(login, R.id.edit_phone_number)).setText(mobile);
        ((EditText) AppRun.find(login, R.id.edit_password)).setText(PASSWORD);
        AppRun.find(login, R.id.button_login).performClick();
        AppRun.waitUntil("login", login::isFinishing);
        AppRun.find(main, navItem).performClick();
        return AppRun.follow(main, until);
    }

    /** Posts a listing for the user over the server's API and puts it online with the free listing product. */
    private long postListing(String mobile, String title) {
        JsonObject l = call("POST", "v2/listings", mobile, Map.of("category_id", "7", "title", title,
                "description", "Test listing", "price", "90000", "brand", "apple", "condition", "used"));
        long id = l.getAsJsonObject("data").getAsJsonObject("listing").get("id").getAsLong();
        call("POST", "v2/checkout", mobile, Map.of("listing_id", String.valueOf(id), "product_id", "1"));
        return id;
    }

    private JsonObject call(String method, String path, String mobile, Map<String, String> form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((mobile + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8)));
            if (form != null) {
                StringBuilder body = new StringBuilder();
                form.forEach((k, v) -> body.append(body.length() > 0 ? "&" : "").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream())).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Loads the payment page the BuyActivity shows, as its WebView would, and follows its link back to the app. */
    private void returnFromPaymentPage(BuyActivity buy) throws Exception {
        WebView web = AppRun.find(buy, R.id.buy_credits_webview);
        AppRun.waitUntil("payment page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String page = read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void returnResult(Activity from, Activity child) {
        AppRun.waitUntil(child.getClass().getSimpleName() + " finished", child::isFinishing);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of() : AppRun.texts(dialog.getWindow().getDecorView());
    }

    private static void waitForDialog(String text) {
        AppRun.waitUntil("dialog " + text, () -> dialogTexts().contains(text));
    }

    private static void clickView(View root, String text) {
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a product in the checkout's product select, through its bottom sheet. */
    private static void chooseProduct(AppCompatActivity activity, String title) {
        AppRun.find(activity, R.id.frame_product_select).findViewById(R.id.layout_select_wrapper).performClick();
        AppRun.waitUntil("product sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("tag_select_dialog") != null);
        Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_select_dialog")).getDialog();
        clickView(sheet.getWindow().getDecorView(), title);
        AppRun.waitUntil("sheet closed", () -> !sheet.isShowing());
    }

    private static void clickImageDialog(AppCompatActivity activity, int button) {
        AppRun.waitUntil("image dialog", () -> imageDialog(activity) != null);
        imageDialog(activity).getView().findViewById(button).performClick();
    }

    private static ImageDialog imageDialog(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof ImageDialog && f.getView() != null) return (ImageDialog) f;
        return null;
    }

    private static String value(Activity activity, int id) {
        return String.join(" ", AppRun.texts(AppRun.find(activity, id)));
    }

    /** Logs in, opens My listings and taps Upgrade on the listing, up to the upgrade screen. */
    private ListingUpgradeActivity openUpgrade(String mobile, int credits, String title) {
        server.addUser(mobile, PASSWORD, "Pat Payer", credits);
        postListing(mobile, title);
        MyListingsActivity mine = logIn(mobile, credits, R.id.nav_my_ads, MyListingsActivity.class);
        AppRun.waitUntil("my listing", () -> AppRun.texts(mine.getWindow().getDecorView()).contains(title));
        View row = findText(mine.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.button_upgrade).performClick();
        ListingUpgradeActivity upgrade = AppRun.follow(mine, ListingUpgradeActivity.class);
        AppRun.waitUntil("products", () -> AppRun.find(upgrade, R.id.frame_product_select).findViewById(R.id.layout_select_wrapper) != null);
        return upgrade;
    }

    private CreditBundleActivity openCredits(String mobile, int credits) {
        MyAccountActivity account = logIn(mobile, credits, R.id.nav_my_account, MyAccountActivity.class);
        AppRun.find(account, R.id.section_my_credits).performClick();
        return AppRun.follow(account, CreditBundleActivity.class);
    }

    @Test
    public void myCreditsShowTheServersBalance() {
        CreditBundleActivity screen = openCredits("+2782100001", 35);
        View credits = AppRun.find(screen, R.id.my_credits_type);
        AppRun.waitUntil("credits", () -> AppRun.texts(credits).contains("35"));
        System.out.println(AppRun.texts(credits));
    }

    @Test
    public void creditBundleBoughtOnThePaymentPage() throws Exception {
        String mobile = "+2782100002";
        CreditBundleActivity screen = openCredits(mobile, 0);
        ViewGroup options = AppRun.find(screen, R.id.radio_group_credit_bundle);
        AppRun.waitUntil("bundles", () -> options.getChildCount() == 3);
        System.out.println(AppRun.texts(options));
        options.getChildAt(1).performClick();
        System.out.println(AppRun.texts(AppRun.find(screen, R.id.progress_savings)));
        AppRun.find(screen, R.id.button_purchase_bundle).performClick();
        BuyActivity buy = AppRun.follow(screen, BuyActivity.class);
        returnFromPaymentPage(buy);
        waitForDialog("We have not received the payment for this order yet.");
        shadowOf(buy).clickMenuItem(android.R.id.home);
        returnResult(screen, buy);
        System.out.println(dialogTexts());
        JsonObject order = server.getOrders().stream().filter(o -> o.get("user_id").getAsLong() == server.getUser(mobile).get("id").getAsLong()).findFirst().get();
        assertEquals("unpaid", order.get("status").getAsString());
    }

    @Test
    public void upgradeWithCreditsFromMyListings() {
        server.getConfig().addProperty("credits_only", true);
        String mobile = "+2782100003", title = "Paying upgrade phone";
        ListingUpgradeActivity upgrade = openUpgrade(mobile, 30, title);
        chooseProduct(upgrade, "Silver");
        System.out.println(AppRun.texts(upgrade.getWindow().getDecorView()));
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        clickImageDialog(upgrade, R.id.button_main);
        MyListingsActivity mine = AppRun.follow(upgrade, MyListingsActivity.class);
        System.out.println(AppRun.texts(mine.getWindow().getDecorView()));
        long id = server.getListings().stream().filter(l -> title.equals(l.get("title").getAsString())).findFirst().get().get("id").getAsLong();
        assertEquals("silver", server.getListing(id).get("priority").getAsString());
        assertEquals(20, server.getUser(mobile).get("_credits").getAsInt());
    }

    @Test
    public void upgradePaidOnThePaymentPage() throws Exception {
        String mobile = "+2782100004", title = "Paying gold phone";
        ListingUpgradeActivity upgrade = openUpgrade(mobile, 0, title);
        chooseProduct(upgrade, "Gold");
        System.out.println(AppRun.texts(upgrade.getWindow().getDecorView()));
        AppRun.find(upgrade, R.id.button_upgrade).performClick();
        BuyActivity buy = AppRun.follow(upgrade, BuyActivity.class);
        long id = server.getListings().stream().filter(l -> title.equals(l.get("title").getAsString())).findFirst().get().get("id").getAsLong();
        JsonObject order = server.getOrders().stream().filter(o -> o.has("listing_id") && o.get("listing_id").getAsLong() == id && o.get("product_id").getAsLong() == 3).findFirst().get();
        assertTrue(server.markOrderPaid(order.get("id").getAsLong()));
        returnFromPaymentPage(buy);
        returnResult(upgrade, buy);
        System.out.println(dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        MyListingsActivity mine = AppRun.follow(upgrade, MyListingsActivity.class);
        System.out.println(AppRun.texts(mine.getWindow().getDecorView()));
        assertEquals("gold", server.getListing(id).get("priority").getAsString());
    }
}
