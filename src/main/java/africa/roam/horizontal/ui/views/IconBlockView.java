/*
 * Shows an item's title and icon from an inflated binding, with an optional cap on title length.
 * setItem writes the title through setTitle and applies an optional color filter. It then picks
 * the icon source in order: icon name, then SVG URL, then drawable resource. setMaxCharacters also
 * applies the cap to the title already shown.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.databinding.ViewIconBlockBinding;
import africa.roam.horizontal.utils.FetchSVG;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class IconBlockView extends ConstraintLayout {

    private ViewIconBlockBinding binding;

    public IconBlockView(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public interface Item {
        @DrawableRes int getIconResourceId(Resources resources);

        String getIconName();

        String getIconUrl();

        String getTitle();
    }

    /**
     * Zero or below disables truncation; the default of -1 shows titles whole.
     */
    private int maxCharacters = -1;

    public IconBlockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * A null or empty title leaves the previous text in place. With a cap of 10, a 14-character
     * title becomes its first 10 characters followed by "...".
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (maxCharacters > 0 && title.length() > maxCharacters) {
                binding.textTitle.setText(title.substring(0, maxCharacters)+"...");
            } else {
                binding.textTitle.setText(title);
            }
        }
    }

    public IconBlockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        binding = ViewIconBlockBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void fullWidth() {
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.getRoot().setLayoutParams(layoutParams);
    }

    public void setItem(Item item) {
        setItem(item, null);
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
        // Limits the view to one ellipsized line, in addition to the character cap.
        binding.textTitle.setMaxLines(1);
        binding.textTitle.setEllipsize(TextUtils.TruncateAt.END);
        setTitle(binding.textTitle.getText().toString());
    }

    public void setItem(Item item, Integer iconColor) {
        setTitle(item.getTitle());
        if (iconColor != null) {
            binding.imageIcon.setColorFilter(iconColor);
        }
        // The first non-empty source wins. A resource id of 0 counts as no icon, so an item with
        // no source leaves the current image.
        if (!TextUtils.isEmpty(item.getIconName())) {
            binding.imageIcon.setIcon(item.getIconName());
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            FetchSVG.FetchSvg(getContext(), item.getIconUrl(), binding.imageIcon);
        } else if (item.getIconResourceId(getContext().getResources()) != 0) {
            binding.imageIcon.setImageResource(item.getIconResourceId(getContext().getResources()));
        }
    }
}
