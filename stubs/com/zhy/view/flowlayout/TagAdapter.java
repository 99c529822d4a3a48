// Stand-in for hongyang FlowLayout 1.0.x (com.zhy.view.flowlayout, not served): TagAdapter.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a {@link TagFlowLayout}: one view per item; notifyDataChanged rebuilds them.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private Runnable onDataChanged;
    private final Set<Integer> preset = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /** Positions shown selected when the layout (re)builds its tags. */
    public void setSelectedList(Set<Integer> positions) {
        preset.clear();
        preset.addAll(positions);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preset;
    }

    void setOnDataChangedListener(Runnable listener) {
        this.onDataChanged = listener;
    }
}
