/*
 * Dialog fragment showing a searchable list inside an AlertDialog, with a toolbar whose search
 * action filters the adapter as the user types. The Clear and Apply options appear as the negative
 * and positive buttons, chosen by showClear and showApply. Both buttons go to the Listener, and
 * Apply reaches it only when it is an ApplyListener. The adapter, title, listener and button flags
 * are read when the dialog is created, so they must be set before showing. show is ignored while
 * the dialog is already shown, and dismiss uses the state-loss variant when the dialog was added
 * that way.
 */
package com.lorreza.library.selectdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;

public class SearchAndListDialog extends DialogFragment implements DialogInterface.OnClickListener,
		SearchView.OnQueryTextListener
{
	private DynamicRecyclerViewAdapter adapter;
	private Listener                   listener;
	private String                     title;
	private boolean shown = false;
	private boolean showingWithStateLoss = false;
	private boolean showClear            = true;
	private boolean showApply            = false;

	private View createContentView()
	{
		// Inflated without a parent because the AlertDialog supplies the container; the adapter is
		// attached once here.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.search_and_list_dialog, null, false);
		RecyclerView recyclerView = view.findViewById(R.id.recycler_items);

		Toolbar toolbar = view.findViewById(R.id.toolbar);
		setupToolbar(toolbar);

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		return view;
	}

	private void setupToolbar(Toolbar toolbar)
	{
		if (toolbar != null)
		{
			// Inflate a menu to be displayed in the toolbar
			toolbar.inflateMenu(R.menu.menu_search_list_dialog);
			MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search);
			// The action view is cast to SearchActionView, so the menu item must use that class.
			SearchView searchView = (SearchActionView) searchItem.getActionView();
			toolbar.setTitle(title);

			searchView.setQueryHint(getString(R.string.action_title_search));

			searchView.setOnQueryTextListener(this);
		}
	}

	@Override public void dismiss()
	{
		// Unlike in the bottom sheet, super is called even when no dialog is showing.
		shown = false;
		if (showingWithStateLoss)
		{
			super.dismissAllowingStateLoss();
		}
		else
		{
			super.dismiss();
		}
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		// Other button values are ignored. AlertDialog closes itself after a button click, so
		// neither case calls dismiss.
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				if (listener != null && listener instanceof ApplyListener)
				{
					((ApplyListener) listener).onApplyClicked();
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				if (listener != null)
				{
					listener.onClearClicked();
				}
				break;
		}
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setView(createContentView())
				.setCancelable(true);

		if (showClear)
		{
			builder.setNegativeButton(R.string.button_clear, this);
		}

		if (showApply)
		{
			builder.setPositiveButton(R.string.button_apply, this);
		}


		Dialog dialog = builder.create();
		// onStart runs after this and replaces the mode with STATE_HIDDEN.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		return dialog;
	}

	@Override public void onPause()
	{
		// Dismissed on every pause, so the dialog does not survive the screen going to the
		// background.
		dismiss();

		super.onPause();
	}

	@Override public boolean onQueryTextChange(String newText)
	{
		// With no adapter the text is ignored but the change still counts as handled.
		if (adapter != null)
		{
			adapter.search(newText);
		}
		return true;
	}

	@Override public void onStart()
	{
		super.onStart();
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override public void show(FragmentManager manager, String tag)
	{
		// A second show before dismiss is ignored.
		if (!shown)
		{
			showingWithStateLoss = false;
			shown = true;

			super.show(manager, tag);
		}
	}

	/**
	 * Adds the fragment through a transaction committed with allowed state loss, which avoids the
	 * exception a normal commit throws after state is saved.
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

	/**
	 * Chooses the state-loss path or the normal show, so dismiss later uses the matching call.
	 */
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

    /* getter and setters */

	public boolean isShowApply()
	{
		return showApply;
	}

	public boolean isShowClear()
	{
		return showClear;
	}

	@Override public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);
	}

	@Override public boolean onQueryTextSubmit(String query)
	{
		return false;
	}

	public void setAdapter(DynamicRecyclerViewAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void setListener(Listener listener)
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

	public void setTitle(String title)
	{
		this.title = title;
	}

	public interface ApplyListener extends Listener
	{
		void onApplyClicked();
	}

	public interface Listener
	{
		void onClearClicked();
	}
}
