/*
 * Supplies search history keywords to the tag layout. It keeps its own list, rebuilt by setDatas
 * or grown at the front by addTag. Each change calls notifyDataSetChanged. Each created TextView
 * reports its keyword to the registered OnTagClickListener when tapped.
 */
package com.hjq.tangNet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.bean.TagBean;
import com.hjq.tangNet.widget.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history keywords as tags; a tap searches the keyword again.
 */
public class TagListAdapter extends TagAdapter {

    public interface OnTagClickListener {
        void onClick(String keyWord);
    }

    private final Context context;
    private final List<TagBean> datas = new ArrayList<>();
    private OnTagClickListener listener;

    public TagListAdapter(Context context) {
        this.context = context;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<TagBean> list) {
        // The list is copied, so later changes to the caller's list do not show here.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /** The newest keyword goes first, as the history is loaded newest first. */
    public void addTag(TagBean tag) {
        // Inserting at index 0 shifts every older tag down by one position.
        datas.add(0, tag);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public View createItemView(int index, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        // The name is captured when the view is made, so a tap reports the text the view shows.
        String name = datas.get(index).getName();
        view.setText(name);
        view.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (listener != null) listener.onClick(name);
        });
        return view;
    }
}
