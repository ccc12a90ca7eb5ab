/*
 * Drives the app end to end under Robolectric, from its first screen against the replacement
 * server that AppRun provides. Each test starts an activity, taps views found by their shown text,
 * takes the activity that the tap started with AppRun.follow, and then checks both the screen and
 * the records the server kept. Robolectric does not pass results back from child screens, so the
 * tests hand them back themselves with receiveResult. Push tests build a RemoteMessage, call the
 * messaging service directly, and read notifications by tag and id from the shadow
 * NotificationManager. Status and survey tests change the JSON the server serves and put it back
 * in finally blocks.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.talsano.surveys.Talsano;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.notification.NotificationUtil;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.repositories.horizontal.FileRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.AlertEditActivity;
import africa.roam.horizontal.ui.activities.AlertListingsActivity;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.BusinessDirectoryActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.EnquiryDetailActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.fragments.ChatListFragment;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.ui.views.TextInputChatMessage;
import africa.roam.horizontal.utils.Constant;
import za.co.lorrono.library.appstatus.activity.AppStatusActivity;

/**
 * Messages, enquiries, alerts, push messages, the app status at start and surveys, each from the
 * app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Every user the tests add gets this password, and send uses it for basic auth, so any mobile
     * registered with addUser can log in both on screen and over HTTP.
     */
    private static final String PASSWORD = "secret99";

    /** Logs the user in on the LoginActivity the given screen opened, as they would type it. */
    private static LoginActivity logIn(Activity from, String mobile) {
        // The caller must already have tapped something that opens the login screen, because
        // follow takes the activity that the given screen started.
        LoginActivity login = AppRun.follow(from, LoginActivity.class);
        ((EditText) AppRun.find(login, R.id.edit_phone_number)).setText(mobile);
        ((EditText) AppRun.find(login, R.id.edit_password)).setText(PASSWORD);
        // The login screen finishes only when the server accepts the credentials, so the wait
        // below is also the check that login worked.
        AppRun.find(login, R.id.button_login).performClick();
        AppRun.waitUntil("login", login::isFinishing);
        // What login fetches next (credits, alerts, businesses, chats) lands before the test goes on.
        AppRun.waitUntil("login's fetches", () -> Ion.getDefault(login).getPendingRequestCount(login.getBaseContext()) == 0);
        // Idling the main looper runs the callbacks that those finished requests posted, so the
        // views the caller reads next already show the fetched data.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Taps the bottom navigation item while logged out, logs in on the screen it opens, and taps the item again. */
    private static <T extends Activity> T logInTo(Activity from, String mobile, int item, Class<T> to) {
        ((View) AppRun.find(from, R.id.bottom_navigation_view)).findViewById(item).performClick();
        // The first tap, made while logged out, opened login rather than the target screen, so
        // logIn is given the screen that started it.
        logIn(from, mobile);
        // The item is tapped a second time because only now, logged in, does it open the requested
        // screen.
        return navigate(from, item, to);
    }

    /** Sends to the server as the user's other device (or, without a mobile, a visitor) would, to set a test up; the answer's data. */
    private static JsonObject send(String method, String path, String mobile, RequestBody body) throws IOException {
        // The path is appended to the base URL as given, so it needs no leading slash, as in
        // "v2/listings". A DELETE is sent with a null body.
        Request.Builder request = new Request.Builder().url(AppRun.server().getBaseUrl() + path).method(method, body);
        // Without a mobile, no authorization header is sent, so the server treats the request as
        // coming from a visitor, as for the anonymous enquiry in enquiries.
        if (mobile != null) request.header("authorization", Credentials.basic(mobile, PASSWORD));
        // Try-with-resources closes the response and frees its connection once the body has been
        // read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The answer must be a JSON object with a "data" object. A body that is not JSON makes
            // parseString throw, and a missing "data" yields null.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Builds a form body from alternating names and values. For example, form("q", "toyota",
     * "category", "cars") gives two fields. An odd count throws at pairs[i + 1].
     */
    private static RequestBody form(String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        return form.build();
    }

    /**
     * The decor view is the window's root, so searches from it also cover the action bar, where
     * the subtitle and menu live.
     */
    private static View view(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the item of the bottom navigation and follows to the screen it opens. */
    private static <T extends Activity> T navigate(Activity from, int item, Class<T> to) {
        ((View) AppRun.find(from, R.id.bottom_navigation_view)).findViewById(item).performClick();
        // The caller must name the class the tapped item actually opens, because follow only hands
        // back the activity started from the given screen.
        return AppRun.follow(from, to);
    }

    /** The button of the dialog shown last, once it is up. */
    private static Button button(int which) {
        // Both an appcompat AlertDialog and isShowing are required, so a dialog that is still
        // being built, or one of another kind, is not tapped. The argument is one of the
        // AlertDialog.BUTTON_ constants.
        AppRun.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }

    /** Taps the shown view with this text (or the nearest tappable parent). */
    private static void tap(View root, String text) {
        // The match is usually a label inside a row, and the climb up the parents below reaches
        // the row that holds the click listener, so tapping the label acts like tapping the row.
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // performClick calls the listener directly, so no touch event or layout position is
        // needed.
        view.performClick();
    }

    /** Waits until the view with this text shows under the root. */
    private static void see(View root, String text) {
        // Polls until a shown view with exactly this text appears. Text that differs in case or
        // spacing never matches.
        AppRun.waitUntil(text, () -> withText(root, text) != null);
    }

    /**
     * Depth-first search in child order that returns the first match, or null if there is none. A
     * TextView counts only when isShown is true, which also requires every ancestor to be visible.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        // A FloatingActionButton matches on its label text without any visibility check, so the
        // menu's buttons can be found while they are collapsed.
        if (view instanceof FloatingActionButton && text.equals(((FloatingActionButton) view).getLabelText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null lets callers such as see and the "list emptied" wait tell apart a view that is
        // missing from one that is present.
        return null;
    }

    /**
     * A logged-out visitor opens a seeded listing, logs in when asked, and sends a chat message.
     * The test then finds the reply under Messages, attaches a PDF, and checks that the unread
     * badge clears.
     */
    @Test
    public void startsAChatAboutAListing() throws Exception {
        String mobile = "+27823100001";
        AppRun.server().addUser(mobile, PASSWORD);
        MainActivity main = AppRun.start(MainActivity.class);
        View root = view(main);
        // The listing comes from the server's seed data. It must show before it can be tapped,
        // because tap does not wait.
        see(root, "Toyota Corolla 2015");
        tap(root, "Toyota Corolla 2015");
        ListingDetailsActivity details = AppRun.follow(main, ListingDetailsActivity.class);
        View detailsRoot = view(details);
        // The label is read from resources so the test follows whatever the app's string says.
        String chat = details.getString(R.string.text_chat);
        see(detailsRoot, chat);
        withText(detailsRoot, chat).performClick();
        // Tapping chat while logged out opened login from the details screen, so login is followed
        // from details.
        LoginActivity login = logIn(details, mobile);
        // Handing login's result back to details lets details go on and open the chat, as it would
        // after a real login.
        shadowOf(details).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        ChatDetailActivity chatScreen = AppRun.follow(details, ChatDetailActivity.class);
        TextInputChatMessage input = AppRun.find(chatScreen, R.id.input_chat_message);
        input.setText("Is it still for sale?");
        AppRun.find(chatScreen, R.id.image_send).performClick();
        // The input is cleared only after the message is sent, so an empty input marks that the
        // send completed.
        AppRun.waitUntil("message sent", () -> input.getText().isEmpty());
        assertTrue(AppRun.texts(view(chatScreen)).contains("Is it still for sale?"));
        // Picks the thread the server made for listing 1 with this user as buyer. get() throws if
        // no such thread exists, which fails the test.
        JsonObject thread = AppRun.server().getChatThreads().stream().filter(t -> t.get("listing_id").getAsLong() == 1
                && t.get("buyer_id").getAsLong() == AppRun.server().getUser(mobile).get("id").getAsLong()).findFirst().get();
        long threadId = thread.get("id").getAsLong();
        // The default of -1 cannot be a real id, so a result without the thread id fails here.
        assertEquals(threadId, shadowOf(chatScreen).getResultIntent().getLongExtra("thread_id", -1));

        // The seller answers; the buyer finds the thread under Messages and sends a file into it.
        AppRun.server().addChatMessage(threadId, "+27820000001", "Yes, come and see it");
        // Navigating from main, which is still alive under the other screens, opens the Messages
        // tab.
        MessagesActivity messages = navigate(main, R.id.nav_messages, MessagesActivity.class);
        View list = view(messages);
        see(list, "Yes, come and see it");
        tap(list, "Yes, come and see it");
        ChatDetailActivity detail = AppRun.follow(messages, ChatDetailActivity.class);
        // Both messages must be listed, which shows the detail screen loaded the whole thread and
        // not only the latest message.
        AppRun.waitUntil("messages", () -> AppRun.texts(view(detail)).containsAll(List.of("Is it still for sale?", "Yes, come and see it")));

        // Granting the media permission up front keeps the attach action from stopping at a
        // permission request.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registering the pdf extension lets MimeTypeMap give the picked file its type from its
        // name.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(detail).clickMenuItem(R.id.action_attach);
        ChatFileUploadActivity upload = AppRun.follow(detail, ChatFileUploadActivity.class);
        // The file is written to the app's own cache directory, so a file URI pointing at it can
        // be read back by the app.
        File picked = new File(detail.getCacheDir(), "papers.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 papers".getBytes());
        // The upload screen starts a picker for a result. Answering that exact intent with the
        // file's URI stands in for the user picking it.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        see(view(upload), "papers.pdf");
        TextInputChatMessage caption = AppRun.find(upload, R.id.input_chat_message);
        caption.setText("The papers");
        ((View) AppRun.find(upload, R.id.image_send)).performClick();
        // The upload screen finishes once the server has taken the file and its caption.
        AppRun.waitUntil("file sent", upload::isFinishing);
        JsonObject sent = AppRun.server().getChatMessages().stream().filter(m -> m.get("thread_id").getAsLong() == threadId
                && "The papers".equals(m.get("message").getAsString())).findFirst().get();
        // The server kept the original file name with the attachment, which shows the name
        // travelled with the upload.
        assertEquals("papers.pdf", sent.getAsJsonObject("attachment").get("name").getAsString());
        // The upload screen's result goes back to the chat, with no data intent, so the chat
        // reloads and shows the file.
        shadowOf(detail).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), null);
        see(view(detail), "papers.pdf");

        // Messages reloads twice, the second time into the row that showed the thread unread: read now, it
        // shows no unread count.
        see(list, "1+");
        // Each pass refreshes every ChatListFragment, waits for the latest message to show, and
        // advances the clock a second so work posted by that reload runs before the next pass.
        for (int i = 0; i < 2; i++) {
            messages.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatListFragment)
                    .forEach(f -> ((ChatListFragment) f).refresh());
            see(list, "The papers");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the second reload, no row shows the unread count.
        assertFalse(AppRun.texts(list).contains("1+"));
    }

    /** Logs the user in and opens, from My ads, the enquiries of their listing, which has one with a CV asking this. */
    private static MessagesActivity enquiries(String mobile, String title, String question) throws IOException {
        // The user is added first, because the listing is created over HTTP with their
        // credentials.
        AppRun.server().addUser(mobile, PASSWORD);
        // The new listing's id is read from data.listing.id in the server's answer.
        long listing = send("POST", "v2/listings", mobile, form("category_id", "7", "title", title, "description", "A desk or a lamp.",
                "price", "1000", "location_id", "Location:12")).getAsJsonObject("listing").get("id").getAsLong();
        // Sets the listing online on the server before the enquiry is posted to it.
        AppRun.server().setListingStatus(listing, "online");
        // Posted with no mobile, so the enquiry arrives from a visitor. Part "cvs[0]" carries a
        // file name and PDF bytes, which the detail screen later lists and serves.
        send("POST", "v2/listings/" + listing + "/enquiries", null, new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("name", "Ada Applicant")
                        .addFormDataPart("email", "ada@mail.example").addFormDataPart("mobile_number", "+27823100099")
                        .addFormDataPart("description", question)
                        .addFormDataPart("cvs[0]", "ada-cv.pdf", RequestBody.create(MediaType.get("application/pdf"), "%PDF cv")).build());
        MainActivity main = AppRun.start(MainActivity.class);
        // My ads needs a login, so logInTo taps it, logs in, and taps it again.
        MyListingsActivity mine = logInTo(main, mobile, R.id.nav_my_ads, MyListingsActivity.class);
        see(view(mine), title);
        ((View) AppRun.find(mine, R.id.text_count_enquiries)).performClick();
        MessagesActivity messages = AppRun.follow(mine, MessagesActivity.class);
        // Waiting for the question means the enquiries have loaded before the caller acts on them.
        see(view(messages), question);
        return messages;
    }

    /**
     * Matches on the description inside each enquiry's "values" object, and is true if any enquiry
     * still has that question.
     */
    private static boolean enquiryHeld(String question) {
        return AppRun.server().getEnquiries().stream().anyMatch(e -> question.equals(e.getAsJsonObject("values").get("description").getAsString()));
    }

    @Test
    public void readsAndDeletesAListingsEnquiry() throws Exception {
        MessagesActivity messages = enquiries("+27823100002", "Enquirable desk", "Is the desk solid wood?");
        View list = view(messages);
        // On a listing-scoped Messages screen, the action bar's subtitle is the listing's title.
        assertEquals("Enquirable desk", messages.getSupportActionBar().getSubtitle());
        tap(list, "Is the desk solid wood?");
        EnquiryDetailActivity detail = AppRun.follow(messages, EnquiryDetailActivity.class);
        View shown = view(detail);
        assertTrue(AppRun.texts(shown).containsAll(List.of("Enquirable desk", "Is the desk solid wood?", "Ada Applicant", "ada-cv.pdf")));
        // The email and call buttons each start an activity. Their data URIs show they are
        // addressed to the enquirer's email and mobile.
        withText(shown, detail.getString(R.string.text_email)).performClick();
        assertEquals("mailto:ada@mail.example", shadowOf(detail).getNextStartedActivity().getDataString());
        withText(shown, detail.getString(R.string.text_call)).performClick();
        assertEquals("tel:+27823100099", shadowOf(detail).getNextStartedActivity().getDataString());
        // Tapping the CV's name starts a view intent whose data is a URL.
        tap(shown, "ada-cv.pdf");
        String cv = shadowOf(detail).getNextStartedActivity().getDataString();
        // Fetching that URL without credentials returns the exact bytes that were uploaded.
        assertEquals("%PDF cv", new OkHttpClient().newCall(new Request.Builder().url(cv).build()).execute().body().string());

        // Deleting goes through two dialogs. The first asks to confirm, and after the server
        // deletes the enquiry a second one appears whose positive button closes the screen.
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait checks the server, not the screen, so the deletion is known to have reached it
        // before the second dialog is tapped.
        AppRun.waitUntil("deleted", () -> !enquiryHeld("Is the desk solid wood?"));
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("closed", detail::isFinishing);
        // The detail screen's result, handed back, makes the list reload without the deleted
        // enquiry.
        shadowOf(messages).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppRun.waitUntil("list emptied", () -> withText(list, "Is the desk solid wood?") == null);
    }

    @Test
    public void messagesLeadToEveryListingsEnquiries() throws Exception {
        MessagesActivity listing = enquiries("+27823100020", "Enquirable chair", "Does the chair swivel?");
        // MessagesActivity.getIntent builds an intent for the Messages screen from the
        // listing-scoped one. AppRun.open starts it.
        MessagesActivity all = AppRun.open(MessagesActivity.getIntent(listing));
        // The enquiries menu item switches the screen to the enquiries of every listing.
        shadowOf(all).clickMenuItem(R.id.action_enquiries);
        see(view(all), "Does the chair swivel?");
        // The request log must hold the unscoped enquiries fetch, so the listing-scoped list
        // already loaded cannot satisfy the check.
        assertTrue(AppRun.server().getRequests().contains("GET /v2/enquiries"));
    }

    @Test
    public void failedEnquiryDeleteShowsItsError() throws Exception {
        String mobile = "+27823100003";
        MessagesActivity messages = enquiries(mobile, "Enquirable lamp", "Does the lamp dim?");
        tap(view(messages), "Does the lamp dim?");
        EnquiryDetailActivity detail = AppRun.follow(messages, EnquiryDetailActivity.class);
        // The enquiry was deleted meanwhile, from another device of the user's.
        long id = AppRun.server().getEnquiries().stream().filter(e -> "Does the lamp dim?".equals(e.getAsJsonObject("values")
                .get("description").getAsString())).findFirst().get().get("id").getAsLong();
        // Deletes the enquiry directly, with the owner's credentials, while the detail screen
        // still shows it.
        send("DELETE", "v2/enquiries/" + id, mobile, null);
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog must show the server's own message that the enquiry could not be found.
        AppRun.waitUntil("error shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The enquiry could not be found."));
        // After the failure the detail screen stays open, with no result returned.
        assertFalse(detail.isFinishing());
    }

    /**
     * A logged-in user opens their two saved searches, follows each to what it matches, edits one,
     * and then tries to save an alert that has no filters. The screen is 2000dp high.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void editsAnAlertAndOpensItsListings() throws Exception {
        String mobile = "+27823100004";
        AppRun.server().addUser(mobile, PASSWORD);
        // The server builds each alert's title. A query "toyota" in category "cars" becomes
        // "“toyota” in Cars", as the waits below expect.
        send("POST", "v2/saved-searches", mobile, form("q", "toyota", "category", "cars"));
        send("POST", "v2/saved-searches", mobile, form("category", "car-services", "is_business", "true"));
        MainActivity main = AppRun.start(MainActivity.class);
        MyAccountActivity account = logInTo(main, mobile, R.id.nav_my_account, MyAccountActivity.class);
        ((NavigationView) AppRun.find(account, R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_alerts, 0);
        AlertsListActivity alerts = AppRun.follow(account, AlertsListActivity.class);
        View list = view(alerts);
        see(list, "“toyota” in Cars");
        tap(list, "“toyota” in Cars");
        AlertListingsActivity listings = AppRun.follow(alerts, AlertListingsActivity.class);
        see(view(listings), "Toyota Corolla 2015");
        // The alerts screen stays alive beneath the one it started, so its list can be tapped
        // again. This alert, with is_business, opens the business directory instead of listings.
        tap(list, "Car services");
        BusinessDirectoryActivity directory = AppRun.follow(alerts, BusinessDirectoryActivity.class);
        see(view(directory), "Sample Garage");

        // The title's direct parent is the row, which also holds the edit icon for that alert.
        View row = (View) withText(list, "“toyota” in Cars").getParent();
        row.findViewById(R.id.image_edit).performClick();
        AlertEditActivity edit = AppRun.follow(alerts, AlertEditActivity.class);
        // The explicit type argument makes AppRun.find return the platform EditText, since the
        // search field is not the app's own EditText.
        AppRun.<android.widget.EditText>find(edit, R.id.edit_search).setText("corolla");
        AppRun.find(edit, R.id.action_save).performClick();
        // Saving asks for confirmation before anything is sent.
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("saved", edit::isFinishing);
        // The server rebuilt the title from the new query.
        assertTrue(AppRun.server().getSavedSearches().stream().anyMatch(a -> a.get("title").getAsString().equals("“corolla” in Cars")));
        // Handing back the edit screen's result makes the list reload with the new title.
        shadowOf(alerts).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        see(list, "“corolla” in Cars");

        // The fab opens a blank alert. With no filter set, the server refuses it.
        alerts.getFab().performClick();
        AlertEditActivity unfiltered = AppRun.follow(alerts, AlertEditActivity.class);
        AppRun.find(unfiltered, R.id.action_save).performClick();
        // The dialog shows the server's validation message followed by the failed rule, and the
        // edit screen stays open.
        AppRun.waitUntil("the server's refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The given data was invalid.\n\n- Choose at least one search filter."));
        assertFalse(unfiltered.isFinishing());
    }

    /** Logs a new user in from the app's start, through the My account tab. */
    private static MainActivity loggedIn(String mobile) {
        // Each call registers a fresh user, so every test passes its own mobile number to avoid
        // clashes with others.
        AppRun.server().addUser(mobile, PASSWORD);
        MainActivity main = AppRun.start(MainActivity.class);
        ((View) AppRun.find(main, R.id.bottom_navigation_view)).findViewById(R.id.nav_my_account).performClick();
        logIn(main, mobile);
        return main;
    }

    /**
     * Hands the data message to the messaging service, then destroys the service once
     * onMessageReceived returns, as FCM does.
     */
    private static void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Data is given as alternating keys and values, as in push("type", "CREDIT_CHANGED",
        // "credits", "15").
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // Each push gets a new service, and create() runs its onCreate first.
        ServiceController<HorizontalMessagingService> service = Robolectric.buildService(HorizontalMessagingService.class).create();
        service.get().onMessageReceived(message.build());
        // The service is destroyed right after the call returns, so anything it posts for later
        // must run without a live service.
        service.destroy();
    }

    /** The notification shown under the tag and id, once it is up. */
    private static Notification notification(String tag, int id) {
        // Polls the shadow manager for the exact pair of tag and id, with null tag allowed.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        AppRun.waitUntil("notification " + tag, () -> shadowOf(manager).getNotification(tag, id) != null);
        Notification shown = shadowOf(manager).getNotification(tag, id);
        // Fails, naming the channel, if the notification has no channel id or names a channel that
        // was never created.
        assertTrue("channel " + shown.getChannelId(), shown.getChannelId() != null && manager.getNotificationChannel(shown.getChannelId()) != null);
        return shown;
    }

    /** The last intent the notification's tap starts. */
    private static Intent opens(Notification notification) {
        // A PendingIntent can hold a stack of intents. The last one is the screen that ends up on
        // top when the notification is tapped.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void pushesShowTheirNotifications() throws Exception {
        String mobile = "+27823100005";
        MainActivity main = loggedIn(mobile);
        // The new alert's id is read from data.saved_search.id in the server's answer.
        long alert = send("POST", "v2/saved-searches", mobile, form("q", "toyota")).getAsJsonObject("saved_search").get("id").getAsLong();
        // ALERTS_UPDATE makes the app fetch and store the user's alerts. The ALERTS push below
        // needs this alert already stored, so the test waits for it.
        push("type", "ALERTS_UPDATE");
        AppRun.waitUntil("alerts stored", () -> new FileRepository(main).getAlerts() != null && new FileRepository(main).getAlert(alert) != null);
        // listing_ids arrives as a JSON array in a string, as data values are strings.
        push("type", "ALERTS", "alert_id", String.valueOf(alert), "listing_ids", "[1, 2]");
        // The alert notification is keyed by its own tag and by the alert id narrowed to an int.
        Notification shown = notification("com.example_listingsnotificationtagalert", (int) alert);
        assertEquals("“toyota”", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AlertListingsActivity.class.getName(), opens(shown).getComponent().getClassName());

        // A rejected listing's notification uses the listing id as its notification id and opens
        // My ads.
        push("type", "TYPE_LISTING_REJECTED", "listing_id", "7", "message", "Add a photo");
        assertEquals(MyListingsActivity.class.getName(), opens(notification("com.example_listingsnotificationtagrejected", 7)).getComponent().getClassName());
        push("type", "TYPE_UPGRADE_LISTING", "listing_id", "7", "title", "Sell faster", "message", "Upgrade your ad");
        assertEquals("Sell faster", notification("com.example_listingsnotificationtagsingle", 4).extras.getString(Notification.EXTRA_TITLE));
        push("type", "TYPE_CREDITS_DEPLETED", "title", "No credits left", "message", "Buy more");
        assertEquals("No credits left", notification("com.example_listingsnotificationtagcredits", Constant.NOTIFICATION_ID_CREDITS_DEPLETED).extras.getString(Notification.EXTRA_TITLE));
        // These three types each post under a null tag and id 0. Each assert reads the title right
        // after its own push.
        for (String type : List.of("TYPE_ALERT_MESSAGE", "text", "url")) {
            push("type", type, "title", "Hello " + type, "message", "News", "url", "https://www.classifieds.example/");
            assertEquals("Hello " + type, notification(null, 0).extras.getString(Notification.EXTRA_TITLE));
        }
    }

    @Test
    public void pushesUpdateTheUser() {
        String mobile = "+27823100006";
        MainActivity main = loggedIn(mobile);
        // The settings and user broker come from the application's component, so the values they
        // show are the ones the service wrote.
        SettingsRepository settings = HorizontalApplication.component().settingsRepository();
        UserBroker users = HorizontalApplication.component().userBroker();
        push("type", "TYPE_USER_CHAT_MESSAGES_COUNT_UPDATE", "messages_count", "3");
        push("type", "TYPE_USER_LISTING_VIEWS_UPDATE", "views", "12", "phone_views", "4");
        push("type", "MOBILE_VERIFIED");
        push("type", "CREDIT_CHANGED", "credits", "15");
        // The five values are compared as one list so a failure shows all of them. The verified
        // flag becomes 1 or 0.
        assertEquals(List.of(3, 12, 4, 15, 1), List.of(settings.getUnreadMessagesCount(), settings.getListingsViews(),
                settings.getListingsPhoneViews(), users.getUser().getCredits(), users.getUser().isMobileVerified() ? 1 : 0));
        // Clearing the log makes the check below see only requests made after the businesses push.
        AppRun.server().clearRequests();
        push("type", "TYPE_MY_BUSINESSES_UPDATE");
        // The businesses push flags that the user needs refreshing, and the flag is already set
        // when push returns.
        assertTrue(settings.shouldUpdateUser());
        AppRun.waitUntil("user fetched", () -> AppRun.server().getRequests().contains("GET /v2/me"));

        // A password changed elsewhere logs the user out of the open app.
        push("type", "PASSWORD_UPDATED");
        // Polls the broker until the user is logged out.
        AppRun.waitUntil("logged out", () -> !users.isLoggedIn());
        // The logged-out app explains itself in a dialog with the push's authentication message.
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.error_network_authentication_push)));
    }

    /** The buyer's chat about listing 2, begun from another device of theirs; its id. */
    private static long chat(String mobile) throws IOException {
        // The thread is opened over HTTP with the buyer's credentials, and its id is read from
        // data.chat_thread.id.
        return send("POST", "v2/chat/threads", mobile, form("listing_id", "2", "message", "Does it have scratches?"))
                .getAsJsonObject("chat_thread").get("id").getAsLong();
    }

    /** The seller answers in the chat, and FCM hands the push to the buyer's app. */
    private static void sellerAnswers(long thread) {
        // The reply is stored on the server first, so the app can fetch it by the id the push
        // carries.
        JsonObject answer = AppRun.server().addChatMessage(thread, "+27820000001", "None at all");
        push("type", "NEW_CHAT_MESSAGE", "thread_id", String.valueOf(thread), "id", answer.get("id").getAsString());
    }

    /** Whether the chat notification is up after the service's one second wait, as time passes. */
    private static boolean chatNotified() {
        // Each call advances 100ms, so a waitUntil loop over this method moves virtual time past
        // the service's one-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getNotification("com.example_listingsnotificationtagchat", 1) != null;
    }

    @Test
    public void chatPushShowsTheAnswer() throws Exception {
        loggedIn("+27823100007");
        long thread = chat("+27823100007");
        sellerAnswers(thread);
        AppRun.waitUntil("chat notification", MessagesTest::chatNotified);
        Notification shown = notification("com.example_listingsnotificationtagchat", 1);
        // The title is the seller's name and the text is the reply, both read from the fetched
        // message.
        assertEquals(List.of("Sam Seller", "None at all"), List.of(shown.extras.getString(Notification.EXTRA_TITLE), shown.extras.getString(Notification.EXTRA_TEXT)));
        // Tapping the notification opens that thread, whose id travels in
        // ChatDetailActivity.EXTRA_THREAD_ID.
        assertEquals(thread, opens(shown).getLongExtra(ChatDetailActivity.EXTRA_THREAD_ID, -1));
    }

    @Test
    public void chatPushForTheOpenChatShowsNoNotification() throws Exception {
        MainActivity main = loggedIn("+27823100008");
        long thread = chat("+27823100008");
        MessagesActivity messages = navigate(main, R.id.nav_messages, MessagesActivity.class);
        see(view(messages), "Does it have scratches?");
        tap(view(messages), "Does it have scratches?");
        // The thread stays open on screen when the seller's reply is pushed.
        ChatDetailActivity detail = AppRun.follow(messages, ChatDetailActivity.class);
        sellerAnswers(thread);
        // The open chat shows the reply itself.
        see(view(detail), "None at all");
        // Twenty checks advance two seconds in all, past the service's one-second wait, and no
        // chat notification ever appears.
        for (int i = 0; i < 20; i++) assertFalse(chatNotified());
    }

    @Test
    public void newTokenRegistersTheDevice() {
        String mobile = "+27823100009";
        loggedIn(mobile);
        long user = AppRun.server().getUser(mobile).get("id").getAsLong();
        // The supplier asks the server again on each call, returning the tokens of this user's
        // devices.
        Supplier<List<String>> tokens = () -> AppRun.server().getDevices().stream().filter(d -> d.get("user_id").getAsLong() == user)
                .map(d -> d.get("token").getAsString()).collect(Collectors.toList());
        // A new token while logged in registers this device with the server.
        Robolectric.buildService(HorizontalMessagingService.class).create().get().onNewToken("token-one");
        // The device record stored in shared preferences marks that registration finished.
        AppRun.waitUntil("device registered", () -> new SharedPrefsRepository(RuntimeEnvironment.getApplication()).getLoggedInDevice() != null);
        assertEquals(List.of("token-one"), tokens.get());
        Robolectric.buildService(HorizontalMessagingService.class).create().get().onNewToken("token-two");
        // The second token replaces the first on the server, leaving only the new one for this
        // user.
        AppRun.waitUntil("device replaced", () -> tokens.get().equals(List.of("token-two")));
    }

    @Test
    public void uploadNotificationPostsOnAChannel() {
        // Posts a plain upload notification with id 1 and no tag.
        NotificationUtil.notifySimple(RuntimeEnvironment.getApplication(), 1, R.string.notification_title_image_upload, R.string.notification_text_image_upload_default, null);
        notification(null, 1);
    }

    /** Stands in for the Play update service: the library's own fake, with no update in progress. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayUpdateService {
        @Implementation
        public static AppUpdateManager create(Context context) {
            // The fake manager reports no update by default, so the app's update check finds
            // nothing to act on.
            return new FakeAppUpdateManager(context);
        }
    }

    /** Serves the status with the values set at their paths (as "maintenance.enabled"). */
    private static void serve(JsonObject status, Object... pathsAndValues) {
        // Works on a deep copy so the object passed in stays unchanged and can be served again to
        // restore the original.
        JsonObject changed = status.deepCopy();
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            // A dotted path names nested keys. "maintenance.enabled" walks into "maintenance" and
            // sets "enabled" there.
            String[] path = ((String) pathsAndValues[i]).split("\\.");
            JsonObject at = changed;
            // Every object along the path must already exist, because getAsJsonObject returns null
            // for a missing key and the next step then throws.
            for (int j = 0; j < path.length - 1; j++) at = at.getAsJsonObject(path[j]);
            // Gson turns the boxed value into a JSON primitive, so true, a long or a string can
            // all be passed.
            at.add(path[path.length - 1], new Gson().toJsonTree(pathsAndValues[i + 1]));
        }
        AppRun.server().setAppStatus(changed);
    }

    /** Starts the app, which stops on the status screen; the splash screen is kept in splash[0]. */
    private static AppStatusActivity statusScreen(SplashActivity[] splash, int title) {
        AppRun.pointAtServer();
        // setup() runs the splash screen through create, start and resume, which starts the status
        // check.
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStatusActivity screen = AppRun.follow(splash[0], AppStatusActivity.class);
        // The status screen shows the title of the case being tested, which shows which rule
        // stopped the start.
        assertTrue(AppRun.texts(view(screen)).contains(screen.getString(title)));
        return screen;
    }

    @Test
    public void appStatusScreensStopTheStart() {
        // The original status is kept so finally can serve it again, whichever step fails.
        JsonObject served = AppRun.server().getAppStatus();
        SplashActivity[] splash = new SplashActivity[1];
        try {
            serve(served, "maintenance.enabled", true);
            AppStatusActivity screen = statusScreen(splash, R.string.app_status_title_maintenance);
            // The primary button on the maintenance screen ends it, and the splash screen, given
            // that result, finishes too.
            AppRun.find(screen, R.id.button_primary).performClick();
            shadowOf(splash[0]).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
            assertTrue(splash[0].isFinishing());

            // The timestamp is a second in the past, so the date for the not-maintained case has
            // already passed.
            serve(served, "not_maintained.enabled", true, "not_maintained.timestamp", System.currentTimeMillis() - 1000,
                    "not_maintained.link", "https://www.classifieds.example/app");
            screen = statusScreen(splash, R.string.app_status_title_not_maintained);
            AppRun.find(screen, R.id.button_primary).performClick();
            // The primary button opens the link served with the status.
            assertEquals("https://www.classifieds.example/app", shadowOf(screen).getNextStartedActivity().getDataString());

            // Raising the minimum supported version code makes the start require an update.
            serve(served, "app_version.min_supported.version_code", 30);
            screen = statusScreen(splash, R.string.app_status_title_update_required);
        } finally {
            AppRun.server().setAppStatus(served);
        }
    }

    @Test
    @Config(shadows = PlayUpdateService.class)
    public void optionalUpdateRemindsAWeekLater() {
        JsonObject served = AppRun.server().getAppStatus();
        SplashActivity[] splash = new SplashActivity[1];
        try {
            // A live version code set on its own gives the optional-update case.
            serve(served, "app_version.current_live.version_code", 26);
            AppStatusActivity screen = statusScreen(splash, R.string.app_status_title_update_optional);
            // The optional screen shows two different choices.
            assertNotEquals(AppRun.<TextView>find(screen, R.id.button_primary).getText().toString(),
                    AppRun.<TextView>find(screen, R.id.button_secondary).getText().toString());
            // The secondary choice lets the start go on, and the splash screen then opens main.
            AppRun.find(screen, R.id.button_secondary).performClick();
            shadowOf(splash[0]).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
            AppRun.follow(splash[0], MainActivity.class);

            // A week passes (the screen put its next reminder a week on).
            SharedPreferences shown = splash[0].getSharedPreferences(splash[0].getPackageName() + ".app_status", Context.MODE_PRIVATE);
            // Moves the stored reminder date eight days earlier, past the week the screen set. A
            // missing date reads as 0. commit writes synchronously, so the next start reads the
            // new value.
            shown.edit().putLong("show_optional_update_date", shown.getLong("show_optional_update_date", 0) - Duration.ofDays(8).toMillis()).commit();
            // Started again: the snackbar keeps the fab below it moving on every frame, so frames are paced.
            AppRun.pointAtServer();
            // A second splash screen starts the app again against the same status.
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent[] next = new Intent[1];
            // Keeps taking started activities until one is for MainActivity, and keeps its intent
            // so main can be built from it.
            AppRun.waitUntil("main", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class).equals(next[0].getComponent()));
            // With the choreographer paused, frames advance only as the looper is idled, so the
            // animated fab cannot hold the loop busy.
            ShadowChoreographer.setPaused(true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            String reminder = main.getString(R.string.app_status_optional_reminder_message);
            // Each poll idles 20ms, then looks for the reminder text.
            AppRun.waitUntil("reminder", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return withText(view(main), reminder) != null;
            });
        } finally {
            AppRun.server().setAppStatus(served);
        }
    }

    /** Taps the survey's view with this text a moment after the last tap, as a user would. */
    private static void answer(View root, String text) {
        // Advances the clock a second so each tap lands well after the previous one, as a user
        // would tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(root, text);
    }

    /** Starts the app as a new process would, with the survey SDK built anew: Robolectric keeps statics across tests. */
    private static ViewGroup surveyedStart() throws Exception {
        // Clears the SDK's two static holders and the click listener's last click time, so state
        // left over from an earlier test cannot skip or block a survey.
        for (Field field : new Field[] {Talsano.class.getDeclaredField("targetingEngine"), Talsano.class.getDeclaredField("persistenceManager"),
                DebouncingOnClickListener.class.getDeclaredField("lastClickTime")}) {
            field.setAccessible(true);
            // The long field is reset to 0 and the object fields to null.
            field.set(null, field.getType() == long.class ? (Object) 0L : null);
        }
        // The survey is added over the app inside the content view, which is why callers take its
        // last child.
        return AppRun.start(MainActivity.class).findViewById(android.R.id.content);
    }

    @Test
    public void surveyShowsAndSendsItsAnswers() throws Exception {
        // Changes to config reach what the server serves, and the deep copy keeps the original
        // surveys for restoring.
        JsonObject config = AppRun.server().getSurveyConfig(), served = config.deepCopy();
        // A second survey, for another screen, shows only in a session where no other survey was seen.
        config.getAsJsonArray("surveys").add(JsonParser.parseString("{'id': 'second', 'settings': {'display_percentage': 100, "
                + "'display_not_engaged': true}, 'conditions': [{'type': 'screen', 'values': ['user account']}], 'theme': {}, "
                + "'points': [{'id': 1, 'type': 'nps', 'title': 'A second survey?', 'answers': [{'left_text': 'No', 'right_text': 'Yes'}]}]}"));
        ViewGroup content;
        try {
            // The config is restored in finally as soon as the first survey shows, so a failure
            // restores it too.
            content = surveyedStart();
            see(content, "How likely are you to recommend us to a friend?");
        } finally {
            config.add("surveys", served.get("surveys"));
        }
        // The last child of the content view is the survey laid over the app.
        View survey = content.getChildAt(content.getChildCount() - 1);
        answer(survey, "9");
        see(survey, "What do you mostly use the app for?");
        answer(survey, "Buying");
        answer(survey, "Submit");
        see(survey, "Which categories interest you?");
        answer(survey, "Vehicles");
        answer(survey, "Jobs");
        answer(survey, "Submit");
        see(survey, "How easy was it to post an ad?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The smiley choice has no text to tap, so it is found by its SDK id.
        survey.findViewById(com.talsano.surveys.R.id.talsano_smile_happy).performClick();
        see(survey, "When did you last sell something?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The date answer is picked in a platform DatePickerDialog, and its positive button is
        // tapped.
        survey.findViewById(com.talsano.surveys.R.id.talsano_pick_date).performClick();
        AppRun.waitUntil("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 0, 15);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        answer(survey, "Submit");
        see(survey, "What could we do better?");
        ((TextView) survey.findViewById(com.talsano.surveys.R.id.talsano_text_input)).setText("More phones");
        answer(survey, "Submit");
        see(survey, "May we contact you about your answers?");
        // In the form container, the second child's second child is the email input and the third
        // child is the checkbox.
        ViewGroup form = survey.findViewById(com.talsano.surveys.R.id.talsano_form_container);
        ((TextView) ((ViewGroup) form.getChildAt(1)).getChildAt(1)).setText("ada@mail.example");
        ((CheckBox) form.getChildAt(2)).setChecked(true);
        answer(survey, "Submit");
        AppRun.waitUntil("survey closed", () -> withText(content, "May we contact you about your answers?") == null);
        // Each entry is the point id followed by its answers as sent. Multiple-choice answers
        // carry answer ids, and the form's answers have finished set to true.
        List<String> expected = List.of("1 [{\"content\":\"9\",\"finished\":false}]", "2 [{\"question_answer_id\":21,\"finished\":false}]",
                "3 [{\"question_answer_id\":31,\"finished\":false},{\"question_answer_id\":34,\"finished\":false}]",
                "4 [{\"question_answer_id\":44,\"content\":\"Happy\",\"finished\":false}]", "5 [{\"content\":\"2026-01-15\",\"finished\":false}]",
                "6 [{\"content\":\"More phones\",\"finished\":false}]", "7 [{\"answer_type\":\"first_name\",\"content\":\"\",\"finished\":true},"
                        + "{\"answer_type\":\"email\",\"content\":\"ada@mail.example\",\"finished\":true}]");
        // containsAll allows extra sent answers and any order between points.
        AppRun.waitUntil("answers sent", () -> AppRun.server().getSurveyAnswers().stream().map(a -> a.getAsJsonObject().getAsJsonObject("body"))
                .map(b -> b.get("point_id") + " " + b.get("answers")).collect(Collectors.toList()).containsAll(expected));

        // Answered, the survey shows no more, and the other screen's survey waits for another session.
        Talsano.enterScreen("user account");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(withText(content, "A second survey?"));
        assertNull(withText(content, "How likely are you to recommend us to a friend?"));
    }

    @Test
    public void surveyFormAnswersEachField() throws Exception {
        JsonObject config = AppRun.server().getSurveyConfig(), served = config.deepCopy();
        try {
            // A survey of one form whose confirmation and notice come before its inputs.
            config.getAsJsonArray("surveys").get(0).getAsJsonObject().add("points", JsonParser.parseString("[{'id': 7, 'type': 'form', "
                    + "'title': 'May we contact you about your answers?', 'answers': [{'type': 'confirmation', 'label': 'I agree', 'required': true}, "
                    + "{'type': 'security_info', 'label': 'Kept safe'}, {'type': 'email', 'label': 'Email', 'required': true}, "
                    + "{'type': 'phone', 'label': 'Phone', 'required': true}]}]"));
            // The app starts with the one-form survey served in place of the first survey's
            // points.
            ViewGroup content = surveyedStart();
            see(content, "May we contact you about your answers?");
            View form = content.getChildAt(content.getChildCount() - 1);
            // The container places the email input first, then the phone input, then the checkbox,
            // even though the config lists the confirmation and notice before them.
            ViewGroup inputs = form.findViewById(com.talsano.surveys.R.id.talsano_form_container);
            ((TextView) ((ViewGroup) inputs.getChildAt(0)).getChildAt(1)).setText("ada@mail.example");
            ((TextView) ((ViewGroup) inputs.getChildAt(1)).getChildAt(1)).setText("+27823100099");
            ((CheckBox) inputs.getChildAt(2)).setChecked(true);
            answer(form, "Submit");
            // Only the email and phone are sent, both marked finished. The checkbox and the notice
            // add no answers.
            AppRun.waitUntil("answers sent", () -> AppRun.server().getSurveyAnswers().stream().anyMatch(a -> a.toString().contains(
                    "[{\"answer_type\":\"email\",\"content\":\"ada@mail.example\",\"finished\":true},{\"answer_type\":\"phone\",\"content\":\"+27823100099\",\"finished\":true}]")));
        } finally {
            // The surveys are restored here even when a wait or assert fails.
            config.add("surveys", served.get("surveys"));
        }
    }
}
