/*
 * Each workspace emission from persistence triggers a rebuild of the survey containers. A survey
 * that was already seen gets a container only if its recurrence rule allows it again, based on its
 * last presentation time. Events are passed to every container, and screen enter and leave calls
 * are recorded in the screen store. Surveys handed back through surveyReadyToShow reach the
 * display engine only while nothing else is showing. The workspace rebuild, event dispatch and
 * screen updates all lock on this engine, so they never interleave.
 */
package com.talsano.surveys;

import com.talsano.surveys.entities.SeenObservationTuple;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.Workspace;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.helpers.Observable;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.targeting.ConditionToggleFactory;
import com.talsano.surveys.targeting.CurrentScreensStore;
import com.talsano.surveys.targeting.SurveyConditionsContainer;
import com.talsano.surveys.traits.UserTrait;
import com.talsano.surveys.utils.MiscUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds one conditions container for each survey that may still be shown. The list is rebuilt from
 * the workspace whenever the workspace changes. Events and screens reach the same containers, so
 * their conditions' progress and pending delays are kept.
 */
public class TargetingEngine {
    /**
     * Emptied and refilled on each rebuild, which resets any condition progress held by the old
     * containers.
     */
    private final List<SurveyConditionsContainer> conditionContainers = Collections.synchronizedList(new ArrayList<>());
    private final ConditionToggleFactory conditionToggleFactory;
    private final CurrentScreensStore currentScreensStore;
    private final DisplayEngine displayEngine;
    private final Logger logger;
    private final PersistenceManager persistenceManager;

    public TargetingEngine(PersistenceManager persistenceManager, DisplayEngine displayEngine, Logger logger, ConditionToggleFactory conditionToggleFactory, CurrentScreensStore currentScreensStore) {
        this.persistenceManager = persistenceManager;
        this.displayEngine = displayEngine;
        this.logger = logger;
        this.conditionToggleFactory = conditionToggleFactory;
        this.currentScreensStore = currentScreensStore;

        // Subscribes as the last step of construction, so every field the rebuild uses is already
        // assigned.
        observeWorkspace();
    }

    private void onWorkspaceChanged(Workspace workspace) {
        // Uses the same monitor as invokeEvent and the screen methods, so an event never reaches a
        // half-built list.
        synchronized (this) {
            rebuildSurveyConditions(workspace);
        }
    }

    private void rebuildSurveyConditions(Workspace workspace) {
        Iterator<SurveyConditionsContainer> containerIterator = conditionContainers.listIterator();
        Survey s;
        SurveyConditionsContainer container;
        boolean skipSurvey;

        // Every old container has clear() called on it before the list drops it. A survey removed
        // from the workspace then loses its container.
        while (containerIterator.hasNext()) {
            container = containerIterator.next();
            container.clear();
        }

        conditionContainers.clear();

        // Loaded once per rebuild and checked for each survey in the workspace.
        final Set<String> seenSurveyIds = persistenceManager.loadSeenSurveyIds();

        for (Survey survey : workspace.getSurveys()) {
            s = survey;
            skipSurvey = false;

            // A seen survey is skipped unless its recurrence allows showing it again
            if (seenSurveyIds.contains(s.id)) {
                // A seen survey whose recurrence does not apply to its last presentation time gets
                // no container. Surveys that were never seen are always added.
                final Date lastSeen = persistenceManager.lastPresentationTime(s.id);
                skipSurvey = !MiscUtilsKt.ifRecurringApplies(s, lastSeen);
            }

            if (skipSurvey) {
                continue;
            }

            // The container is given this engine, the survey, the toggle factory and the logger.
            conditionContainers.add(new SurveyConditionsContainer(
                    this,
                    s,
                    conditionToggleFactory,
                    logger));
        }
    }

    /**
     * Events are passed to the containers in list order, and each container decides for itself
     * whether its conditions advance.
     */
    synchronized void invokeEvent(String event) {
        Iterator<SurveyConditionsContainer> cs = conditionContainers.listIterator();
        SurveyConditionsContainer c;

        while (cs.hasNext()) {
            c = cs.next();
            c.invokeEvent(event);
        }
    }

    /**
     * Screen changes update only the screen store and are not passed to the containers here.
     */
    synchronized void onScreenEntered(String screen) {
        currentScreensStore.userEntersScreen(screen);
    }

    synchronized void onScreenLeft(String screen) {
        currentScreensStore.userLeavesScreen(screen);
    }

    /**
     * If a survey is already showing, this call does nothing, so the ready survey is neither shown
     * nor queued here.
     */
    public void surveyReadyToShow(Survey survey) {
        if (!displayEngine.isShowingSurvey()) {
            logger.log("Survey ready to show: " + survey);
            displayEngine.showSurvey(survey);
        }
    }

    private void observeWorkspace() {
        persistenceManager.observeWorkspace().addObserver(workspace -> onWorkspaceChanged(workspace));
    }

    /**
     * Clears only the screen store. The containers and persisted data are left as they are.
     */
    public void clearAll() {
        currentScreensStore.clear();
    }

    public Observable<Set<String>> observeCurrentScreens() {
        return currentScreensStore.observeCurrentScreens();
    }

    public Observable<SeenObservationTuple> observeSeenSurveys() {
        return persistenceManager.observeSeenSurveys();
    }

    public Observable<List<UserTrait>> observeTraits() {
        return persistenceManager.observeTraits();
    }

    public Date surveyLastPresenationTime(String surveyId) {
        return persistenceManager.lastPresentationTime(surveyId);
    }
}
