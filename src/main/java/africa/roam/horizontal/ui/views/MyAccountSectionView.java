/*
 * Inflates a fixed layout with a title, a description and an icon into a LinearLayout, then fills
 * those child views from XML attributes. Each constructor runs init. init inflates the layout,
 * looks up the three children and only then applies attributes, so the private setters always act
 * on views that are already bound. Attributes are read only when an AttributeSet is given, so the
 * one-argument constructor keeps the layout's own defaults.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public class MyAccountSectionView extends LinearLayout
{
	private ShapeableImageView iconView;
	private TextView descriptionView;
	private TextView titleView;
	
	public MyAccountSectionView(Context context)
	{
		super(context);
		init(null);
	}
	
	public MyAccountSectionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}
	
	public MyAccountSectionView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(attrs);
	}
	
	private void applyAttributes(AttributeSet attributeSet)
	{
		if (attributeSet != null)
		{
			TypedArray attributes;
			// Attributes are then read by the raw indices 0 to 3, so each index must match the
			// position this styleable gives that attribute.
			attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyAccountSectionView);
			
			if (attributes != null)
			{
				setTitle(attributes.getString(3));
				setDescription(attributes.getString(2));
				// A missing icon or colour attribute comes back as resource id 0.
				setIcon(attributes.getResourceId(0, 0));
				setIconBackgroundColour(attributes.getResourceId(1, 0));
			}
			// Recycling hands the TypedArray back for reuse, so no attribute may be read from it
			// after this line.
			attributes.recycle();
		}
	}
	
	private void init(AttributeSet attributeSet)
	{
		// inflate attaches the layout to this view, which is why the findViewById calls below find
		// the new children.
		View.inflate(getContext(), R.layout.view_my_account_section, this);
		
		titleView = findViewById(R.id.text_section_title);
		descriptionView = findViewById(R.id.text_section_description);
		iconView = findViewById(R.id.image_section_icon);
		
		applyAttributes(attributeSet);
	}
	
	private void setDescription(String description)
	{
		descriptionView.setText(description);
	}
	
	private void setIcon(int icon)
	{
		iconView.setImageResource(icon);
	}
	
	private void setIconBackgroundColour(int colour)
	{
		iconView.setBackgroundColor(getResources().getColor(colour));
	}
	
	private void setTitle(String title)
	{
		titleView.setText(title);
	}
}
