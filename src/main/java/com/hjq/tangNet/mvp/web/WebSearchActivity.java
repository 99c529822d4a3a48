/*
 * Hosts a web search page that shows and manages a local search history and forwards chosen
 * keywords to a results page. The type extra picks the history table and the results page: 1 means
 * community, and any other value means business. Keywords come either from the native
 * SearchTitleBar or from page script calling the methods exposed under the name "android". History
 * is read newest first and pushed back into the page by calling its searchList function.
 */
package com.hjq.tangNet.mvp.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.dao.BusinessHistoryBean;
import com.hjq.tangNet.ui.bean.dao.CommunityHistoryBean;
import com.hjq.tangNet.widget.SearchTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.handler.ThreadHandlers;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class WebSearchActivity extends MyActivity {
    private String url;
    private int type;
    private WebView webView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Must run after initView assigns webView and before initData loads the page, so the settings
     * and the "android" bridge are in place for the first load.
     */
    @SuppressLint("JavascriptInterface")
    private void setweb() {
        WebSettings settings = webView.getSettings();
        //设置是否允许WebView使用File协议
        settings.setAllowFileAccess(true);
        //开启定位
        settings.setGeolocationEnabled(true);

        settings.setSavePassword(true);
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 开启DOM存储
        settings.setDomStorageEnabled(true);
        // The mixed content mode setting exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes this activity to page script; the page calls the methods marked
        // @JavascriptInterface below.
        webView.addJavascriptInterface(this, "android");
    }

    /**
     * Returns without starting anything when the URL is null or empty. Type 1 selects the
     * community history and results page.
     */
    public static void start(Context context, String url, int type) {
        if (url == null || "".equals(url)) return;
        Intent intent = new Intent(context, WebSearchActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * This overload always launches with type 2, which takes the business branch.
     */
    public static void start(Context context, String url, String businessTitle, String businessDescription) {
        if (url == null || "".equals(url)) return;
        Intent intent = new Intent(context, WebSearchActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", businessTitle);
        intent.putExtra("shoop_id",businessDescription);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }
    Gson gson = new Gson();

    /**
     * Type 1 opens the community search results page; any other type opens the business list page.
     * Both receive the keyword.
     */
    private void startWebActivity(String tag) {
        if (type == 1) {
            WebSearchResultActivity.start(this, "https://app.community.example/h5/community_listsearch.html", tag);
        } else {
            WebSearchResultActivity.start(this, "https://app.community.example/h5/business_list.html", tag);
        }
    }

    /**
     * Gson target for the JSON the page sends to searchText; the keyword is read from its "value"
     * field.
     */
    public static class Tag {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_search;
    }

    @Override
    protected void initView() {
         url = getIntent().getStringExtra("url");
         // A missing type defaults to 1, the community branch.
         type = getIntent().getIntExtra("type", 1);
        SearchTitleBar searchTitleBar = findViewById(R.id.search_title_bar);
        searchTitleBar.setOnSearchListener(new SearchTitleBar.OnSearchListener() {
            @Override
            public void toSearch(String key) {
                // Saves the keyword to the history table that matches the type. It then pushes the
                // refreshed history to the page before opening the results.
                if(type == 1){
                    CommunityHistoryBean communityHistoryBean = new CommunityHistoryBean();
                    communityHistoryBean.setTag(key);
                    communityHistoryBean.save();
                }else {
                    BusinessHistoryBean businessHistoryBean = new BusinessHistoryBean();
                    businessHistoryBean.setTag(key);
                    businessHistoryBean.save();
                }
                testJS();
                startWebActivity(key);
            }
        });
        if (type == 1) {
            searchTitleBar.setHintText("社区话题");
        } else {
            searchTitleBar.setHintText("热门商圈");
        }
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        // Pull-to-refresh and load-more are both switched off, so the reload listener below does
        // not run while refresh stays disabled.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.finishRefresh();
            webView.loadUrl(url);
        });
        webView = findViewById(R.id.bride_webView);
        setweb();

    }

    @Override
    protected void initData() {
        // The client is set before the first load so that it handles that load too.
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.loadUrl(url);
    }


    @JavascriptInterface
    public void searchText(String searchText) {
        Log.d("CCC", "searchText " + searchText);
        // Expects JSON such as {"value":"tea"}. Gson returns null for empty input, and the null
        // check then skips the search.
        Tag tag = gson.fromJson(searchText, Tag.class);
        if (tag != null) {
            startWebActivity(tag.getValue());
        }
    }

    @JavascriptInterface
    public void clearSearchHistory(String params) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if(type == 1){
                    LitePal.deleteAllAsync(CommunityHistoryBean.class).listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {

                        }
                    });
                }else {
                    LitePal.deleteAllAsync(BusinessHistoryBean.class).listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {

                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void getSearchHistory(String params) {
        testJS();

    }
    /**
     * The work is posted to the main handler, so the query and the later evaluateJavascript start
     * there even when the call comes from a page bridge method.
     */
    public void testJS() {
        ThreadHandlers.getMainHandler().post(() -> {
            if (type == 1) {
                // Loads at most 30 rows, highest id first, so the newest keywords lead the list.
                LitePal.limit(30).order("id desc").findAsync(CommunityHistoryBean.class).listen(t -> {
                    String[] tags = new String[t.size()];
                    for (int i = 0; i < t.size(); i++) {
                        tags[i] = t.get(i).getTag();
                    }

                    // Gson turns the tags into a JSON array. Two entries "tea" and "park" become
                    // searchList(["tea","park"]) in the page, and an empty table sends
                    // searchList([]).
                    String jsonText = new Gson().toJson(tags);
                    webView.evaluateJavascript("javascript:searchList(" + jsonText + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                });
            } else {
                // Same as the community branch, but it reads the business history table instead.
                LitePal.limit(30).order("id desc").findAsync(BusinessHistoryBean.class).listen(t -> {
                    String[] tags = new String[t.size()];
                    for (int i = 0; i < t.size(); i++) {
                        tags[i] = t.get(i).getTag();
                    }
                    String jsonText = new Gson().toJson(tags);
                    webView.evaluateJavascript("javascript:searchList(" + jsonText + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                });
            }
        });
    }
}
