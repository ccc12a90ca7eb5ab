/*
 * Robolectric tests that start the main activity against the replacement server and check what the
 * data layer makes of the server's answers. Each test starts with AppRun.start, then drives the
 * Api builder or the shadowed connectivity manager. It then polls with AppRun.waitUntil, because
 * responses and their side effects arrive on other threads or later looper turns. Expected values
 * come from the server's seed file or its live state, so the assertions follow whatever the seed
 * holds. Each test that needs a user adds one to the server under a distinct mobile number.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.UserLoginResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.jobqueue.networkcodes.BaseNetworkError;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.horizontal.FileRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.networking.JsonHelper;
import africa.roam.stubs.server.ReplacementServer;

/**
 * The model, data and network layer's jobs against the replacement server: the start's config,
 * categories and locations, a user's lookup and login, a 422 with and without field errors,
 * failure codes as EventBus events and NetworkUtil's connectivity events.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void startLoadsConfigCategoriesAndLocations() {
        // Starting the activity sets off the startup loads by itself; the test makes no call of
        // its own and only waits for their results.
        MainActivity main = AppRun.start(MainActivity.class);
        // The seed is read straight from the server's class-path resource, giving expected titles
        // and a location count that don't depend on what the app stored.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                ReplacementServer.class.getResourceAsStream("/replacement-server-seed.json"))).getAsJsonObject();
        FileRepository files = new FileRepository(main);
        // Both stores stay null until the startup fetch has written them, so the poll ends only
        // when both have arrived.
        AppRun.waitUntil("categories and locations", () -> files.getCategories() != null && FieldUtils.getFieldLocations() != null);

        List<String> titles = new ArrayList<>();
        seed.getAsJsonArray("categories").forEach(c -> titles.add(c.getAsJsonObject().get("title").getAsString()));
        // Comparing whole lists checks order as well as content: the stored categories must keep
        // the seed's order.
        assertEquals(titles, files.getCategories().stream().map(Category::getTitle).collect(Collectors.toList()));
        // Config values are read from the server at run time rather than from the seed, and each
        // must have been copied into ConfigPrefs under its key.
        JsonObject config = AppRun.server().getConfig();
        ConfigPrefs prefs = ConfigPrefs.getInstance(main);
        assertEquals(config.get("deep_link_auth").getAsString(), prefs.getString(ConfigPrefs.DEEP_LINK_AUTH));
        assertEquals(config.get("show_orders").getAsBoolean(), prefs.getBoolean(ConfigPrefs.SHOW_ORDERS));
        assertEquals(config.get("contact_email").getAsString(), prefs.getContact().getContactEmail());
        // For locations only the number of options is compared, not their contents.
        assertEquals(seed.getAsJsonArray("locations").size(), FieldUtils.getFieldLocations().getOptions().size());
    }

    @Test
    public void lookupAndLoginSaveTheUserAndLogoutForgetsIt() {
        MainActivity main = AppRun.start(MainActivity.class);
        String mobile = "+27823" + "10001";
        AppRun.server().addUser(mobile, "secret1");
        // The messaging service gets a token before login; the later device check looks for this
        // exact string on the server.
        Robolectric.setupService(HorizontalMessagingService.class).onNewToken("push-token-layers");

        // One-element arrays let callbacks that run later store results that the waitUntil lambdas
        // can read.
        JsonHelper[] lookup = new JsonHelper[1];
        Api.with(main).users().success((data, meta) -> lookup[0] = data).param("mobile_number", mobile).get();
        AppRun.waitUntil("lookup", () -> lookup[0] != null);
        // The users endpoint, queried with a mobile_number parameter, answers with a found flag
        // that the test reads.
        assertTrue(lookup[0].getBoolean("found"));

        UserBroker broker = HorizontalApplication.component().userBroker();
        // UserLoginResponse handles the login answer; the header carries the broker's basic-auth
        // value, built from the same number and password the server was given.
        Api.with(main).user()
                .into(new UserLoginResponse(main.getBaseContext(), "secret1", main, broker, AnalyticsBuilder.init().setArea("user").setCategory("login").setSource("login")))
                .header("authorization", broker.getBasicAuth(mobile, "secret1"))
                .get();
        // A successful login ends by finishing the main activity, which is what this poll waits
        // for.
        AppRun.waitUntil("login", main::isFinishing);
        User saved = new FileRepository(main).getUser();
        assertEquals(mobile, saved.getMobileNumber());
        // The saved user's auth must equal the exact header value the login request sent.
        assertEquals(broker.getBasicAuth(mobile, "secret1"), saved.getAuth());
        assertTrue(broker.isLoggedIn());
        // The server-side id ties the device to this user: a device with the right token but
        // another user_id does not end the poll.
        String id = AppRun.server().getUser(mobile).get("id").getAsString();
        AppRun.waitUntil("device registered", () -> AppRun.server().getDevices().stream()
                .anyMatch(d -> d.get("user_id").getAsString().equals(id) && d.get("token").getAsString().equals("push-token-layers")));

        // The logout runs only after the logged-in device is stored in shared prefs.
        AppRun.waitUntil("device kept", () -> new SharedPrefsRepository(main).getLoggedInDevice() != null);
        boolean[] out = {false};
        UserFlowHelper.logout(main.getBaseContext(), broker, new UserFlowHelper.Listener() {
            public void onSuccess() {
                out[0] = true;
            }

            public void onFail(String errorMessage) {
                // Any failure message from logout fails the test at once, from inside the
                // callback.
                throw new AssertionError(errorMessage);
            }
        });
        AppRun.waitUntil("logged out", () -> out[0]);
        assertFalse(broker.isLoggedIn());
        // Logout must clear the local user as well as remove the server's device with this token.
        assertNull(new FileRepository(main).getUser());
        assertTrue(AppRun.server().getDevices().stream().noneMatch(d -> d.get("token").getAsString().equals("push-token-layers")));
    }

    @Test
    public void validationErrorsReachTheErrorListener() {
        MainActivity main = AppRun.start(MainActivity.class);
        AppRun.server().addUser("+2782310002", "secret1");
        Map<String, String> errors = new HashMap<>();
        String[] failed = new String[1];
        // A taken number and a three-character password make the server answer 422; inputError
        // collects per-field messages keyed by field name, while fail receives one combined
        // message.
        Api.with(main).users().inputError(errors::put)
                .argument("mobile_number", "+2782310002").argument("password", "abc")
                .fail(message -> failed[0] = message).post();
        AppRun.waitUntil("422", () -> failed[0] != null);
        assertEquals("The mobile number has already been taken.", errors.get("mobile_number"));
        assertEquals("The password must be at least 6 characters.", errors.get("password"));
        // The combined message must contain the password error as a dash-prefixed line; the whole
        // message is printed if this fails.
        assertTrue(failed[0], failed[0].contains("- The password must be at least 6 characters."));

        // A 422 without field errors, as for a link the server can't read: the fail callback still
        // gets its message.
        String[] invalid = new String[1];
        Api.with(main).uri("https://www.classifieds.example/a|b").fail(message -> invalid[0] = message).get();
        AppRun.waitUntil("422 without errors", () -> invalid[0] != null);
        // With no field errors, fail receives the server's message as it stands.
        assertEquals("The uri is not valid.", invalid[0]);
    }

    @Test
    public void failureCodesPostTheirEvents() {
        MainActivity main = AppRun.start(MainActivity.class);
        Events subscriber = new Events();
        List<String> events = subscriber.events;
        // The subscriber is unregistered in finally, so a timed-out wait doesn't leave it on the
        // default bus.
        EventBus.getDefault().register(subscriber);
        try {
            AppRun.server().addUser("+2782310003", "secret1");
            // Three failing calls: credentials the server rejects, a social token it doesn't know,
            // and a valid user posting to a listing not theirs. Each should post one
            // BaseNetworkError; the fail handlers are empty because only the events are checked.
            Api.with(main).user().header("authorization", "Basic bm86b25l").fail(m -> { }).get();
            Api.with(main).user().header("authorization", "google unknown-token").fail(m -> { }).get();
            Api.with(main).listings(AppRun.server().getListings().get(0).get("id").getAsLong())
                    .header("authorization", HorizontalApplication.component().userBroker().getBasicAuth("+2782310003", "secret1"))
                    .fail(m -> { }).post();
            // After exactly three events the assertions match by content, so arrival order doesn't
            // matter.
            AppRun.waitUntil("three events", () -> events.size() == 3);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertTrue(events.toString(), events.contains("NetworkErrorAuthentication: These credentials do not match our records."));
        assertTrue(events.toString(), events.contains("NetworkErrorSocialLogin: No account is connected to this google login yet."));
        assertTrue(events.toString(), events.contains("NetworkErrorPermissions: This listing does not belong to you."));
    }

    /**
     * Records each BaseNetworkError it receives as its simple class name, a colon and its message;
     * the test reads the list after unregistering.
     */
    public static class Events {
        final List<String> events = new ArrayList<>();

        /**
         * Subscribed to the base type, so the authentication, social-login and permissions
         * subclasses are delivered here too.
         */
        @Subscribe
        public void onEvent(BaseNetworkError error) {
            events.add(error.getClass().getSimpleName() + ": " + error.getMessage());
        }
    }

    @Test
    public void networkUtilPostsConnectivityEvents() {
        MainActivity main = AppRun.start(MainActivity.class);
        // The manager's shadow lets the test both set the reported network and fire the callbacks
        // the app registered.
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        String offline = main.getString(R.string.offline_warning);

        // No active network, then onLost on every registered callback, simulates losing the
        // connection; the offline warning text is then looked for anywhere in the window.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onLost(null));
        AppRun.waitUntil("offline banner", () -> AppRun.texts(main.getWindow().getDecorView()).contains(offline));

        // A connected Wi-Fi network plus onAvailable reverses it, and the warning text must
        // disappear.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onAvailable(null));
        AppRun.waitUntil("banner gone", () -> !AppRun.texts(main.getWindow().getDecorView()).contains(offline));
    }
}
