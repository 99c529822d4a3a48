/*
 * Shows a plain list of strings passed in the "select_value" extra and returns the tapped one to
 * the caller. The screen title comes from the "title" extra when present. A tap puts the string in
 * the "selected" extra, sets result code 0x21 and finishes, so the caller reads the choice from
 * its result.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;

import java.util.ArrayList;

public class FilterListActivity extends MyActivity {

    private RecyclerView recyclerView;
    private FilterListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_list;
    }

    @Override
    protected void initData() {
        // The adapter used here is created in initView, so initView must have run before this. A
        // missing list leaves the screen empty.
        ArrayList<String> titles = getIntent().getStringArrayListExtra("select_value");
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        if (titles != null) {
            adapter.setDatas(titles);
        }
        adapter.setOnItemClickListener((data, position, viewHolder) -> {
            Intent intent = new Intent();
            intent.putExtra("selected", data);
            // The caller must check for this code, 0x21 (33), rather than RESULT_OK.
            setResult(0x21, intent);
            finish();
        });

    }



    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilterListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private class FilterListAdapter extends BaseRecyclerAdapter<String> {
        public FilterListAdapter(Context context) {
            super(context, R.layout.item_filter_list);
        }

        @Override
        protected void bindData(ViewHolder holder, String item) {
            holder.setText(R.id.filter, item);
        }
    }
}
