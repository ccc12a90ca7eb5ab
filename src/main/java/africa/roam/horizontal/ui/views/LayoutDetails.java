/*
 * Titled text block whose content can be given as a resource, a string or several lines joined
 * together, and which can hide itself when the content is empty. XML attributes supply the title,
 * the content and the hide flag, all passed through the same public setters.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ViewLayoutDetailsBinding;
import africa.roam.horizontal.utils.StringUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class LayoutDetails extends LinearLayout {

    private ViewLayoutDetailsBinding binding;
    private boolean hideWhenEmpty;

    public LayoutDetails(Context context) {
        super(context);
        initView(null);
    }

    public LayoutDetails(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public LayoutDetails(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater  inflater    = LayoutInflater.from(getContext());
        binding                     = ViewLayoutDetailsBinding.inflate(inflater, this, true);

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LayoutDetails);

            if(a != null) {
                // Content is applied before the hide flag is read, so an empty XML content never
                // hides the view during inflation.
                setTitle(a.getString(2));
                setContent(a.getString(0));
                hideOnNoContent(a.getBoolean(1, false));

                a.recycle();
            }
        } else {
            hideWhenEmpty = false;
        }
    }

    public void setContent(@StringRes int contentId) {
        setContent(getContext().getString(contentId));
    }

    /**
     * The pieces are passed to StringUtils.concat with "\n". A call with one String argument goes
     * to setContent(String) instead, because Java picks the more specific overload.
     */
    public void setContent(String... content) {
        setContent(StringUtils.concat("\n", content));
    }

    public void setTitle(@StringRes int titleId) {
        setTitle(getContext().getString(titleId));
    }

    public void setContent(String content) {
        // When the content is empty and hiding is off, both the old text and the visibility are
        // left unchanged.
        if(!TextUtils.isEmpty(content)) {
            binding.textContent.setText(content);
            setVisibility(VISIBLE);
        } else if(hideWhenEmpty) {
            setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        binding.textTitle.setText(title);
    }

    public void hideOnNoContent(boolean hideOnNoContent) {
        this.hideWhenEmpty = hideOnNoContent;
    }
}
