package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Action card. A tap on the card or on its button reports the card's tag to the listener.
 */
public class LandingCardAction extends LandingCard implements View.OnClickListener
{
    /**
     * Interface to notify the implementing class of action card clicks
     */
    public interface Listener
    {
        /**
         * Notifies the implementing class that the user clicked on the action button
         */
        void onActionCardClicked(String tag);
    }

    private MaterialButton          button;
    private ImageView               imageView;
    private LinearLayout            contentContainer;
    private LandingCardAction.Listener listener;
    private TextView                descriptionView;
    private TextView                cardTitleView;

    /**
     * Class constructor
     *
     * @param context The current activity context
     * @param hasBackground whether or not the view should have a colorful background
     */
    public LandingCardAction(Context context, boolean hasBackground)
    {
        // The base stores hasBackground before init, so getViewResId can pick the background
        // layout. The other constructors always get the plain layout.
        super(context, hasBackground);
    }

    /**
     * Class constructor
     *
     * @param context The current activity context
     * @param attrs The attributes
     */
    public LandingCardAction(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Class constructor
     *
     * @param context The current activity context
     * @param defStyleAttr The default attributes
     */
    public LandingCardAction(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initialise  object
     */
    @Override
    protected void init()
    {
        // super.init inflates the content layout, so the views below exist only after it returns.
        super.init();

        descriptionView      = findViewById(R.id.text_description);
        cardTitleView           = findViewById(R.id.text_card_title);
        imageView            = findViewById(R.id.image_action_landing_card);
        button               = findViewById(R.id.button_action);
        contentContainer     = findViewById(R.id.layout_card_content_container);

        button.setOnClickListener(this);
        // The card and its button share one handler and report the same tag.
        setOnClickListener(this);
    }

    /**
     * Notifies that the button was pressed
     */
    @Override
    public void onClick(View view)
    {
        if (listener != null) {
            // The tag must be a String or null, because of this cast.
            listener.onActionCardClicked((String) getTag());
        }
    }

    /**
     * Sets the description text
     *
     * @param text the text
     */
    public void setDescription(String text)
    {
        descriptionView.setText(text);
        // Setting a description also makes the whole card visible.
        setVisibility(View.VISIBLE);
    }

    /**
     * Sets the description text
     *
     * @param resId the text resource id
     */
    public void setDescription(int resId)
    {
        setDescription(getContext().getString(resId));
    }

    /**
     * Gets this views resource id
     *
     * @return The views resource id
     */
    @Override
    protected int getViewResId()
    {
        if (hasBackground()) {
            return R.layout.landing_card_action_background;
        }

        return R.layout.landing_card_action;
    }

    /**
     * Sets the content view background image.
     *
     * @param resId The view resource id
     */
    public void setBackgroundImage(int resId)
    {
        // A resId of 0 leaves the current background unchanged.
        if (resId != 0) {
            contentContainer.setBackground(getResources().getDrawable(resId));
        }
    }

    /**
     * Sets the action button text
     *
     * @param resId the text resource id
     */
    public void setButtonText(int resId)
    {
        button.setText(resId);
    }

    /**
     * Updates the view's image resource
     *
     * @param resId the image resource id
     */
    @Override
    public void setImage(int resId)
    {
        // A resId of 0 leaves the current image unchanged.
        if (resId != 0) {
            imageView.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    /**
     * Sets the view listener
     *
     * @param   listener The view listener
     */
    public void setListener(LandingCardAction.Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Sets the card's title text.
     *
     * @param title The title text
     */
    @Override
    public void setTitle(String title)
    {
        // Writes only to text_card_title. The base title view is not touched.
        cardTitleView.setText(title);
    }
}
