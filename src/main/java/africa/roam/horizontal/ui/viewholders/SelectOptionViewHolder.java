package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.utils.FetchSVG;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.smileyjoe.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

/**
 * Binds one single-choice option row: a title, an optional subtitle and an icon drawn from one of
 * several sources. The icon sources are tried in a fixed order: a URL fetched as an SVG, then a
 * named icon, then a drawable resource, and otherwise no icon. Row clicks go to the Listener with
 * the bound option. The context given at construction is kept for the resource and colour lookups
 * in bind.
 */
public class SelectOptionViewHolder extends BaseItemViewHolder<FieldSelectOption> {

    private IconImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private Listener listener;
    private Context context;

    public SelectOptionViewHolder(@NonNull ViewGroup parent, @NonNull Context context, @NonNull Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_field_select_option, parent, false));
        this.context = context;
        this.listener = listener;

        iconView = findViewById(R.id.icon_image);
        titleView = findViewById(R.id.text_title);
        subTitleView = findViewById(R.id.select_option_sub_title);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    @Override
    public void bind(@Nullable FieldSelectOption item) {
        super.bind(item);

        titleView.setText(item.getTitle());

        // An icon URL takes precedence; the named and resource icons are consulted only when the
        // URL is empty.
        if(TextUtils.isEmpty(item.getIconUrl())) {
            if (!TextUtils.isEmpty(item.getIconName())) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setIcon(item.getIconName());
                // A named icon is tinted with the option's colour resource id; the resource-icon
                // branch below instead applies a colour filter.
                iconView.setTint(item.getIconColourResourceId());
            } else if (item.getIconResourceId() != 0) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(ContextCompat.getDrawable(context, item.getIconResourceId()));
                // A colour id of 0 means no tint, and the filter is cleared so a reused holder
                // does not keep the previous option's colour.
                if(item.getIconColourResourceId() != 0) {
                    iconView.setColorFilter(ContextCompat.getColor(context, item.getIconColourResourceId()), PorterDuff.Mode.SRC_IN);
                } else {
                    iconView.clearColorFilter();
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so titles still line up when
                // only some options have icons.
                iconView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            iconView.setVisibility(View.VISIBLE);
            // The view is made visible first and FetchSVG.FetchSvg is given the view to draw the
            // URL's image into.
            FetchSVG.FetchSvg(context,item.getIconUrl(),iconView );
        }

        if(!TextUtils.isEmpty(item.getSubTitle())) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(item.getSubTitle());
        } else {
            // An empty or null subtitle removes its view, so the row shrinks to the title alone.
            subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, FieldSelectOption item) {
        super.onItemClick(view, item);
        if(listener != null) {
            listener.onItemClicked(view, item);
        }
    }

    public static BaseItemViewHolder create(@NonNull ViewGroup parent, @NonNull Listener listener) {
        return new SelectOptionViewHolder(parent, parent.getContext(), listener);
    }

    public interface Listener {

        void onItemClicked(View item, FieldSelectOption value);
    }
}
