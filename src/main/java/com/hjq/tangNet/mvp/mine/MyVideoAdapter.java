/*
 * A grid adapter for the user's own videos, with a multi-select mode. An item whose video id is -1
 * is drawn as the draft-box entry and opens LocalDraftActivity. Other items open the video player
 * or, in selection mode, toggle their selection. Selection is tracked both in each bean's selected
 * flag and in the selectedVideos list.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.bean.video.MyVideoBean;

import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyVideoAdapter extends BaseRecyclerAdapter<MyVideoBean> {


    /**
     * Off at first and changed only by toggleSelectionMode; every bind reads it to show or hide
     * the checkbox.
     */
    boolean selectionMode = false;
    /**
     * 8dp converted once to pixels, e.g. 24 px at a density of 3.0.
     */
    final int itemSpacing;
    /**
     * Beans in the order they were selected. This list must change together with each bean's
     * selected flag.
     */
    List<MyVideoBean> selectedVideos=new ArrayList<>();
    public boolean isSelectionMode() {
        return selectionMode;
    }
    public MyVideoAdapter(Context context) {
        super(context, R.layout.item_my_video);
        itemSpacing = DisplayUtil.dpToPx(context, 8.0F);
    }
    @Override
    protected void bindData(ViewHolder holder, MyVideoBean d) {
        ImageView checkBox= (ImageView) holder.getView(R.id.check_box);
        // The draft-box entry never shows a checkbox and gets a fixed label, the draft icon, and a
        // cover holder with no URL.
        if (d.getVideo_id()==-1){
            checkBox.setVisibility(View.GONE);
            TextView tv = (TextView) holder.getView(R.id.agree_count);
            tv.setText("草稿箱");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.user_works_draft);

            tv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            holder.loadImage(R.id.alum, new PlaceholderImageHolder(this, null));

        }else {
            // Views are recycled, so the draft icon is cleared here; otherwise a view last used
            // for the draft entry would keep it.
            holder.setText(R.id.agree_count, d.getAgree_count() + "");
            ((TextView) holder.getView(R.id.agree_count)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.loadImage(R.id.alum, new UrlImageHolder(this, d.getCover_image()));
            if (!selectionMode){
                checkBox.setVisibility(View.GONE);
            }else {
                checkBox.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on every bind so it refers to the bean now shown in this
            // view. The checkbox state is then taken from the bean, not from the view.
            checkBox.setOnClickListener(new VideoSelectClickListener(this, checkBox, d));
            checkBox.setSelected(d.isSelected());

        }
        holder.itemView.setOnClickListener(v -> {
            if (d.getVideo_id()==-1){
                ((MyActivity) mContext).startActivity(LocalDraftActivity.class);
            }else {

                // The checkbox state decides the toggle. The bean flag and selectedVideos are
                // updated together, the whole list is redrawn, and the listener is notified.
                if (isSelectionMode()) {
                    // 在选择模式下，切换选中状态
                    if (!checkBox.isSelected()) {
                        d.setSelected(true);
                        selectedVideos.add(d);
                    } else {
                        d.setSelected(false);
                        selectedVideos.remove(d);

                    }
                    notifyDataSetChanged();
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged();
                    }
                } else {
                    // 在非选择模式下，点击跳转刷视频
                    VideoListParams params = new VideoListParams();
                    params.setVideoId(d.getVideo_id());
                    params.setUserVideos(true);
                    EventBus.getDefault().postSticky(params);
                    ((MyActivity) mContext).startActivity(TikTok2Activity.class);
                }
            }

        });


    }
    public boolean toggleSelectionMode() {
        // Both entering and leaving the mode clear every bean's flag and the list, so a mode
        // always starts with nothing selected. It returns the new mode.
        selectionMode = !selectionMode;

        for (MyVideoBean item : mDats) {
            item.setSelected(false);
        }
        selectedVideos.clear();
        notifyDataSetChanged();
        return selectionMode;
    }

    public List<MyVideoBean> getSelectedVideos() {
        return selectedVideos;
    }


    public void selectAll(boolean selected) {
        // The list is cleared first so repeated calls never add duplicates.
        selectedVideos.clear();
        for (MyVideoBean item : mDats) {
            // The draft-box entry is skipped. For example, selecting all of 5 items where one is
            // the draft entry selects 4.
            if (item.getVideo_id()==-1){
                continue;
            }
            item.setSelected(selected);
            if (selected) {
                selectedVideos.add(item);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * This is optional. It is called only from item taps in selection mode, not from selectAll or
     * toggleSelectionMode.
     */
    SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

}
