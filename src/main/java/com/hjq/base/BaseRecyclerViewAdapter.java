/*
 * Base RecyclerView adapter in which each holder binds its own row; onBindViewHolder only passes
 * the position on. The adapter keeps the RecyclerView it is attached to. Holders use it as the
 * parent when inflating and hand it to the click listener. Holders are inner classes so they can
 * reach the adapter's context and listener, and each one is the click listener of its own row
 * view.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose holders bind themselves: {@link ViewHolder#onBindView(int)}.
 * A row tap goes to the {@link OnItemViewClickListener}.
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * Set while the adapter is attached and null otherwise. A holder inflated from a layout id
     * before attachment therefore has no parent, and the root's layout params are dropped.
     */
    private RecyclerView recyclerView;
    private OnItemViewClickListener clickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnItemClickListener(OnItemViewClickListener listener) {
        this.clickListener = listener;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int layoutId) {
            this(LayoutInflater.from(getContext()).inflate(layoutId, getRecyclerView(), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Every row is clickable, and taps go to onClick below.
            itemView.setOnClickListener(this);
        }

        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects inserts and removals made since
            // binding. It is NO_POSITION while a change is pending or after removal, and the tap
            // is then dropped.
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(recyclerView, itemView, position);
            }
        }
    }

    public interface OnItemViewClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
