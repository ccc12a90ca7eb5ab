/*
 * Binds one row of a tree-style option picker: a title, an icon and a forward arrow shown when the
 * option has children. Row clicks go to the Listener. There are two constructors: one inflates the
 * category row binding, and the other takes an existing binding and is the one that finishes
 * setup.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ListRowCategoryBinding;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.smileyjoe.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class SelectTreeOptionViewHolder extends BaseItemViewHolder<FieldSelectTreeOption> {

    private ListRowCategoryBinding binding;
    private Listener listener;
    private Context context;

    public SelectTreeOptionViewHolder(@NonNull ViewGroup parent, @NonNull Context context, @NonNull Listener listener) {
        this(ListRowCategoryBinding.inflate(LayoutInflater.from(context), parent, false), context, listener);
    }

    public SelectTreeOptionViewHolder(@NonNull ListRowCategoryBinding binding, @NonNull Context context, @NonNull Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;

        // The content wrapper is looked up from the root that was passed to super.
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    @Override
    public void bind(@Nullable FieldSelectTreeOption item) {
        super.bind(item);

        IconImageView iconView = binding.iconMain;
        binding.textTitle.setText(item.getTitle());

        // Without an icon name, the option's object type supplies an image id for the option's id;
        // an id of 0 hides the icon entirely.
        if (TextUtils.isEmpty(item.getIconName())) {
            int iconResourceId = item.getObjectType().getImageId(context.getResources(), item.getId());
            if (iconResourceId != 0) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(iconResourceId);
            } else {
                iconView.setVisibility(View.GONE);
            }
        } else {
            iconView.setVisibility(View.VISIBLE);
            // The placeholder and missing icon come from the object type and are set before
            // setIcon, so they are in place when the named icon is requested.
            iconView.setPlaceholder(item.getObjectType().getPlaceholder());
            iconView.setMissing(item.getObjectType().getMissingIcon());

            iconView.setIcon(item.getIconName());
        }

        // Any icon that ends up visible, from either branch, is drawn in the single
        // select_tree_icon colour.
        if (iconView.getVisibility() == View.VISIBLE) {
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.select_tree_icon), PorterDuff.Mode.SRC_IN);
        }

        // The arrow shows only when the children list is non-null and has at least one entry; a
        // null or empty list hides it.
        if(item.getChildren() != null && (item.getChildren() == null || item.getChildren().size() > 0)) {
            binding.imageForward.setVisibility(View.VISIBLE);
        } else {
            binding.imageForward.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View view, FieldSelectTreeOption item) {
        super.onItemClick(view, item);
        if(listener != null) {
            listener.onItemClicked(view, item);
        }
    }

    public static BaseItemViewHolder create(@NonNull ViewGroup parent, @NonNull Listener listener) {
        return new SelectTreeOptionViewHolder(parent, parent.getContext(), listener);
    }

    public interface Listener {

        void onItemClicked(View item, FieldSelectTreeOption value);
    }
}
