package com.hjq.tangNet.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.tangNet.ui.bean.HotTagBean;
import com.welbeno.tangNet.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One row per hot category: its name and a flow of its child tags, the selected ones (select
 * flag) checked. The rows are read back by position through findItemView.
 */
public class HotTagAdapter extends BaseQuickAdapter<HotTagBean, BaseViewHolder> {

    private RecyclerView recyclerView;

    public HotTagAdapter(List<HotTagBean> data) {
        super(R.layout.item_hot_tag, data);
    }

    /** Lays the list out vertically in the given RecyclerView and remembers it for findItemView. */
    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /** The view with this id in the row at this position, or null when the row isn't laid out. */
    public View findItemView(int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTagBean item) {
        helper.setText(R.id.tv_title, item.getCate_name());
        TagFlowLayout flowLayout = helper.getView(R.id.tagFlowLayout);
        List<HotTagBean> children = item.getChildren();
        TagAdapter<HotTagBean> tags = new TagAdapter<HotTagBean>(children) {
            @Override
            public View getView(FlowLayout parent, int position, HotTagBean tag) {
                TextView view = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_hot_tag_child, parent, false);
                view.setText(tag.getCate_name());
                return view;
            }
        };
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; children != null && i < children.size(); i++) {
            if (children.get(i).isSelect()) {
                selected.add(i);
            }
        }
        tags.setSelectedList(selected);
        flowLayout.setAdapter(tags);
    }
}
