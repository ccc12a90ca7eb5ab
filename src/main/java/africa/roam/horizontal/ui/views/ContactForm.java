/*
 * Builds a contact or enquiry form from four generic fields (name, email, mobile number and a
 * message area) and hands them to a FieldViewHandler, which renders them inside this layout. setup
 * must run before getValues. It stores the Type and listener, which getFields reads, and then
 * builds the handler with defaults taken from the signed-in user. getValues validates through the
 * handler and returns the entered values keyed by each field's key, or null when validation fails.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactForm extends LinearLayout {

    /**
     * Assigned only in setup, so setup must run before getValues.
     */
    private FieldViewHandler viewHandler;
    private Listener listener;
    private AppCompatActivity activity;
    private Type type;

    public ContactForm(Context context) {
        super(context);
    }

    public ContactForm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactForm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Collects prefill values under the same keys the fields in getFields use ("user_email",
     * "name"), plus whatever FieldUtils.addUserNumber adds. Returns an empty map when no user is
     * signed in. The name joins the non-empty parts with one space: first "X" and last "Y" give "X
     * Y", and an empty first name gives just "Y" with no leading space.
     */
    private HashMap<String, Object> buildUserDetails(UserBroker userBroker) {
        HashMap<String, Object> defaults = new HashMap<>(4);
        User user = userBroker.getUser();
        if (user != null) {
            StringBuilder fullName = new StringBuilder("");
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            if (!TextUtils.isEmpty(firstName)) {
                fullName.append(firstName);
            }
            if (!TextUtils.isEmpty(lastName)) {
                if (!TextUtils.isEmpty(fullName)) {
                    fullName.append(" ");
                }
                fullName.append(lastName);
            }
            defaults.put("user_email", user.getEmail());
            defaults.put("name", fullName.toString());
            FieldUtils.addUserNumber(defaults, userBroker);
        }
        return defaults;
    }

    /**
     * Resolves the hosting activity from the context on first use and caches it for later calls.
     */
    private AppCompatActivity getActivity() {
        if (activity == null) {
            activity = CustomViewHelper.getActivity(getContext());
        }
        return activity;
    }

    /**
     * Reads listener and type, so it only works after setup has assigned them. The message area's
     * key comes from the Type, so the same form submits the text under "message" or "description".
     */
    private ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(FieldUtils.getText(getContext(), R.string.your_name, "name", 0));
        fields.add(FieldUtils.getText(getContext(), R.string.title_email, "user_email", InputType.EMAIL, 0));
        fields.add(FieldUtils.getMobileNumber(listener, false));
        fields.add(FieldUtils.getTextArea(getContext(), R.string.your_message, type.getApiKeyMessage(), true));

        return fields;
    }

    /**
     * Values are collected only when every field passes the handler's check, so callers must treat
     * null as invalid input.
     */
    public HashMap<String, String> getValues() {
        boolean valid = viewHandler.isValid();
        if (valid) {
            HashMap<String, String> values = new HashMap<>();
            for (Field.Value value : viewHandler.getValues()) {
                values.put(value.getKey(), value.getValue().toString());
            }
            return values;
        }
        return null;
    }

    public void setup(FragmentManager fm, UserBroker userBroker, Type type) {
        setup(fm, userBroker, type, null);
    }

    /**
     * type and listener are assigned before the handler is built because getFields, called while
     * building it, reads both.
     */
    public void setup(FragmentManager fm, UserBroker userBroker, Type type, Listener listener) {
        this.type = type;
        this.listener = listener;
        viewHandler = new FieldViewHandler(this,
                getFields(),
                getActivity(),
                null,
                buildUserDetails(userBroker));
    }

    public interface Listener extends FieldMobileNumberInterface {
    }

    /**
     * Chooses the key under which the message area's text is submitted.
     */
    public enum Type {
        CONTACT_US("message"),
        ENQUIRY("description");
        private String mApiKeyMessage;

        Type(String apiKeyMessage) {
            mApiKeyMessage = apiKeyMessage;
        }

        public String getApiKeyMessage() {
            return mApiKeyMessage;
        }

    }
}
