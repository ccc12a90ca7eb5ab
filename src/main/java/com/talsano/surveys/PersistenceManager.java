/*
 * Stores three things in one private SharedPreferences file: the workspace as Gson JSON, the
 * user's traits as a JSON list, and a string set of shown survey ids with one timestamp key per
 * shown survey. Each write reads the stored value, changes it, saves it with apply and then pushes
 * the new value to its Observable, so observers see the change before the asynchronous disk write
 * may have finished. The constructor loads all three values to seed the observables, so a new
 * subscriber gets the stored value at once. The trait and seen-survey writes are synchronized so
 * that two concurrent read-modify-write calls cannot lose each other's update.
 */
package com.talsano.surveys;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.talsano.surveys.entities.SeenObservationTuple;
import com.talsano.surveys.entities.Workspace;
import com.talsano.surveys.helpers.Observable;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import com.talsano.surveys.traits.UserTrait;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Keeps the workspace, the user's traits and the surveys shown, with the time each was last
 * shown, in SharedPreferences, and publishes each of the first three as it changes.
 */
public class PersistenceManager {
    private static final String WORKSPACE = "workspace";
    private static final String TRAITS = "traits";
    private static final String SEEN_SURVEY_IDS = "seen_survey_ids";
    /**
     * Prefix of each per-survey timestamp key; survey "abc" keeps its last shown time under
     * "last_seen_abc".
     */
    private static final String LAST_SEEN = "last_seen_";

    private final SharedPreferences preferences;
    private final Observable<Workspace> workspaceObservable;
    private final Observable<SeenObservationTuple> seenSurveysObservable;
    private final Observable<List<UserTrait>> traitsObservable;

    public PersistenceManager(Context context) {
        preferences = context.getSharedPreferences("talsano_surveys", Context.MODE_PRIVATE);
        workspaceObservable = new Observable<>(loadWorkspace());
        seenSurveysObservable = new Observable<>(new SeenObservationTuple(loadSeenSurveyIds()));
        traitsObservable = new Observable<>(loadTraits());
    }

    public void saveWorkspace(Workspace workspace) {
        preferences.edit().putString(WORKSPACE, TalsanoApi.GSON.toJson(workspace)).apply();
        workspaceObservable.notifyObservers(workspace);
    }

    /**
     * Before the first config arrives this is a workspace without surveys.
     */
    public Workspace loadWorkspace() {
        String json = preferences.getString(WORKSPACE, null);
        return json == null ? new Workspace(null, new ArrayList<>()) : TalsanoApi.GSON.fromJson(json, Workspace.class);
    }

    public Observable<Workspace> observeWorkspace() {
        return workspaceObservable;
    }

    public Set<String> loadSeenSurveyIds() {
        // The stored set is copied into a new HashSet because the set SharedPreferences returns
        // must not be modified; callers may change the copy freely.
        return new HashSet<>(preferences.getStringSet(SEEN_SURVEY_IDS, Collections.<String>emptySet()));
    }

    public synchronized void markSurveySeen(String surveyId) {
        Set<String> seenSurveyIds = loadSeenSurveyIds();
        seenSurveyIds.add(surveyId);
        // The id set and the timestamp go through one editor, so both are written together.
        preferences.edit()
                .putStringSet(SEEN_SURVEY_IDS, seenSurveyIds)
                .putLong(LAST_SEEN + surveyId, System.currentTimeMillis())
                .apply();
        seenSurveysObservable.notifyObservers(new SeenObservationTuple(seenSurveyIds));
    }

    /**
     * Null for a survey never shown.
     */
    public Date lastPresentationTime(String surveyId) {
        // A stored 0 means nothing was saved, so a time of exactly epoch zero would also read as
        // never shown.
        long time = preferences.getLong(LAST_SEEN + surveyId, 0);
        return time == 0 ? null : new Date(time);
    }

    public Observable<SeenObservationTuple> observeSeenSurveys() {
        return seenSurveysObservable;
    }

    /**
     * Replaces any trait with the same key.
     */
    public synchronized void saveTrait(UserTrait trait) {
        List<UserTrait> traits = loadTraits();
        Iterator<UserTrait> iterator = traits.iterator();
        while (iterator.hasNext()) {
            // Every trait with a matching key is removed, not just the first, so duplicates
            // collapse into the new trait, which is added at the end of the list.
            if (iterator.next().key.equals(trait.key)) iterator.remove();
        }
        traits.add(trait);
        preferences.edit().putString(TRAITS, TalsanoApi.GSON.toJson(traits)).apply();
        traitsObservable.notifyObservers(traits);
    }

    private List<UserTrait> loadTraits() {
        String json = preferences.getString(TRAITS, null);
        // The anonymous TypeToken keeps the List<UserTrait> element type that erasure would
        // otherwise lose, so Gson builds UserTrait objects and not maps.
        return json == null ? new ArrayList<>() : TalsanoApi.GSON.<List<UserTrait>>fromJson(json, new TypeToken<List<UserTrait>>() {
        }.getType());
    }

    public Observable<List<UserTrait>> observeTraits() {
        return traitsObservable;
    }
}
