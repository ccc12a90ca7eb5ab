/*
 * Builds a floating contact menu for a listing, with one button per way to reach it, and keeps the
 * menu hidden until the first button is added. setup walks the listing's enquiry types: phone and
 * WhatsApp go through addExternalClickButton, which drops empty targets, while the other types use
 * a listener from ContactUtils. createAndAddMenuButton inflates, labels, tags and adds each
 * button, then makes the menu visible. setAnalyticsBuilder has to be called before setup, because
 * setup clones the builder without a null check.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.PhoneNumber;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.utils.ContactUtils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class FabContact extends FloatingActionMenu {

    private AppCompatActivity activity;
    /**
     * Filled by the Dagger members injector during initView and passed to ContactUtils when setup
     * builds listeners.
     */
    @Inject UserBroker userBroker;
    private Listing listing;
    private AnalyticsBuilder analyticsBuilder;
    public FabContact(Context context) {
        super(context);
        initView();
    }

    /**
     * Resolves the hosting activity from the context on first use and caches it in the field.
     */
    private AppCompatActivity getActivity() {
        if (activity == null) {
            activity = CustomViewHelper.getActivity(getContext());
        }
        return activity;
    }

    private String resolveLabel(@StringRes int labelRes) {
        Resources res = getResources();
        return res.getString(labelRes);
    }

    /**
     * The index is passed through to createMenuButton, which numbers the label only when the index
     * is above zero.
     */
    public void enablePhoneNumber(String phoneNumber, int index, String listingId) {

        addExternalClickButton(R.string.text_call,
                R.drawable.ic_call,
                R.id.tag_fab_contact_phone,
                index,
                ExternalClickListener.Type.PHONE,
                phoneNumber,
                listingId);
    }

    public void enablePhoneNumber(String phoneNumber, String listingId) {
        enablePhoneNumber(phoneNumber, -1, listingId);
    }

    /**
     * A null or empty list adds nothing. A single number gets an unnumbered button. Two or more
     * numbers are numbered from 1, so two numbers give the call label followed by " 1" and " 2".
     */
    public void enablePhoneNumbers(ArrayList<PhoneNumber> phoneNumbers, String listingId) {
        if (phoneNumbers == null || phoneNumbers.isEmpty()) {
            return;
        }
        if (phoneNumbers.size() == 1) {
            Log.i("FabContact", "enablePhoneNumbers: numbers are here");
            enablePhoneNumber(phoneNumbers.get(0).getNumber(), listingId);
        } else {
            for (int i = 0; i < phoneNumbers.size(); i++) {
                enablePhoneNumber(phoneNumbers.get(i).getNumber(), i+1, listingId);
            }
        }
    }

    public void enableEmail(String email, String listingId) {
        addExternalClickButton(R.string.text_email,
                R.drawable.ic_email,
                R.id.tag_fab_contact_email,
                -1,
                ExternalClickListener.Type.EMAIL,
                email,
                listingId);
    }

    /**
     * Skips null or empty targets, so a missing phone, email or link adds no button and leaves the
     * menu hidden if nothing else is added. Each listener gets the result of clone() on the
     * analytics builder, or null when no builder was set.
     */
    private void addExternalClickButton(@StringRes int labelRes, @DrawableRes int iconRes, int tagRes, int index, ExternalClickListener.Type type, String clickInfo, String listingId) {
        if (!TextUtils.isEmpty(clickInfo)) {
            AnalyticsBuilder clonedBuilder = analyticsBuilder != null ? analyticsBuilder.clone() : null;
            createAndAddMenuButton(labelRes, iconRes, tagRes, index,
                    new ExternalClickListener(getActivity(), type, clickInfo, clonedBuilder, listingId));
        }
    }

    private void createAndAddMenuButton(@StringRes int labelRes, @DrawableRes int iconRes, int tagRes, int index, OnClickListener onClickListener) {
        addMenuButton(createMenuButton(labelRes, iconRes, tagRes, index, onClickListener));
        // initView starts the menu as GONE, so the first button added is what makes it visible.
        showIfNeeded();
    }

    private void showIfNeeded() {
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    private FloatingActionButton createMenuButton(int labelRes,
                                                  int iconRes,
                                                  int viewRes,
                                                  int index,
                                                  OnClickListener clickListener) {
        String label = resolveLabel(labelRes);
        // An index of zero or below leaves the label unchanged; an index of 2 gives the label
        // followed by " 2".
        label = index > 0 ? label + " " + index : label;
        FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(getContext())
                .inflate(R.layout.view_fab_contact_button, null);
        fab.setLabelText(label);
        fab.setOnClickListener(clickListener);
        fab.setImageResource(iconRes);
        // Marks the button with a keyed tag whose key names its kind; the email-type, chat,
        // website, link-out and instruction buttons all share the message key.
        fab.setTag(viewRes, true);
        return fab;
    }

    public FabContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FabContact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Injection runs first so that userBroker is set before setup builds listeners with it.
        HorizontalApplication.component().inject(this);
        setIconAnimated(false);
        setVisibility(View.GONE);
    }

    /**
     * Stores whatever setArea returns after setting the leads category and the floating area; a
     * null builder throws here.
     */
    public void setAnalyticsBuilder(AnalyticsBuilder builder) {
        this.analyticsBuilder = builder.setCategory("leads")
        .setArea("floating");
    }

    public void setup(Listing listing) {
        this.listing = listing;
        for (Listing.EnquiryType type : listing.getEnquiryTypes()) {
            // Only the cases below that call createAndAddMenuButton directly use this listener;
            // phone and WhatsApp build their own ExternalClickListener.
            OnClickListener clickListener = ContactUtils.getOnClickListener(getActivity(), userBroker, listing, analyticsBuilder.clone(), type);
            switch (type) {
                case PHONE:
                    enablePhoneNumbers(listing.getPhoneNumbers(), listing.getIdString());
                    break;
                case WHATSAPP:
                    try {
                        // A null link adds no button. An IOException from building the link is
                        // logged, and the remaining types are still processed.
                        String link = ExternalClickListener.buildWhatsappLink(this.listing, activity);
                        if (link != null) {
                            addExternalClickButton(R.string.text_whatsapp,
                                    R.drawable.ic_whatsapp,
                                    R.id.tag_fab_contact_whatsapp,
                                    -1,
                                    ExternalClickListener.Type.WHATSAPP,
                                    link,
                                    listing.getIdString());
                        }
                    } catch (IOException e) {
                        Log.e("FabContact", e.getMessage(), e);
                    }
                    break;
                // This enquiry type uses the ContactUtils listener under a contact label, unlike
                // enableEmail, which passes an address to ExternalClickListener.
                case EMAIL:
                    createAndAddMenuButton(R.string.text_contact, R.drawable.ic_message, R.id.tag_fab_contact_message, -1,
                            clickListener);
                    break;
                case CHAT:
                case LOGIN_CHAT:
                    createAndAddMenuButton(R.string.text_chat, R.drawable.ic_message, R.id.tag_fab_contact_message, -1,
                            clickListener);
                    break;
                case WEBSITE:
                    createAndAddMenuButton(R.string.contact_title_website, R.drawable.ic_website_white_24dp, R.id.tag_fab_contact_message, -1,
                            clickListener);
                    break;
                case LINK_OUT:
                    createAndAddMenuButton(R.string.text_view_more, R.drawable.ic_link, R.id.tag_fab_contact_message, -1,
                            clickListener);
                    break;
                case OTHER:
                    createAndAddMenuButton(R.string.contact_title_instructions, R.drawable.ic_announcement_white_24dp, R.id.tag_fab_contact_message, -1,
                            clickListener);
                    break;
            }
        }
    }

}
