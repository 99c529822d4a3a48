/*
 * Search screen: the header shows up to 30 of the newest saved search keywords (TagBean rows in
 * LitePal) in an expandable tag layout, and below it a two-column grid lists hot keywords fetched
 * from the API. Submitting a search saves the keyword, adds it to the history and opens
 * SearchResultActivity with the keyword under the extra "tag". Tapping a history tag or a hot item
 * opens the same screen the same way. The clear control deletes every history row asynchronously
 * and is dimmed and unclickable whenever the history is empty. The callbacks in initData use views
 * and adapters created in initView, so initView must run first.
 */
package com.hjq.tangNet.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.WrapRecyclerView;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.home.SearchResultActivity;
import com.hjq.tangNet.ui.adapter.SearchHotAdapter;
import com.hjq.tangNet.ui.adapter.TagListAdapter;
import com.hjq.tangNet.ui.bean.TagBean;
import com.hjq.tangNet.ui.bean.search.SearchHotKey;
import com.hjq.tangNet.widget.ExpandableTagLayoutView;
import com.hjq.tangNet.widget.SearchTitleBar;

import app.api.ApiRequests;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

//搜索
public class SearchActivity extends MyActivity {


    private SearchTitleBar searchTitleBar;
    private WrapRecyclerView powerRecyclerView;
    private SearchHotAdapter searchHotAdapter;
    private ExpandableTagLayoutView expandableTagLayoutView;
    private View clearTv;
    private TagListAdapter myAdapter;


    private void initHead() {

        // Rows are sorted by id descending, so the most recently saved keywords come first and
        // only the latest 30 are loaded.
        LitePal.limit(30).order("id desc").findAsync(TagBean.class).listen(new FindMultiCallback<TagBean>() {
            @Override
            public void onFinish(List<TagBean> list) {
                // An empty result disables the clear control, so there is nothing to delete on a
                // fresh install.
                updateClearStatus(!list.isEmpty());
                expandableTagLayoutView.setDatas(list);
            }
        });
    }

    /**
     * Disabled means 40% opacity and no click handling, and enabled restores full opacity. The
     * visual state and the clickability are always changed together.
     */
    private void updateClearStatus(boolean enable) {
        if (!enable) {
            clearTv.setAlpha(0.4f);
            clearTv.setClickable(false);
        } else {
            clearTv.setAlpha(1);
            clearTv.setClickable(true);
        }

    }

    @Override
    protected void initData() {

        initHead();


        // A failed request is ignored, and the hot-keyword grid then stays empty.
        ApiRequests.getSearchHotKeys(this).subscribe(new BaseObserver<List<SearchHotKey>>() {
            @Override
            public void onSuccess(List<SearchHotKey> searchHotKeys) {
                searchHotAdapter.setDatas(searchHotKeys);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    @Override
    protected void initView() {

        // Created before the header exists and attached to expandableTagLayoutView further down,
        // once that view has been inflated.
        myAdapter = new TagListAdapter(this);
        myAdapter.setOnTagClickListener(new TagListAdapter.OnTagClickListener() {
            @Override
            public void onClick(String keyWord) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("tag", keyWord);
                startActivity(intent);
            }
        });

        searchTitleBar = findViewById(R.id.search_title_bar);
        searchTitleBar.setOnSearchListener(new SearchTitleBar.OnSearchListener() {
            @Override
            public void toSearch(String keyWord) {
                // Each search saves a new row, so a repeated keyword is stored again and can
                // appear more than once in the history.
                TagBean tagBean = new TagBean();
                tagBean.setName(keyWord);
                tagBean.save();
                // The history now holds at least the keyword just saved, so clearing becomes
                // possible.
                updateClearStatus(true);
                expandableTagLayoutView.addTag(tagBean);
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("tag", keyWord);
                startActivity(intent);

            }
        });

        powerRecyclerView = findViewById(R.id.powerRecycler);
        // Two spans per row, so hot keywords appear in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        powerRecyclerView.setLayoutManager(gridLayoutManager);
        searchHotAdapter = new SearchHotAdapter(this);
        powerRecyclerView.setAdapter(searchHotAdapter);


        // Inflated against the recycler for its layout params but not attached (false), because
        // addHeaderView below inserts it as the list header.
        View headView = LayoutInflater.from(this).inflate(R.layout.search_head, powerRecyclerView, false);
        clearTv = headView.findViewById(R.id.clear);
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LitePal.deleteAllAsync(TagBean.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        // The UI is reset only after the asynchronous delete reports back, and
                        // rowsAffected is not checked.
                        expandableTagLayoutView.setDatas(new ArrayList<>());
                        updateClearStatus(false);
                    }
                });
            }
        });
        expandableTagLayoutView = headView.findViewById(R.id.expand_text_view);
        expandableTagLayoutView.setAdapter(myAdapter);
        powerRecyclerView.addHeaderView(headView);


        // Hot items pass their name as the keyword, but unlike a typed search they are not saved
        // to the history.
        searchHotAdapter.setOnItemClickListener((item, position, holder) -> {
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("tag", item.getName());
            startActivity(intent);
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
