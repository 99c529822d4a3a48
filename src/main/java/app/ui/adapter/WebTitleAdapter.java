/*
 * Title list adapter in which selectItem marks one item checked, and each title's selected state
 * mirrors its checked flag.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.bean.TouchTitleBean;

public class WebTitleAdapter extends BaseRecyclerAdapter<TouchTitleBean> {

    public WebTitleAdapter(Context context) {
        super(context, R.layout.item_web_title);
    }

    @Override
    protected void bindData(ViewHolder holder, TouchTitleBean item) {
        TextView title = holder.getView(com.welbeno.tangNet.R.id.title);
        title.setText(item.title);
        // Selected state lets state-based styling highlight the checked title.
        title.setSelected(item.isChecked);
    }

    /**
     * Clears every flag, sets the given item's flag, then redraws the whole list.
     */
    public void selectItem(TouchTitleBean item) {
        for (TouchTitleBean data : getDatas()) {
            data.isChecked = false;
        }
        item.isChecked = true;
        notifyDataSetChanged();
    }
}
