/*
 * Single-choice adapter for community items: each row shows a title and creation time, and its
 * icon switches between selected and unselected by comparing the row's position with one stored
 * position.
 */
package app.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.bean.dao.VideoCommunityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityAdapter extends BaseQuickAdapter<VideoCommunityBean, BaseViewHolder> {

    /**
     * The first item starts selected.
     */
    private int selectedPosition = 0;

    public CommunityAdapter(@Nullable List<VideoCommunityBean> data) {
        super(R.layout.adapter_select_community, data);
    }

    public void setSelectedPosition(int position) {
        // Re-selecting the current row returns early, avoiding two redundant refreshes.
        if (position == selectedPosition) return;
        int last = this.selectedPosition;
        this.selectedPosition = position;
        // Only the old and new rows are refreshed, and convert redraws their icons from the
        // updated position.
        notifyItemChanged(last, 0);
        notifyItemChanged(position, 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommunityBean item) {
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getCreate_time());
        ImageView iv_select = helper.getView(R.id.iv_select);
        iv_select.setImageResource(selectedPosition == helper.getAdapterPosition()
                ? R.drawable.user_works_edit_selected : R.drawable.user_works_draft_edit_select);
    }
}
