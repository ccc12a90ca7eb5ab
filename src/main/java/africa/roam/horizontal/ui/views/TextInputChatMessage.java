/*
 * Chat message entry row: a Material text input with a send icon, which checks the typed text and
 * hands it to a Listener. init inflates the layout and binds the input and button, then
 * setupCounter attaches a live length check, so every later path assumes both views exist. The
 * 255-character limit appears three times, in the counter, in LengthWatcher and in the send click,
 * and all three must agree. On send the text is checked first for emptiness when text is required,
 * then for length, and only a message that passes both reaches Listener.sendMessage.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputChatMessage extends LinearLayout {

    /**
     * When true, an empty message is rejected on send; when false, an empty string is passed to
     * the listener.
     */
    private boolean textRequired = true;

    /**
     * May be null; sends and send errors are then dropped silently.
     */
    private Listener listener;

    private ImageView sendButton;
    private TextInputLayout inputLayout;

    public TextInputChatMessage(Context context) {
        super(context);
        init(null);
    }

    public TextInputChatMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextInputChatMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void setupCounter() {
        inputLayout.getEditText().addTextChangedListener(new LengthWatcher());

        inputLayout.setCounterEnabled(true);
        // The counter only displays the count and does not stop typing past 255, so the watcher
        // and the send check enforce the limit.
        inputLayout.setCounterMaxLength(255);
    }

    private class LengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence chars, int start, int before, int count) {
            // Example: at 256 characters the error is set once; deleting back to 255 disables it
            // again.
            if (chars.length() > 255) {
                // The isErrorEnabled check keeps the error from being set again on every keystroke
                // while the text stays over the limit.
                if (!inputLayout.isErrorEnabled()) {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(getContext()
                            .getString(R.string.error_message_length, 255));
                }
            } else if (inputLayout.isErrorEnabled()) {
                inputLayout.setErrorEnabled(false);
            }
        }
        @Override
        public void afterTextChanged(Editable s) { }
    }

    /**
     * Initializes the view.
     * @param attributes attribute set
     */
    public void init(AttributeSet attributes) {
        // Inflation must come first because the findViewById calls below look up views from this
        // layout.
        inflate(getContext(), R.layout.view_text_input_chat_message, this);
        inputLayout = findViewById(R.id.layout_text_input);
        sendButton = findViewById(R.id.image_send);
        sendButton.setOnClickListener(new SendClickListener());
        setupCounter();
    }

    public String getText() {
        return inputLayout.getEditText().getText().toString();
    }

    /**
     * Set text required flag.
     * @param required text required
     */
    public void requireText(boolean required) {
        textRequired = required;
    }

    /**
     * Set listener for view.
     * @param listener listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        inputLayout.getEditText().setText(text);
    }

    private void notifySendError(String message) {
        if (listener != null) {
            listener.showChatSendError(message);
        }
    }

    private void notifySendErrorResource(@StringRes int errorResource) {
        notifySendError(getContext().getString(errorResource));
    }

    private class SendClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            String message = inputLayout.getEditText().getText().toString();

            // With textRequired false an empty message skips this branch, passes the length test
            // and is sent.
            if (textRequired && TextUtils.isEmpty(message)) {
                notifySendErrorResource(R.string.error_message_no_characters);
            } else if (message.length() > 255) {
                notifySendError(getContext().getString(R.string.error_message_length,
                    255));
            } else if (listener != null) {
                listener.sendMessage(message);
            }
        }
    }

    public interface Listener {
        void sendMessage(String message);
        void showChatSendError(String text);
    }
}
