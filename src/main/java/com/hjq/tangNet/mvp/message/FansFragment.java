/*
 * Hosts an H5 page in a WebView and exposes itself to the page's script as "android". getChat
 * parses the page's JSON into a Video and opens a P2P chat for its value. getData replies with a
 * PostBean built from the session's location and user id, sent to the page's getpostdata function.
 * initView must run before initData, which loads the URL and reads the title from the fragment
 * arguments.
 */
package com.hjq.tangNet.mvp.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.bean.Video;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.ui.fragment.CommunityFragment;
import com.tencent.smtt.sdk.WebView;

import app.handler.ThreadHandlers;
import app.handler.WebViewSettings;

public class FansFragment extends BaseFragment {

    private WebView webView;

    private String title;

    Gson gson = new Gson();

    @JavascriptInterface
    @Keep
    public void getChat(String data) {

        // JavascriptInterface calls arrive off the main thread, so the work is posted to the main
        // handler before starting activities.
        ThreadHandlers.getMainHandler().post(() -> {
            Video video = gson.fromJson(data, Video.class);
            // Gson's fromJson returns null for a null or empty string, which skips the chat.
            if (video != null) {
                ChatHelper.startP2PSession(getAttachActivity(), video.getValue());
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void getData(String data) {
        // The data argument is not read; the call only triggers getPostData.
        ThreadHandlers.getMainHandler().post(new FansDataRunnable(this));
    }

    /**
     * 发送PostBean给H5
     */
    public void getPostData() {
        int countryId = UserSessionManager.getInstance().getCountryId();
        int cityId = UserSessionManager.getInstance().getCityId();
        String longitude = UserSessionManager.getInstance().getLongitude();
        String latitude = UserSessionManager.getInstance().getLatitude();
        // Ids and the timestamp are sent as strings; for example, countryId 1 becomes "1" and the
        // time is the current milliseconds as text.
        CommunityFragment.PostBean bean =
                new CommunityFragment.PostBean(String.valueOf(countryId), String.valueOf(cityId), longitude, latitude,
                        String.valueOf(System.currentTimeMillis()));
        bean.setPostID("0");
        bean.setUid(UserSessionManager.getInstance().getUid());
        // A null or empty title leaves the bean's title as the constructor set it.
        if (!TextUtils.isEmpty(title)) {
            bean.setTitle(title);
        }

        String json = gson.toJson(bean);
        // The JSON is inlined as the call's argument, so the page receives an object literal; the
        // script's return value is ignored.
        webView.evaluateJavascript("javascript:getpostdata(" + json + ")", s -> {

        });
    }

    @Override
    protected void initData() {
        Bundle arguments = this.getArguments();
        // Without arguments nothing is loaded and title stays null.
        if (arguments != null) {
            String url = arguments.getString("url");
            webView.loadUrl(url);
            title = arguments.getString("title");
        }
    }


    @Override
    @SuppressLint("JavascriptInterface")
    protected void initView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebViewSettings.setup(webView);
        // The page reaches this fragment's methods as android.getChat and android.getData.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }
}
