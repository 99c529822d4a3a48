// Stand-in for the NetEase NIM UIKit (never published): a ListView adapter over a provider's rows, grouped under
// labels by a strategy (in the strategy's order), each row drawn by the holder registered for its type.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactDataAdapter extends BaseAdapter {
    public interface ILoadFinishListener {
        void loadFinish(boolean isEmpty);
    }

    private final Context context;
    private final ContactGroupStrategy strategy;
    private final ContactDataProvider provider;
    private final SparseArray<Class<? extends AbsContactViewHolder>> holders = new SparseArray<>();
    private final List<AbsContactItem> items = new ArrayList<>();
    private ILoadFinishListener loadFinishListener;
    private String query;
    private final List<AbsContactItem> headItems = new ArrayList<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy strategy, ContactDataProvider provider) {
        this.context = context;
        this.strategy = strategy;
        this.provider = provider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder> holder) {
        holders.put(itemType, holder);
    }

    public void setLoadFinish(ILoadFinishListener listener) {
        loadFinishListener = listener;
    }

    /** Rows shown above the provider's (the contact list's function rows). */
    public void setHeadItems(List<AbsContactItem> head) {
        headItems.clear();
        if (head != null) headItems.addAll(head);
    }

    /** Reloads the rows from the provider with the current query. */
    public void load(boolean reload) {
        // This stub builds the rows synchronously on the calling thread, so a slow provider blocks
        // the list. The UIKit's adapter runs the load in a background AsyncTask and fills the rows
        // when it finishes.
        List<AbsContactItem> found = provider.provide(query);
        items.clear();
        items.addAll(headItems);
        if (strategy == null) {
            items.addAll(found);
        } else {
            List<ContactGroupStrategy.Group> groups = new ArrayList<>(strategy.groups);
            java.util.Collections.sort(groups, (a, b) -> a.order - b.order);
            for (ContactGroupStrategy.Group g : groups) {
                List<AbsContactItem> in = new ArrayList<>();
                for (AbsContactItem item : found) {
                    String belongs = strategy.belongs(item);
                    if (g.id.equals(belongs == null ? "?" : belongs)) in.add(item);
                }
                if (in.isEmpty()) continue;
                if (g.label != null && !g.label.isEmpty()) items.add(new LabelItem(g.label));
                items.addAll(in);
            }
        }
        notifyDataSetChanged();
        if (loadFinishListener != null) loadFinishListener.loadFinish(found.isEmpty());
    }

    /** Shows the rows whose name or id contains the text (all rows for empty text). */
    public void query(String text) {
        query = text;
        load(true);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, holders.size());
    }

    @Override
    public int getItemViewType(int position) {
        int i = holders.indexOfKey(items.get(position).getItemType());
        return i < 0 ? 0 : i;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != AbsContactItem.LABEL;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder holder = convertView == null ? null : (AbsContactViewHolder) convertView.getTag();
        if (holder == null) {
            Class<? extends AbsContactViewHolder> cls = holders.get(item.getItemType());
            if (cls == null) {
                View empty = new View(context);
                empty.setTag(null);
                return empty;
            }
            try {
                holder = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}
