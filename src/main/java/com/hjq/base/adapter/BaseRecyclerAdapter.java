package com.hjq.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one layout per row. Subclasses fill a row in
 * {@link #bindData}; a tap on the row goes to the {@link OnItemClickListener} unless the row
 * sets its own click handler in bindData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /** Picks the row layout of an item, for lists whose rows differ. */
    public interface MultiTypeSupport<T> {
        @LayoutRes
        int getLayoutId(T item);
    }

    public final Context mContext;
    private final int layoutId;
    private MultiTypeSupport<T> multiTypeSupport;
    protected List<T> mDats = new ArrayList<>();
    protected OnItemClickListener<T> clickListener;

    public BaseRecyclerAdapter(Context context, @LayoutRes int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    /** Rows take the layout multiTypeSupport picks for their item. */
    public BaseRecyclerAdapter(Context context, MultiTypeSupport<T> multiTypeSupport) {
        this(context, 0);
        this.multiTypeSupport = multiTypeSupport;
    }

    protected abstract void bindData(ViewHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        return multiTypeSupport == null ? 0 : multiTypeSupport.getLayoutId(mDats.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(multiTypeSupport == null ? layoutId : viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = mDats.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(item, position, holder);
            }
        });
        bindData(holder, item);
    }

    @Override
    public int getItemCount() {
        return mDats == null ? 0 : mDats.size();
    }

    /** Shows the given list; the adapter keeps the list itself, not a copy. */
    public void setDatas(List<T> datas) {
        this.mDats = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDats;
    }

    public void addDatas(List<T> datas) {
        int start = mDats.size();
        mDats.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void addData(T item) {
        mDats.add(item);
        notifyItemInserted(mDats.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;
    }
}
