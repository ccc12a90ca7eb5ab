/*
 * Debounces text edits so that a search is submitted only after typing pauses. An edit where both
 * the previous and the new text are non-empty schedules a submission with the latest text two
 * seconds later and reports TYPING. Going from empty to text reports HAS_TEXT without scheduling
 * anything. Clearing the field cancels any pending submission and reports EMPTY. One Handler and
 * one reusable SearchRunnable are created on the first scheduling edit and then retargeted, so
 * each new edit replaces the queued submission instead of adding another.
 */
package africa.roam.horizontal.ui.views.predicitveinput;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class TextWatcherDelayed implements TextWatcher {

    private static final long DURATION = 2 * 1000;
    private Listener listener;
    private SearchRunnable pendingSearch;
    private Handler handler;
    private String lastText;
    private africa.roam.horizontal.ui.views.predicitveinput.State state;

    public TextWatcherDelayed(Listener listener) {
        setListener(listener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String currentText = s.toString();
        // lastText starts null, which TextUtils.isEmpty treats as empty, so the very first
        // non-empty edit lands here. Example: typing "a" reports HAS_TEXT; typing "b" next gives
        // "ab", which is scheduled.
        if (TextUtils.isEmpty(currentText) || TextUtils.isEmpty(lastText)) {
            if (TextUtils.isEmpty(s.toString())) {
                if (handler != null && pendingSearch != null) {
                    handler.removeCallbacks(pendingSearch);
                }
                updateState(State.EMPTY);
            } else {
                updateState(State.HAS_TEXT);
            }
        } else {
            if (pendingSearch == null || handler == null) {
                // new Handler() binds to the calling thread's Looper, so the first scheduling edit
                // must come from a thread that has one, normally the UI thread.
                handler = new Handler();
                pendingSearch = new SearchRunnable(currentText);
            } else {
                // Cancelling before retargeting makes each edit restart the wait. For example,
                // "ab" followed one second later by "abc" submits only "abc", two seconds after
                // the second edit.
                handler.removeCallbacks(pendingSearch);
                pendingSearch.setText(currentText);
            }
            handler.postDelayed(pendingSearch, DURATION);
            updateState(State.TYPING);
        }
        lastText = currentText;
    }

    public void updateState(africa.roam.horizontal.ui.views.predicitveinput.State state) {
        this.state = state;
        if (listener != null) {
            listener.onDelayedStateChanged(state);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private class SearchRunnable implements Runnable {

        private String text;

        public SearchRunnable(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onDelayedTextSubmitted(text);
            }
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public interface Listener {

        void onDelayedStateChanged(State state);

        void onDelayedTextSubmitted(String text);
    }
}
