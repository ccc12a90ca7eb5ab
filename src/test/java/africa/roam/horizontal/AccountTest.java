/*
 * Drives each account flow end to end under Robolectric and checks both what the screens show and
 * what the replacement server recorded. Every test goes through AppRun, which points the app at
 * the one shared server and follows the screens the app starts. Users are seeded on that server by
 * phone number, and each test uses a number no other test here uses, since they all share that
 * server. The test taps and types on real screens. Results from screens opened for a result are
 * handed back by hand with returnResult. Dialogs are awaited by their message with dialog() and
 * dismissed with ok().
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.EditProfileActivity;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.activities.UpdatePasswordActivity;
import africa.roam.horizontal.ui.fragments.SelectTreeListBottomSheet;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.utils.FileUtils;

/**
 * The account jobs, each from the app's start against the replacement server: register, log in,
 * social sign-in, passwords, mobile verification, the account screens and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Password for every seeded user and for the registered one; tests compare it with the
     * server's stored _password field.
     */
    private static final String PASSWORD = "secret-pass";

    @Test
    public void registers() {
        // The floating button on the main screen opens login for a logged-out user, and login's
        // register button opens the form.
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.fab_main);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        click(login, R.id.button_register);
        RegisterActivity register = AppRun.follow(login, RegisterActivity.class);
        String refused = register.getString(R.string.error_input_generic);
        // Empties the server's request log, so it records only what the form sends from here on.
        AppRun.server().clearRequests();

        type(register, R.id.edit_password, PASSWORD);
        type(register, R.id.edit_password_confirm, "other-pass");
        type(register, R.id.edit_phone_number, "778100010");
        // Confirmation differs from the password, so the form must refuse with the generic input
        // error.
        click(register, R.id.button_register);
        ok(dialog(refused));
        type(register, R.id.edit_password_confirm, PASSWORD);
        type(register, R.id.edit_phone_number, "");
        // An empty phone number is refused the same way.
        click(register, R.id.button_register);
        ok(dialog(refused));
        // The server still has no user under this number, so neither refused attempt reached it.
        // Typed numbers carry no country code, and the app adds +221.
        assertNull(AppRun.server().getUser("+221778100010"));

        type(register, R.id.edit_phone_number, "778100010");
        click(register, R.id.button_register);
        // Only a valid form shows the success dialog, and dismissing it returns to the main
        // screen.
        ok(dialog(register.getString(R.string.dialog_message_success_register)));
        AppRun.follow(register, MainActivity.class);
        assertEquals(PASSWORD, AppRun.server().getUser("+221778100010").get("_password").getAsString());
        // user.json in the app's data directory is where the logged-in user is kept after
        // registering.
        assertTrue(file("user.json").exists());
    }

    @Test
    public void logsIn() {
        String mobile = "+221778100001";
        AppRun.server().addUser(mobile, PASSWORD, "Awa", 7);
        // The push token is handed to the messaging service before the app starts, so the login
        // can register this device with it; the last assertion looks for that token on the server.
        Robolectric.setupService(HorizontalMessagingService.class).onNewToken("push-login");
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.fab_main);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);

        // A wrong password shows the server's credentials message in a dialog.
        logIn(login, "778100001", "wrong-pass");
        ok(dialog("These credentials do not match our records."));
        logIn(login, "778100001", PASSWORD);
        AppRun.waitUntil("login", login::isFinishing);
        // Login ends by finishing with RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(file("user.json").exists());
        SharedPrefsRepository prefs = new SharedPrefsRepository(login);
        // Work after login runs in the background, so this polls for three results: the credits
        // seeded on the server (7), the saved searches file and the device stored in shared
        // preferences.
        AppRun.waitUntil("credits, saved searches and device", () -> HorizontalApplication.component().userBroker().getUser().getCredits() == 7
                && file("alerts.json").exists() && prefs.getLoggedInDevice() != null);
        // Login also fetches the user's businesses and chat threads.
        assertTrue(AppRun.server().getRequests().containsAll(List.of("GET /v2/user/businesses", "GET /v2/chat/threads?verbose=true")));
        assertTrue(AppRun.server().getDevices().stream().anyMatch(d -> "push-login".equals(d.get("token").getAsString())));
    }

    @Test
    public void signsInWithFacebookAndGoogle() throws Exception {
        String mobile = "+221778100050";
        AppRun.server().addUser(mobile, PASSWORD);
        // Only the Facebook token is linked to this user, so the Google login below finds no
        // account.
        AppRun.server().connectSocialAccount(mobile, "facebook", "fb-token-50");
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.nav_my_account);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);

        click(login, R.id.image_google_login);
        // Takes the Google sign-in screen the tap started, so its result can be returned to login.
        Intent signIn = forResult(login);
        // Builds a successful Google sign-in result in the extras the sign-in result is read from.
        // The auth code is one the server doesn't know.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", googleAccount("auth-code-unknown"))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // An unknown Google account is sent to registration. The screen carries the login type and
        // the name taken from the Google account.
        Intent register = next(login);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(LoginActivity.SocialLogins.GOOGLE, register.getSerializableExtra("social_login_type"));
        assertEquals("Ama Diop", register.getStringExtra("social_user_name"));

        // The host creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.expat_dakar.FacebookInitProvider");
        // Taps Facebook login only after the provider above has set up the Facebook SDK.
        click(login, R.id.image_facebook_login);
        Intent facebook = forResult(login);
        // The success result is built through Facebook's non-public factory by reflection, since
        // the login result extra must hold a LoginClient.Result for the same request.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method token = result.getDeclaredMethod("createTokenResult", Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
        token.setAccessible(true);
        // The request comes from the intent the Facebook login started, so the result matches the
        // login in progress.
        Object request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string is the one linked to this user above, so the server can find the
        // account by it.
        AccessToken accessToken = new AccessToken("fb-token-50", FacebookSdk.getApplicationId(), "fb-user-50",
                List.of("public_profile", "email"), null, null, null, null, null, null);
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", (Parcelable) token.invoke(null, request, accessToken)));
        AppRun.waitUntil("login", login::isFinishing);
        // Login was opened for a result from the My account item, so handing the result back lets
        // the main screen go on to My account.
        returnResult(main, login);
        AppRun.follow(main, MyAccountActivity.class);
        assertEquals("fb-token-50", HorizontalApplication.component().userBroker().getUser().getFacebookToken());
    }

    /** A Google account already signed in on the device is exchanged without the sign-in screen. */
    @Test
    public void signsInWithCachedGoogleAccount() throws Exception {
        String mobile = "+221778100051";
        AppRun.server().addUser(mobile, PASSWORD);
        AppRun.server().connectSocialAccount(mobile, "google", "auth-code-51");
        MainActivity main = AppRun.start(MainActivity.class);
        // Kept as Google's sign-in service keeps the account it signed in (its class is named zbn in this build).
        zbn.zbc(main).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, googleAccount("auth-code-51"));
        // A cached Google account lets the tap on Google login finish without the sign-in screen.
        click(main, R.id.fab_main);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        click(login, R.id.image_google_login);
        AppRun.waitUntil("login", login::isFinishing);
        assertEquals(mobile, HorizontalApplication.component().userBroker().getUser().getMobileNumber());
        // The auth code is exchanged at the token endpoint, which AppRun points at the replacement
        // server.
        assertTrue(AppRun.server().getRequests().contains("POST /oauth2/v4/token"));
    }

    @Test
    public void resetsForgottenPassword() {
        String mobile = "+221778100020";
        AppRun.server().addUser(mobile, "old-pass-1");
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.fab_main);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        // Typed before tapping forgot password, so the reset flow starts from this number.
        type(login, R.id.edit_phone_number, "778100020");
        click(login, R.id.text_forgot_password);
        ForgotPasswordActivity forgot = AppRun.follow(login, ForgotPasswordActivity.class);
        click(forgot, R.id.button_update_password);
        UpdatePasswordActivity update = AppRun.follow(forgot, UpdatePasswordActivity.class);

        // Reads the code the server issued for this number, as the user would read it from a
        // message.
        type(update, R.id.edit_confirmation_code, AppRun.server().getMobileCode(mobile));
        type(update, R.id.edit_password, "new-pass-2");
        click(update, R.id.button_update_password);
        ok(dialog(update.getString(R.string.dialog_message_success_updated_password)));
        // Dismissing the success dialog returns to the main screen, and the user is then stored as
        // logged in.
        AppRun.follow(update, MainActivity.class);
        assertEquals("new-pass-2", AppRun.server().getUser(mobile).get("_password").getAsString());
        assertTrue(file("user.json").exists());
    }

    @Test
    public void navigatesByLoginState() {
        AppRun.server().addUser("+221778100030", PASSWORD);
        MainActivity main = AppRun.start(MainActivity.class);
        // Messages needs a logged-in user, so the tap opens login first, and after login the main
        // screen goes on to Messages.
        click(main, R.id.nav_messages);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        logIn(login, "778100030", PASSWORD);
        AppRun.waitUntil("login", login::isFinishing);
        returnResult(main, login);
        MessagesActivity messages = AppRun.follow(main, MessagesActivity.class);

        // The drawer reflects the login: My ads is shown, and the header reads "User " plus the
        // server's id for this user, who was seeded without a name.
        NavigationView drawer = AppRun.find(messages, R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_my_ads).isVisible());
        assertEquals("User " + AppRun.server().getUser("+221778100030").get("id").getAsString(),
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.nav_header_name_phone)).getText().toString());
        // Runs the menu action directly, as choosing the item in the drawer would.
        drawer.getMenu().performIdentifierAction(R.id.nav_my_account, 0);
        AppRun.follow(messages, MyAccountActivity.class);
    }

    @Test
    public void logsOut() {
        Robolectric.setupService(HorizontalMessagingService.class).onNewToken("push-logout");
        MyAccountActivity account = loggedIn("+221778100040");
        // Waits until the device is registered and saved searches are stored, so the logout has
        // both to remove.
        AppRun.waitUntil("device and alerts", () -> file("alerts.json").exists() && AppRun.server().getDevices().stream()
                .anyMatch(d -> "push-logout".equals(d.get("token").getAsString())));
        // The drawer is taken before logout and read after it, to check that its menu was updated
        // in place.
        NavigationView drawer = AppRun.find(account, R.id.nav_view);
        click(account, R.id.text_logout);
        ok(dialog(account.getString(R.string.dialog_message_success_logout)));
        MainActivity main = AppRun.follow(account, MainActivity.class);

        // Logout deletes both the stored user and the saved searches file.
        assertFalse(file("user.json").exists() || file("alerts.json").exists());
        AppRun.waitUntil("device removed", () -> AppRun.server().getDevices().stream()
                .noneMatch(d -> "push-logout".equals(d.get("token").getAsString())));
        // My account is hidden again after logout, and tapping its bottom item leads to login.
        assertFalse(drawer.getMenu().findItem(R.id.nav_my_account).isVisible());
        click(main, R.id.nav_my_account);
        AppRun.follow(main, LoginActivity.class);
    }

    @Test
    public void verifiesMobileFromLink() {
        String mobile = "+221778100070";
        loggedIn(mobile);
        // Starts the splash screen with the link as a view intent and follows it to the
        // verification screen.
        MobileVerificationActivity verify = AppRun.follow(Robolectric.buildActivity(SplashActivity.class, verifyLink()).setup().get(),
                MobileVerificationActivity.class);
        // Opening the screen sends a code and says so in a dialog.
        ok(dialog(verify.getString(R.string.text_confirmation_code_resent_instructions)));
        String code = AppRun.server().getMobileCode(mobile);

        // Picks a code that must differ from the sent one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(verify, R.id.edit_confirmation_code, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.button_verify_code);
        // The wrong-code dialog is only awaited, and the user stays unverified on the server.
        dialog(verify.getString(R.string.dialog_message_wrong_code));
        assertFalse(AppRun.server().getUser(mobile).get("is_mobile_verified").getAsBoolean());
        type(verify, R.id.edit_confirmation_code, code);
        click(verify, R.id.button_verify_code);
        ok(dialog(verify.getString(R.string.dialog_message_success_verification)));
        // Success closes the screen and marks the user verified on both the server and the app's
        // user.
        assertTrue(verify.isFinishing());
        assertTrue(AppRun.server().getUser(mobile).get("is_mobile_verified").getAsBoolean());
        assertTrue(HorizontalApplication.component().userBroker().getUser().isMobileVerified());
    }

    /** A code that can't be sent tells the user why. */
    @Test
    public void showsWhyNoCodeWasSent() {
        // No user is logged in here, so the server refuses to send a code.
        AppRun.pointAtServer();
        MobileVerificationActivity verify = AppRun.follow(Robolectric.buildActivity(SplashActivity.class, verifyLink()).setup().get(),
                MobileVerificationActivity.class);
        // Polls inline instead of using dialog(), because it also checks that the neutral button
        // is not visible.
        AppRun.waitUntil("the error", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && "These credentials do not match our records.".equals(message((AlertDialog) d))
                && ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() != View.VISIBLE));
    }

    @Test
    public void showsMyAccount() {
        MyAccountActivity account = loggedIn("+221778100080");
        String id = AppRun.server().getUser("+221778100080").get("id").getAsString();
        // The collected texts include the fallback name "User " plus the id, and a Views count of
        // 0 for a new user.
        assertTrue(AppRun.texts(account.getWindow().getDecorView()).containsAll(List.of("User " + id, "Country", "Views", "0",
                account.getString(R.string.activity_title_credit_bundles), account.getString(R.string.title_activity_orders))));
        // Parallel arrays: the tap on sections[i] must start screens[i]. next() takes each started
        // intent off Robolectric's list, so each pass sees only its own.
        int[] sections = {R.id.section_my_ads, R.id.section_my_business, R.id.section_my_credits, R.id.section_my_messages,
                R.id.section_my_orders, R.id.image_edit_profile};
        Class<?>[] screens = {MyListingsActivity.class, MyBusinessesActivity.class, CreditBundleActivity.class, MessagesActivity.class,
                OrdersListActivity.class, EditProfileActivity.class};
        for (int i = 0; i < sections.length; i++) {
            click(account, sections[i]);
            assertEquals(screens[i].getName(), next(account).getComponent().getClassName());
        }
    }

    @Test
    public void editsProfile() throws Exception {
        String mobile = "+221778100090";
        MyAccountActivity account = loggedIn(mobile);
        click(account, R.id.image_edit_profile);
        EditProfileActivity edit = AppRun.follow(account, EditProfileActivity.class);

        type(edit, R.id.edit_name, "Moussa Fall");
        click(edit, R.id.edit_location);
        // tap returns false until the bottom sheet and its row are shown, so each wait retries it.
        // The region is tapped first, then a town under it.
        AppRun.waitUntil("locations", () -> tap(sheet(edit), "Central Region"));
        AppRun.waitUntil("towns", () -> tap(sheet(edit), "Old Town"));
        click(edit, R.id.button_save_profile_changes);
        ok(dialog(edit.getString(R.string.dialog_profile_update_success)));
        type(edit, R.id.edit_email, "moussa@mail.example");
        click(edit, R.id.button_save_email_changes);
        ok(dialog(edit.getString(R.string.dialog_message_success_updated_email)));
        JsonObject user = AppRun.server().getUser(mobile);
        assertEquals("Moussa Fall", user.get("username").getAsString());
        // The server stores the chosen town's id, 11, while the app's user keeps its title.
        assertEquals("11", user.get("location_id").getAsString());
        assertEquals("moussa@mail.example", user.get("email").getAsString());
        assertEquals("Old Town", HorizontalApplication.component().userBroker().getUser().getLocationTitle());

        click(edit, R.id.image_edit_avatar);
        File picked = new File(edit.getCacheDir(), "avatar.png");
        // Writes the eight-byte PNG signature as the picked image and returns its file URI as the
        // picker's result.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        shadowOf(edit).receiveResult(forResult(edit), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ok(dialog(edit.getString(R.string.dialog_profile_update_success)));
        // The app's user takes the avatar URL the server assigned after the upload.
        assertEquals(AppRun.server().getUser(mobile).get("avatar").getAsString(), HorizontalApplication.component().userBroker().getUser().getAvatar());

        // A cached Google account lets the connect button link it without the sign-in screen.
        zbn.zbc(edit).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, googleAccount("auth-code-90"));
        click(edit, R.id.button_google_connect);
        ok(dialog(edit.getString(R.string.sucessfully_connected)));
        assertEquals("auth-code-90", AppRun.server().getUser(mobile).getAsJsonObject("_socials").get("google").getAsString());
        // After linking, the Google account is no longer kept as signed in on the device.
        assertNull(GoogleSignIn.getLastSignedInAccount(edit));
        click(edit, R.id.button_google_disconnect);
        ok(dialog(edit.getString(R.string.sucessfully_disconnected)));
        assertFalse(AppRun.server().getUser(mobile).getAsJsonObject("_socials").has("google"));

        type(edit, R.id.edit_password, "new-pass-9");
        type(edit, R.id.edit_password_confirm, "new-pass-9");
        click(edit, R.id.button_save_password_changes);
        // Saving the password shows no awaited dialog, so the test polls the server instead.
        AppRun.waitUntil("password saved", () -> "new-pass-9".equals(AppRun.server().getUser(mobile).get("_password").getAsString()));
        // The next change signs in with the new password.
        click(edit, R.id.button_save_profile_changes);
        ok(dialog(edit.getString(R.string.dialog_profile_update_success)));
    }

    @Test
    public void changesPhoneNumber() {
        MyAccountActivity account = loggedIn("+221778100095");
        click(account, R.id.image_edit_profile);
        EditProfileActivity edit = AppRun.follow(account, EditProfileActivity.class);
        // A full international number with another country code is sent as typed.
        type(edit, R.id.edit_phone_number, "+27825100095");
        click(edit, R.id.button_save_phone_changes);
        // The app's user changes only after the server accepts the new number.
        AppRun.waitUntil("number saved", () -> "+27825100095".equals(HorizontalApplication.component().userBroker().getUser().getMobileNumber()));
        JsonObject user = AppRun.server().getUser("+27825100095");
        // The new number starts unverified, and a code is issued for it.
        assertFalse(user.get("is_mobile_verified").getAsBoolean());
        assertNotNull(AppRun.server().getMobileCode("+27825100095"));
    }

    @Test
    public void contactsUs() {
        MyAccountActivity account = loggedIn("+221778100060");
        click(account, R.id.text_contact_us);
        ContactUsActivity contact = AppRun.follow(account, ContactUsActivity.class);
        // The contact screen shows the support hours.
        assertTrue(AppRun.texts(contact.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Mon-Fri 08:00-17:00")));
        type(contact, R.id.edit_email, "awa@mail.example");
        type(contact, R.id.edit_message, "Where is my order?");
        click(contact, R.id.button_submit);
        ok(dialog(contact.getString(R.string.dialog_message_success_contact_us)));
        assertTrue(contact.isFinishing());
        // The stored message carries the logged-in user's number, which the form never asked for,
        // along with the typed email and text.
        assertTrue(AppRun.server().getContactMessages().stream().anyMatch(m -> "+221778100060".equals(m.get("mobile_number").getAsString())
                && "Where is my order?".equals(m.get("message").getAsString()) && "awa@mail.example".equals(m.get("email").getAsString())));
    }

    /** Logs a new user in from the bottom navigation's My account item and returns that screen. */
    private static MyAccountActivity loggedIn(String mobile) {
        AppRun.server().addUser(mobile, PASSWORD);
        MainActivity main = AppRun.start(MainActivity.class);
        click(main, R.id.nav_my_account);
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        // The seeded number carries the +221 prefix, which the form adds itself:
        // "+221778100040".substring(4) gives "778100040".
        logIn(login, mobile.substring(4), PASSWORD);
        AppRun.waitUntil("login", login::isFinishing);
        // Login was opened for a result, so it is handed back before the main screen goes on to My
        // account.
        returnResult(main, login);
        return AppRun.follow(main, MyAccountActivity.class);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_phone_number, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.button_login);
    }

    private static GoogleSignInAccount googleAccount(String serverAuthCode) throws Exception {
        // Builds the account through the library's JSON factory. The id and email come from the
        // auth code, so each code gives a different account, and the display name is always Ama
        // Diop, which registration is expected to carry.
        return GoogleSignInAccount.zab(new JSONObject().put("id", "g-" + serverAuthCode).put("email", serverAuthCode + "@mail.example")
                .put("displayName", "Ama Diop").put("serverAuthCode", serverAuthCode).put("expirationTime", Long.MAX_VALUE / 1000)
                .put("obfuscatedIdentifier", "g-" + serverAuthCode).put("grantedScopes", new JSONArray()).toString());
    }

    /** The screen the activity started for a result, taken off both lists Robolectric keeps. */
    private static Intent forResult(Activity from) {
        // The same start is recorded on both lists. Taking it off the plain list first keeps a
        // later next() from returning it again.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it took, since a captured
        // local can't be assigned.
        AppRun.waitUntil("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static View sheet(EditProfileActivity edit) {
        SelectTreeListBottomSheet sheet = (SelectTreeListBottomSheet) edit.getSupportFragmentManager().findFragmentByTag("tag_select_location");
        // Null until the location sheet is added and its dialog exists, which makes tap return
        // false and the caller retry.
        return sheet == null || sheet.getDialog() == null ? null : sheet.getDialog().getWindow().getDecorView();
    }

    private static Intent verifyLink() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.classifieds.example/user/verify-mobile"));
    }

    /** Taps the shown text under the view, or its clickable row. */
    private static boolean tap(View view, String text) {
        if (view == null) return false;
        // Walks up from the matching text to the first view with a click listener and clicks it.
        // If no ancestor has one, the search moves on.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) AppRun.find(activity, id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        AppRun.find(activity, id).performClick();
    }

    private static void returnResult(Activity caller, Activity called) {
        // Delivers the called screen's result code and data to the caller's onActivityResult,
        // matched by the intent that started it.
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    private static File file(String name) {
        // Files the app keeps in the data directory FileUtils gives for the running application.
        return new File(FileUtils.getDataDir(RuntimeEnvironment.getApplication()), name);
    }

    /** Waits for a shown dialog with the message. */
    private static AlertDialog dialog(String message) {
        AlertDialog[] found = new AlertDialog[1];
        // Keeps the last matching dialog in Robolectric's shown list, so an earlier dialog with
        // the same message that is still showing isn't chosen.
        AppRun.waitUntil("dialog " + message, () -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing() && message.equals(message((AlertDialog) d)))
                .map(d -> (AlertDialog) d).reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted on the main looper, such as closing the dialog and
        // opening the next screen, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Null for a dialog without a message view, which never equals the message dialog() is
        // looking for.
        return text == null ? null : text.getText().toString();
    }
}
