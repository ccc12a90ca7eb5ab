/*
 * Loads the user's credit bundles from the API and shows either a single balance or a selector of
 * bundle types plus a combined total. Construction inflates the binding. Outside the layout editor
 * it also injects UserBroker, wires the listeners and starts the request, and the request's
 * callbacks then move the view between its loading, content and error states. An optional external
 * TextButtonSelector, set through setTotalView, acts as a total tab: clicking it shows the summed
 * total and resets the selector, while choosing a bundle deselects it. The total field is shared
 * between showCredits and showTotal.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.databinding.ViewMyCreditsTypeBinding;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyCreditsTypeView extends LinearLayout
{
	@Inject
	UserBroker userBroker;

	private ViewMyCreditsTypeBinding binding;
	private TextButtonSelector totalView;
	/**
	 * Sum of bundle credits. showCredits overwrites it when there is one bundle and adds to it
	 * when there are several, and showTotal displays it.
	 */
	private int total = 0;
	
	public MyCreditsTypeView(Context context)
	{
		super(context);
		init(null);
	}

	public MyCreditsTypeView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public MyCreditsTypeView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(attrs);
	}


	private void getCredits()
	{
		// Content, error and selector are hidden before the request starts, so earlier results or
		// errors are not visible while loading.
		binding.progress.setVisibility(VISIBLE);
		binding.layoutContentWrapper.setVisibility(GONE);
		binding.layoutErrorWrapper.setVisibility(GONE);
		binding.horizontalSelector.setVisibility(GONE);
		
		Api.with(getContext())
	           .credits()
	           .start(this::showLoading)
		       .fail(this::onCreditsError)
		       .success(this::onCreditsSuccess)
		       .get();
	}

	private void handleCreditsResponse(JsonHelper response)
	{
		ArrayList<Credits> creditsList = Credits.fromApi(response.getArray("credit_bundles"));
		// With no credit_bundles array, or an empty one, the whole response is read as one Credits
		// object, and that object is also pushed to UserBroker.
		if (creditsList == null || creditsList.size() <= 0)
		{
			Credits credits = Credits.fromApi(response.getObject());
			userBroker.updateCredits(credits);
			creditsList = new ArrayList<>();
			creditsList.add(credits);
		}
		else
		{
			// Only the first BOUGHT bundle updates UserBroker; if no bundle is BOUGHT, the broker
			// is left unchanged.
			for (Credits credits : creditsList)
			{
				if (credits.getCreditType() == Credits.Type.BOUGHT)
				{
					userBroker.updateCredits(credits);
					break;
				}
			}
		}
		
		showCredits(creditsList);
	}

	private void init(AttributeSet attributeSet)
	{
		binding = ViewMyCreditsTypeBinding.inflate(LayoutInflater.from(getContext()), this, true);
		
		// isInEditMode is true in the layout preview, where injection and the network request are
		// skipped.
		if (!isInEditMode())
		{
			HorizontalApplication.component().inject(this);
			
			binding.buttonRetry.setOnClickListener(this::onRetryClick);
			binding.horizontalSelector.setListener((HorizontalSelector.Listener<Credits>) credits ->
			                                       {
				                                       onCreditSelected(credits);
			                                       });
			
			getCredits();
		}
	}

	private void onCreditSelected(Credits credits)
	{
		showSummary(credits.getTitleResId(), credits.getCredits(), credits.getColorResId());
		
		// After a bundle is chosen the total tab is shown as deselected, so only one choice looks
		// active.
		if (totalView != null)
		{
			totalView.setState(TextButtonSelector.State.DESELECTED);
		}
	}

	private void onCreditsError(String error)
	{
		showError();
	}

	private void onCreditsSuccess(JsonHelper response, JsonHelper secondary)
	{
		handleCreditsResponse(response);
	}

	private void onRetryClick(View view)
	{
		getCredits();
	}

	private void onTotalClick(View view)
	{
		showTotal();
	}

	private void showCredits(ArrayList<Credits> response)
	{
		// With a single bundle there is nothing to choose, so the selector and the total tab are
		// hidden and that bundle's credits become the total.
		if (response.size() == 1)
		{
			total = response.get(0)
			                .getCredits();
			
			if (totalView != null)
			{
				totalView.setVisibility(GONE);
			}
			
			binding.horizontalSelector.setVisibility(GONE);
			
			showTotal();
		}
		else
		{
			for (Credits credits : response)
			{
				// For example, bundles of 5 and 3 add 8 to whatever total already held, and each
				// bundle becomes a selector item.
				total += credits.getCredits();
				binding.horizontalSelector.addItem(credits);
			}
			
			if (totalView != null)
			{
				// performClick runs the onTotalClick listener set in setTotalView, so the total is
				// shown first; without a total tab the first bundle is selected instead.
				totalView.performClick();
			}
			else
			{
				binding.horizontalSelector.selectFirst();
			}
			
			binding.horizontalSelector.setVisibility(VISIBLE);
		}
		
		binding.progress.setVisibility(GONE);
		binding.layoutErrorWrapper.setVisibility(GONE);
		binding.layoutContentWrapper.setVisibility(VISIBLE);
	}

	private void showError()
	{
		binding.textErrorMessage.setText(R.string.error_credit_balance);
		binding.progress.setVisibility(GONE);
		binding.layoutContentWrapper.setVisibility(GONE);
		binding.horizontalSelector.setVisibility(GONE);
		binding.layoutErrorWrapper.setVisibility(VISIBLE);
	}

	private void showLoading()
	{
		binding.progress.setVisibility(VISIBLE);
	}

	private void showSummary(@StringRes int type, int total, @ColorRes int colour)
	{
		binding.textTitle.setText(getContext().getString(R.string.text_credit_type_title, getContext().getString(type)));
		binding.textCredits.setText(Integer.toString(total));
		binding.imageCreditIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colour)));
	}

	public void setTotalView(TextButtonSelector totalView)
	{
		this.totalView = totalView;
		// The tab's click listener is replaced, so a tap on it shows the summed total.
		totalView.setOnClickListener(this::onTotalClick);
	}

	public void showTotal()
	{
		// The total is shown in the tertiary brand colour, and the selector is reset so no bundle
		// stays highlighted.
		showSummary(R.string.text_total, total, R.color.v2_brand_tertiary);
		binding.horizontalSelector.reset();
	}
}
