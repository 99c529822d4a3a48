/*
 * Fits ListView's getView to a holder pattern. When a row view is first needed, the subclass
 * creates a holder, and that holder's view carries it as its tag. Recycled views hand back their
 * holder through the tag. Either way the holder binds the position itself, and its view is
 * returned.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * ListView twin of {@link BaseRecyclerViewAdapter}: rows reuse their holder, which binds itself.
 */
public abstract class BaseListViewAdapter<VH extends BaseListViewAdapter.ViewHolder> extends android.widget.BaseAdapter {

    private final Context context;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so ids change whenever items move.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            // The tag is the only link from a recycled view back to its holder, and the else
            // branch depends on it.
            holder.getItemView().setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so onBindView must set every field it
        // shows.
        holder.onBindView(position);
        return holder.getItemView();
    }

    public abstract static class ViewHolder {

        private final View itemView;

        public ViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            // Inflates without attaching, so the parent supplies layout params while ListView adds
            // the row itself.
            this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }
}
