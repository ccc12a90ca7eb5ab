/*
 * Search view that may stretch to any available width and drops the left margin of its inner edit
 * frame; every constructor applies both settings.
 */
package com.lorreza.library.selectdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

public class SearchActionView extends SearchView
{
	public SearchActionView(Context context)
	{
		super(context);
		init();
	}

	public SearchActionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public SearchActionView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		setMaxWidth(Integer.MAX_VALUE);
		fixSearchFrameMargin();
	}

	private void fixSearchFrameMargin()
	{
		// The frame may be absent, or its layout params may not be LinearLayout params; in either
		// case the margin is left as it is.
		LinearLayout searchFrame = (LinearLayout) findViewById(R.id.search_edit_frame);
		if (searchFrame != null)
		{
			try
			{
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchFrame.getLayoutParams();
				params.leftMargin = 0;
			} catch (ClassCastException e)
			{
				// parent is not a LinearLayout; leave the margin untouched
			}
		}
	}

}
