/*
 * Keeps a generic item list for a RecyclerView adapter, with the same null-means-empty list and
 * lazy ArrayList creation as the ListView version. Most changes are reported with fine-grained
 * notifications (item inserted, removed, changed, range inserted) so RecyclerView can animate
 * them. addItem funnels into insertItem and removeItemByValue into removeItem, and addData falls
 * back to setItems when the list is empty. Page, more-data flag and tag are stored for callers and
 * not used here.
 */
package com.hjq.tangNet.common;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 基于 RecyclerView 的列表 Adapter
 */
public abstract class RecyclerListAdapter<T> extends BaseRecyclerViewAdapter<RecyclerListAdapter.ItemHolder> {

    private List<T> items;
    private boolean hasMore;
    private Object tag;
    private int page = 1;

    public RecyclerListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    // 清空数据
    public void clearData() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
    }

    // 设置页码
    public void setPage(int page) {
        this.page = page;
    }

    // 返回 Page
    public int getPage() {
        return this.page;
    }

    // 返回标记
    public Object getTag() {
        return this.tag;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    // 返回适配器的所有数据
    @Nullable
    public List<T> getData() {
        return this.items;
    }

    public T getItem(int position) {
        // Needs a non-null list and an in-range position.
        return items.get(position);
    }

    public void removeItem(int position) {
        this.items.remove(position);
        // Removal is reported for that single position; the list must be non-null.
        notifyItemRemoved(position);
    }

    // Toast 相关
    public void showMessage(Object object) {
        ToastUtils.show(object);
    }

    public void showToastRes(@StringRes int stringId) {
        ToastUtils.show(stringId);
    }

    public void showToastText(CharSequence object) {
        ToastUtils.show(object);
    }

    // 添加一条数据
    public void addItem(T item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        insertItem(this.items.size(), item);
    }

    // 删除指定条目
    public void removeItemByValue(T item) {
        int index = this.items.indexOf(item);
        if (index != -1) {
            removeItem(index);
        }
    }

    // 追加数据，列表为空时直接设置
    public void addData(List<T> data) {
        // A null or empty batch is ignored, so no notification is sent.
        if (data == null || data.size() == 0) {
            return;
        }

        // With nothing shown yet, the batch becomes the list itself and a full refresh is sent.
        if (this.items == null || this.items.size() == 0) {
            setItems(data);
        } else {
            this.items.addAll(data);
            // The inserted range starts at the old size: with 10 items and 5 new ones, size
            // becomes 15 and the range is start 10, count 5.
            notifyItemRangeInserted(this.items.size() - data.size(), data.size());
        }
    }

    // 设置新的数据
    public void setItems(List<T> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public void setItem(int position, T item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Only an existing position can be replaced; the change is reported for that position
        // alone.
        this.items.set(position, item);
        notifyItemChanged(position);
    }

    public void insertItem(int index, T item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (index < this.items.size()) {
            this.items.add(index, item);
        } else {
            // Out-of-range indexes are clamped to the end so the notification names the real slot:
            // with 3 items, index 10 inserts and reports position 3.
            index = this.items.size();
            this.items.add(item);
        }
        notifyItemInserted(index);
    }

    public abstract class ItemHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ItemHolder(@LayoutRes int id) {
            super(id);
            // itemView is set by the super constructor, so binding must follow it.
            ButterKnife.bind(this, itemView);
        }

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EmptyItemHolder extends ItemHolder {

        public EmptyItemHolder(@LayoutRes int id) {
            super(id);
        }

        public EmptyItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
