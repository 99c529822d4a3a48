/*
 * Shows countries in a list where the first row of each section carries the section letter. Taps
 * report the country and its adapter position to the item click listener. The header check
 * compares each row with the previous entry in mDats, so the data must arrive already grouped by
 * section.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.CountryAndCitys;

public class CountryCitysAdapter extends BaseRecyclerAdapter<CountryAndCitys> {

    public CountryCitysAdapter(Context context) {
        super(context, R.layout.item_choose_country_citys);

    }


    @Override
    protected void bindData(ViewHolder viewHolder, CountryAndCitys t) {
        TextView idx = (TextView) viewHolder.getView(R.id.index);
        // The text is set on every row, but only visibility decides whether it shows.
        idx.setText(t.getSection());
        if (isFirstInSection(viewHolder)) {
            idx.setVisibility(View.VISIBLE);
        } else {
            idx.setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.country, t.getCountry_name());

        View k = viewHolder.getView(R.id.item);

        k.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(t, viewHolder.getAdapterPosition(), viewHolder);
            }
        });

    }

    private boolean isFirstInSection(ViewHolder viewHolder) {
        if (mDats != null && mDats.size() > 0) {
            int pos = viewHolder.getAdapterPosition();
            // The first row, or a holder whose position is -1, always shows its letter. Otherwise
            // the letter shows only when the section changes from the row before, so A, A, B gives
            // shown, hidden, shown.
            if (pos <= 0) {
                return true;
            }
            CountryAndCitys current = mDats.get(pos);
            return !current.getSection().equals(mDats.get(pos - 1).getSection());
        }
        return false;
    }

    /**
     * Appends one country and redraws every row without re-sorting, so the new row's header is
     * decided only against the current last entry.
     */
    public void addCity(CountryAndCitys countryAndCitys) {
        this.mDats.add(countryAndCitys);
        notifyDataSetChanged();
    }
}
