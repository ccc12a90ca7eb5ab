/*
 * A card that shows plan-support instructions and a call prompt, and on tap starts a call to the
 * sales number of the contact read from ConfigPrefs. Both texts are string resources formatted
 * with the venture name as their argument. The contact is read once, when the view is built.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.Contact;
import africa.roam.horizontal.utils.IntentUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import javax.inject.Inject;

public class CardSupportPlans extends CardView implements View.OnClickListener {

    @Inject
    RemoteConfig mRemoteConfig;

    private Contact contact;

    public CardSupportPlans(Context context) {
        super(context);
        initView();
    }

    public CardSupportPlans(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CardSupportPlans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Injection runs before inflation, so mRemoteConfig is set before any other setup in the
        // view.
        HorizontalApplication.component().inject(this);

        inflate(getContext(), R.layout.view_card_support_plans, this);
        setContact(ConfigPrefs.getInstance(getContext()).getContact());
        TextView instructions = findViewById(R.id.text_contact_card_instructions);
        TextView callPrompt = findViewById(R.id.text_contact_card_call);

        instructions.setText(getFormattedString(R.string.message_contact_plan_support));
        callPrompt.setText(getFormattedString(R.string.action_contact_plan_support));

        setOnClickListener(this);
    }

    /**
     * Fills the resource's format argument with the text_venture_name string.
     */
    private String getFormattedString(int stringId) {
        return getContext().getString(stringId, getContext().getString(R.string.text_venture_name));
    }

    @Override
    public void onClick(View view) {
        // Uses the contact captured in initView, so a later change in ConfigPrefs is not seen by
        // this view.
        view.getContext().startActivity(IntentUtils.getCallIntent(contact.getNumberSales()));
    }

    private void setContact(Contact contact) {
        this.contact = contact;
    }
}
