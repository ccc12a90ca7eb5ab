/*
 * Shows the credit bundles that can be bought as radio options, with a savings progress view above
 * them, and launches BuyActivity for the bundle the user picks. onCreate first checks the
 * "purchase_credits" config flag, then wires listeners, then fetches bundles; onBundlesLoaded
 * feeds populateOptions, which builds one row per bundle and sets the progress view's percent
 * range. Checking a row stores selectedBundle and animates the progress view to its saving
 * percent. The purchase button starts BuyActivity with request code 12, and onActivityResult turns
 * the result into a success or failure dialog.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.databinding.ActivityCreditBundlesBinding;
import africa.roam.horizontal.databinding.ElementCreditSavingContentBinding;
import africa.roam.horizontal.databinding.ViewCreditBundleOptionBinding;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.CreditBundle;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FormatUtils;
import africa.roam.networking.JsonHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

public class CreditBundleActivity extends CollapsingActivity {

    private ActivityCreditBundlesBinding creditBundlesBinding;

    private CreditBundle selectedBundle;

    /**
     * Lives inside the progress view's content frame and stays null until inflateSavingContent
     * runs from the load-complete callback, so every text update depends on that callback having
     * fired.
     */
    private TextView percentageText;

    @Inject RemoteConfig remoteConfig;

    /**
     * Shows the API error with a FinishActivityListener bound to this activity, while the
     * missing-selection dialog below is shown without one.
     */
    private void onLoadError(String error) {
        DialogUtil.error(this, error, new DialogUtil.FinishActivityListener(this)).show();
    }

    private void setupListeners() {
        creditBundlesBinding.buttonPurchaseBundle.setOnClickListener(this::onPurchaseClicked);
        // The progress view reports when its inner frame is ready, and the saving content is
        // inflated into that frame only then.
        creditBundlesBinding.progressSavings.setLoadCompleteListener(this::onSavingLayoutLoaded);
        creditBundlesBinding.progressSavings.setPercentChangedListener(this::onPercentChanged);
    }

    private void onSavingLayoutLoaded(FrameLayout frameLayout) {
        inflateSavingContent(frameLayout);
    }

    private void onBundlesLoaded(JsonHelper response, JsonHelper meta) {
        final ArrayList<CreditBundle> bundles = CreditBundle.fromApi(response.getArray("credit_bundles"));
        populateOptions(bundles);
    }

    private void inflateSavingContent(FrameLayout frameLayout) {
        // Passing attachToParent as true makes the content a child of the frame, which is why
        // findViewById on the frame can find text_percentage; the text starts at 0 percent.
        ElementCreditSavingContentBinding.inflate(getLayoutInflater(), frameLayout, true);
        percentageText = frameLayout.findViewById(R.id.text_percentage);
        percentageText.setText(getString(R.string.text_percent, Integer.toString(0)));
    }

    private void populateOptions(ArrayList<CreditBundle> bundles) {
        // Min starts at Float.MAX_VALUE and max at -1 so the first bundle sets both; for savings
        // of 5, 12 and 8 the range becomes 5 to 12, while an empty list passes MAX_VALUE and -1
        // unchanged.
        float minPercent = Float.MAX_VALUE;
        float maxPercent = -1F;
        for (final CreditBundle bundle : bundles) {
            // Each row is inflated without a parent, has its listeners attached, and is only then
            // added to the radio group.
            ViewCreditBundleOptionBinding binding = ViewCreditBundleOptionBinding.inflate(getLayoutInflater());
            binding.textTitle.setText(getString(R.string.title_credit_top_up_option, FormatUtils.currency(getBaseContext(), bundle.getPrice()), bundle.getCredits()));
            binding.radioButtonBundleOption.setOnCheckedChangeListener((compoundButton, checked) -> onBundleChecked(bundle, compoundButton, checked));
            // A tap anywhere on the row is forwarded to the radio button's performClick, so the
            // row and its button select the bundle the same way.
            binding.getRoot().setOnClickListener(v -> onOptionClicked(binding, v));

            creditBundlesBinding.radioGroupCreditBundle.addView(binding.getRoot());

            if (bundle.getSavingPercent() < minPercent) {
                minPercent = bundle.getSavingPercent();
            }

            if (bundle.getSavingPercent() > maxPercent) {
                maxPercent = bundle.getSavingPercent();
            }
        }

        creditBundlesBinding.progressSavings.setMinMaxPercent(minPercent, maxPercent);
    }

    private void purchaseSelectedBundle() {
        // Without a checked bundle no purchase starts; only an error dialog is shown.
        if (selectedBundle != null) {
            // Request code 12 must match the check in onActivityResult, or the purchase result is
            // ignored.
            startActivityForResult(BuyActivity.newIntentCreditBundle(getBaseContext(), selectedBundle.getId()), 12);
        } else {
            DialogUtil.error(this, R.string.select_credits_bundle).show();
        }
    }

    private void selectBundle(CreditBundle bundle, boolean checked) {
        // Uncheck events are ignored, so selectedBundle changes only when another option becomes
        // checked.
        if (checked) {
            selectedBundle = bundle;
            creditBundlesBinding.progressSavings.setPercentWithAnimation(bundle.getSavingPercent());
            percentageText.setText(getString(R.string.text_percent, FormatUtils.formatFloat(bundle.getSavingPercent())));
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            // Result codes other than OK and CANCELED show no dialog.
            if (resultCode == Activity.RESULT_OK) {
                DialogUtil.success(this, R.string.credits_purchased_success, new DialogUtil.FinishActivityListener(this)).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                DialogUtil.error(this, R.string.credits_purchased_failed).show();
            }
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything else in setup so that remoteConfig is set.
        HorizontalApplication.component().inject(this);
        // When the flag is false the binding is never inflated, so no method that touches
        // creditBundlesBinding may run on that path.
        if (ConfigPrefs.getInstance(this).getBoolean("purchase_credits")) {
            setTitle(R.string.activity_title_credit_bundles);
            creditBundlesBinding = ActivityCreditBundlesBinding.inflate(getLayoutInflater());
            setContentView(creditBundlesBinding.getRoot());
            hideBottomNavigation();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getCollapsingToolbar().setTitleEnabled(false);
            setToolbarContent(Banner.Defaults.MY_CREDITS.get(getBaseContext()));
            // Listeners are attached before loading starts, so the load-complete and percent
            // callbacks are in place when the rows and progress view update.
            setupListeners();
            loadCreditBundles();
        } else {
            DialogUtil.error(this, R.string.disabled_feature, new DialogUtil.FinishActivityListener(this)).show();
        }
    }

    /**
     * While loading, the spinner wrapper is shown in place of the radio group; hideLoading,
     * registered as the complete callback, swaps them back.
     */
    private void showLoading() {
        creditBundlesBinding.layoutProgressWrapper.setVisibility(View.VISIBLE);
        creditBundlesBinding.radioGroupCreditBundle.setVisibility(View.GONE);
    }

    private void hideLoading() {
        creditBundlesBinding.layoutProgressWrapper.setVisibility(View.GONE);
        creditBundlesBinding.radioGroupCreditBundle.setVisibility(View.VISIBLE);
    }

    private void loadCreditBundles() {
        Api.with(getBaseContext())
                .creditBundle()
                .start(this::showLoading)
                .complete(this::hideLoading)
                .success(this::onBundlesLoaded)
                .fail(this::onLoadError)
                .get();
    }

    private void showSavingPercent(float percent) {
        percentageText.setText(getString(R.string.text_percent, FormatUtils.formatFloat(percent)));
    }

    private void onPercentChanged(float percent) {
        // Posts through runOnUiThread so the text view is touched on the main thread, whatever
        // thread the progress view calls back on.
        runOnUiThread(() -> showSavingPercent(percent));
    }

    private void onBundleChecked(CreditBundle bundle, CompoundButton compoundButton, boolean checked) {
        selectBundle(bundle, checked);
    }

    private static void onOptionClicked(ViewCreditBundleOptionBinding binding, View view) {
        binding.radioButtonBundleOption.performClick();
    }

    private void onPurchaseClicked(View view) {
        purchaseSelectedBundle();
    }

    public static Intent getIntent(Context from) {
        return new Intent(from, CreditBundleActivity.class);
    }
}
