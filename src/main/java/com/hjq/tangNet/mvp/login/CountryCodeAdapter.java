/*
 * Shows each country with its name and its calling code prefixed by "+". The first row of each
 * section shows the section letter. A tap reports the CountryCode and its adapter position to the
 * item click listener.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.CountryCode;

public class CountryCodeAdapter extends BaseRecyclerAdapter<CountryCode> {

    public CountryCodeAdapter(Context mContext) {
        super(mContext, R.layout.item_choose_country);
    }

    @Override
    protected void bindData(ViewHolder viewHolder, CountryCode code) {
        TextView idx = (TextView) viewHolder.getView(R.id.index);
        idx.setText(code.getSection());
        if (isFirstInSection(viewHolder)) {
            idx.setVisibility(View.VISIBLE);
        } else {
            idx.setVisibility(View.GONE);
        }
        viewHolder.setText(R.id.country, code.getCountry_name());
        // For example, phone code 44 is shown as "+44".
        viewHolder.setText(R.id.code, "+" + code.getPhone_code());
        View item = viewHolder.getView(R.id.item);
        item.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(code, viewHolder.getAdapterPosition(), viewHolder);
            }
        });

    }

    private boolean isFirstInSection(ViewHolder viewHolder) {
        if (mDats != null && mDats.size() > 0) {
            int pos = viewHolder.getAdapterPosition();
            // Row 0, or a holder at position -1, always starts a section. Any other row starts one
            // only when its section differs from the previous entry in mDats.
            if (pos <= 0) {
                return true;
            }
            CountryCode current = mDats.get(pos);
            return !current.getSection().equals(mDats.get(pos - 1).getSection());
        }
        return false;
    }
}
