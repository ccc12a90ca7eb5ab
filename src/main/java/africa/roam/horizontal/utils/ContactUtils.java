/*
 * Turns a listing and an enquiry type into the click listener for the matching contact route: a
 * chat screen, a contact form, a login screen, a website, WhatsApp or phone link, or a
 * job-instructions dialog. getOnClickListener picks the listener once, up front. Most listeners
 * extend BaseListingClick, which logs a leads analytics event before the subclass starts its
 * activity or dialog. If setup fails, the error is logged and shown at once, and null is returned,
 * as also happens for a null listing, an empty phone list or an unhandled type.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.PhoneNumber;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ContactFormActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

public class ContactUtils
{

    private ContactUtils()
    {
    }

    /**
     * Acts only on a non-null listing. With a non-null listing, a null type makes the enum switch
     * throw NullPointerException. The EMAIL case checks login once, here, while the chat cases
     * check it at tap time.
     */
    public static android.view.View.OnClickListener getOnClickListener(Activity activity, UserBroker userBroker, Listing listing, AnalyticsBuilder analytics, Listing.EnquiryType type)
    {
        // Stays null on every path that does not assign it; callers must check for null before
        // attaching the listener.
        View.OnClickListener listener = null;
        if(listing != null)
        {
            switch(type)
            {
                // Both chat types share one listener, which decides between login and chat when
                // tapped, not now.
                case LOGIN_CHAT:
                case CHAT:
                    listener = new OnChatClick(activity, userBroker, listing, analytics);
                    break;
                // A null userBroker counts as logged out. OnLoginClick logs no analytics, because
                // it does not extend BaseListingClick.
                case EMAIL:
                    // Job adverts require a logged in user before the contact form is shown
                    if(listing.isJobAdvert() && (userBroker == null || !userBroker.isLoggedIn()))
                        listener = new OnLoginClick(activity);
                    else
                        listener = new OnContactFormClick(activity, listing, analytics);
                    break;
                case LINK_OUT:
                    try
                    {
                        // A missing key gives null, which the cast passes on to
                        // ExternalClickListener. Only a non-String value or a null properties map
                        // reaches the catch.
                        listener = new ExternalClickListener(activity, ExternalClickListener.Type.WEBSITE, (String)listing.getProperties().get("canonical_url"), analytics, listing.getIdString());
                    }
                    catch (ClassCastException | NullPointerException exception)
                    {
                        // The error dialog appears while the listener is being built, before any
                        // tap, and the listener stays null.
                        Log.e("ContactUtils", exception.getMessage(), exception);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case WEBSITE:
                    try
                    {
                        // application-url is the same text as Constant.LISTING_ATTRIBUTE_WEBSITE,
                        // written here as a literal.
                        listener = new ExternalClickListener(activity, ExternalClickListener.Type.WEBSITE, (String)listing.getProperties().get("application-url"), analytics, listing.getIdString());
                    }
                    catch (ClassCastException | NullPointerException exception)
                    {
                        Log.e("ContactUtils", exception.getMessage(), exception);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case WHATSAPP:
                    try
                    {
                        // buildWhatsappLink declares IOException, so only this case also catches
                        // it.
                        listener = new ExternalClickListener(activity, ExternalClickListener.Type.WHATSAPP, ExternalClickListener.buildWhatsappLink(listing, activity), analytics, listing.getIdString());
                    }
                    catch (ClassCastException | NullPointerException | IOException exception)
                    {
                        Log.e("ContactUtils", exception.getMessage(), exception);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case PHONE:
                    try
                    {
                        // Only the first phone number is used. A null or empty list leaves the
                        // listener null and, unlike the other failure paths, shows no error
                        // dialog.
                        ArrayList<PhoneNumber> phoneNumbers = listing.getPhoneNumbers();
                        if(phoneNumbers != null && phoneNumbers.size() > 0)
                            listener = new ExternalClickListener(activity, ExternalClickListener.Type.PHONE, phoneNumbers.get(0).getNumber(), analytics, listing.getIdString());
                    }
                    catch (ClassCastException | NullPointerException exception)
                    {
                        Log.e("ContactUtils", exception.getMessage(), exception);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case OTHER:
                    listener = new OnJobInstructionsClick(activity, listing, analytics);
                    break;
                default:
                    break;
            }
        }
        return listener;
    }
	
	/**
	 * Holds what every logged listener needs and logs one leads event per click. Subclasses call
	 * super.onClick first, so the event is recorded even when the tap then goes to the login
	 * screen. analytics is dereferenced on each click and must not be null.
	 */
	private static abstract class BaseListingClick implements View.OnClickListener
	{
		private final Activity activity;
		private final Listing listing;
		private final AnalyticsBuilder analytics;
        
		public BaseListingClick(Activity activity, Listing listing, AnalyticsBuilder analytics)
		{
			this.activity = activity;
			this.listing = listing;
			this.analytics = analytics;
		}

        @Override
        public void onClick(View view)
        {
            analytics
                    .setCategory("leads")
                    .setAction(getAnalyticsAction())
                    .log();
        }

        /**
         * Each subclass returns a fixed action: enquire, chat or job_instructions.
         */
        public abstract String getAnalyticsAction();

		public Activity getActivity()
		{
			return activity;
		}

		public Listing getListing()
		{
			return listing;
		}
	}

	public static class OnContactFormClick extends BaseListingClick
	{
		public OnContactFormClick(Activity activity, Listing listing, AnalyticsBuilder analytics)
		{
			super(activity, listing, analytics);
		}

		@Override
		public void onClick(View view)
		{
			super.onClick(view);
			Activity activity = getActivity();
			Intent contact = ContactFormActivity.newIntent(activity, getListing());
			// Request code 6 lets the host activity's onActivityResult recognise the form's
			// result.
			activity.startActivityForResult(contact, Constant.ACTIVITY_ID_CONTACT_FORM);
		}

        @Override
        public String getAnalyticsAction()
        {
            return "enquire";
        }
    }
	
	/**
	 * Keeps the broker so login is checked on each tap; a user who logs in after the listener was
	 * built reaches chat without needing a new listener.
	 */
	public static class OnChatClick extends BaseListingClick
	{

        private final UserBroker broker;

        public OnChatClick(Activity activity, UserBroker broker, Listing listing, AnalyticsBuilder analytics)
		{
			super(activity, listing, analytics);
            this.broker = broker;
		}

		@Override
		public void onClick(View view)
		{
			super.onClick(view);
            if(broker == null || !broker.isLoggedIn()) {
                // Uses ACTIVITY_ID_LOGIN_FOR_CHAT (26) rather than ACTIVITY_ID_LOGIN (8), so the
                // result handler can tell this login apart from the one OnLoginClick starts.
                getActivity().startActivityForResult(LoginActivity.getIntent(getActivity().getBaseContext()), Constant.ACTIVITY_ID_LOGIN_FOR_CHAT);
            } else
            {
                Intent detailIntent;
                Listing listing = getListing();
                Activity activity = getActivity();
                // The seller id is stored as text and parsed, e.g. "42" gives 42L. A non-numeric
                // or null id throws NumberFormatException, and nothing here catches it.
                detailIntent = ChatDetailActivity.getChatDetailActivityIntentFromListing(activity, listing.getId(), Long.valueOf(Long.parseLong(listing.getListingUser().getId())), listing.getTitle(), listing.getSellerName(), listing.getChatThreadId());
                getActivity().startActivityForResult(detailIntent, Constant.ACTIVITY_ID_CHAT_FORM);
            }
		}

        @Override
        public String getAnalyticsAction()
        {
            return "chat";
        }

    }
	
	private static class OnLoginClick implements View.OnClickListener
	{
		private final Activity activity;

		public OnLoginClick(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			// Builds the intent directly, whereas OnChatClick uses LoginActivity.getIntent.
			// Request code 8 marks this login for the host's result handler.
			Intent login = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(login, Constant.ACTIVITY_ID_LOGIN);
		}
	}
	
	/**
	 * Shows the listing's instructions property in a dialog titled with the apply-for-job string.
	 */
	public static class OnJobInstructionsClick extends BaseListingClick
	{

		public OnJobInstructionsClick(Activity activity, Listing listing, AnalyticsBuilder analytics)
		{
			super(activity, listing, analytics);
		}

		@Override
		public void onClick(View view)
		{
			super.onClick(view);
			try
			{
				// A missing instructions key reaches the dialog as null instead of failing here. A
				// non-String value or a null properties map lands in one of the two catches, and
				// both log the error and show the same generic dialog.
				DialogUtil
				.statementDialog(getActivity(), getActivity().getString(R.string.button_apply_for_job), (String) getListing().getProperties().get("instructions"))
				.show();
			} catch (ClassCastException classcastexception)
			{
				Log.e("ContactUtils", classcastexception.getMessage(), classcastexception);
				DialogUtil.error(getActivity(), R.string.error_generic).show();
			} catch (NullPointerException nullpointerexception)
			{
				Log.e("ContactUtils", nullpointerexception.getMessage(), nullpointerexception);
				DialogUtil.error(getActivity(), R.string.error_generic).show();
			}
		}

        @Override
        public String getAnalyticsAction()
        {
            return "job_instructions";
        }
    }

}
