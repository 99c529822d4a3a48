/*
 * Hosts the resource web page under a native title bar whose left and right items the page can
 * show, hide or relabel. initView reads the "url" argument, prepares the web view and exposes this
 * object to page script as "android", and initData loads it. Each script method posts its work to
 * the main thread. The methods push session and location data to the page and open child pages,
 * the browser, the dialer, chat, video lists, a share dialog, searches and team screens. getData,
 * openChild and getLocation run only while CommunityFragment.isTrustedPage accepts the current
 * page. Event-bus subscribers reload the page that is showing.
 */
package com.hjq.tangNet.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.welbeno.tangNet.R;

import com.welbeno.umeng.Platform;
import com.welbeno.umeng.ShareHelper;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.tangNet.bean.OpenUserVideoBean;
import com.hjq.tangNet.bean.PostBean;
import com.hjq.tangNet.bean.ShareBean;
import com.hjq.tangNet.bean.Video;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.business.FinishEnterBusinessEvent;
import com.hjq.tangNet.mvp.location.NewLocationActivity;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.mvp.publish.PublishStub;
import com.hjq.tangNet.mvp.res.CreateTeamActivity;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.mvp.web.MyWebViewClient;
import com.hjq.tangNet.mvp.web.WebSearchActivity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.dialog.ShareDialog2;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.handler.ThreadHandlers;
import app.handler.WebViewSettings;
import app.framework.common.webview.WebViewLifecycle;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceFragment extends BaseFragment<HomeActivity> {
    /**
     * Replaced in initView by the "url" argument, which becomes null when that key is missing.
     */
    private String url = "https://app.portal.example/h5/business_index.html";
    private Gson mGson = new Gson();

    /**
     * Filled by ResourceFragment_ViewBinding, so it is null before binding and after unbind.
     */
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected int getLayoutId() {
        return com.welbeno.tangNet.R.layout.fragment_resource;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Used here only as the search type passed to WebSearchActivity.
     */
    public static final int COMMUNITY = 1;
    public static final int TRADING = 2;

    private WebView bridgeWebView;

    /**
     * Sends the page a JSON object with these entries: the session user, a fixed tabBarHeight of
     * -60.0, a timestamp in seconds, the city bean and string ids. For example, 1700000000123 ms
     * becomes 1700000000 in timeStamp, while city_info keeps the millisecond string. The bean is
     * the shared bean-package PostBean, not CommunityFragment.PostBean.
     */
    private void getPostData() {
        int countryId = UserSessionManager.getInstance().getCountryId();
        int cityId = UserSessionManager.getInstance().getCityId();
        String longitude = UserSessionManager.getInstance().getLongitude();
        String latitude = UserSessionManager.getInstance().getLatitude();
        PostBean postBean = new PostBean(String.valueOf(countryId), String.valueOf(cityId),
                longitude, latitude, String.valueOf(System.currentTimeMillis()));
        UserBean user = UserSessionManager.getInstance().getUser();
        HashMap map = new HashMap<>();
        map.put("user_info",user);
        map.put("tabBarHeight",-60.0);
        map.put("timeStamp", System.currentTimeMillis()/1000);
        map.put("city_info", postBean);
        map.put("cityID",String.valueOf(cityId));
        map.put("countryID",String.valueOf(countryId));
        String json = mGson.toJson(map);
        Log.e("tag---",json);

        // The JSON is inlined as an object-literal argument to getpostdata, and the script's
        // return value is ignored.
        bridgeWebView.evaluateJavascript("javascript:getpostdata(" + json + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Both side items are tinted with the same color. The left item opens the city picker, and the
     * right item branches on its current label.
     */
    private void initTitleBar() {

        title.setLeftColor(ContextCompat.getColor(getContext(), com.welbeno.tangNet.R.color.color_363636));
        title.setRightColor(ContextCompat.getColor(getContext(), com.welbeno.tangNet.R.color.color_363636));

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                startActivity(NewLocationActivity.class);
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Any other label, including the empty one that setRightItem sets when the page
                // hides the item, falls to the business-entry branch.
                if ("发布".equals(title.getRightTitle())) {
                    WebActivity.start(getAttachActivity(), "https://app.portal.example/h5/community_screeningtwo.html",
                            "选择分类");
                } else {
                    // The entry page gets a bundle with type "init" and the session uid, plus the
                    // extra value "0".
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "init");
                    bundle.putString("uid", UserSessionManager.getInstance().getUid());
                    WebActivity.start(getAttachActivity(), "https://app.portal.example/h5/business_post_mold.html",
                            "入驻", "0", bundle);
                }
            }
        });

    }

    /**
     * Stores both url and type, but initView reads back only url.
     */
    public static ResourceFragment newInstance(String url, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", type);
        ResourceFragment fragmentFactory = new ResourceFragment();
        fragmentFactory.setArguments(bundle);
        return fragmentFactory;
    }

    /**
     * Accepts the page's call and ignores its data.
     */
    @JavascriptInterface
    public void canscroll(String data) {
    }

    @JavascriptInterface
    public void getData(String data) {
        ThreadHandlers.getMainHandler().post(() -> {
            // The page check runs on the main thread after the post, against the web view's
            // current address.
            if (CommunityFragment.isTrustedPage(bridgeWebView, url)) getPostData();
        });
    }

    @Override
    protected void initData() {
        // This replaces the client set in initView before the first load.
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        bridgeWebView.loadUrl(url);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        bridgeWebView = findViewById(com.welbeno.tangNet.R.id.bride_webView);
        bridgeWebView.setVerticalScrollBarEnabled(false);
        bridgeWebView.setHorizontalScrollBarEnabled(false);
        WebViewSettings.setup(bridgeWebView);
        // Every @JavascriptInterface method below becomes callable from page script as
        // android.<method>.
        bridgeWebView.addJavascriptInterface(this, "android");
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));

        // Runs after the web view setup, once the binding has filled title.
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bridgeWebView != null) {
            WebViewLifecycle.destroy(bridgeWebView);
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        if (bridgeWebView != null) {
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
    public void openBrowser(String url) {
        ThreadHandlers.getMainHandler().post(() -> {
            // The parameter url, not the field, is matched. It must start with http, https or ftp
            // in any letter case and continue with host-like segments and an optional query. A
            // string that does not match shows a toast and opens nothing.
            Pattern pattern = Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$");
            Matcher m = pattern.matcher(url);
            boolean isok = m.matches();
            if (!isok) {
                ToastUtils.show("数据有误");
                return;
            }
            // ACTION_VIEW with the parsed address lets the system choose an app to open it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        });
    }

    @JavascriptInterface
    public void openChild(String data) {
        ThreadHandlers.getMainHandler().post(() -> {
            // The trust check reads the field url, and the local url declared inside the try
            // shadows it only after this line.
            if (!CommunityFragment.isTrustedPage(bridgeWebView, url)) return;
            try {
                // getString throws when any of the three keys is missing, so a partial message is
                // logged and nothing opens.
                JSONObject jsonObject = new JSONObject(data);
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                String value = jsonObject.getString("value");
                WebActivity.start(getAttachActivity(), url, title, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * All three subscribers reload the page that is showing rather than the start address,
     * whatever the type. updateCity does not touch the title bar here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(PublishStub publishStub) {
        bridgeWebView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toreload(FinishEnterBusinessEvent event) {
        bridgeWebView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(PagingInfo pagingInfo) {
        bridgeWebView.reload();
    }

    private void share(String shareTitle, String description, String shareUrl, String album) {
        // The description fills both the description and the summary of the share dialog.
        new ShareDialog2.Builder(getAttachActivity())
                .setTitle(shareTitle)
                .setDescription(description)
                .setSummary(description)
                .setUrl(shareUrl)
                .setThumbUrl(album)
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
                        // Only a successful share tells the page, through share_callback(), and
                        // cancel and error show toasts only.
                        bridgeWebView.evaluateJavascript("javascript:share_callback()", value -> {
                        });
                    }
                })
                .show();
    }

    @JavascriptInterface
    public void openUserVideo(String params) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    // Any failure here, such as a null bean or a vid that is not an integer, is
                    // caught, so nothing is posted and the video screen does not open.
                    OpenUserVideoBean openUserVideoBean = gson.fromJson(params, OpenUserVideoBean.class);
                    VideoListParams videoListParams = new VideoListParams();
                    videoListParams.setVideoId(Integer.parseInt(openUserVideoBean.getVid()));
                    videoListParams.setSelfUid(openUserVideoBean.getSelf_uid());
                    videoListParams.setUserVideos(true);
                    // The params are posted as a sticky event before the activity starts, so the
                    // video screen can pick them up after it subscribes.
                    EventBus.getDefault().postSticky(videoListParams);
                    startActivity(TikTok2Activity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //H5分享页
    @JavascriptInterface
    public void openMyIndexShareDialog(String params) {
        // The parsed bean is stored on HomeActivity.shareBean, where the activity can read it as
        // well. A null parse result (from null or empty input) stops before the dialog.
        ThreadHandlers.getMainHandler().post(() -> {
            ((HomeActivity) getAttachActivity()).shareBean = mGson.fromJson(params, ShareBean.class);
            if (((HomeActivity) getAttachActivity()).shareBean == null) {
                return;
            }

            String url1 = ((HomeActivity) getAttachActivity()).shareBean.getUrl();
            share(((HomeActivity) getAttachActivity()).shareBean.getTitle(),
                    ((HomeActivity) getAttachActivity()).shareBean.getDescription(), url1,
                    ((HomeActivity) getAttachActivity()).shareBean.getAlbum());
        });
    }

    //拨打电话
    @JavascriptInterface
    public void TEL(String params) {
        // The Video value is used as the phone number. ACTION_DIAL only opens the dialer with it
        // filled in, and the call is not placed.
        ThreadHandlers.getMainHandler().post(() -> {
            Video video = mGson.fromJson(params, Video.class);

            if (video != null) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + video.getValue())));
            }
        });

    }

    @JavascriptInterface
    public void openVideo(String params) {
        // The Video value must be an integer string, and it picks the video by index in the list
        // screen.
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Video video = mGson.fromJson(params, Video.class);

                if (video != null) {
                    VideoListParams videoListParams = new VideoListParams();
                    videoListParams.byIndex = true;
                    videoListParams.setVideoId(Integer.parseInt(video.getValue()));
                    EventBus.getDefault().postSticky(videoListParams);
                    startActivity(TikTok2Activity.class);
                }
            }
        });
    }

    //搜索店铺
    @JavascriptInterface
    public void searchShop(String params) {
        // The params are ignored, and both search methods only open the search screen with a fixed
        // address and type.
        ThreadHandlers.getMainHandler().post(() -> WebSearchActivity.start(getAttachActivity(),
                "https://app.portal.example/h5/business_search.html", TRADING));
    }

    //搜索资讯
    @JavascriptInterface
    public void searchNews(String params) {
        ThreadHandlers.getMainHandler().post(() ->
                WebSearchActivity.start(getAttachActivity(), "https://app.portal.example/h5/community_search.html", COMMUNITY));
    }

    //聊天
    @JavascriptInterface
    public void getChat(String params) {
        ThreadHandlers.getMainHandler().post(() -> {
            Video video = mGson.fromJson(params, Video.class);
            if (video != null) {
                // The Video value names the peer for a one-to-one chat session.
                ChatHelper.startP2PSession(getContext(), video.getValue());
            }
        });
    }

    //把当前经纬度回传给H5
    @JavascriptInterface
    public void getLocation(String params) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Sends the session coordinates back by calling locationData with a JSON object
                // that holds longitude and latitude.
                if (!CommunityFragment.isTrustedPage(bridgeWebView, url)) return;
                String longitude = UserSessionManager.getInstance().getLongitude();
                String latitude = UserSessionManager.getInstance().getLatitude();
                WebActivity.Map map = new WebActivity.Map();
                map.setLatitude(latitude);
                map.setLongitude(longitude);
                String json = new Gson().toJson(map);
                bridgeWebView.evaluateJavascript("javascript:locationData(" + json + ")", value -> {
                });
            }
        });
    }

    //创建车队
    @JavascriptInterface
    public void addTeam(String params) {
        // addTeam and editTeam both hand the raw params to the same CreateTeamActivity.start call.
        ThreadHandlers.getMainHandler().post(() -> {
            CreateTeamActivity.start(getContext(), params);
        });

    }

    //编辑车队
    @JavascriptInterface
    public void editTeam(String params) {
        ThreadHandlers.getMainHandler().post(() -> {
            CreateTeamActivity.start(getContext(), params);

        });
    }

    public static final int REQUEST_CODE_FORWARD_TEAM = 111;

    @JavascriptInterface
    public void setLeftItem(String params) {
        Log.e("CCC", "setLeftItem : " + params);
        // The left label shows the session city when status ends with "show", for example
        // {"status":"show"}, and is blank for {"status":"hide"}. JSON that cannot be parsed or
        // lacks status shows the city.
        ThreadHandlers.getMainHandler().post(() -> {
            boolean status = false;
            try {
                JSONObject item = new JSONObject(params);
                status = item.getString("status").endsWith("show");
            } catch (JSONException e) {
                e.printStackTrace();
                status = true;
            }
            title.setLeftTitle(status ? UserSessionManager.getInstance().getCityName() : "");
        });

    }

    @JavascriptInterface
    public void setRightItem(String params) {
        Log.e("12323434", "setRightItem : " + params);

        // The local title shadows the field, so the bar is reached through this.title.
        ThreadHandlers.getMainHandler().post(() -> {
            String title = "发布";
            boolean status = false;
            try {
                JSONObject item = new JSONObject(params);
                // The title is read before status. If title is present but status is missing, the
                // catch resets the label to "发布" and shows it, and the same happens for any JSON
                // that cannot be parsed.
                title = item.getString("title");
                status = item.getString("status").endsWith("show");
            } catch (JSONException e) {
                e.printStackTrace();
                status = true;
                title = "发布";
            }
            // A hidden item gets an empty label, which onRightClick then sends to the
            // business-entry branch.
            this.title.setRightTitle(status ? title : "");
        });

    }

}
