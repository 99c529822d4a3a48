/*
 * Shows a bottom sheet with a horizontal list of eight filters, each with a label and a thumbnail
 * rendered by the shared ImageEditer instance. The list is built in createContentView, which runs
 * inside the base constructor, and the entry matching RecordActivity.DEFAULTFILTERTYPE starts
 * selected. FilterClickListener updates selectedIndex and reports the chosen type to
 * FilterListener, and show scrolls back to that index.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.netease.transcoding.image.ImageEditer;
import com.netease.vcloud.video.effect.VideoEffect;

import app.image.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 美颜滤镜对话框底部
 */
public class FilterDialog extends BaseBottomDialog {

    /**
     * These fields have no initializers: layoutManager and selectedIndex are assigned in
     * createContentView during super(), and an initializer would run afterwards and reset them.
     */
    FilterListener listener;
    int selectedIndex;
    LinearLayoutManager layoutManager;

    public FilterDialog(Activity activity) {
        super(activity);

    }

    /**
     * 滤镜数据源
     */
    private List<FilterItem> buildFilterList() {
        // The order here fixes each filter's position, which selectedIndex refers to.
        List<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem(VideoEffect.FilterType.none, "无"));
        list.add(new FilterItem(VideoEffect.FilterType.whiten, "美白"));
        list.add(new FilterItem(VideoEffect.FilterType.brooklyn, "怀旧"));
        list.add(new FilterItem(VideoEffect.FilterType.clean, "干净"));
        list.add(new FilterItem(VideoEffect.FilterType.nature, "自然"));
        list.add(new FilterItem(VideoEffect.FilterType.healthy, "健康"));
        list.add(new FilterItem(VideoEffect.FilterType.pixar, "复古"));
        list.add(new FilterItem(VideoEffect.FilterType.tender, "温柔"));
        return list;
    }


    @Override
    public void show() {
        super.show();

        // Scrolls to the remembered selection on every show, so a reopened sheet brings the
        // current filter into view.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(selectedIndex);
        }
    }


    /**
     * 创建内容视图
     */
    @Override
    protected View createContentView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_filter, null);
        RecyclerView recyclerView = view.findViewById(R.id.filter_recycler);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        FilterAdapter adapter = new FilterAdapter(context);
        recyclerView.setAdapter(adapter);

        List<FilterItem> filterItems = buildFilterList();

        // 查找默认滤镜的索引
        for (int i = 0; i < filterItems.size(); i++) {
            // Picks the first entry whose type equals the default; if none matches, selectedIndex
            // stays 0, the none entry. A default of whiten, for example, gives 1.
            if (filterItems.get(i).type.equals(RecordActivity.DEFAULTFILTERTYPE)) {
                selectedIndex = i;
                break;
            }
        }

        adapter.setDatas(filterItems);

        // Scrolls to the selection now, then posts ScrollToPositionTask, which runs later from the
        // view's message queue and scrolls the list to position 0.
        layoutManager.scrollToPosition(selectedIndex);

        recyclerView.post(new ScrollToPositionTask(this));


        adapter.setOnItemClickListener(new FilterClickListener(this, adapter));

        return view;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * 内容高度
     */
    @Override
    protected int getContentHeight() {
        return 160;
    }

    /**
     * 滤镜回调
     */
    public interface FilterListener {
        void onFilterSelected(VideoEffect.FilterType filterType);
    }

     /**
      * Pairs a filter type with the label shown under its thumbnail.
      */
     class FilterItem {
        VideoEffect.FilterType type;
        String label;

        public FilterItem(VideoEffect.FilterType type, String label) {
            this.type = type;
            this.label = label;
        }
    }

     class FilterAdapter extends BaseRecyclerAdapter<FilterItem> {

        private Context mContext;

        public FilterAdapter(Context context) {
            super(context, R.layout.item_filter);
            mContext = context;
            // Prepares the singleton ImageEditer with the timg drawable and fixed brooklyn
            // settings each time an adapter is built; bindData only switches the filter type on
            // it.
            Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.timg);
            ImageEditer.ImageFilterParam filterParams = new ImageEditer.ImageFilterParam();
            filterParams.filterType = VideoEffect.FilterType.brooklyn;
            filterParams.beautyLevel = 5;
            filterParams.filterStrength = 0.5f;
            ImageEditer.getInstance().initFilter(srcBitmap,filterParams,null);
        }

        @Override
        protected void bindData(ViewHolder holder, FilterItem data) {
            ImageView iconView = (ImageView) holder.getView(com.welbeno.tangNet.R.id.icon);
            View select = holder.getView(R.id.select);
            // The marker shows only on the row at selectedIndex; FilterClickListener's full
            // refresh moves it.
            if (selectedIndex == holder.getAdapterPosition()) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
            // ImageEditer is shared, so the type must be set right before getFilterBitmap is read;
            // each bind then renders the thumbnail for its own row.
            ImageEditer.getInstance().setFilterType(data.type);
            ImageEditer.getInstance().getLastErrorCode();
            ImageRequest.with(mContext).load(ImageEditer.getInstance().getFilterBitmap()).originalSize().into(iconView);
            holder.setText(R.id.src, data.label);
        }
    }
}
