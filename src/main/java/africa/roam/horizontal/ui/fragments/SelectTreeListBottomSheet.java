/*
 * Bottom sheet that walks a tree of field options so the user can pick a leaf. Tapping an option
 * with children shows those children and pushes the option onto optionPath. Back pops the path,
 * and at the top level it either restores the root list or dismisses. Tapping a leaf passes it to
 * the Listener and closes the sheet.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SelectTreeOptionAdapter;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.ui.viewholders.SelectTreeOptionViewHolder;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

/**
 * This class to show tree list for fields
 */
public class SelectTreeListBottomSheet extends SearchAndListBottomSheet
        implements SearchAndListBottomSheet.Listener, SelectTreeOptionViewHolder.Listener {

    /*
     * Reference for selected options
     */
    private ArrayList<FieldSelectTreeOption> optionPath = new ArrayList<>();
    /**
     * True until the user drills in, and reset to true on each return to the root list; a
     * top-level back dismisses only while it is true. Example: open, tap a parent, back (root list
     * shown again, no dismiss), back again (dismisses).
     */
    private boolean closeOnBack;
    private Listener selectionListener;
    private Context context;
    private SelectTreeOptionAdapter optionAdapter;
    private ArrayList<FieldSelectTreeOption> rootOptions;
    private String rootTitle;
    private FieldSelectTreeOption rootItem;
    /**
     * False only for the single-option constructor, where back at the top level dismisses instead
     * of restoring a root list.
     */
    private boolean hasRootOptions;

    /**
     * The option becomes the first path entry, so back after drilling down returns to its
     * children, and back from there dismisses.
     */
    public SelectTreeListBottomSheet(Context context, String title,
                                     FieldSelectTreeOption child,
                                     Listener listener) {
        this(context, title, null, listener, child);
        optionPath.add(child);
        hasRootOptions = false;
    }

    /**
     * When selectTreeItems is null the list is built from child's children, so child must then be
     * non-null.
     */
    public SelectTreeListBottomSheet(Context context, String title,
                                     ArrayList<FieldSelectTreeOption> selectTreeItems,
                                     Listener listener,
                                     FieldSelectTreeOption child) {
        hasRootOptions = true;
        closeOnBack = true;
        this.selectionListener = listener;
        this.context = context;
        if (selectTreeItems == null) {
            selectTreeItems = getChildOptions(child);
        }
        optionAdapter = new SelectTreeOptionAdapter(context, selectTreeItems, this::createItemViewHolder);

        // Always true at this point, so the root list, title and item are always kept; the
        // single-option constructor turns the flag off after this returns.
        if (hasRootOptions) {
            this.rootOptions = selectTreeItems;
            this.rootTitle = title;
            this.rootItem = child;
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
        setAdapter(optionAdapter);
        setTitleAndImage(title, child);
        setListener(this);
    }

    /**
     * A null or empty child list is returned as is; otherwise an all item built from child goes
     * first unless the first title already contains child's title.
     */
    private ArrayList<FieldSelectTreeOption> getChildOptions(FieldSelectTreeOption child) {
        ArrayList<FieldSelectTreeOption> options = child.getChildren();
        if (options != null && options.size() > 0) {
            if (!options.get(0).getDisplayTitle().contains(child.getDisplayTitle())) {
                options.add(0, createAllItem(child));
            }
        }
        return options;
    }

    private void setTitleAndImage(String title, FieldSelectTreeOption selectItem) {
        setText(title);
        setTitleImageFor(selectItem);
    }

    private FieldSelectTreeOption createAllItem(FieldSelectTreeOption parent) {
        String title = context.getString(R.string.title_expand_child_all);
        return FieldUtils.getAllItem(title, parent);
    }

    /**
     * When a title image view exists, a non-empty icon name is used with the object type's missing
     * icon as fallback; otherwise the image comes from the object type and option id. All images
     * share one tint, and a null item changes nothing.
     */
    private void setTitleImageFor(FieldSelectTreeOption item) {
        if (item != null) {
            if (getBottomSheetTitleImage() != null) {
                if (!TextUtils.isEmpty(item.getIconName())) {
                    setIconName(item.getIconName(), item.getObjectType().getMissingIcon(), ContextCompat.getColor(context, R.color.select_tree_icon));
                } else {
                    setTitleImage(item.getObjectType().getImageId(context.getResources(), item.getId()), ContextCompat.getColor(context, R.color.select_tree_icon));
                }
            } else {
                setTitleImage(item.getObjectType().getImageId(context.getResources(), item.getId()), ContextCompat.getColor(context, R.color.select_tree_icon));
            }
        }
    }

    @Override
    public void onCloseClicked() {
        optionPath = new ArrayList<>();
        dismiss();
    }

    @Override
    public void onDialogBackPressed() {
        // Deeper than the first level: pop the current option, then show a copy of the children of
        // the option now last.
        if (optionPath.size() > 1) {
            closeOnBack = false;
            optionPath.remove(optionPath.size() - 1);
            FieldSelectTreeOption selectedItem = this.optionPath.get(optionPath.size() - 1);
            optionAdapter.setItems(new ArrayList<>(selectedItem.getChildren()));
            optionAdapter.notifyDataSetChanged();
            setTitleAndImage(selectedItem.getDisplayTitle(), selectedItem);
        } else {
            // Top level with a root list: restore it and close only if nothing was drilled into
            // since the last restore; the path and flag are reset either way.
            if (hasRootOptions) {
                optionAdapter.setOptions(rootOptions);
                setTitleAndImage(rootTitle, rootItem);
                if (rootItem == null) {
                    // A root list opened without an option has no header image.
                    setTitleImage(0, 0);
                }
                optionAdapter.notifyDataSetChanged();
                if (closeOnBack) {
                    dismiss();
                    closeOnBack = false;
                }
                optionPath = new ArrayList<>();
                closeOnBack = true;
            } else {
                dismiss();
            }
        }
    }

    /**
     * Factory handed to the adapter; every row gets this sheet as listener, so taps arrive at
     * onItemClicked.
     */
    private BaseItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return SelectTreeOptionViewHolder.create(parent, this);
    }

    @Override
    public void onItemClicked(View view, FieldSelectTreeOption item) {
        // The list is replaced before the option is pushed; a leaf goes to the listener with the
        // list currently shown, then the sheet closes.
        if ((item.getChildren() != null && item.getChildren().size() > 0)) {
            setTitleAndImage(item.getDisplayTitle(), item);
            optionAdapter.setItems(new ArrayList<>(getChildOptions(item)));
            optionAdapter.notifyDataSetChanged();
            optionPath.add(item);
        } else {
            selectionListener.onItemClicked(view, item, optionAdapter.getSelectTreeItems());
            dismiss();
        }
        // Any tap makes the next top-level back restore the root list instead of dismissing.
        if (closeOnBack) closeOnBack = false;
    }

    public interface Listener {
        void onItemClicked(View view, FieldSelectTreeOption item, ArrayList<FieldSelectTreeOption> selectTreeItems);
    }
}
