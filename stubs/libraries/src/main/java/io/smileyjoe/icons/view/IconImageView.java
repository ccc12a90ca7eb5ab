// Stand-in for io.smileyjoe:icons' IconImageView: not served by any registry; only the members this app calls.
package io.smileyjoe.icons.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import io.smileyjoe.icons.Icon;

/**
 * Shows a named icon (see {@link Icon}); the missing drawable, or nothing, when the app has none.
 */
public class IconImageView extends AppCompatImageView {
    private String name;
    @DrawableRes private int missing;

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(String name) {
        this.name = name;
        showIcon();
    }

    /**
     * Also applies to an icon already requested that the app has none for.
     */
    public void setMissing(@DrawableRes int missing) {
        this.missing = missing;
        showIcon();
    }

    /**
     * Shown until the icon is set.
     */
    public void setPlaceholder(@DrawableRes int placeholder) {
        setImageResource(placeholder);
    }

    /**
     * A colour resource of 0 leaves the colours as they are.
     */
    public void setTint(@ColorRes int colour) {
        if (colour != 0) {
            setColorFilter(ContextCompat.getColor(getContext(), colour), PorterDuff.Mode.SRC_IN);
        }
    }

    private void showIcon() {
        if (name == null) {
            return;
        }
        int id = Icon.getResourceId(getContext(), name);
        if (id == 0) {
            id = missing;
        }
        if (id == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(id);
        }
    }
}
