/*
 * Gets a page url and a search word through start, shows the word as the title and loads the url
 * with the word added as a keyword query parameter. Pages call openChild through the JavaScript
 * bridge registered as android. Each call is moved to the main thread and ignored unless
 * CommunityFragment.isTrustedPage accepts the WebView for the launch url; otherwise its JSON opens
 * in WebActivity.
 */
package com.hjq.tangNet.mvp.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.fragment.CommunityFragment;
import com.tencent.smtt.sdk.WebView;
import com.welbeno.tangNet.R;

import app.framework.common.webview.WebViewLifecycle;
import app.handler.ThreadHandlers;
import app.handler.WebViewSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The H5 list of what matches a searched word (community posts or shops); an entry opens in
 * the web container.
 */
public class WebSearchResultActivity extends MyActivity {

    public static void start(Context context, String url, String tag) {
        Intent intent = new Intent(context, WebSearchResultActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_search_result;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.bride_webView);
        WebViewSettings.setup(mWebView);
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
    }

    @Override
    protected void initData() {
        String tag = getIntent().getStringExtra("tag");
        setTitle(tag);
        mWebView.loadUrl(Uri.parse(getIntent().getStringExtra("url")).buildUpon()
                .appendQueryParameter("keyword", tag).build().toString());
    }

    @JavascriptInterface
    public void openChild(String jsonStr) {
        // JavaScript interface methods may be called off the main thread, so the page check and
        // the activity start are posted to the main handler.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!CommunityFragment.isTrustedPage(mWebView, getIntent().getStringExtra("url"))) return;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // The JSON must hold url, title and value strings. A missing key throws
                // JSONException, which is only printed, so nothing opens.
                WebActivity.start(this, jsonObject.getString("url"), jsonObject.getString("title"),
                        jsonObject.getString("value"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        WebViewLifecycle.destroy(mWebView);
        super.onDestroy();
    }
}
