/*
 * Shows one row per CategoryInfo with its title and a tag strip of that category's choices, where
 * at most one tag per row can be selected. Selection state lives in selectedValues, keyed by row
 * position, and survives rebinding because FilterTagAdapter reuses the stored list when a row is
 * bound again. getSelectedValues reads those lists and returns the chosen names.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.CategoryInfo;
import com.hjq.tangNet.ui.bean.FieldValues;
import com.hjq.tangNet.widget.TagAdapter;
import com.hjq.tangNet.widget.TagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends BaseRecyclerAdapter<CategoryInfo> {
    private final LayoutInflater inflater;
    /**
     * Maps a row position to that row's FieldValues list; entries are created on first bind and
     * never removed.
     */
    private HashMap<Integer, List<FieldValues>> selectedValues = new HashMap<>();

    public FilterAdapter(Context context) {
        super(context, R.layout.item_publish_filter);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindData(ViewHolder holder, CategoryInfo item) {
        holder.setText(R.id.title, item.getTitle());
        TagLayout tagLayout = (TagLayout) holder.getView(R.id.tag_layout);
        tagLayout.setAdapter(
                new FilterTagAdapter(item.getSelect_value(), item.getField_id(),
                        holder.getAdapterPosition()));
    }

    /**
     * Builds a field id to name map of every selected tag. Each FieldValues carries its row's
     * field_id, so with single selection a row adds at most one entry; two rows sharing a field_id
     * keep whichever is visited last.
     */
    public HashMap<Integer,String> getSelectedValues() {
        HashMap<Integer,String> result=new HashMap<>();
        for( Integer key : selectedValues.keySet()) {
            List<FieldValues> values = selectedValues.get(key);
            if(values!=null) {
                for(FieldValues value : values){
                    if(value.selected) {
                        result.put(value.id,value.name);
                    }
                }
            }
        }
        return result;
    }

    private class FilterTagAdapter extends TagAdapter {
        private List<FieldValues> items;

        /**
         * The input strings become unselected FieldValues only the first time a position is bound;
         * later binds take the stored list, so earlier picks stay.
         */
        public FilterTagAdapter(List<String> input, int field_id, int position) {
            List<FieldValues> values = selectedValues.get(position);
            if (values == null) {
                values = new ArrayList<>();
                for (String value : input) {
                    FieldValues values2=new FieldValues();
                    values2.id=field_id;
                    values2.name=value;
                    values2.selected=false;
                    values.add(values2);
                }
                selectedValues.put(position, values);
            }
            items = values;

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public View createItemView(int index, ViewGroup view) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_filter_tag, view, false);
            FieldValues values = items.get(index);
            tv.setSelected(values.selected);
            tv.setText(values.name);
            // Tapping an unselected tag clears the whole row and marks this one, e.g. choices A
            // and B with A picked: tapping B leaves only B selected. Tapping the picked tag keeps
            // it selected.
            tv.setOnClickListener(v -> {
                if (!values.selected) {
                    for (FieldValues poj : items) {
                        poj.selected = false;
                    }
                    values.selected = true;
                }
                notifyDataSetChanged();
            });
            return tv;
        }
    }
}
