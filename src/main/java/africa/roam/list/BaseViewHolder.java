/*
 * Base for list rows that keeps the item view's Context from construction and leaves binding one
 * item of type T to subclasses through bindView.
 */
package africa.roam.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private Context context;

    public BaseViewHolder(View view) {
        super(view);
        context = view.getContext();
    }

    public abstract void bindView(T obj);

    public Context getContext() {
        return context;
    }

}
