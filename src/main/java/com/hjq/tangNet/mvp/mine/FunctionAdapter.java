/*
 * A recycler adapter for the function grid. Each cell shows an icon, a label and a count badge,
 * and is sized as a square whose side is a quarter of the screen width.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

import app.util.DisplayUtil;

public class FunctionAdapter extends BaseRecyclerAdapter<FunctionItem> {

    private final int itemSize;

    public FunctionAdapter(Context context) {
        super(context, R.layout.item_function);
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // This is integer division worked out once per adapter. For example, a 1080-pixel-wide
        // screen gives 270-pixel cells.
        itemSize = screenWidth / 4;
    }

    @Override
    protected void bindData(ViewHolder holder, FunctionItem d) {
        holder.setImageResource(R.id.img,d.icon);
        holder.setText(R.id.des,d.label);
        TextView viewById = (TextView) holder.getView(R.id.tv_count);
        // A count of zero hides the badge. Any other value, including a negative one, is shown as
        // text.
        viewById.setVisibility(d.getCount()==0?View.GONE:View.VISIBLE);
        viewById.setText(d.getCount() +"");

        holder.sizeView(R.id.root, itemSize, itemSize);
    }
}
