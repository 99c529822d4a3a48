/*
 * Contact picker adapter for a dialog: each row shows a name and avatar, with call and wechat
 * actions reported through child-click listeners.
 */
package app.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.ConstantBean;
import com.hjq.tangNet.widget.RoundImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialogConstantAdapter extends BaseQuickAdapter<ConstantBean, BaseViewHolder> {

    public DialogConstantAdapter(@Nullable List<ConstantBean> data) {
        super(R.layout.adapter_dialot_constant, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConstantBean item) {
        helper.setText(R.id.tv_name, item.getName());

        RoundImageView headView = helper.getView(R.id.iv_head);
        // Unlike ConstantAdapter, the face value is loaded as given, with no base URL prefix.
        Glide.with(mContext)
                .load(item.getFace())
                .placeholder(R.drawable.ic_avatar)
                .into(headView);

        // The wechat action is hidden when qc_code is empty or null; the click listener is
        // registered either way.
        helper.addOnClickListener(R.id.linear_wechat)
                .setVisible(R.id.linear_wechat, !TextUtils.isEmpty(item.getQc_code()))
                .addOnClickListener(R.id.linear_call);
    }
}
