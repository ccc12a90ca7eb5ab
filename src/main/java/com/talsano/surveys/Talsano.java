package com.talsano.surveys;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talsano.surveys.helpers.LocaleProvider;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.targeting.ConditionToggleFactory;
import com.talsano.surveys.targeting.CurrentScreensStore;
import com.talsano.surveys.traits.UserTrait;

import java.util.Timer;

/**
 * The SDK's entry: init once, then report screens, events and user traits. A survey whose
 * conditions pass is shown over the activity in front.
 */
public final class Talsano {
    private static TargetingEngine targetingEngine;
    private static PersistenceManager persistenceManager;

    private Talsano() {
    }

    /**
     * Builds the SDK on the first call and loads the config; later calls do nothing.
     */
    public static synchronized void init(Context context) {
        if (targetingEngine != null) return;
        Application application = (Application) context.getApplicationContext();
        Logger logger = new Logger();
        TalsanoApi talsanoApi = new TalsanoApi(application);
        persistenceManager = new PersistenceManager(application);
        DisplayEngine displayEngine = new DisplayEngine(application, talsanoApi, persistenceManager,
                new EventManager(new Handler(Looper.getMainLooper())), logger);
        targetingEngine = new TargetingEngine(persistenceManager, displayEngine, logger,
                new ConditionToggleFactory(new LocaleProvider(), new Timer()), new CurrentScreensStore());
        new ConfigLoader(talsanoApi, persistenceManager, logger).loadConfig();
    }

    public static void enterScreen(String screen) {
        targetingEngine.onScreenEntered(screen);
    }

    public static void leaveScreen(String screen) {
        targetingEngine.onScreenLeft(screen);
    }

    public static void invokeEvent(String event) {
        targetingEngine.invokeEvent(event);
    }

    /**
     * A "user_id" trait makes the user known.
     */
    public static void setUserTrait(UserTrait trait) {
        persistenceManager.saveTrait(trait);
    }
}
