/*
 * Opens an email, phone, WhatsApp or web intent for a contact value when a view is clicked. The
 * intent goes to IntentUtils.showExternal together with the type's error text, which is formatted
 * with the value. Afterwards it logs the optional analytics event and, for phone and WhatsApp
 * only, queues a stats update under statsKey. buildWhatsappLink builds the wa.me link for a
 * listing's contact number.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.StatsUpdateWorker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.IntentUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.net.URLEncoder;

import javax.inject.Inject;

public class ExternalClickListener implements View.OnClickListener {

    /**
     * Each type pairs the error text resource passed to showExternal with the contact type name
     * used for stats.
     */
    public enum Type {
        WEBSITE(R.string.error_no_app_website, "website"),
        EMAIL(R.string.error_no_app_email, "email"),
        PHONE(R.string.error_no_app_phone, "phone"),
        WHATSAPP(R.string.error_no_whatsapp, "whatsapp");


        private int mErrorMessageResId;
        private String mContactTypeName;

        Type(int errorMessageResId, String contactTypeName) {
            mErrorMessageResId = errorMessageResId;
            mContactTypeName = contactTypeName;
        }

        public String getContactTypeName() {
            return mContactTypeName;
        }

        public int getErrorMessageResId() {
            return mErrorMessageResId;
        }
    }

    private String contactValue;
    private Type type;
    private Activity activity;
    private AnalyticsBuilder analytics;
    private String statsKey;

    /**
     * Filled by the injection call in the constructor.
     */
    @Inject
    SettingsRepository mSharedPrefs;

    public ExternalClickListener(Activity activity, Type type, String contactValue, String statsKey) {
        this(activity, type, contactValue, null, statsKey);
    }

    public ExternalClickListener(Activity activity,
                                 Type type,
                                 String contactValue,
                                 AnalyticsBuilder analytics,
                                 String statsKey) {

        // Injection runs before any field is assigned.
        HorizontalApplication.component().inject(this);

        this.contactValue = contactValue;
        this.type = type;
        this.activity = activity;
        this.analytics = analytics;
        this.statsKey = statsKey;
    }

    /**
     * Returns null when the listing has no contact number. Otherwise the share message, built from
     * the app name and the listing URL, is URL-encoded as UTF-8 into the text query, so spaces
     * become plus signs, and the number goes into the path as stored. The IOException comes from
     * URLEncoder's charset lookup.
     */
    public static String buildWhatsappLink(Listing listing, Context context) throws IOException {
        String phone = listing.getContactNumber();

        if (phone == null || phone.isEmpty()) {
            return null;
        }

        String link = context.getString(R.string.message_contact_whatsapp,
                context.getString(R.string.text_venture_name),
                listing.getUrl()
        );

        return String.format(
                "https://wa.me/%1$s/?text=%2$s",
                phone,
                URLEncoder.encode(link, "UTF-8").toString()
        );
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        String action = null;
        String statsType = null;
        Context context = v.getContext();

        // An empty value shows the generic error and skips the intent, analytics and stats.
        if (TextUtils.isEmpty(contactValue)) {
            DialogUtil.error(activity, R.string.error_generic).show();
        } else {
            // Only PHONE and WHATSAPP set statsType, so only those queue a stats update.
            switch (type) {
                case EMAIL:
                    intent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
                    intent.setData(Uri.parse("mailto:" + contactValue));
                    action = "email";
                    break;
                case PHONE:
                    intent = IntentUtils.getCallIntent(contactValue);
                    statsType = type.getContactTypeName();
                    action = "call";
                    break;
                case WHATSAPP:
                    intent = IntentUtils.getWebIntent(contactValue);
                    statsType = type.getContactTypeName();
                    action = "whatsapp";
                    break;
                case WEBSITE:
                    intent = IntentUtils.getWebIntent(contactValue);
                    action = "website";
                    break;
            }

            // The type's error text receives the contact value as its format argument.
            IntentUtils.showExternal(
                    activity,
                    intent,
                    activity.getString(
                            type.getErrorMessageResId(),
                            contactValue
                    ),
                    contactValue
            );

            if (analytics != null) {
                // Every case sets an action, so this check only matters for a type the switch does
                // not match.
                if (!TextUtils.isEmpty(action)) {
                    analytics.setAction(action);
                }
                analytics.log();
            }

            if (statsKey != null && statsType != null) {
                StatsUpdateWorker.enqueue(context, statsKey, statsType);
            }
        }
    }

}
