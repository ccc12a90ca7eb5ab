/*
 * All fragment and view work happens on the main thread. showSurvey claims the engine and posts
 * the host fragment's creation to the main looper. The host builds its sheet and shows the first
 * point, and showPoint swaps in a new displayer for each point that follows. Closing nulls
 * displayer at once, and the host's destruction later clears host and survey, which frees the
 * engine for the next showSurvey.
 */
package com.talsano.surveys.presentation.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsano.surveys.EventManager;
import com.talsano.surveys.PersistenceManager;
import com.talsano.surveys.R;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import com.talsano.surveys.presentation.theming.TalsanoButtonRippleDrawable;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Shows one survey at a time over the activity in front, in a host fragment that holds the current
 * point's fragment. Each answer is sent to the api and passed to the event manager, and the point
 * it names comes next; with none the survey closes.
 */
public class DisplayEngine implements Application.ActivityLifecycleCallbacks {
    private static final String POINT_TAG = "talsano_point";

    /**
     * Fragment transactions and views belong to the main thread, so every such step is posted
     * here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker, so answers are sent one at a time in the order given, off the main thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final TalsanoApi talsanoApi;
    private final PersistenceManager persistenceManager;
    private final EventManager eventManager;
    private final Logger logger;
    /**
     * Weak, so the engine does not keep a finished activity alive; it is updated on create and
     * resume.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Volatile, so isShowingSurvey on any thread sees the value set in showSurvey or cleared in
     * onHostDestroyed.
     */
    private volatile Survey survey;
    private ThemeColorScheme colorScheme;
    private SurveyHostFragment host;
    /**
     * The current point's displayer. It is null once the survey is closing, which makes onAnswer
     * and submit taps no-ops.
     */
    private SurveyPointDisplayer<?> displayer;

    public DisplayEngine(Application application, TalsanoApi talsanoApi, PersistenceManager persistenceManager,
                         EventManager eventManager, Logger logger) {
        this.talsanoApi = talsanoApi;
        this.persistenceManager = persistenceManager;
        this.eventManager = eventManager;
        this.logger = logger;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isShowingSurvey() {
        return survey != null;
    }

    /**
     * May be called from any thread. The survey is dropped when the activity in front cannot host
     * fragments, and is marked seen once it is added.
     */
    public synchronized void showSurvey(final Survey survey) {
        // The check and the set run under the lock, so of two concurrent calls only one claims the
        // engine; the other survey is dropped, not queued.
        if (this.survey != null) return;
        this.survey = survey;
        handler.post(() -> {
            Activity activity = currentActivity.get();
            // A dropped survey resets the survey field so a later showSurvey can run, and it is
            // not marked seen.
            if (!(activity instanceof FragmentActivity) || activity.isFinishing()
                    || survey.points == null || survey.points.isEmpty()) {
                this.survey = null;
                return;
            }
            colorScheme = new ThemeColorScheme(survey.theme);
            host = new SurveyHostFragment();
            // Set directly rather than through arguments; that is how a host recreated by the
            // system is told apart, since its engine stays null.
            host.engine = this;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, host).commitAllowingStateLoss();
            persistenceManager.markSurveySeen(survey.id);
            eventManager.surveySeen(survey.id);
        });
    }

    private void showPoint(SurveyPoint point) {
        // Replaced before showing, so answers from the previous point stop matching in onAnswer.
        displayer = point.getDisplayer(this);
        host.show(displayer);
    }

    /**
     * Answers to a point that is no longer shown, such as a second tap, are ignored.
     */
    void onAnswer(final SurveyPoint point, final SurveyAnswerAction action) {
        // Identity check: the answer must come from the current displayer's point, and after
        // closeSurvey displayer is null.
        if (displayer == null || displayer.surveyPoint != point) return;
        SurveyPoint next = null;
        // With point ids 3, 7 and 9, a next id of 7 shows point 7. A null id, or an id such as 12
        // that is not found, leaves next null and finishes the survey. There is no break, so a
        // repeated id resolves to its last match.
        for (SurveyPoint candidate : survey.points) {
            if (action.nextSurveyPointId != null && candidate.id == action.nextSurveyPointId) next = candidate;
        }
        final boolean finished = next == null;
        for (SurveyAnswer answer : action.answers) {
            // Every answer carries the finished flag, so both the api call and the event below see
            // whether this answer ended the survey.
            answer.finished = finished;
        }
        // Read now, because closing below leads to onHostDestroyed, which may clear survey before
        // the background send runs.
        final String surveyId = survey.id;
        executor.execute(() -> {
            try {
                talsanoApi.sendAnswer(surveyId, action.pointId, point.getAnswerType(), action.answers, finished);
            } catch (Exception e) {
                // A failed send is only logged and not retried; the survey still moves on.
                logger.logException(e);
            }
        });
        eventManager.questionAnswered(surveyId, point, action.answers);
        if (finished) {
            closeSurvey();
        } else {
            showPoint(next);
        }
    }

    void closeSurvey() {
        // Returns if already closing, so a repeated close tap, or a close after the last answer,
        // commits only one removal.
        if (displayer == null) return;
        displayer = null;
        // Only removes the host; survey state is cleared when the host's onDestroy reaches
        // onHostDestroyed.
        host.getParentFragmentManager().beginTransaction().remove(host).commitAllowingStateLoss();
    }

    /**
     * The survey ends however its host goes, closed or destroyed with its activity.
     */
    private void onHostDestroyed(SurveyHostFragment fragment) {
        // A host that is no longer the current one leaves the current survey's state alone.
        if (fragment != host) return;
        // Read before survey is cleared below; clearing survey last is what reopens the engine for
        // showSurvey.
        eventManager.surveyClosed(survey.id);
        host = null;
        displayer = null;
        survey = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The most recently created or resumed activity counts as the one in front.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Forgets the activity only when it is the current one; destroying an activity in the back
        // keeps the reference.
        if (currentActivity.get() == activity) currentActivity.clear();
    }

    /**
     * A dimmed layer with the survey sheet at the bottom: close button, title, the point's
     * fragment and the submit button.
     */
    public static class SurveyHostFragment extends Fragment {
        private DisplayEngine engine;
        private LinearLayout sheet;
        private View closeButton;
        private TextView titleView;
        private ViewGroup scrollContainer;
        private ViewGroup fixedContainer;
        private Button submitButton;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // A host recreated by the system has lost its survey: its points are not restored and
            // it removes itself.
            super.onCreate(null);
            if (engine == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // A host without an engine is about to be removed and gets no view.
            if (engine == null) return null;
            Context context = requireContext();
            ThemeColorScheme colorScheme = engine.colorScheme;
            int space = getResources().getDimensionPixelSize(R.dimen.talsano_space_md);

            sheet = new LinearLayout(context);
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setPadding(space, space, space, space);
            sheet.setBackgroundColor(colorScheme.backgroundPrimary);

            ImageView close = new ImageView(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setColorFilter(colorScheme.textPrimary);
            close.setOnClickListener(v -> engine.closeSurvey());
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            closeParams.gravity = Gravity.END;
            sheet.addView(close, closeParams);
            closeButton = close;

            titleView = new TextView(context);
            titleView.setTextColor(colorScheme.textPrimary);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setPadding(0, 0, 0, space);
            sheet.addView(titleView);

            // The scroll view gives up height first, so a long point never pushes the button off.
            NestedScrollView scrollView = new NestedScrollView(context);
            scrollContainer = newContainer(context);
            scrollView.addView(scrollContainer);
            sheet.addView(scrollView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1));
            fixedContainer = newContainer(context);
            sheet.addView(fixedContainer);

            submitButton = new Button(context);
            submitButton.setText(R.string.talsano_submit);
            submitButton.setTextColor(colorScheme.textAccent);
            submitButton.setBackground(new TalsanoButtonRippleDrawable(context, colorScheme));
            submitButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // A submit tap after close finds displayer null and does nothing; otherwise
                    // the displayer validates the content and answers.
                    if (engine.displayer != null) engine.displayer.submitContent();
                }
            });
            LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            submitParams.topMargin = space;
            sheet.addView(submitButton, submitParams);

            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(0x99000000);
            // Clickable, so taps on the dimmed area outside the sheet are consumed and never reach
            // the activity beneath.
            root.setClickable(true);
            root.addView(sheet, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));
            return root;
        }

        private static FrameLayout newContainer(Context context) {
            FrameLayout container = new FrameLayout(context);
            // Each container gets a fresh id, because show adds the point fragment by container
            // id.
            container.setId(View.generateViewId());
            return container;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The first point in the list opens the survey. showSurvey already checked that the
            // list is not empty, and the view fields that show uses exist by now.
            engine.showPoint(engine.survey.points.get(0));
        }

        void show(SurveyPointDisplayer<?> displayer) {
            DisplayConfiguration configuration = displayer.getDisplayConfiguration();
            titleView.setText(displayer.surveyPoint.title);
            closeButton.setVisibility(configuration.closeable ? View.VISIBLE : View.GONE);
            submitButton.setVisibility(configuration.submitButton ? View.VISIBLE : View.GONE);
            // These are the sheet's FrameLayout params from onCreateView; MATCH_PARENT makes the
            // sheet fill the window for a full-screen point.
            sheet.getLayoutParams().height = configuration.fullScreen ? MATCH_PARENT : WRAP_CONTENT;
            sheet.requestLayout();

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Found by tag in whichever container it sat, so the old point's fragment is removed
            // and the new one added in a single transaction.
            Fragment previous = fragmentManager.findFragmentByTag(POINT_TAG);
            if (previous != null) transaction.remove(previous);
            // Scrollable points go inside the NestedScrollView and others into the fixed container
            // below it; both lie above the submit button.
            transaction.add((configuration.scrollable ? scrollContainer : fixedContainer).getId(),
                    displayer.prepareFragment(requireContext(), engine.colorScheme), POINT_TAG)
                    .commitAllowingStateLoss();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (engine != null) engine.onHostDestroyed(this);
        }
    }
}
