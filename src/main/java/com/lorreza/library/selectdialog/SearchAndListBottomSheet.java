/*
 * Bottom-sheet dialog fragment showing a searchable list from a DynamicRecyclerViewAdapter, with a
 * title, a title icon, an optional close button and an optional apply button. The caller sets the
 * adapter, title, icon, flags and listeners before showing; setupDialog inflates the binding and
 * copies those values into the views. Later title or icon changes reach the views only while the
 * dialog is showing. Query text is forwarded to the adapter's search, and focusing the search
 * field expands the sheet to the display height. The shown flag blocks a second show until
 * dismiss, and showingWithStateLoss picks the matching dismiss call.
 */
package com.lorreza.library.selectdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorreza.library.selectdialog.databinding.SearchAndListBottomSheetBinding;

import io.smileyjoe.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;

public class SearchAndListBottomSheet extends BottomSheetDialogFragment implements SearchView.OnQueryTextListener,
		DialogInterface.OnKeyListener
{
	/**
	 * Created in setupDialog, so it is null before the dialog is built.
	 */
	private SearchAndListBottomSheetBinding binding;

	private DynamicRecyclerViewAdapter adapter;
	private Listener                   listener;
	private CloseClickListener         closeClickListener;
	private BackPressedListener        backPressedListener;
	private String                     title;
	private boolean shown = false;
	/**
	 * Set by whichever show path was used, so that dismiss can use the matching variant.
	 */
	private boolean showingWithStateLoss = false;
	private boolean showClear            = true;
	private boolean showApply            = false;

	@ColorInt
	private int iconTint;

	@DrawableRes
	private int iconResource;
	/**
	 * Taken from the binding in setupDialog, or replaced through setBottomSheetTitleImage.
	 */
	private IconImageView titleImage;

	/**
	 * Sets the sheet container to the full display height and forces the expanded state; the
	 * root's parent is the view the behavior is looked up on. If no Activity is found, or that
	 * view has no BottomSheetBehavior, the exception is printed and the sheet is left as it was.
	 */
	private void expand()
	{
		try
		{
			View bottomSheet = (ViewGroup) binding.getRoot().getParent();
			BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
			ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			Activity activity = getActivity(getContext());
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The display height in pixels, for example 1920 on a 1080x1920 portrait screen,
			// becomes the sheet's height.
			int height = displayMetrics.heightPixels;
			if (layoutParams != null)
			{
				layoutParams.height = height;
			}
			bottomSheet.setLayoutParams(layoutParams);
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override public void dismiss()
	{
		// Cleared before the check, so show works again even when no dialog is currently visible.
		shown = false;
		if (getDialog() != null && getDialog().isShowing())
		{
			if (showingWithStateLoss)
			{
				super.dismissAllowingStateLoss();
			}
			else
			{
				super.dismiss();
			}
		}
	}

	/**
	 * Unwraps the ContextWrapper chain until it finds an Activity; returns null if the chain ends
	 * without one, or if the context is null.
	 */
	public Activity getActivity(Context context)
	{
		while (context instanceof ContextWrapper)
		{
			if (context instanceof Activity)
			{
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// Only the release of a back press that was not cancelled is handled; other keys and
		// key-down events fall through to default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.isCanceled() || event.getAction() == KeyEvent.ACTION_DOWN)
		{
			return false;
		}

		// The deprecated combined listener takes precedence over backPressedListener. The event is
		// consumed even when neither is set, so back does not close the sheet by itself.
		if (listener != null)
		{
			listener.onDialogBackPressed();
		}
		else if (backPressedListener != null) backPressedListener.onDialogBackPressed();

		return true;
	}

	@Override public void onPause()
	{
		// The sheet is dismissed on every pause, so it does not outlive the screen going to the
		// background.
		dismiss();

		super.onPause();
	}

	@Override public boolean onQueryTextChange(String newText)
	{
		// Every keystroke re-filters the list; with no adapter the text is ignored but the change
		// still counts as handled.
		if (adapter != null)
		{
			adapter.search(newText);
		}
		return true;
	}

	@Override public void onStart()
	{
		super.onStart();
		// Full width with height fitted to the content, and the keyboard starts hidden.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Acts only once titleImage exists; nothing is stored, so a call made before setupDialog has
	 * no effect.
	 */
	public void setIconName(String icon, @DrawableRes int missingIcon, @ColorInt int color)
	{
		if (titleImage != null)
		{
			titleImage.setIcon(icon);
			titleImage.setMissing(missingIcon);
			titleImage.setColorFilter(color);
		}
	}

	public void setParentTextView(String title)
	{
		// Changes the view only while showing; setText keeps the title for setupDialog when the
		// dialog is not yet showing.
		if (getDialog() != null && getDialog().isShowing())
		{
			if (binding.bottomSheetTitle != null)
			{
				binding.bottomSheetTitle.setText(title);
			}
		}
	}

	public void setParentTitleImageView(@DrawableRes int titleImage, @ColorInt int iconTint)
	{
		if (getDialog() != null && getDialog().isShowing())
		{
			if (this.titleImage != null)
			{
				this.titleImage.setImageResource(titleImage);
				this.titleImage.setColorFilter(iconTint);
			}
		}
	}

	public void setText(String title)
	{
		// Stored so that setupDialog can use it when the dialog is built, and applied at once if
		// the dialog is already showing.
		this.title = title;

		setParentTextView(title);
	}

	public void setTitleImage(@DrawableRes int titleImage, @ColorInt int iconTint)
	{
		// Stored for setupDialog and pushed to the live view only if the dialog is showing.
		iconResource = titleImage;
		this.iconTint = iconTint;

		setParentTitleImageView(titleImage, iconTint);
	}

	@Override public void setupDialog(final Dialog dialog, int style)
	{
		// The adapter is attached here once, so setAdapter must be called before the dialog is
		// built.
		binding = SearchAndListBottomSheetBinding.inflate(getLayoutInflater());
		View contentView = binding.getRoot();
		dialog.setContentView(contentView);

		RecyclerView recyclerView = binding.recyclerItems;

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		binding.searchBottomSheet.setQueryHint(getString(R.string.action_title_search));
		binding.searchBottomSheet.setOnQueryTextListener(this);
		// Gaining focus expands the sheet; losing focus leaves its size as it is.
		binding.searchBottomSheet.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
			onSearchFocusChanged(v, hasFocus);
		});

		dialog.setOnKeyListener(this);

		titleImage = binding.titleImage;
		titleImage.setImageResource(getIconResource());
		titleImage.setColorFilter(getIconTint());
		titleImage.setVisibility(View.VISIBLE);

		binding.bottomSheetTitle.setText(getTitle());

		// The close button goes to the deprecated listener if one is set, otherwise to
		// closeClickListener; with neither set, the button gets no click handler.
		if (listener != null)
		{
			binding.bottomSheetClose.setOnClickListener(v -> {
				notifyListenerClosed(v);
			});
		}
		else if (closeClickListener != null)
		{
			binding.bottomSheetClose.setOnClickListener(v -> {
				notifyCloseListenerClosed(v);
			});
		}
		binding.bottomSheetClose.setVisibility(showClear ? View.VISIBLE : View.GONE);

		// The apply button is added to the end of the root layout. It calls onApplyClicked only
		// when the listener is an ApplyListener, and it dismisses the sheet in every case.
		if (showApply)
		{
			Button apply = new Button(getContext());
			apply.setText(R.string.button_apply);
			apply.setOnClickListener(v -> {
				if (listener instanceof ApplyListener) ((ApplyListener) listener).onApplyClicked();
				dismiss();
			});
			binding.getRoot().addView(apply);
		}

		dialog.show();
	}

	@Override public void show(FragmentManager manager, String tag)
	{
		// Ignored while already shown, so repeated calls do not add the fragment twice.
		if (!shown)
		{
			showingWithStateLoss = false;
			shown = true;

			super.show(manager, tag);
		}
	}

	/**
	 * Adds the fragment through a transaction committed with allowed state loss, which does not
	 * throw when state has already been saved.
	 */
	public void showStateLoss(FragmentManager manager, String tag)
	{
		if (!shown)
		{
			showingWithStateLoss = true;
			shown = true;

			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		}
	}

	public void show(FragmentManager manager, String tag, boolean stateLoss)
	{
		if (stateLoss)
		{
			showStateLoss(manager, tag);
		}
		else
		{
			show(manager, tag);
		}
	}

	private void onSearchFocusChanged(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			expand();
		}
	}

	private void notifyListenerClosed(View v)
	{
		listener.onCloseClicked();
	}

	private void notifyCloseListenerClosed(View v)
	{
		closeClickListener.onCloseClicked();
	}

    /* getter and setters */

	public IconImageView getBottomSheetTitleImage()
	{
		return titleImage;
	}

	@DrawableRes public int getIconResource()
	{
		return iconResource;
	}

	@DrawableRes public int getIconTint()
	{
		return iconTint;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isShowApply()
	{
		return showApply;
	}

	public boolean isShowClear()
	{
		return showClear;
	}

	public void onBackPressed(BackPressedListener backPressedListener)
	{
		this.backPressedListener = backPressedListener;
	}

	@Override public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);
	}

	public void onCloseClicked(CloseClickListener closeClickListener)
	{
		this.closeClickListener = closeClickListener;
	}

	@Override public boolean onQueryTextSubmit(String query)
	{
		return false;
	}

	public void setAdapter(DynamicRecyclerViewAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void setBottomSheetTitleImage(IconImageView titleImage)
	{
		this.titleImage = titleImage;
	}

	/**
	 * The combined listener receives both close and back events and takes precedence over the
	 * separate listeners.
	 */
	@Deprecated public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	public void setShowApply(boolean showApply)
	{
		this.showApply = showApply;
	}

	public void setShowClear(boolean showClear)
	{
		this.showClear = showClear;
	}

	/**
	 * Apply clicks reach only a listener set through setListener that implements this interface.
	 */
	public interface ApplyListener extends Listener
	{
		void onApplyClicked();
	}

	public interface BackPressedListener
	{
		void onDialogBackPressed();
	}

	public interface CloseClickListener
	{
		void onCloseClicked();
	}

	@Deprecated public interface Listener extends CloseClickListener, BackPressedListener
	{

	}
}
