/*
 * Shows contact details from ConfigPrefs, plus a contact form that posts name, email, full phone
 * number and message. onCreate builds the analytics builder, injects dependencies and binds the
 * layout. It then fills in the details and the form; setupContactDetails needs both contact and
 * analytics set first. Submitting runs only when all four fields pass EditText.isValid. The Api
 * callbacks show progress, hide it on completion and show the error text on failure; on success
 * they show a dialog carrying a FinishActivityListener for this activity.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivityContactUsBinding;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.Contact;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class ContactUsActivity
        extends DrawerActivity {

    private ActivityContactUsBinding    binding;

    private Contact                     contact;
    private AnalyticsBuilder            analytics;

    private void onContactSuccess(JsonHelper request, JsonHelper response) {
        // The request and response are not used; only the success dialog is shown.
        DialogUtil.success(ContactUsActivity.this, R.string.dialog_message_success_contact_us, new DialogUtil.FinishActivityListener(ContactUsActivity.this))
                .show();
    }

    private void setupContactDetails() {
        // The maps button opens the address url as a website link labelled "maps"; it is hidden
        // when the url is null or empty.
        if (!TextUtils.isEmpty(contact.getAddressUrl())) {
            binding.buttonOpenMaps
                    .setOnClickListener(
                            new ExternalClickListener(this,
                                                      ExternalClickListener.Type.WEBSITE,
                                                      contact.getAddressUrl(),
                                                      analytics.clone().setLabel("maps"),
                                                      null));
        } else {
            binding.buttonOpenMaps.setVisibility(View.GONE);
        }

        // Business and postal addresses are both requested with "|" as the argument.
        binding.layoutDetailsBusinessAddress.setContent(contact.getAddress("|"));
        binding.layoutDetailsWorkingHours.setContent(contact.getWorktimes());
        binding.layoutDetailsContactDetails.setContent(contact.getContactsFormatted(getBaseContext()));
        binding.layoutDetailsPostalAddress.setContent(contact.getAddressPostal("|"));

        // Each social view gets the result of its own clone() call instead of the shared builder.
        binding.socialFacebook.setup(contact.getSocialFacebook(), analytics.clone());
        binding.socialTwitter.setup(contact.getSocialTwitter(), analytics.clone());
        binding.socialGooglePlus.setup(contact.getSocialGoogle(), analytics.clone());
        binding.socialInstagram.setup(contact.getSocialInstagram(), analytics.clone());
        binding.socialPinterest.setup(contact.getSocialPinterest(), analytics.clone());
        binding.socialYoutube.setup(contact.getSocialYoutube(), analytics.clone());
    }

    private void setupUserForm() {
        User user = getUserBroker().getUser();

        // setup country and phone
        binding.editCountryCode.setup(getSupportFragmentManager(), binding.editPhoneNumber);
        // Name, email and country are prefilled only when getUser returns a user; otherwise the
        // fields start empty.
        if (user != null) {
            binding.editName.setText(user.getName());
            binding.editEmail.setText(user.getEmail());

            binding.editCountryCode.populateWithUserDetails(getUserBroker());
        }

        binding.buttonSubmit.setOnClickListener(this::onSubmitClicked);
    }

    private void submitContactForm() {
        HashMap<String, String> params = new HashMap<>();

        // Nothing is sent unless each of the four fields is valid; mobile_number comes from the
        // country code field, which is bound to the phone field.
        if (EditText.isValid(binding.editName,
                             binding.editEmail,
                             binding.editCountryCode,
                             binding.editMessage)) {
            params.put("name", binding.editName.getText());
            params.put("email", binding.editEmail.getText());
            params.put("mobile_number", binding.editCountryCode.getFullNumber());
            params.put("message", binding.editMessage.getText());

            // Posted as a form; progress shows on start and hides on completion, and a failure
            // shows its error text in a dialog.
            Api.with(getBaseContext())
                    .contactUs()
                    .start(this::showProgress)
                    .complete(this::hideProgress)
                    .fail(this::showErrorDialog)
                    .success(this::onContactSuccess)
                    .asForm()
                    .arguments(Api.toObjectMap(params))
                    .post();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setupContactDetails, which clones it for each link.
        analytics = AnalyticsBuilder.init().setCategory("app_tracking").setArea("contact_us");

        HorizontalApplication.component().inject(this);

        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setActionbarTitle(R.string.title_activity_contact_us);


        // The contact must be set before setupContactDetails reads it.
        setContact(ConfigPrefs.getInstance(getBaseContext()).getContact());
        setupContactDetails();
        setupUserForm();
    }

    private void onSubmitClicked(View v) {
        submitContactForm();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ContactUsActivity.class);
    }

    private void showErrorDialog(String error) {
        DialogUtil.error(ContactUsActivity.this, error).show();
    }

    @Override
    public void showProgress() {
        // Overrides the base showProgress so the Api start callback shows the sending message.
        showProgress(R.string.dialog_progress_sending);
    }

    private void setContact(Contact contact) {
        this.contact = contact;
    }
}
