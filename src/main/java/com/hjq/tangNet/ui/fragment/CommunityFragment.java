/*
 * Hosts one web page in a home-screen fragment and bridges it to native code. newInstance stores a
 * start address and a type (COMMUNITY or TRADING) as arguments. initView reads them back, prepares
 * the web view, exposes this object to page script as "android" and builds a title bar whose
 * buttons depend on the type, and initData then loads the address. Page calls hop to the main
 * thread and act only while the web view shows a page on the start address's scheme and host.
 * Event-bus subscribers reload the page, and visibility callbacks pause, resume and destroy the
 * web view.
 */
package com.hjq.tangNet.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.business.FinishEnterBusinessEvent;
import com.hjq.tangNet.mvp.location.NewLocationActivity;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.publish.PublishStub;
import com.hjq.tangNet.mvp.web.MyWebViewClient;
import com.hjq.tangNet.mvp.web.WebSearchActivity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.widget.WebSearchTitleBar;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.handler.ThreadHandlers;
import app.handler.WebViewSettings;
import app.framework.common.webview.WebViewLifecycle;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment<HomeActivity> {
    /**
     * Used only when the fragment has no arguments; initView replaces it with the "url" argument,
     * which is null if the key is absent, and then isTrustedPage rejects every page.
     */
    private String url = "https://app.portal.example/h5/business_index.html";
    /**
     * One Gson instance serves both directions: it serializes PostBean for the page and parses
     * Child messages from it.
     */
    private Gson mGson = new Gson();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }



    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * These type values choose the title bar and which reload event applies; initTitleBar treats
     * every value other than TRADING as COMMUNITY.
     */
    public static final int COMMUNITY = 1;
    public static final int TRADING = 2;

    private WebView bridgeWebView;
    int mScroll;
    /**
     * Stays 0 when there is no arguments bundle. That gives the community title bar, but neither
     * reload(PublishStub) nor toreload acts, since each matches one exact type.
     */
    private int type;
    private WebSearchTitleBar webSearchTitleBar;

    /**
     * Must run after the view exists, which is why initView calls it last. The TRADING branch
     * wires the entry button, shop search and city picker, and the other branch wires the news
     * search, publish page and city picker.
     */
    private void initTitleBar() {
        webSearchTitleBar = findViewById(R.id.search_title_bar);
        if (type == TRADING) {
            //商圈：入驻、搜索店铺、切换城市
            webSearchTitleBar.setFuncitionName("入驻", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebActivity.start(getAttachActivity(), "https://app.portal.example/h5/business_post_mold.html",
                            "入驻");
                }
            });
            // The search screen is told the matching type, so it searches shops here and news in
            // the other branch.
            webSearchTitleBar.setHint("搜索店铺", v -> WebSearchActivity.start(getAttachActivity(), "https://app.portal.example/h5/business_search.html", TRADING));
            webSearchTitleBar.setCity(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(NewLocationActivity.class);
                }
            });
        } else {

            //搜索, 发布, 切换城市
            webSearchTitleBar.setHint("搜索资讯", v -> WebSearchActivity.start(getAttachActivity(), "https://app.portal.example/h5/community_search.html", COMMUNITY));
            webSearchTitleBar.setFuncitionName("发布", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebActivity.start(getAttachActivity(), "https://app.portal.example/h5/community_screeningtwo.html",
                            "全部板块", true);
                }
            });
            webSearchTitleBar.setCity(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(NewLocationActivity.class);
                }
            });
        }
        //显示当前城市
        String cityName = UserSessionManager.getInstance().getCityName();
        // The city label is set only for a non-empty name, so the bar keeps its own text when the
        // session has no city yet.
        if (!TextUtils.isEmpty(cityName)) {
            webSearchTitleBar.setCity(cityName);
        }

    }

    /**
     * Use this instead of the constructor so the address and type survive fragment re-creation in
     * the arguments bundle.
     */
    public static CommunityFragment newInstance(String url, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", type);
        CommunityFragment fragmentFactory = new CommunityFragment();
        fragmentFactory.setArguments(bundle);
        return fragmentFactory;
    }

    /**
     * Accepts the page's call and ignores its data.
     */
    @JavascriptInterface
    public void canscroll(String data){
    }
    @JavascriptInterface
    public void getData(String data) {
        // Script calls arrive off the main thread, so the work, including the page check, is
        // posted to the main handler. The check therefore sees the web view's address at run time,
        // not at call time.
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage(bridgeWebView, url)) {
                    return;
                }
                getPostData();
            }
        });

    }

    /** True while the web view shows a page of the same scheme and host as its start address. */
    public static boolean isTrustedPage(WebView webView, String start) {
        // A missing web view, or one with no loaded address, counts as untrusted.
        String current = webView == null ? null : webView.getUrl();
        return current != null && isTrustedPage(Uri.parse(current), start);
    }

    /** True when page has the same scheme and host as the start address. */
    public static boolean isTrustedPage(Uri page, String start) {
        if (start == null) {
            return false;
        }
        Uri home = Uri.parse(start);
        // The host is compared ignoring case and the scheme exactly, while port and path are
        // ignored. For example, the same host in upper case over https matches an https start
        // address, the same host over http does not, and a start address with no host never
        // matches.
        return home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(home.getScheme(), page.getScheme());
    }

    /**
     * Builds a PostBean from the session's country and city ids (ints turned into strings) and
     * coordinates, stamped with the current time in milliseconds. It then calls the page's
     * getpostdata function with the JSON inlined as an object literal. The script's return value
     * is ignored.
     */
    public void getPostData() {
        int countryId = UserSessionManager.getInstance().getCountryId();
        int cityId = UserSessionManager.getInstance().getCityId();
        String longitude = UserSessionManager.getInstance().getLongitude();
        String latitude = UserSessionManager.getInstance().getLatitude();
        PostBean postBean = new PostBean(String.valueOf(countryId), String.valueOf(cityId),
                longitude, latitude, String.valueOf(System.currentTimeMillis()));
        String json = mGson.toJson(postBean);
         bridgeWebView.evaluateJavascript("javascript:getpostdata(" + json + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    protected void initData() {
        // This replaces the client set in initView, and only then is the start address loaded.
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        bridgeWebView.loadUrl(url);
    }

    @Override
    protected void initView() {
        // The arguments are read before the title bar is built, because initTitleBar branches on
        // type.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            type = bundle.getInt("type", COMMUNITY);
        }
        bridgeWebView = findViewById(R.id.bride_webView);
        bridgeWebView.setVerticalScrollBarEnabled(false);
        bridgeWebView.setHorizontalScrollBarEnabled(false);
        WebViewSettings.setup(bridgeWebView);
        // Every @JavascriptInterface method of this fragment becomes callable from page script as
        // android.<method>.
        bridgeWebView.addJavascriptInterface(this, "android");
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView assigned the web view.
        if (bridgeWebView != null) {
            WebViewLifecycle.destroy(bridgeWebView);
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        if (bridgeWebView != null) {
            // Pausing while hidden and resuming when visible is paired through the base fragment's
            // visibility callbacks.
            WebViewLifecycle.pause(bridgeWebView);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (bridgeWebView != null) {
            WebViewLifecycle.resume(bridgeWebView);
        }
    }

    @JavascriptInterface
    public void openChild(String data) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage(bridgeWebView, url)) {
                    return;
                }
                // Gson fills url, title and value from JSON keys of the same names, and the child
                // page opens with those three values.
                Child child = mGson.fromJson(data, Child.class);
                WebActivity.start(getAttachActivity(), child.getUrl(), child.getTitle(), child.getValue());
            }
        });
    }

    /**
     * For COMMUNITY only, this loads the start address again rather than reloading, so the page
     * returns to its first screen after a publish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(PublishStub publishStub) {
        if (type == COMMUNITY) {
            bridgeWebView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toreload(FinishEnterBusinessEvent event) {
        // For TRADING only, this reloads whatever page is showing once business entry finishes.
        if (type == TRADING) {
            bridgeWebView.reload();
        }
    }

    /**
     * The message shape that openChild parses, with url, title and value read by Gson from keys of
     * the same names.
     */
    public static class Child implements Serializable {
        private String url;
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * This runs for any type: it reloads the start address and shows the event's cursor value as
     * the city label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(PagingInfo pagingInfo) {
        bridgeWebView.loadUrl(url);
        webSearchTitleBar.setCity(pagingInfo.getCursor());
    }

    /**
     * Gson writes the fields under their own names and leaves out null ones, so title, postID and
     * city_name appear only when a setter filled them. The country and city ids are sent twice,
     * under both spellings.
     */
    public static class PostBean {
        public String uid;
        String countryID;
        String cityID;
        String longitude;
        String latitude;
        String timeStamp;
        String country_id;
        String city_id;
        String title;
        String postID;
        String city_name;
        public PostBean(String countryId,String cityId,String longitude,String latitude,String timeStamp){
            // The uid comes from the session at construction time, so each bean carries the user
            // who was logged in when it was built.
            this.uid = UserSessionManager.getInstance().getUid();
            this.countryID = countryId;
            this.country_id = countryId;
            this.cityID = cityId;
            this.city_id = cityId;
            this.longitude = longitude;
            this.latitude = latitude;
            this.timeStamp = timeStamp;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getPostID() {
            return postID;
        }

        public String getTitle() {
            return title;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setPostID(String postID) {
            this.postID = postID;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
