/*
 * Address list adapter with optional single selection: each row shows a title, a description when
 * one exists, and a check mark only on the selected row.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected yet.
     */
    private int selectedPosition = -1;

    public LocationAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.adapter_location, data);
    }

    public void setSelectedPosition(int position) {
        int last = this.selectedPosition;
        this.selectedPosition = position;
        // The old row is refreshed only when it exists in the current data, so -1 or a position
        // past a shrunken list is skipped.
        if (last >= 0 && getData().size() > last) {
            notifyItemChanged(last, 0);
        }
        // Unlike CommunityAdapter, selecting the same row again still refreshes it.
        notifyItemChanged(position, 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getDesc())
                .setVisible(R.id.tv_desc, !TextUtils.isEmpty(item.getDesc()));
        // INVISIBLE keeps the mark's space so row content does not shift.
        helper.getView(R.id.iv_yes).setVisibility(selectedPosition == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
    }
}
