/*
 * Contact list adapter: each row shows name and phone together, a round avatar loaded from the
 * server, and update and delete buttons whose clicks go to the adapter's child-click listener.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.ConstantBean;
import com.hjq.tangNet.widget.RoundImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import drag_sort.middlelibrary.middlebase.retrofit.config.HttpParams;

import java.util.List;

public class ConstantAdapter extends BaseQuickAdapter<ConstantBean, BaseViewHolder> {

    public ConstantAdapter(@Nullable List<ConstantBean> data) {
        super(R.layout.adapter_constant, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConstantBean item) {
        // Name and phone are joined with a full-width comma.
        helper.setText(R.id.tv_name, item.getName()+"，"+item.getPhone());
        helper.addOnClickListener(R.id.tv_update)
                .addOnClickListener(R.id.tv_delete);

        RoundImageView headView = helper.getView(R.id.iv_head);
        // The face value is appended to the base URL as a relative path; the avatar drawable shows
        // while loading.
        Glide.with(mContext)
                .load(HttpParams.BASE_URL + item.getFace())
                .placeholder(R.drawable.ic_avatar)
                .into(headView);
    }
}
