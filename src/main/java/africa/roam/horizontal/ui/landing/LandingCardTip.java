/*
 * A dismissible landing card that shows one line of tip text. getViewResId names its layout, and
 * init looks up the tip text view and wires the close icon. init must have run before setTip,
 * because setTip writes into tipView, which only init assigns. setTip fills the text and shows the
 * card, and tapping the close icon hides it.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LandingCardTip extends LandingCard {

    private TextView tipView;

    public LandingCardTip(Context context) {
        super(context);
    }

    public LandingCardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingCardTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected int getViewResId() {
        return R.layout.landing_card_tip;
    }

    protected void init() {
        super.init();

        this.tipView = findViewById(R.id.text_tip);

        findViewById(R.id.image_close).setOnClickListener(new CloseClickListener());
    }

    /**
     * Resolves the string resource with the view's context, then uses the String overload, so both
     * paths show the card.
     */
    public void setTip(int resId) {
        setTip(getContext().getString(resId));
    }

    public void setTip(String tip) {
        this.tipView.setText(tip);
        // Making the card visible here means a card closed earlier reappears whenever a new tip is
        // set.
        setVisibility(View.VISIBLE);
    }

    private class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // GONE rather than INVISIBLE, so the dismissed card gives up its space in the layout.
            setVisibility(View.GONE);
        }
    }
}
