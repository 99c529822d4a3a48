/*
 * Hosts an H5 page in a WebView and registers this fragment with its scripts as the object
 * "android", so the page can open native screens, dial, open a map, share and ask for session
 * data. Each @JavascriptInterface method is called off the main thread and posts its work to the
 * main handler before touching views or starting activities. Answers go back to the page through
 * evaluateJavascript calls to page functions such as getpostdata, locationData and share_callback.
 * initView must run before initData, because it creates the WebView and registers the bridge; the
 * visibility and destroy hooks pause, resume and destroy it, and EventBus subscribers reload it.
 */
package com.hjq.tangNet.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welbeno.tangNet.R;
import com.welbeno.umeng.Platform;
import com.welbeno.umeng.ShareHelper;
import com.google.gson.Gson;
import com.hjq.tangNet.ui.fragment.CommunityFragment.Child;
import com.hjq.tangNet.bean.OpenUserVideoBean;
import com.hjq.tangNet.bean.PostBean;
import com.hjq.tangNet.bean.ShareBean;
import com.hjq.tangNet.bean.Video;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.business.FinishEnterBusinessEvent;
import com.hjq.tangNet.mvp.card.MyPhotoActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.mvp.mine.CardManageActivity;
import com.hjq.tangNet.mvp.mine.FineArticlesActivity;
import com.hjq.tangNet.mvp.mine.HotVideoActivity;
import com.hjq.tangNet.mvp.mine.MyIntroductionActivity;
import com.hjq.tangNet.mvp.user.ShareCodeActivity;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.mvp.web.MyWebViewClient;
import com.hjq.tangNet.ui.activity.EditVideoActivity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.tangNet.ui.dialog.ShareDialog2;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.mapUtils.OpenExternalMapAppUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.framework.common.webview.WebViewLifecycle;
import app.handler.ThreadHandlers;
import app.handler.WebViewSettings;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserIndexFragment extends BaseFragment<HomeActivity> {
    private WebView bridgeWebView;
    /**
     * Default page address; initView replaces it with the "url" argument whenever arguments are
     * present, and the isTrustedPage checks compare the WebView against this value.
     */
    private String url = "https://app.example/h5/business_index.html";
    int mScroll;
    /**
     * One Gson instance parses every bridge payload and builds the getpostdata payload.
     */
    private Gson mGson = new Gson();

    /**
     * Puts url and type into the arguments bundle so they survive fragment recreation; initView
     * reads url back from it.
     */
    public static UserIndexFragment newInstance(String url, int type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        UserIndexFragment fragment = new UserIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same description fills both summary and description. On success the page's
     * share_callback function is called so the page can react, and the refresh listener reloads
     * the whole WebView.
     */
    private void share(String title, String description,
                       String url,
                       String album) {
        ShareDialog2.Builder builder = new ShareDialog2.Builder(getAttachActivity());
        builder.setTitle(title)
                .setSummary(description)
                .setDescription(description)
                .setThumbUrl(album)
                .setUrl(url)
                .setShareListener(new ShareHelper.ShareListener() {
                    @Override
                    public void onCancel(Platform platform) {
                        ToastUtils.show("分享取消");
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        ToastUtils.show("分享出错");
                        Log.d("CCC", "t " + t.getMessage());
                    }

                    @Override
                    public void onSucceed(Platform platform) {
                        ToastUtils.show("分享成功");
                        bridgeWebView.evaluateJavascript("javascript:share_callback()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                })
                .setRefreshListener(() -> {
                    bridgeWebView.reload();
                })
                .show();
    }

    @JavascriptInterface
    public void CardMainManage(String json) {
        // Posting to the main handler moves the activity start off the bridge thread; the same
        // pattern repeats in every bridge method below.
        ThreadHandlers.getMainHandler().post(() -> startActivity(CardManageActivity.class));
    }

    //拨打电话
    @JavascriptInterface
    public void TEL(String json) {
        ThreadHandlers.getMainHandler().post(()->{
            // Expects JSON with a value field; for example {"value":"123"} builds tel:123, and
            // ACTION_DIAL opens the dialer with that number filled in rather than placing the
            // call.
            Video video = mGson.fromJson(json, Video.class);
            if (video != null){
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + video.getValue())));
            }
        });
    }

    @JavascriptInterface
    public void editBaseInfo(String json) {
        ThreadHandlers.getMainHandler().post(() -> startActivity(MyIntroductionActivity.class));
    }

    @JavascriptInterface
    public void editPhotoInfo(String json) {
        ThreadHandlers.getMainHandler().post(() -> startActivity(MyPhotoActivity.class));
    }

    @JavascriptInterface
    public void editVideoInfo(String json) {
        ThreadHandlers.getMainHandler().post(() -> EditVideoActivity.start(getContext(), ""));
    }

    @JavascriptInterface
    public void externalMap(String json) {
        Log.e("UserIndexFragment", json);
        ThreadHandlers.getMainHandler().post(() -> {
            WebActivity.Map map = mGson.fromJson(json, WebActivity.Map.class);
            // Gson returns null for null or empty input, so an empty payload opens nothing.
            if (map == null) {
                return;
            }

            // Missing coordinates become "0.0", so the map call always gets numeric strings; for
            // example {"address":"A"} opens a marker at 0.0, 0.0. Note that longitude is passed
            // before latitude.
            if (TextUtils.isEmpty(map.getLatitude())) {
                map.setLatitude("0.0");
            }

            if (TextUtils.isEmpty(map.getLongitude())) {
                map.setLongitude("0.0");
            }

            OpenExternalMapAppUtils.openMapMarker(getActivity(), map.getLongitude(), map.getLatitude(), map.getAddress(), "", "拓客圈", true, false);
        });
    }

    @JavascriptInterface
    public void getData(String json) {
        ThreadHandlers.getMainHandler().post(() -> {
            // The page gets session data only when isTrustedPage accepts the current page against
            // url; otherwise the call is silently ignored.
            if (CommunityFragment.isTrustedPage(bridgeWebView, url)) getPostData();
        });
    }

    @JavascriptInterface
    public void getLocation(String json) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!CommunityFragment.isTrustedPage(bridgeWebView, url)) return;
                String longitude = UserSessionManager.getInstance().getLongitude();
                String latitude = UserSessionManager.getInstance().getLatitude();
                WebActivity.Map map = new WebActivity.Map();
                map.setLatitude(latitude);
                map.setLongitude(longitude);
                String json = new Gson().toJson(map);
                // The JSON is spliced in as a JavaScript object literal, not a quoted string, so
                // locationData receives an object with the session latitude and longitude.
                bridgeWebView.evaluateJavascript("javascript:locationData(" + json + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * Must be called on the main thread because it calls evaluateJavascript; getData posts before
     * calling it. City and country ids are sent as strings, both inside city_info and at top
     * level.
     */
    public void getPostData() {
        int countryId = UserSessionManager.getInstance().getCountryId();
        int cityId = UserSessionManager.getInstance().getCityId();
        String longitude = UserSessionManager.getInstance().getLongitude();
        String latitude = UserSessionManager.getInstance().getLatitude();
        PostBean postBean = new PostBean(countryId + "", cityId + "", longitude, latitude, System.currentTimeMillis() + "");
        UserBean user = UserSessionManager.getInstance().getUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_info", user);
        map.put("city_info", postBean);
        map.put("tabBarHeight", 0.0);
        // timeStamp is in seconds while the PostBean gets milliseconds; for example a clock of
        // 1234567 ms gives timeStamp 1234 and a city_info stamp of "1234567".
        map.put("timeStamp", System.currentTimeMillis() / 1000);
        map.put("cityID", cityId + "");
        map.put("countryID", countryId + "");

        String json = mGson.toJson(map);
        Log.e("tag---", json);
        bridgeWebView.evaluateJavascript("javascript:getpostdata(" + json + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    @JavascriptInterface
    public void hotCommunity(String json) {
        ThreadHandlers.getMainHandler().post(() -> startActivity(FineArticlesActivity.class));
    }

    @JavascriptInterface
    public void hotVideo(String json) {
        ThreadHandlers.getMainHandler().post(() -> startActivity(HotVideoActivity.class));
    }

    @Override
    protected void initData() {
        // Runs after initView, so the WebView and bridge already exist; the client is set again
        // here before the first load of url.
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        bridgeWebView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_index;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
        }

        bridgeWebView = findViewById(R.id.bride_webView);
        bridgeWebView.setVerticalScrollBarEnabled(false);
        bridgeWebView.setHorizontalScrollBarEnabled(false);
        WebViewSettings.setup(bridgeWebView);
        // Every public @JavascriptInterface method becomes callable from page script as
        // android.methodName(json), under the name "android".
        bridgeWebView.addJavascriptInterface(this, "android");
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover lifecycle callbacks that arrive before initView has assigned the
        // WebView.
        if (bridgeWebView != null) {
            WebViewLifecycle.destroy(bridgeWebView);
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        if (bridgeWebView != null) {
            // Pausing while hidden and resuming in onVisible keep a tab that is not showing from
            // running page timers and media.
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
    public void openChild(String json) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!CommunityFragment.isTrustedPage(bridgeWebView, url)) return;
                // Expects url, title and value fields, which become the WebActivity's page, title
                // and extra value.
                Child child = mGson.fromJson(json, Child.class);
                WebActivity.start(getAttachActivity(), child.getUrl(), child.getTitle(), child.getValue());
            }
        });
    }


    @JavascriptInterface
    public void canscroll(String json) {
    }

    @JavascriptInterface
    public void openMyIndexCode(String json) {
        // The raw JSON is handed unparsed to ShareCodeActivity, which does the parsing itself.
        ThreadHandlers.getMainHandler().post(() -> ShareCodeActivity.start(getContext(), json));
    }

    @JavascriptInterface
    public void openMyIndexShareDialog(String json) {
        ThreadHandlers.getMainHandler().post(() -> {

            ((HomeActivity) getAttachActivity()).shareBean = mGson.fromJson(json, ShareBean.class);
            if (((HomeActivity) getAttachActivity()).shareBean == null)
                return;

            String title = ((HomeActivity) getAttachActivity()).shareBean.getUrl();
            share(((HomeActivity) getAttachActivity()).shareBean.getTitle(), ((HomeActivity) getAttachActivity()).shareBean.getDescription(), title, ((HomeActivity) getAttachActivity()).shareBean.getAlbum());
        });
    }


    @JavascriptInterface
    public void openUserVideo(String params) {
        Log.d("CCC", "openUserVideo " + params);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Catches a NumberFormatException from a non-numeric vid, or a failure on a null
                // parse, and logs it, so no screen opens.
                try {
                    OpenUserVideoBean bean = new Gson().fromJson(params, OpenUserVideoBean.class);
                    VideoListParams videoListParams = new VideoListParams();
                    videoListParams.setVideoId(Integer.parseInt(bean.getVid()));
                    videoListParams.setSelfUid(bean.getSelf_uid());
                    videoListParams.setUserVideos(true);
                    // The params are posted sticky before the activity starts, so TikTok2Activity
                    // receives them when it registers with EventBus after launch.
                    EventBus.getDefault().postSticky(videoListParams);
                    startActivity(TikTok2Activity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void openVideo(String params) {
        Log.d("CCC", "openVideo " + params);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Video video = mGson.fromJson(params, Video.class);
                if (video != null) {
                    VideoListParams videoListParams = new VideoListParams();
                    // byIndex marks a lookup by the single video id in value, unlike
                    // openUserVideo, which flags a user's own video list.
                    videoListParams.byIndex = true;
                    videoListParams.setVideoId(Integer.parseInt(video.getValue()));
                    EventBus.getDefault().postSticky(videoListParams);
                    startActivity(TikTok2Activity.class);
                }
            }
        });
    }

    /**
     * Runs on the main thread because reload touches the WebView; the same holds for toreload and
     * updateCity, so card edits, business entry and city changes each refresh the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RefreshCardInfoEvent event) {
        bridgeWebView.reload();
    }

    @JavascriptInterface
    public void sendPost(String json) {
        ThreadHandlers.getMainHandler().post(()->{
            if (!CommunityFragment.isTrustedPage(bridgeWebView, url)) return;
            CommunityFragment.Child child = mGson.fromJson(json, CommunityFragment.Child.class);
            WebActivity.start(getAttachActivity(), child.getUrl(), child.getTitle(), child.getValue());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toreload(FinishEnterBusinessEvent event) {
        bridgeWebView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(PagingInfo info) {
        bridgeWebView.reload();
    }

    private void initTitleBar() {

    }
}
