/*
 * LinearLayout placeholder that inflates view_empty_default into itself and keeps its retry button
 * and no-results text, so callers can recolour the button, change the message and attach a retry
 * handler. BaseListFragment uses it as the fallback empty view.
 */
package africa.roam.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class EmptyViewDefault extends LinearLayout {

    private Button retryButton;
    private TextView noResultsText;

    public EmptyViewDefault(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Each constructor calls this after super, so the setters below can rely on both child
        // views being looked up.
        inflate(getContext(), R.layout.view_empty_default, this);
        retryButton = (Button) findViewById(R.id.button_retry);
        noResultsText = (TextView) findViewById(R.id.text_no_results);
    }

    public EmptyViewDefault(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyViewDefault(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setButtonColorResId(int colorResId){
        // Takes a colour resource id, not a colour value, and resolves it against this view's
        // context.
        retryButton.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setEmptyTextResId(int resId){
        noResultsText.setText(resId);
    }

    public void setOnRetryClick(View.OnClickListener listener){
        retryButton.setOnClickListener(listener);
    }
}
