/*
 * Shows the city list from the country-and-city request and returns the tapped city to the caller
 * as an activity result. CityListObserver fills the adapter. A LetterTouchListener bound to the
 * letter index calls scrollToLetter to jump to the first city of a section. The caller reads the
 * "business_city" extra when the result code is 100.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.CityListAdapter;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

import java.util.List;

public class BusinessCircleActivity extends MyActivity implements OnItemClickListener<CountryAndCitys.CityListBean> {

    CityListAdapter adapter;
    LetterIndexView letterIndexView;
    TextView titleView;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_circle;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityListAdapter(this, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        letterIndexView = (LetterIndexView) findViewById(R.id.liv_index);
        letterIndexView.setLetters(getResources().getStringArray(R.array.choose_letter_list));
        // The index starts hidden and this class never makes it visible.
        letterIndexView.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv);

    }

    @Override
    protected void initData() {
        letterIndexView.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        ApiRequests.getCountryAndCitys(this).subscribe(new CityListObserver(this, this));
    }

    @Override
    public void onItemClick(CountryAndCitys.CityListBean model, int position, ViewHolder viewHolder) {
        Intent intent = new Intent();
        intent.putExtra("business_city", model);
        // EnterBusinessActivity reads the city only for result code 100, so the code here and that
        // check must change together.
        setResult(100, intent);
        finish();
    }


    /**
     * Compares only the first character, ignoring case. For letter "B" and sections starting "a",
     * "b", "b", the loop stops at index 1 and scrolls that row to the top. It returns without
     * scrolling when the data is null or empty, the letter is empty, or no section matches.
     */
    final void scrollToLetter(String myLetter) {
        List<CountryAndCitys.CityListBean> letters = adapter.getDatas();
        if (letters == null || letters.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(myLetter)) {
            return;
        }
        int size = letters.size();
        for (int i = 0; i < size; i++) {

            if (TextUtils.equals(myLetter.substring(0, 1).toLowerCase(), letters.get(i).getCitySection().substring(0, 1).toLowerCase())) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }

    }

}
