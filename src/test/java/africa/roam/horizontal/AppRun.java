package africa.roam.horizontal;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import africa.roam.horizontal.ui.activities.IntroActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.stubs.server.ReplacementServer;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.ion.Ion;
import com.talsano.surveys.infrastructure.network.TalsanoApi;

/**
 * Runs the app as a user would under Robolectric: the replacement server on loopback, the app's
 * settings pointed at it, SplashActivity started and each screen it opens followed.
 */
public final class AppRun {

    private static ReplacementServer server;
    private static AsyncServer beating;
    private static Application busOf;

    private AppRun() {
    }

    /** The one server of this test JVM: ApiHelper keeps the first base URL for the whole process. */
    public static synchronized ReplacementServer server() {
        if (server == null) {
            try {
                server = new ReplacementServer().start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Points the app's base URL, app status, Google and survey settings at the server. */
    public static Application pointAtServer() {
        Application app = RuntimeEnvironment.getApplication();
        String base = server().getBaseUrl();
        app.getSharedPreferences("co.expatDakar.sharedPrefs", Context.MODE_PRIVATE).edit()
                .putString("base_api_url", base)
                .putString("app_status_url", base + "app-status.json")
                .putString("google_apis_url", base)
                .commit();
        TalsanoApi.setBaseUrl(app, base + "surveys/");
        startWorkManager();
        if (app != busOf) {
            busOf = app;
            forgetEventBus();
        }
        AsyncServer ion = Ion.getDefault(app).getServer();
        if (ion != beating) beat(beating = ion);
        return app;
    }

    /**
     * AndroidAsync's selector (under Ion) can miss the wakeup of a request posted just as it goes back to
     * select, and then waits for its next event: on a busy machine a request went out only when another
     * request's 30 s timeout came due. A task due every 100 ms bounds that wait.
     */
    private static void beat(AsyncServer ion) {
        ion.postDelayed(() -> beat(ion), 100);
    }

    /**
     * Runs the main looper until the condition holds, while the app's background work runs; the
     * looper's clock moves on with the real one, so delayed work comes due.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) {
                ShadowLog.getLogs().forEach(log -> System.out.println("log " + log.tag + ": " + log.msg + (log.throwable != null ? " " + log.throwable : "")));
                System.out.println("requests " + server().getRequests());
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app from SplashActivity and follows the screens it opens until one of the given class is up. */
    public static <T extends Activity> T start(Class<T> until) {
        pointAtServer();
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), until);
    }

    /** Follows the activities started from the given one until one of the given class is up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> until) {
        Activity current = from;
        while (!until.isInstance(current)) {
            Intent[] next = new Intent[1];
            waitUntil(until.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            current = open(next[0]);
            if (current instanceof IntroActivity) {
                // A new user's first start shows the intro: tap through it as they would.
                clickButton(current.getWindow().getDecorView());
            }
        }
        return (T) current;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean clickButton(View view) {
        if (view instanceof Button) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static <V extends View> V find(Activity activity, int id) {
        V view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** The first shown view under root with the given text, or null. */
    public static View withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The window of the dialog fragment shown under the tag. */
    public static View dialog(androidx.fragment.app.FragmentActivity activity, String tag) {
        waitUntil("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Taps the view showing the text, or the list row holding it, as a user would. */
    public static void tap(View root, String text) {
        waitUntil(text, () -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets the WorkManager and the constraint trackers (battery, network) of an earlier test's
     * application, so that this test's own start on demand.
     */
    public static void startWorkManager() {
        try {
            for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            androidx.work.impl.constraints.trackers.Trackers.setInstance(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Forgets the EventBus of earlier tests' applications, as a new process would: their screens stay
     * registered on it, and each would redraw on this test's events.
     */
    private static void forgetEventBus() {
        try {
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain screen of the app's theme whose content is an empty vertical form, for views without a screen of their own. */
    public static androidx.appcompat.app.AppCompatActivity host() {
        pointAtServer();
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        android.widget.LinearLayout form = new android.widget.LinearLayout(activity);
        form.setOrientation(android.widget.LinearLayout.VERTICAL);
        activity.setContentView(form);
        return activity;
    }

    public static <V extends View> V form(Activity activity) {
        return (V) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
