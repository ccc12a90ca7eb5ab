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
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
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
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(upload).getResultCode(), null);
        AppRun.waitUntil("file shown", () -> withText(detail.getWindow().getDecorView(), "papers.pdf") != null);
    }
}
