package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.UpdatePasswordActivity;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.utils.FileUtils;

/**
 * The account jobs, each from the app's start against the replacement server: register, log in,
 * social sign-in, passwords, mobile verification, the account screens and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String PASSWORD = "secret-pass";

    @Test
    public void registers() {
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.fab_main);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        click(login, R.id.button_register);
        RegisterActivity register = AppRun.follow(login, RegisterActivity.class);
        String refused = register.getString(R.string.error_input_generic);
        AppRun.server().clearRequests();

        type(register, R.id.edit_password, PASSWORD);
        type(register, R.id.edit_password_confirm, "other-pass");
        type(register, R.id.edit_phone_number, "778100010");
        click(register, R.id.button_register);
        ok(dialog(refused));
        type(register, R.id.edit_password_confirm, PASSWORD);
        type(register, R.id.edit_phone_number, "");
        click(register, R.id.button_register);
        ok(dialog(refused));
        assertTrue(AppRun.server().getRequests().stream().noneMatch(r -> r.startsWith("POST /v2/users")));

        type(register, R.id.edit_phone_number, "778100010");
        click(register, R.id.button_register);
        ok(dialog(register.getString(R.string.dialog_message_success_register)));
        AppRun.follow(register, MainActivity.class);
        assertEquals(PASSWORD, AppRun.server().getUser("+221778100010").get("_password").getAsString());
        assertTrue(file("user.json").exists());
    }

    @Test
    public void logsIn() {
        String mobile = "+221778100001";
        AppRun.server().addUser(mobile, PASSWORD, "Awa", 7);
        Robolectric.setupService(HorizontalMessagingService.class).onNewToken("push-login");
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.fab_main);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);

        logIn(login, "778100001", "wrong-pass");
        ok(dialog("These credentials do not match our records."));
        logIn(login, "778100001", PASSWORD);
        AppRun.waitUntil("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(file("user.json").exists());
        SharedPrefsRepository prefs = new SharedPrefsRepository(login);
        AppRun.waitUntil("credits, saved searches and device", () -> HorizontalApplication.component().userBroker().getUser().getCredits() == 7
                && file("alerts.json").exists() && prefs.getLoggedInDevice() != null);
        assertTrue(AppRun.server().getRequests().containsAll(List.of("GET /v2/user/businesses", "GET /v2/chat/threads?verbose=true")));
        assertTrue(AppRun.server().getDevices().stream().anyMatch(d -> "push-login".equals(d.get("token").getAsString())));
    }

    @Test
    public void resetsForgottenPassword() {
        String mobile = "+221778100020";
        AppRun.server().addUser(mobile, "old-pass-1");
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.fab_main);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        type(login, R.id.edit_phone_number, "778100020");
        click(login, R.id.text_forgot_password);
        ForgotPasswordActivity forgot = AppRun.follow(login, ForgotPasswordActivity.class);
        click(forgot, R.id.button_update_password);
        UpdatePasswordActivity update = AppRun.follow(forgot, UpdatePasswordActivity.class);

        type(update, R.id.edit_confirmation_code, AppRun.server().getMobileCode(mobile));
        type(update, R.id.edit_password, "new-pass-2");
        click(update, R.id.button_update_password);
        ok(dialog(update.getString(R.string.dialog_message_success_updated_password)));
        AppRun.follow(update, MainActivity.class);
        assertEquals("new-pass-2", AppRun.server().getUser(mobile).get("_password").getAsString());
        assertTrue(file("user.json").exists());
    }

    @Test
    public void navigatesByLoginState() {
        AppRun.server().addUser("+221778100030", PASSWORD);
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.nav_messages);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        logIn(login, "778100030", PASSWORD);
        AppRun.waitUntil("login", login::isFinishing);
        returnResult(main, login);
        MessagesActivity messages = AppRun.follow(main, MessagesActivity.class);

        NavigationView drawer = AppRun.find(messages, R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_my_ads).isVisible());
        assertEquals("User " + AppRun.server().getUser("+221778100030").get("id").getAsString(),
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.nav_header_name_phone)).getText().toString());
        drawer.getMenu().performIdentifierAction(R.id.nav_my_account, 0);
        AppRun.follow(messages, MyAccountActivity.class);
    }

    @Test
    public void logsOut() {
        Robolectric.setupService(HorizontalMessagingService.class).onNewToken("push-logout");
        MyAccountActivity account = loggedIn("+221778100040");
        AppRun.waitUntil("device and alerts", () -> file("alerts.json").exists() && AppRun.server().getDevices().stream()
                .anyMatch(d -> "push-logout".equals(d.get("token").getAsString())));
        NavigationView drawer = AppRun.find(account, R.id.nav_view);
        click(account, R.id.text_logout);
        ok(dialog(account.getString(R.string.dialog_message_success_logout)));
        MainActivity main = AppRun.follow(account, MainActivity.class);

        assertFalse(file("user.json").exists() || file("alerts.json").exists());
        AppRun.waitUntil("device removed", () -> AppRun.server().getDevices().stream()
                .noneMatch(d -> "push-logout".equals(d.get("token").getAsString())));
        assertFalse(drawer.getMenu().findItem(R.id.nav_my_account).isVisible());
        click(main, R.id.nav_my_account);
        AppRun.follow(main, LoginActivity.class);
    }

    /** Logs a new user in from the bottom navigation's My account item and returns that screen. */
    private static MyAccountActivity loggedIn(String mobile) {
        AppRun.server().addUser(mobile, PASSWORD);
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.nav_my_account);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        logIn(login, mobile.substring(4), PASSWORD);
        AppRun.waitUntil("login", login::isFinishing);
        returnResult(main, login);
        return AppRun.follow(main, MyAccountActivity.class);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_phone_number, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.button_login);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) AppRun.find(activity, id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        AppRun.find(activity, id).performClick();
    }

    private static void returnResult(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    private static File file(String name) {
        return new File(FileUtils.getDataDir(RuntimeEnvironment.getApplication()), name);
    }

    /** Waits for a shown dialog with the message. */
    private static AlertDialog dialog(String message) {
        AlertDialog[] found = new AlertDialog[1];
        AppRun.waitUntil("dialog " + message, () -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing() && message.equals(message((AlertDialog) d)))
                .map(d -> (AlertDialog) d).reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String message(AlertDialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
