package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.EnquiryDetailActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.TextInputChatMessage;

/**
 * Messages, enquiries, alerts, push messages, the app status at start and surveys, each from the
 * app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String PASSWORD = "secret99";

    /** Logs the user in on the LoginActivity the given screen opened, as they would type it. */
    private static LoginActivity logIn(Activity from, String mobile) {
        LoginActivity login = AppRun.follow(from, LoginActivity.class);
        ((EditText) AppRun.find(login, R.id.edit_phone_number)).setText(mobile);
        ((EditText) AppRun.find(login, R.id.edit_password)).setText(PASSWORD);
        AppRun.find(login, R.id.button_login).performClick();
        AppRun.waitUntil("login", login::isFinishing);
        return login;
    }

    /** Taps the bottom navigation item while logged out, logs in on the screen it opens, and taps the item again. */
    private static <T extends Activity> T logInTo(Activity from, String mobile, int item, Class<T> to) {
        ((View) AppRun.find(from, R.id.bottom_navigation_view)).findViewById(item).performClick();
        logIn(from, mobile);
        return navigate(from, item, to);
    }

    /** Sends a request to the server as another user's app would, to set up what a test needs; its data. */
    private static JsonObject call(Request.Builder request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** An online listing of the user's, made as their app would post it. */
    private static long listingOf(String mobile, String title) throws IOException {
        long id = call(new Request.Builder().url(AppRun.server().getBaseUrl() + "v2/listings").header("authorization", Credentials.basic(mobile, PASSWORD))
                .post(new FormBody.Builder().add("category_id", "7").add("title", title).add("description", "For the messages tests.")
                        .add("price", "1000").add("location_id", "Location:12").build())).getAsJsonObject("listing").get("id").getAsLong();
        AppRun.server().setListingStatus(id, "online");
        return id;
    }

    /** Taps the item of the bottom navigation and follows to the screen it opens. */
    private static <T extends Activity> T navigate(Activity from, int item, Class<T> to) {
        ((View) AppRun.find(from, R.id.bottom_navigation_view)).findViewById(item).performClick();
        return AppRun.follow(from, to);
    }

    /** Sets WorkManager up as the startup provider would on a device: Robolectric runs no providers. */
    private static void setUpWorkManager() {
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    /** The button of the dialog shown last, once it is up. */
    private static Button button(int which) {
        AppRun.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }

    /** Taps the shown view with this text (or the nearest tappable parent). */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof FloatingActionButton && text.equals(((FloatingActionButton) view).getLabelText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startsAChatAboutAListing() throws Exception {
        String mobile = "+27823100001";
        AppRun.server().addUser(mobile, PASSWORD);
        setUpWorkManager();
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        AppRun.waitUntil("listings", () -> withText(root, "Toyota Corolla 2015") != null);
        tap(root, "Toyota Corolla 2015");
        ListingDetailsActivity details = AppRun.follow(main, ListingDetailsActivity.class);
        View detailsRoot = details.getWindow().getDecorView();
        String chat = details.getString(R.string.text_chat);
        AppRun.waitUntil("chat button", () -> withText(detailsRoot, chat) != null);
        withText(detailsRoot, chat).performClick();
        LoginActivity login = logIn(details, mobile);
        shadowOf(details).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        ChatDetailActivity chatScreen = AppRun.follow(details, ChatDetailActivity.class);
        TextInputChatMessage input = AppRun.find(chatScreen, R.id.input_chat_message);
        input.setText("Is it still for sale?");
        AppRun.find(chatScreen, R.id.image_send).performClick();
        AppRun.waitUntil("message sent", () -> input.getText().isEmpty());
        assertTrue(AppRun.texts(chatScreen.getWindow().getDecorView()).contains("Is it still for sale?"));
        JsonObject thread = AppRun.server().getChatThreads().stream().filter(t -> t.get("listing_id").getAsLong() == 1
                && t.get("buyer_id").getAsLong() == AppRun.server().getUser(mobile).get("id").getAsLong()).findFirst().get();
        long threadId = thread.get("id").getAsLong();
        assertEquals(threadId, shadowOf(chatScreen).getResultIntent().getLongExtra("thread_id", -1));

        // The seller answers; the buyer finds the thread under Messages and sends a file into it.
        AppRun.server().addChatMessage(threadId, "+27820000001", "Yes, come and see it");
        MessagesActivity messages = navigate(main, R.id.nav_messages, MessagesActivity.class);
        View list = messages.getWindow().getDecorView();
        AppRun.waitUntil("thread listed", () -> withText(list, "Yes, come and see it") != null);
        tap(list, "Yes, come and see it");
        ChatDetailActivity detail = AppRun.follow(messages, ChatDetailActivity.class);
        AppRun.waitUntil("messages", () -> AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("Is it still for sale?", "Yes, come and see it")));

        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(detail).clickMenuItem(R.id.action_attach);
        ChatFileUploadActivity upload = AppRun.follow(detail, ChatFileUploadActivity.class);
        File picked = new File(detail.getCacheDir(), "papers.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 papers".getBytes());
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.waitUntil("file page", () -> withText(upload.getWindow().getDecorView(), "papers.pdf") != null);
        TextInputChatMessage caption = AppRun.find(upload, R.id.input_chat_message);
        caption.setText("The papers");
        ((View) AppRun.find(upload, R.id.image_send)).performClick();
        AppRun.waitUntil("file sent", upload::isFinishing);
        JsonObject sent = AppRun.server().getChatMessages().stream().filter(m -> m.get("thread_id").getAsLong() == threadId
                && "The papers".equals(m.get("message").getAsString())).findFirst().get();
        assertEquals("papers.pdf", sent.getAsJsonObject("attachment").get("name").getAsString());
        shadowOf(detail).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), null);
        AppRun.waitUntil("file shown", () -> withText(detail.getWindow().getDecorView(), "papers.pdf") != null);
    }

    /** Logs the user in and opens, from My ads, the enquiries of their listing, which has one with a CV asking this. */
    private static MessagesActivity enquiries(String mobile, String title, String question) throws IOException {
        AppRun.server().addUser(mobile, PASSWORD);
        long listing = listingOf(mobile, title);
        call(new Request.Builder().url(AppRun.server().getBaseUrl() + "v2/listings/" + listing + "/enquiries")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("name", "Ada Applicant")
                        .addFormDataPart("email", "ada@mail.example").addFormDataPart("mobile_number", "+27823100099")
                        .addFormDataPart("description", question)
                        .addFormDataPart("cvs[0]", "ada-cv.pdf", RequestBody.create(MediaType.get("application/pdf"), "%PDF cv")).build()));
        setUpWorkManager();
        MainActivity main = AppRun.start(MainActivity.class);
        MyListingsActivity mine = logInTo(main, mobile, R.id.nav_my_ads, MyListingsActivity.class);
        AppRun.waitUntil("my listing", () -> withText(mine.getWindow().getDecorView(), title) != null);
        ((View) AppRun.find(mine, R.id.text_count_enquiries)).performClick();
        MessagesActivity messages = AppRun.follow(mine, MessagesActivity.class);
        AppRun.waitUntil("enquiry listed", () -> withText(messages.getWindow().getDecorView(), question) != null);
        return messages;
    }

    private static boolean enquiryHeld(String question) {
        return AppRun.server().getEnquiries().stream().anyMatch(e -> question.equals(e.getAsJsonObject("values").get("description").getAsString()));
    }

    @Test
    public void readsAndDeletesAListingsEnquiry() throws Exception {
        MessagesActivity messages = enquiries("+27823100002", "Enquirable desk", "Is the desk solid wood?");
        View list = messages.getWindow().getDecorView();
        assertEquals("Enquirable desk", messages.getSupportActionBar().getSubtitle());
        tap(list, "Is the desk solid wood?");
        EnquiryDetailActivity detail = AppRun.follow(messages, EnquiryDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        assertTrue(AppRun.texts(shown).containsAll(List.of("Enquirable desk", "Is the desk solid wood?", "Ada Applicant", "ada-cv.pdf")));
        withText(shown, detail.getString(R.string.text_email)).performClick();
        assertEquals("mailto:ada@mail.example", shadowOf(detail).getNextStartedActivity().getDataString());
        withText(shown, detail.getString(R.string.text_call)).performClick();
        assertEquals("tel:+27823100099", shadowOf(detail).getNextStartedActivity().getDataString());
        tap(shown, "ada-cv.pdf");
        String cv = shadowOf(detail).getNextStartedActivity().getDataString();
        assertEquals("%PDF cv", new OkHttpClient().newCall(new Request.Builder().url(cv).build()).execute().body().string());

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("deleted", () -> !enquiryHeld("Is the desk solid wood?"));
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("closed", detail::isFinishing);
        shadowOf(messages).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppRun.waitUntil("list emptied", () -> withText(list, "Is the desk solid wood?") == null);
    }

    @Test
    public void failedEnquiryDeleteShowsItsError() throws Exception {
        String mobile = "+27823100003";
        MessagesActivity messages = enquiries(mobile, "Enquirable lamp", "Does the lamp dim?");
        tap(messages.getWindow().getDecorView(), "Does the lamp dim?");
        EnquiryDetailActivity detail = AppRun.follow(messages, EnquiryDetailActivity.class);
        // The enquiry was deleted meanwhile, from another device of the user's.
        long id = AppRun.server().getEnquiries().stream().filter(e -> "Does the lamp dim?".equals(e.getAsJsonObject("values")
                .get("description").getAsString())).findFirst().get().get("id").getAsLong();
        call(new Request.Builder().url(AppRun.server().getBaseUrl() + "v2/enquiries/" + id).header("authorization", Credentials.basic(mobile, PASSWORD)).delete());
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("error shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The enquiry could not be found."));
        assertTrue(!detail.isFinishing());
    }
}
