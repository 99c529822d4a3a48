/*
 * Binds cities to rows and shows a section letter above the first city of each section. A tap on a
 * row reports the city and its adapter position to the item click listener. The optional header
 * offset keeps the section check aligned with the data list when the adapter has a leading row.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.CountryAndCitys;

public class CityListAdapter extends BaseRecyclerAdapter<CountryAndCitys.CityListBean> {

    /**
     * When true, adapter positions are one ahead of indexes into mDats.
     */
    private final boolean hasHeader;

    public CityListAdapter(Context context,
                           boolean hasHeader) {
        super(context, R.layout.item_choose_country_citys);
        this.hasHeader = hasHeader;
    }

    @Override
    protected void bindData(ViewHolder viewHolder, CountryAndCitys.CityListBean t) {
        TextView idx = (TextView) viewHolder.getView(R.id.index);
        // The letter is set only on rows that show it; the other rows just hide the view.
        if (isFirstInSection(viewHolder)) {
            idx.setText(t.getCitySection());
            idx.setVisibility(View.VISIBLE);
        } else {
            idx.setVisibility(View.GONE);
        }


        View k = viewHolder.getView(R.id.item);

        // The position is read at click time, not at bind time, so it reflects any moves made
        // after binding.
        k.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(t, viewHolder.getAdapterPosition(), viewHolder);
            }
        });
        viewHolder.setText(R.id.country, t.getCity_name());


    }

    // A header row shifts every data position by one
    private boolean isFirstInSection(ViewHolder viewHolder) {
        if (mDats != null && mDats.size() > 0) {
            int pos;
            if (hasHeader) {
                pos = viewHolder.getAdapterPosition() - 1;
            } else {
                pos = viewHolder.getAdapterPosition();
            }
            // Position 0, or -1 from a header row or a holder with no position, always starts a
            // section. Any other row starts one only when its section differs from the row before
            // it. For sections A, A, B this gives true, false, true.
            if (pos <= 0) {
                return true;
            }
            CountryAndCitys.CityListBean current = mDats.get(pos);
            return !current.getCitySection().equals(mDats.get(pos - 1).getCitySection());
        }
        return false;
    }
}
