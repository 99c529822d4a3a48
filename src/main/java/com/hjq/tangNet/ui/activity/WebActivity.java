/*
 * Shows a web page in a WebView and answers its script bridge: initView registers this activity
 * under the name android, and most @JavascriptInterface methods parse the page's JSON, post their
 * work to the main thread, stop unless isTrustedPage passes, then open a native screen or reply
 * through evaluateJavascript. Several calls reshape the toolbar (right button, title dropdown,
 * follow header, filter drawer), and taps on those parts call page functions back. Fields such as
 * shareBean, attTitleBean, mCurrentTitle and isLoadTitle carry state between calls, and EventBus
 * events reload or close the screen. The static start overloads write the extras that initData,
 * getPostData and openPage read.
 */
package com.hjq.tangNet.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.welbeno.tangNet.wxapi.PayEvent;
import com.welbeno.tangNet.wxapi.PayInfo;
import com.welbeno.tangNet.wxapi.WxPayHelper;
import com.welbeno.umeng.Platform;
import com.welbeno.umeng.ShareHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.hjq.tangNet.bean.AttTitleBean;
import com.hjq.tangNet.bean.Category;
import com.hjq.tangNet.bean.EnterBusinessBean;
import com.hjq.tangNet.bean.FitlerBean;
import com.hjq.tangNet.bean.Link;
import com.hjq.tangNet.bean.NotificationSetting;
import com.hjq.tangNet.bean.OpenUserVideoBean;
import com.hjq.tangNet.bean.Phone;
import com.hjq.tangNet.bean.RightItme;
import com.hjq.tangNet.bean.ShareBean;
import com.hjq.tangNet.bean.Shop;
import com.hjq.tangNet.bean.ShopComment;
import com.hjq.tangNet.bean.Titles;
import com.hjq.tangNet.bean.ToggleBean;
import com.hjq.tangNet.bean.TouchMiddleTitle;
import com.hjq.tangNet.bean.TouchTitleBean;
import com.hjq.tangNet.bean.Video;
import com.hjq.tangNet.bean.WxPay;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.common.MyApplication;
import com.hjq.tangNet.mvp.business.BusinessCircleActivity;
import com.hjq.tangNet.mvp.business.DateSelectDialog;
import com.hjq.tangNet.mvp.business.EnterBusinessCheckPictureActivity;
import com.hjq.tangNet.mvp.business.TagActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.message.activity.BlackListActivity;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.mvp.mine.FineArticlesActivity;
import com.hjq.tangNet.mvp.mine.HotVideoActivity;
import com.hjq.tangNet.mvp.mine.MyCodeActivity;
import com.hjq.tangNet.mvp.publish.NewPublishActivity;
import com.hjq.tangNet.mvp.publish.PublishStub;
import com.hjq.tangNet.mvp.user.ShareCodeActivity;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.mvp.web.MyWebViewClient;
import com.hjq.tangNet.mvp.web.ShopAlbumActivity;
import com.hjq.tangNet.mvp.web.WebCommentActivity;
import com.hjq.tangNet.ui.adapter.FilterPagerAdapter;
import com.hjq.tangNet.ui.bean.CloseBean;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.hjq.tangNet.ui.bean.LableBean;
import com.hjq.tangNet.ui.bean.RefreshWebViewEvent;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.AttentionBean;
import com.hjq.tangNet.ui.bean.event.CommentRefreshEvent;
import com.hjq.tangNet.ui.dialog.ShareDialog2;
import com.hjq.tangNet.ui.fragment.CommunityFragment;
import com.hjq.tangNet.widget.TriangleView;
import com.hjq.tangNet.widget.VerticalDrawerLayout;
import com.hjq.tangNet.widget.dialog.CustomDialog;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.coustome.UserPreferences;
import com.netease.nim.uikit.coustome.attachment.WebShopAttachment;
import com.netease.nim.uikit.mapUtils.OpenExternalMapAppUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.ui.adapter.WebTitleAdapter;
import app.config.AppConfig;
import app.handler.ThreadHandlers;
import app.handler.WebViewSettings;
import app.util.DisplayUtil;
import app.util.FileChooserClient;
import app.base.common.util.NavigationManager;
import app.framework.common.webview.WebViewLifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebActivity extends MyActivity {

    /**
     * Request code under which onActivityResult treats a result carrying selected contacts as a
     * request to forward the stored shareBean into a chat; results with any other code skip that
     * branch.
     */
    public static final int REQUEST_CODE_FORWARD_TEAM = 111;

    @BindView(R.id.wv_web_view) WebView mWebView;
    @BindView(R.id.pb_web_progress) ProgressBar mProgressBar;
    @BindView(R.id.iv_code) ImageView ivCode;
    @BindView(R.id.tv_update) TextView tvUpdate;

    private TextView right;
    /**
     * Follows the chrome client's progress callback: true only while progress stands at 100, and
     * set back to false on any lower value, so a new navigation clears it. onBackPressed uses it
     * to choose between a plain back and asking the page to go back.
     */
    private boolean isLoadFinish = false;
    Gson mGson = new Gson();
    /**
     * Last share payload received from the page. openMyIndexShareDialog, setShareBtn and
     * goShareView each overwrite it, the share button's click reads whatever it holds at click
     * time, and onActivityResult builds the forwarded chat card from it.
     */
    private ShareBean shareBean;
    private RightItme mRightItme;

    String shop_id;
    private String category_id;
    private VerticalDrawerLayout drawerLayout;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FilterPagerAdapter webPagerAdapter;
    private CustomDialog logoutDialog;
    private CustomDialog tipDialog;
    /**
     * Read from the canGoBack extra; when true, the back key walks the web view history even after
     * a title list has been set.
     */
    private boolean canGoBack;
    private View left;
    /**
     * Set by setTitleList from the page's JSON before its lists are checked; once it is non-null,
     * onKeyDown stops using web history for back unless canGoBack is true.
     */
    private Titles mCurrentTitle;
    /**
     * Header data for the follow-style title. setAttTitle's titleView branch fills it once, while
     * setAttTitleBean, the none branch and updateAttention replace or update it; the chat icon's
     * click reads its uid.
     */
    private AttTitleBean attTitleBean;
    private ImageView titleUserIcon;
    private TextView titleUserName;
    private ImageView titleChart;
    /**
     * One-shot latch shared by setTitleList and setTitleTouch: whichever runs first builds the
     * title dropdown, and the other one, or a repeat call, returns early.
     */
    boolean isLoadTitle = false;
    private TextView middleTv;

    /**
     * Kept in a field so onActivityResult can pass every result to it before the other handlers
     * see it.
     */
    FileChooserClient chromeClient;
    private PopupWindow popupView;
    private View popView;
    private View floatTitle;
    @Override
    protected int getLayoutId() { return R.layout.activity_web; }


    /**
     * 计算popwindow在Anchor View的坐标位置
     *
     * @param anchorView 传递进来的Anchor View
     * @param popView    popwindow 的 contentview
     */
    private int[] calculatePopWindowPos(View anchorView, View popView) {
        // Computes the position for showAtLocation with START|TOP gravity: x centers the popup
        // across the screen width and y puts it 4dp below the anchor's bottom edge. Example:
        // screen width 1080, popup width 600, anchor top 100 and height 120, with dp2px giving 12,
        // yields {240, 232}.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getMeasuredHeight();
        // 控制器的高宽
        if(popView.getMeasuredWidth()==0 ||popView.getMeasuredHeight()==0){
            // 计算控件的高宽
            popView.measure(View.MeasureSpec.getMode(View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.getMode(View.MeasureSpec.UNSPECIFIED));

        }
        windowPos[0]=(DisplayUtil.getScreenWidth(MyApplication.getInstance())-popView.getMeasuredWidth())/2;
        windowPos[1] = anchorLoc[1] + anchorHeight+ DisplayUtil.dp2px(MyApplication.getInstance(),4);
        return windowPos;
    }

    /**
     * Wires the toolbar, the filter drawer and the follow header to page callbacks, then sets up
     * the web view. The drawer's OK button only acts while the drawer is open: it closes the
     * drawer and passes the current filter page's JSON to the page's getCateData, and it skips
     * that call when buildFilterJson returns null.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        canGoBack = getIntent().getBooleanExtra("canGoBack", false);

        left = findViewById(R.id.left);
        left.setOnClickListener(v -> onBackPressed());
        right = findViewById(R.id.right);
        drawerLayout = findViewById(R.id.drawer_layout);
        tabLayout = findViewById(R.id.my_tabLayout);
        viewPager = findViewById(R.id.viewPager);
        webPagerAdapter = new FilterPagerAdapter();
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpened()) {
                    drawerLayout.closeDrawer();
                }
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpened()) {
                    drawerLayout.closeDrawer();
                    String json = webPagerAdapter.buildFilterJson(viewPager.getCurrentItem());
                    if (json != null) {
                        mWebView.evaluateJavascript("javascript:getCateData(" + json + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                }
            }
        });

        floatTitle = findViewById(R.id.float_title);
        titleUserIcon = findViewById(R.id.title_user_icon);
        titleUserName = findViewById(R.id.title_user_name);
        titleChart = findViewById(R.id.title_chart);
        // The chat icon's selected state mirrors follow status. When it is selected, a tap opens a
        // one-to-one chat with the header user, or does nothing before attTitleBean is set. When
        // it is unselected, a tap marks it selected at once and asks the page to change the status
        // through changeAttStatus.
        titleChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleChart.isSelected()) {
                    if (attTitleBean != null) {
                        ChatHelper.startP2PSession(WebActivity.this, attTitleBean.getUid());
                    }
                } else {
                    titleChart.setSelected(true);
                    mWebView.evaluateJavascript("javascript:changeAttStatus()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });
        middleTv = findViewById(R.id.middle);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebViewSettings.setup(mWebView);

        // Subclassed only to track load progress for isLoadFinish; the parent callback runs first
        // so its own progress handling is kept.
        chromeClient = new FileChooserClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    isLoadFinish = true;
                } else {
                    isLoadFinish = false;
                }
            }
        };
        mWebView.setWebChromeClient(chromeClient);
        // Exposes every @JavascriptInterface method of this activity to page scripts under the
        // name android.
        mWebView.addJavascriptInterface(this, "android");
        // Registers this screen in the navigation stack so that close can finish several screens
        // at once by level; onDestroy removes it again.
        NavigationManager.getInstance().addActivity(this);
    }

    /**
     * Builds the title dropdown only once: later calls find popView already set and keep the first
     * list. Tapping an item that is not yet checked retitles the screen and marks the item
     * checked. It then hands the item's category_id to the page's getCateId, or loads the item's
     * url when there is no category. Any tap closes the popup, and the dismiss listener puts the
     * window alpha back to 1 after showPopubWindo dimmed it.
     */
    private void initPopWindow(List<TouchTitleBean> datas) {
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.web_title_popwindow, getContentView(), false);
            popupView = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            TriangleView triangleView = popView.findViewById(R.id.triangle);
            triangleView.setBg(Color.WHITE);

            RecyclerView list = popView.findViewById(R.id.list);
            list.setLayoutManager(new LinearLayoutManager(this));
            WebTitleAdapter adapter = new WebTitleAdapter(this);
            list.setAdapter(adapter);
            adapter.setDatas(datas);
            adapter.setOnItemClickListener((data, position, id) -> {
                if (!data.isChecked) {
                    setTitle(data.title);
                    adapter.selectItem(data);
                    if (!TextUtils.isEmpty(data.category_id)) {
                        mWebView.evaluateJavascript("javascript:getCateId(" + data.category_id + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    } else {
                        mWebView.loadUrl(data.url);
                    }
                }
                popupView.dismiss();
            });
            //设置可以获得焦点
            popupView.setTouchable(true);
            popupView.setFocusable(true);
            //设置点击popwindow外屏幕其它地方消失
            popupView.setOutsideTouchable(true);
            popupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });
        }
    }

    /**
     * Fills the filter drawer. setupWithViewPager creates the tabs, which are then relabeled with
     * each entry's cate_name. The offscreen limit equals the entry count, so every filter page
     * stays alive while the user switches tabs. screening never passes an empty list here.
     */
    private void setViewPager(List<FitlerBean.ValueBean> value) {
        webPagerAdapter.setFilters(value);
        viewPager.setAdapter(webPagerAdapter);
        viewPager.setOffscreenPageLimit(value.size());
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < value.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            Log.d("CCC", "value " + value.get(i).getCate_name());
            if (tab != null) {
                Log.d("CCC", "tab " + tab);
                tab.setText(value.get(i).getCate_name());
            }
        }
    }

    /**
     * The title comes from the first entry of the titles extra when present, otherwise from the
     * title extra, and then the page loads from the url extra. Example: titles ["Shops", "Posts"]
     * shows Shops.
     */
    @Override
    protected void initData() {
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        // 加载 Url
        String[] titles = getIntent().getStringArrayExtra("titles");
        if (titles == null || titles.length == 0) {
            String title = getIntent().getStringExtra("title");
            setTitle(title);
        } else {
            setTitle(titles[0]);
        }
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }


    /**
     * Opens the share sheet. After a successful share the page's share_callback is called, and the
     * sheet's refresh action reloads the page; errors and cancels only show a toast.
     */
    private void share(String title, String description, String url, String album) {

        new ShareDialog2.Builder(this)
                .setTitle(title)
                .setSummary(description)
                .setDescription(description)
                .setThumbUrl(album)
                .setUrl(url)
                .setShareListener(new ShareHelper.ShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        ToastUtils.show("分享成功");
                        Log.d("CCC", "分享成功");
                        mWebView.evaluateJavascript("javascript:share_callback()", value -> {

                        });
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        ToastUtils.show("分享出错");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        ToastUtils.show("分享取消");
                    }


                })
                .setRefreshListener(new ShareDialog2.Builder.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mWebView.reload();
                    }
                })
                .show();
    }

    /**
     * Creates the logout dialog on first use and reuses it afterwards, showing it only when it is
     * not already visible. Confirming logs the user out through UserSessionManager and finishes
     * this screen; cancel only closes the dialog.
     */
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new CustomDialog.Builder(this)
                    .setLayoutId(R.layout.dialog_logout)
                    .setOnClickListener(R.id.cancel_btn, view -> dismiss())
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.dialog_width_300))
                    .setOnClickListener(R.id.ok, view -> {
                        dismiss();
                        UserSessionManager.getInstance().logout(null, WebActivity.this);
                        finish();
                    })
                    .create();
        }
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    private void dismiss() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
    }

    /**
     * Needs initPopWindow to have run first, since it uses popView and popupView. Shows the
     * dropdown under the tapped title and dims the whole window to alpha 0.4 until the dismiss
     * listener restores it.
     */
    private void showPopubWindo(View v) {
        //控制popwindow 的显示位置
        int popPos[] = calculatePopWindowPos(v, popView);
        //popwindow 显示
        popupView.showAtLocation(v, Gravity.START | Gravity.TOP, popPos[0], popPos[1]);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置背景颜色变灰
        lp.alpha = 0.4F;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


    }

    /**
     * JSON shape shared by two bridge calls. externalMap reads address, latitude and longitude
     * from the page. getLocation serializes an instance with only the coordinates set, so Gson's
     * default skipping of null fields leaves address out of the object it sends.
     */
    public static class Map {

        /**
         * address : 地址
         * latitude : 纬度
         * longitude : 经度
         */

        private String address;
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * True while the web view shows a page of the site this screen was opened with. The bridge
     * calls below act only then; pages of other sites are ignored.
     */
    private boolean isTrustedPage() {
        return CommunityFragment.isTrustedPage(mWebView, getIntent().getStringExtra("url"));
    }

    /**
     * 浏览器打开传递地址
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void openBrowser(String jsonStr) {
        // As in the other bridge calls, the work runs on the main thread and is dropped when
        // isTrustedPage fails. The url must match the pattern, which needs an http, https or ftp
        // scheme in any letter case; anything else shows a toast and opens nothing. Malformed JSON
        // or a missing url key only logs the exception.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            try {
                JSONObject json = new JSONObject(jsonStr);
                String url = json.getString("url");
                String REGEX = "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$";

                Pattern patt = Pattern.compile(REGEX);
                Matcher matcher = patt.matcher(url);
                if (!matcher.matches()) {
                    ToastUtils.show("数据有误");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 点击商家评论
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void shopComment(String jsonStr) {
        // Gson maps the page JSON to ShopComment, and its title, icon and shop_id are passed to
        // the comment screen.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            Log.d("CCC", "shopComment " + jsonStr);
            ShopComment shopComment = mGson.fromJson(jsonStr, ShopComment.class);
            WebCommentActivity.show(this, shopComment.title, shopComment.icon, shopComment.shop_id);
        });
    }


    /**
     * 获取聊天会话
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void getChat(String jsonStr) {
        // The value field holds the peer account for the one-to-one chat; a null parse result,
        // which Gson returns for empty input, opens nothing.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            Video video = mGson.fromJson(jsonStr, Video.class);
            if (video != null) {
                ChatHelper.startP2PSession(this, video.getValue());
            }
        });
    }

    /**
     * 获取群聊
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void getTeam(String jsonStr) {
        // Reads the value key as the team id; a missing key throws JSONException, which is logged,
        // and no chat opens.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            try {
                JSONObject obj = new JSONObject(jsonStr);
                String value = obj.getString("value");
                ChatHelper.startTeamSession(this.getActivity(), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * @param jsonStr 获取地理位置
     */
    @JavascriptInterface
    public void getLocation(String jsonStr) {
        // Ignores its argument and replies through the page's locationData with the latitude and
        // longitude stored in the session.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            String longitude = UserSessionManager.getInstance().getLongitude();
            String latitude = UserSessionManager.getInstance().getLatitude();
            Map map = new Map();
            map.setLatitude(latitude);
            map.setLongitude(longitude);
            String json = new Gson().toJson(map);
            mWebView.evaluateJavascript("javascript:locationData(" + json + ")", value -> {
            });
        });
    }

    /**
     * 更换城市
     */
    @JavascriptInterface
    public void getCountryData(String params) {
        // Opens the city picker through the base class's callback form of startActivityForResult.
        // Only result code 100 with data is used. The chosen city's names and ids go to the page's
        // getinputclick tagged with type countryData, the same entry point that datePicker,
        // selectLab and getPostData use with their own type values.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            Intent intent = new Intent(getActivity(), BusinessCircleActivity.class);
            startActivityForResult(intent, (resultCode, tData) -> {
                if (resultCode == 100 && tData != null) {
                    CountryAndCitys.CityListBean cityListBean = (CountryAndCitys.CityListBean) tData.getSerializableExtra("business_city");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "countryData");
                    map.put("country_name", cityListBean.getCountry_name());
                    map.put("city_name", cityListBean.getCity_name());
                    map.put("city_id", String.valueOf(cityListBean.getId()));
                    map.put("country_id", String.valueOf(cityListBean.getCountry_id()));
                    mWebView.evaluateJavascript("javascript:getinputclick(" + new Gson().toJson(map) + ")", value -> {

                    });
                }
            });
        });
    }

    /**
     * 选择日期区间
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void datePicker(String jsonStr) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // Shows a date range dialog and sends the chosen start and end times to
                // getinputclick with type Date.
                new DateSelectDialog.DateSelectBuilder(getActivity())
                        .setTitleText(getString(R.string.date_title))
                        .setConfirmText(getString(R.string.common_confirm))
                        .setCancelText(getString(R.string.common_cancel))
                        .setDateSelectListener((startTime, endTime) -> {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("type", "Date");
                            map.put("startTime", startTime);
                            map.put("endTime", endTime);
                            mWebView.evaluateJavascript("javascript:getinputclick(" + new Gson().toJson(map) + ")", value -> {

                            });
                        })
                        .show();
            }
        });
    }

    @JavascriptInterface
    public void editShop(String params) {
        // Reopens the shop form for editing. The value from the page becomes the new screen's
        // shoop_id through the five-argument start. The postData bundle carries type init and the
        // current uid, which getPostData on that screen merges into what it sends to the page.
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            Log.d("CCC", "editShop " + params);
            try {
                JSONObject obj = new JSONObject(params);
                String value = obj.getString("value");
                Bundle bundle = new Bundle();
                bundle.putString("type", "init");
                //1 需要我的用户uid
                bundle.putString("uid", UserSessionManager.getInstance().getUid());
                start(this.getActivity(), "https://app.portal.example/h5/business_post_mold.html", "编辑店铺", value, bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 通知入驻
     * 需要传递uid 让h5获取数据
     */
    @JavascriptInterface
    public void Entering(String params) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // Same form as editShop, but for a new shop, so the shop id passed is "0".
                Bundle bundle = new Bundle();
                bundle.putString("type", "init");
                //1 需要我的用户uid
                bundle.putString("uid", UserSessionManager.getInstance().getUid());
                WebActivity.start(WebActivity.this.getActivity(), "https://app.portal.example/h5/business_post_mold.html", "入驻", "0", bundle);
            }
        });
    }

    /**
     * 右上角显示入驻按钮
     */
    @JavascriptInterface
    public void entering(String params) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Opens nothing now: it turns the right toolbar text into a button that opens the
                // same form later, with no postData bundle and no shop id.
                if (!isTrustedPage()) return;
                right.setOnClickListener(view -> WebActivity.start(WebActivity.this.getActivity(),
                        "https://app.portal.example/h5/business_post_mold.html", "入驻"));
                right.setText("入驻");
            }
        });
    }

    /**
     * 选择输入标签
     *
     * @param params
     */
    @JavascriptInterface
    public void selectLab(String params) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // category_id stays empty when the JSON lacks value or fails to parse, and an empty id
            // stops with a toast before the tag screen opens. Only result code 200 with data is
            // used. The returned labels are reduced to their names and sent to getinputclick with
            // type labels; two tags named a and b become tags ["a","b"].
            String category_id = "";
            try {
                JSONObject obj = new JSONObject(params);
                category_id = obj.getString("value");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(category_id)) {
                toast("请先选择行业");
                return;
            }
            Intent intent = new Intent(getActivity(), TagActivity.class);
            intent.putExtra("category_id", "" + category_id);
            startActivityForResult(intent, (resultCode, tData) -> {
                if (resultCode == 200 && tData != null) {
                    ArrayList<LableBean> tag_list = tData.getParcelableArrayListExtra("tag_list");
                    String[] tags = new String[tag_list.size()];
                    for (int i = 0; i < tag_list.size(); i++) {
                        LableBean lableBean = tag_list.get(i);
                        tags[i] = lableBean.getLabel_name();
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "labels");
                    map.put("tags", tags);
                    mWebView.evaluateJavascript("javascript:getinputclick(" + new Gson().toJson(map) + ")", value -> {

                    });
                }
            });
        });
    }

    /**
     * 入驻下一步，跳转图片确认页
     *
     * @param params
     */
    @JavascriptInterface
    public void applyNext(String params) {
        Log.e("CCC", params);
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Turns the page's form JSON into extras for the picture check screen. city_id is
            // parsed to an int, label_names becomes a String array, and the coordinates come from
            // the session rather than the page. A null parse result shows an error toast and
            // stops.
            EnterBusinessBean enterBusinessBean = new Gson().fromJson(params, EnterBusinessBean.class);
            if (enterBusinessBean == null) {
                toast("数据出错");
                return;
            }
            EnterBusinessBean.ValueBean value = enterBusinessBean.getValue();
            Intent intent = new Intent(WebActivity.this, EnterBusinessCheckPictureActivity.class);
            intent.putExtra("shop_name", value.getShop_name());
            intent.putExtra("address", value.getAddress());
            intent.putExtra("city_id", Integer.parseInt(value.getCity_id()));
            intent.putExtra("category_id", value.getCategory_id());
            intent.putExtra("open_start", value.getOpen_start());
            intent.putExtra("open_end", value.getOpen_end());
            intent.putExtra("label_names", value.getLabel_names().toArray(new String[value.getLabel_names().size()]));
            intent.putExtra("telephone", value.getTelephone());
            intent.putExtra("shop_introduce", value.getShop_introduce());
            intent.putExtra("longitude", UserSessionManager.getInstance().getLongitude() + "");
            intent.putExtra("latitude", UserSessionManager.getInstance().getLatitude() + "");
            startActivity(intent);
        });
    }

    /**
     * 获取uid 手机号码 手机国家代码
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void getPhone(String jsonStr) {
        Log.d("CCC", "getPhone " + jsonStr);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Answers the page's getSettingData with the session user's uid, country code and
                // phone number.
                if (!isTrustedPage()) return;
                UserBean user = UserSessionManager.getInstance().getUser();
                String json = mGson.toJson(new Phone(user.getUid(), user.getCountry_code(), user.getPhone()));
                mWebView.evaluateJavascript("javascript:getSettingData(" + json + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void externalMap(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Empty coordinates fall back to "0.0", so neither one is passed empty. The current
            // toolbar text is used as the marker title, and any failure while reading it leaves
            // the title empty.
            Map map = mGson.fromJson(jsonStr, Map.class);
            if (map != null) {
                if (TextUtils.isEmpty(map.getLatitude())) {
                    map.setLatitude("0.0");
                }
                if (TextUtils.isEmpty(map.getLongitude())) {
                    map.setLongitude("0.0");
                }
                String title = "";
                try {
                    title = middleTv.getText().toString();
                } catch (Exception e) {
                }
                OpenExternalMapAppUtils.openMapMarker(this, map.getLongitude(), map.getLatitude(), map.getAddress(), title, "拓客圈", true, false);
            }
        });
    }

    /**
     * 免打扰设置
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void noDisturbing(String jsonStr) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Reports the stored do-not-disturb toggle to the page's SettingNoDisturbing as a
                // ToggleBean.
                if (!isTrustedPage()) return;
                boolean notificationToggle = UserPreferences.getNotificationToggle();
                ToggleBean toggleBean = new ToggleBean();
                toggleBean.toggle = notificationToggle;
                String json = mGson.toJson(toggleBean);
                mWebView.evaluateJavascript("javascript:SettingNoDisturbing(" + json + ")", value -> {

                });
            }
        });
    }

    /**
     * 跳转拨号
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void TEL(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // ACTION_DIAL only fills the dialer with tel: plus value; the user still has to place
            // the call.
            Video video = mGson.fromJson(jsonStr, Video.class);
            if (video != null) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + video.getValue())));
            }

        });
    }

    /**
     * 向h5传递发帖数据
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void getData(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            // Adds only the page check and the hop to the main thread; getPostData does the work.
            if (!isTrustedPage()) return;
            getPostData();
        });
    }

    /**
     * 向h5传递发帖数据
     */
    public void getPostData() {
        // Gathers session and intent data and pushes it to the page twice: the full object to
        // getpostdata, then a short init object to getinputclick. city_info stamps the time in
        // milliseconds, while timeStamp uses seconds, so 1234567 ms is sent as 1234.
        int countryId = UserSessionManager.getInstance().getCountryId();
        int cityId = UserSessionManager.getInstance().getCityId();
        String longitude = UserSessionManager.getInstance().getLongitude();
        String latitude = UserSessionManager.getInstance().getLatitude();
        CommunityFragment.PostBean city_info = new CommunityFragment.PostBean(String.valueOf(countryId), String.valueOf(cityId), longitude, latitude, String.valueOf(System.currentTimeMillis()));
        String shoop_id = getIntent().getStringExtra("shoop_id");
        city_info.setPostID(shoop_id);
        String cityName = UserSessionManager.getInstance().getCityName();
        city_info.setCity_name(cityName);
        // user_id is set only by the start overload that takes titles; without it the session uid
        // is used. The same uid2 goes into city_info and into the top-level uid key.
        String uid2 = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(uid2)) {
            uid2 = UserSessionManager.getInstance().getUid();
        }
        city_info.setUid(uid2);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            city_info.setTitle(title);
        }
        UserBean user = UserSessionManager.getInstance().getUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_info", user);
        map.put("tabBarHeight", (-60.0));
        map.put("timeStamp", (System.currentTimeMillis() / 1000L));
        map.put("city_info", city_info);
        map.put("uid", uid2);
        map.put("cityID", String.valueOf(cityId));
        map.put("countryID", String.valueOf(countryId));
        // postID is parsed as JSON so that a numeric id such as "12" is sent as the number 12
        // rather than a string; if parsing throws, the raw string is used.
        try {
            map.put("postID", new JsonParser().parse(shoop_id));
        } catch (Exception e) {
            e.printStackTrace();
            map.put("postID", shoop_id);
        }
        // Bundle entries are copied last, so a bundle key such as uid or postID replaces the value
        // computed above. Each value is cast to String, so the bundle is expected to hold only
        // strings.
        Bundle intentData = getIntent().getBundleExtra("postData");
        if (intentData != null) {
            Set<String> stringSet = intentData.keySet();
            if (stringSet != null) {
                Iterator<String> it = stringSet.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, (String) intentData.get(key));
                }
            }
        }
        String json = mGson.toJson(map);
        mWebView.evaluateJavascript("javascript:getpostdata(" + json + ")", value -> {

        });

        // Second message, for form pages: type init with the viewer's own uid and the raw shoop_id
        // rather than the parsed one.
        HashMap<String, Object> map2 = new HashMap<>();
        //需要我的用户uid
        map2.put("uid", UserSessionManager.getInstance().getUid());
        map2.put("type", "init");
        map2.put("postID", shoop_id);
        mWebView.evaluateJavascript("javascript:getinputclick(" + new Gson().toJson(map2) + ")", value -> {

        });
    }

    /**
     * 设置筛选分类，右上角按钮打开筛选抽屉
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void screening(String jsonStr) {
        Log.d("CCC", "screening " + jsonStr);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // A filter list with at least one entry builds the drawer tabs, remembers the
                // first entry's category id, and turns the right toolbar item into a filter icon
                // that opens or closes the drawer. A null or empty list changes nothing.
                FitlerBean fitlerBean = mGson.fromJson(jsonStr, FitlerBean.class);
                if (fitlerBean != null && fitlerBean.getValue() != null) {
                    if (!fitlerBean.getValue().isEmpty()) {
                        setViewPager(fitlerBean.getValue());
                        category_id = fitlerBean.getValue().get(0).getCategory_id();
                        right.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_filter), null, null, null);
                        right.setVisibility(View.VISIBLE);
                        right.setOnClickListener(v -> {
                            if (drawerLayout.isDrawerOpened()) {
                                drawerLayout.closeDrawer();
                            } else {
                                drawerLayout.openDrawer();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 选择发帖分类
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void selectCategory(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // The category value and title parsed from the page open the publish screen.
            Category category = mGson.fromJson(jsonStr, Category.class);
            if (category != null) {
                String value = category.getValue();
                String title = category.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("category_id", value);
                bundle.putString("cityID", String.valueOf(UserSessionManager.getInstance().getCityId()));
                bundle.putString("countryID", String.valueOf(UserSessionManager.getInstance().getCountryId()));
                bundle.putString("uid", UserSessionManager.getInstance().getUid());
                NewPublishActivity.show(this, value, title);
            }
        });
    }

    /**
     * 打开热门视频
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void hotVideo(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            startActivity(HotVideoActivity.class);
        });
    }

    /**
     * 打开精选文章
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void hotCommunity(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            startActivity(FineArticlesActivity.class);
        });
    }

    /**
     * 关闭当前页面，可先弹窗确认，可刷新上一个页面
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void close(String jsonStr) {
        Log.e("CCC", jsonStr);
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            try {
                // With isAlert "1" the user is asked first. Confirming finishes level screens
                // through NavigationManager when level is set (level "2" finishes two), or only
                // this screen when it is not. The refresh event for isRefresh "1" is posted as
                // soon as the dialog shows, before any answer; on the no-alert path it is posted
                // just before finishing. An exception raised here, such as a null bean from empty
                // input or a non-numeric level on the no-alert path, falls back to finish.
                CloseBean closeBean = new Gson().fromJson(jsonStr, CloseBean.class);
                if ("1".equals(closeBean.getIsAlert())) {
                    CustomDialog dialog = tipDialog = new CustomDialog.Builder(this)
                            .setLayoutId(R.layout.dialog_tip_message)
                            .setOnClickListener(R.id.ok, view -> {
                                tipDialog.dismiss();
                                if (!TextUtils.isEmpty(closeBean.getLevel())) {
                                    int level = Integer.parseInt(closeBean.getLevel());
                                    NavigationManager.getInstance().finishActivities(level);
                                } else {
                                    finish();
                                }
                            })
                            .create();
                    ((TextView) dialog.findView(R.id.message)).setText("是否结束当前页？");
                    dialog.show();
                    if ("1".equals(closeBean.getIsRefresh())) {
                        EventBus.getDefault().post(new RefreshWebViewEvent());
                    }
                } else {
                    if ("1".equals(closeBean.getIsRefresh())) {
                        EventBus.getDefault().post(new RefreshWebViewEvent());
                        if (!TextUtils.isEmpty(closeBean.getLevel())) {
                            int level = Integer.parseInt(closeBean.getLevel());
                            NavigationManager.getInstance().finishActivities(level);
                        } else {
                            finish();
                        }
                    } else {
                        if (!TextUtils.isEmpty(closeBean.getLevel())) {
                            int level = Integer.parseInt(closeBean.getLevel());
                            NavigationManager.getInstance().finishActivities(level);
                        } else {
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        });
    }

    /**
     * 退出登陆
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void logout(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            // Only shows the confirm dialog; the logout itself runs from that dialog's OK button.
            if (!isTrustedPage()) return;
            showLogoutDialog();
        });
    }

    /**
     * 设置标题
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void setBarText(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            try {
                // The value key becomes the title through the overridden setTitle, which also
                // updates the middle toolbar text.
                JSONObject jsonObject = new JSONObject(jsonStr);
                String value = jsonObject.getString("value");
                setTitle(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * 打开分享弹窗
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void openMyIndexShareDialog(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // The payload is stored in shareBean before sharing, so a later forward-to-chat result
            // uses this same payload.
            shareBean = mGson.fromJson(jsonStr, ShareBean.class);
            if (shareBean == null) {
                return;
            }
            String url = shareBean.getUrl();
            share(shareBean.getTitle(), shareBean.getDescription(), url, shareBean.getAlbum());
        });
    }

    /**
     * 设置右上角分享图标
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void setShareBtn(String jsonStr) {
        Log.e("sdf", jsonStr);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // Shows the share icon on the right item and stores the payload. The click handler
                // reads the shareBean field at click time, so a later openMyIndexShareDialog or
                // goShareView changes what this button shares.
                right.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.business_detail_share), null, null, null);
                right.setVisibility(View.VISIBLE);
                shareBean = mGson.fromJson(jsonStr, ShareBean.class);
                right.setOnClickListener(view -> {
                    if (shareBean == null) {
                        return;
                    }
                    String url = shareBean.getUrl();
                    share(shareBean.getTitle(), shareBean.getDescription(), url, shareBean.getAlbum());
                });
            }
        });
    }

    /**
     * 设置多个标题
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void setTitleList(String jsonStr) {
        Log.d("CCC", "setTitleList " + jsonStr);
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Runs once per screen because of isLoadTitle. titleList and urlList must both exist,
            // have equal sizes and be non-empty; otherwise no dropdown is built, though the latch
            // and mCurrentTitle stay set. Items carry urls only, so a tap in the dropdown loads a
            // page. Example: titles [A, B] with urls [u1, u2] make A checked and shown as the
            // title.
            if (isLoadTitle) return;
            isLoadTitle = true;
            if (mCurrentTitle == null) {
                mCurrentTitle = mGson.fromJson(jsonStr, Titles.class);
                if (mCurrentTitle == null) {
                    return;
                }
                if (mCurrentTitle.titleList != null && mCurrentTitle.urlList != null) {
                    if (mCurrentTitle.urlList.size() != mCurrentTitle.titleList.size() || mCurrentTitle.titleList.isEmpty()) {
                        return;
                    }
                    List<TouchTitleBean> list = new ArrayList<>();
                    for (int i = 0; i < mCurrentTitle.titleList.size(); i++) {
                        TouchTitleBean titleBean = new TouchTitleBean();
                        titleBean.title = mCurrentTitle.titleList.get(i);
                        titleBean.url = mCurrentTitle.urlList.get(i);
                        if (i == 0) {
                            titleBean.isChecked = true;
                        } else {
                            titleBean.isChecked = false;
                        }
                        list.add(titleBean);
                    }
                    setTitle(list.get(0).title);
                    initPopWindow(list);
                    middleTv.setOnClickListener(view -> {
                        showPopubWindo(view);
                    });
                    middleTv.setCompoundDrawablePadding(DisplayUtil.dp2px(getApplicationContext(), 6));
                    middleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.community_select), null);
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitleTouch(String jsonStr) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // Builds the same dropdown as setTitleList, but each entry carries a category_id,
                // so a tap sends the id to getCateId instead of loading a page. It shares the
                // isLoadTitle latch, and it leaves mCurrentTitle unset, so back still walks the
                // web history.
                if (isLoadTitle) return;
                isLoadTitle = true;
                TouchMiddleTitle fromJson = mGson.fromJson(jsonStr, TouchMiddleTitle.class);
                if (fromJson == null || fromJson.getValue() == null || fromJson.getValue().isEmpty()) {
                    return;
                }
                List<TouchMiddleTitle.ValueBean> value = fromJson.getValue();
                List<TouchTitleBean> list = new ArrayList<>();
                for (int i = 0; i < value.size(); i++) {
                    TouchMiddleTitle.ValueBean valueBean = value.get(i);
                    TouchTitleBean titleBean = new TouchTitleBean();
                    titleBean.title = valueBean.getCate_name();
                    titleBean.category_id = valueBean.getCategory_id();
                    if (i == 0) {
                        titleBean.isChecked = true;
                    } else {
                        titleBean.isChecked = false;
                    }
                    list.add(titleBean);
                }
                setTitle(list.get(0).title);
                initPopWindow(list);
                middleTv.setOnClickListener(view -> {
                    showPopubWindo(view);
                });
                middleTv.setCompoundDrawablePadding(DisplayUtil.dp2px(getApplicationContext(), 6));
                middleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.community_select), null);
            }
        });
    }


    /**
     * 发布帖子
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void postSend(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Opens the board picker page in a new screen with canGoBack true, so back walks that
            // page's history.
            start(this, "https://app.portal.example/h5/community_screeningtwo.html", "全部板块", true);
        });
    }

    /**
     * 推送消息开关
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void pushSetting(String jsonStr) {
        // Runs directly on the calling thread, unlike the other bridge calls. A value of exactly
        // "true" turns notifications on and any other string turns them off, both in the stored
        // preferences and in the messaging SDK.
        NotificationSetting setting = mGson.fromJson(jsonStr, NotificationSetting.class);
        if (setting != null) {
            boolean toggle = setting.getValue().equals("true");
            UserPreferences.setNotificationToggle(toggle);
            NIMClient.toggleNotification(toggle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        Log.d("CCC", "payEvent " + event.getErrCode());
        // Payment result delivered on the main thread: code 0 toasts success and reloads the page,
        // -2 means the user cancelled, and any other code is reported as a failure.
        if (event.getErrCode() == 0) {
            toast("支付成功");
            mWebView.reload();
        } else if (event.getErrCode() == -2) {
            toast("取消支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * @param jsonStr
     */
    @JavascriptInterface
    public void WXPay(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            WxPay wxPay = mGson.fromJson(jsonStr, WxPay.class);
            // Copies the page's payment fields into PayInfo, turning the timestamp into a string
            // by concatenation, and hands it to WxPayHelper; a null parse result sends nothing.
            if (wxPay != null) {
                PayInfo payInfo = new PayInfo();
                payInfo.setAppId(wxPay.getAppid());
                payInfo.setNonceStr(wxPay.getNoncestr());
                payInfo.setPartnerId(wxPay.getPartnerid());
                payInfo.setSign(wxPay.getSign());
                payInfo.setTimeStamp(wxPay.getTimestamp() + "");
                payInfo.setPrepayId(wxPay.getPrepayid());
                WxPayHelper.sendPayRequest(payInfo, getApplicationContext());
            }
        });
    }

    /**
     * @param jsonStr
     */
    @JavascriptInterface
    public void checkVersion(String jsonStr) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // Only shows a toast with AppConfig.VERSION_NAME.
                toast("当前版本" + AppConfig.VERSION_NAME);
            }
        });
    }

    /**
     * 设置右上角切换按钮
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void setNavitem(String jsonStr) {
        Log.d("CCC", "setNavitem " + jsonStr);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // The right item toggles between the on and off labels, and any earlier icon on it
                // is cleared first. The page's touchRightItem receives the label shown before the
                // tap: with on "Map" and off "List", tapping while Map shows switches the label to
                // List and calls touchRightItem('Map').
                mRightItme = mGson.fromJson(jsonStr, RightItme.class);
                right.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                right.setVisibility(View.VISIBLE);
                right.setText(mRightItme.getOnItem());
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = right.getText().toString();
                        if (text.equals(mRightItme.getOnItem())) {
                            right.setText(mRightItme.getOffItem());
                        } else {
                            right.setText(mRightItme.getOnItem());
                        }
                        mWebView.evaluateJavascript("javascript:touchRightItem('" + text + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webRefresh(RefreshWebViewEvent showMessageEvent) {
        // Reloads when a RefreshWebViewEvent arrives, such as the one close posts for isRefresh
        // "1".
        mWebView.reload();
    }

    /**
     * @param jsonStr
     */
    @JavascriptInterface
    public void openVideo(String jsonStr) {
        Log.d("CCC", "openVideo " + jsonStr);
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // The parameters are posted as a sticky event before the player starts, so the player
            // can read them whenever it registers. byIndex is set and the value is parsed as an
            // integer video id.
            Video video = mGson.fromJson(jsonStr, Video.class);
            if (video != null) {
                VideoListParams videoParams = new VideoListParams();
                videoParams.byIndex = true;
                videoParams.setVideoId(Integer.parseInt(video.getValue()));
                EventBus.getDefault().postSticky(videoParams);
                startActivity(TikTok2Activity.class);
            }
        });
    }

    /**
     * 打开用户视频
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void openUserVideo(String jsonStr) {
        Log.d("CCC", "openUserVideo " + jsonStr);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // Marks the list as the user's own videos with self_uid. Unlike openVideo, a bad
                // vid or a null bean is caught here and only logged, so nothing opens.
                try {
                    OpenUserVideoBean videoBean = new Gson().fromJson(jsonStr, OpenUserVideoBean.class);
                    VideoListParams videoParams = new VideoListParams();
                    videoParams.setVideoId(Integer.parseInt(videoBean.getVid()));
                    videoParams.setSelfUid(videoBean.getSelf_uid());
                    videoParams.setUserVideos(true);
                    EventBus.getDefault().postSticky(videoParams);
                    startActivity(TikTok2Activity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 打开分享码页面
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void openMyIndexCode(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Passes the raw JSON to the share code screen without parsing it.
            ShareCodeActivity.start(this, jsonStr);
        });
    }

    /**
     * 查看二维码
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void openQRCode(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // The link field goes to the QR code screen as its url extra; a null parse result
            // opens nothing.
            Link link = mGson.fromJson(jsonStr, Link.class);
            if (link != null) {
                Intent intent = new Intent(this, MyCodeActivity.class);
                intent.putExtra("url", link.link);
                startActivity(intent);
            }
        });
    }

    /**
     * 打开新页面并关闭当前页
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void openSelf(String jsonStr) {
        // finish is called right after openPage queues its work, without waiting for that work to
        // run.
        openPage(jsonStr);
        finish();
    }

    /**
     * 打开黑名单
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void goBlackList(String jsonStr) {
        Log.d("CCC", "getBlackList " + jsonStr);
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            startActivity(BlackListActivity.class);
        });
    }

    /**
     * 打开新页面
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void openPage(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            try {
                // title, url and value are all required keys; a missing one throws JSONException
                // and nothing opens. The four-argument call resolves to the shopId overload rather
                // than the varargs one, so value arrives in the new screen as shoop_id. This
                // screen's postData bundle, if there is one, is passed on.
                JSONObject jsonObject = new JSONObject(jsonStr);
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                Bundle intentData = getIntent().getBundleExtra("postData");
                String value = jsonObject.getString("value");
                if (intentData != null) {
                    start(this, url, title, value, intentData);
                } else {
                    start(this, url, title, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void openChild(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            try {
                // Same behavior as openPage; only the order in which the keys are read differs.
                JSONObject jsonObject = new JSONObject(jsonStr);
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                String value = jsonObject.getString("value");
                Bundle intentData = getIntent().getBundleExtra("postData");
                if (intentData != null) {
                    start(this, url, title, value, intentData);
                } else {
                    start(this, url, title, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 打开发帖页面
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void sendPost(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // CommunityFragment.Child supplies url, title and value; as in openPage, value becomes
            // the new screen's shoop_id.
            CommunityFragment.Child child = mGson.fromJson(jsonStr, CommunityFragment.Child.class);
            start(this, child.getUrl(), child.getTitle(), child.getValue());
        });
    }

    /**
     * 设置标题
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void setAttTitle(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Chooses a branch by substring of the raw JSON, checked in this order. titleLab shows
            // the plain title. titleView shows the follow header, parsing it only the first time,
            // while attTitleBean is null. none refreshes the header data but leaves visibility as
            // it is. Input containing none of these words does nothing. The chat icon is hidden
            // when the header user is the session user and is selected when status is 1.
            if (jsonStr.contains("titleLab")) {
                floatTitle.setVisibility(View.GONE);
                middleTv.setVisibility(View.VISIBLE);
            } else if (jsonStr.contains("titleView")) {
                if (attTitleBean == null) {
                    attTitleBean = mGson.fromJson(jsonStr, AttTitleBean.class);
                    titleUserName.setText(attTitleBean.getName());
                    if (UserSessionManager.getInstance().getUid().equals(attTitleBean.getUid())) {
                        titleChart.setVisibility(View.GONE);
                    }
                    Glide.with(titleUserIcon).load(attTitleBean.getIcon()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(titleUserIcon);
                    titleChart.setSelected(attTitleBean.getStatus() == 1 ? true : false);
                }
                floatTitle.setVisibility(View.VISIBLE);
                middleTv.setVisibility(View.INVISIBLE);
            } else if (jsonStr.contains("none")) {
                attTitleBean = mGson.fromJson(jsonStr, AttTitleBean.class);
                titleUserName.setText(attTitleBean.getName());
                if (UserSessionManager.getInstance().getUid().equals(attTitleBean.getUid())) {
                    titleChart.setVisibility(View.GONE);
                }
                Glide.with(titleUserIcon).load(attTitleBean.getIcon()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(titleUserIcon);
                titleChart.setSelected(attTitleBean.getStatus() == 1 ? true : false);
            }
        });
    }

    @JavascriptInterface
    public void setAttTitleBean(String jsonStr) {
        Log.d("CCC", "setAttTitleBean " + jsonStr);
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedPage()) return;
                // Always replaces the header data, unlike the cached titleView branch of
                // setAttTitle, but does not change which title view is visible.
                attTitleBean = mGson.fromJson(jsonStr, AttTitleBean.class);
                titleUserName.setText(attTitleBean.getName());
                if (UserSessionManager.getInstance().getUid().equals(attTitleBean.getUid())) {
                    titleChart.setVisibility(View.GONE);
                }
                Glide.with(titleUserIcon).load(attTitleBean.getIcon()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(titleUserIcon);
                titleChart.setSelected(attTitleBean.getStatus() == 1 ? true : false);
            }
        });
    }

    /**
     * 查看商家相册
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void checkPhotos(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            Log.d("CCC", "checkPhotos " + jsonStr);
            // Opens the album screen with this screen's title extra and the shop value from the
            // page.
            Shop shop = mGson.fromJson(jsonStr, Shop.class);
            ShopAlbumActivity.show(this, getIntent().getStringExtra("title"), shop.getValue());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webRefresh(CommentRefreshEvent showMessageEvent) {
        // Overload for comment changes; it also just reloads the page.
        mWebView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popBack(String showMessageEvent) {
        // Any String posted on EventBus closes this screen. finish is posted again to the main
        // handler, so it runs after the current event handling returns.
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAttention(AttentionBean showMessageEvent) {
        // Reacts only when the event's uid matches the header user: it copies the follow status,
        // syncs the chat icon's selection and reloads the page.
        if (attTitleBean != null && attTitleBean.getUid().equals(showMessageEvent.uid)) {
            attTitleBean.setStatus(showMessageEvent.isAttention);
            titleChart.setSelected(attTitleBean.getStatus() == 1 ? true : false);
            mWebView.reload();
        }
    }

    @JavascriptInterface
    public void setAgentRightItem(String jsonStr) {
        Log.e("CCC", jsonStr);
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            try {
                // Both title and callback are required keys. The button's tap calls the page
                // function named by callback with no arguments; callback "refresh" runs
                // javascript:refresh().
                JSONObject jsonObject = new JSONObject(jsonStr);
                String title = jsonObject.getString("title");
                String callback = jsonObject.getString("callback");
                tvUpdate.setText(title);
                tvUpdate.setVisibility(View.VISIBLE);
                tvUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.evaluateJavascript("javascript:" + callback + "()", value -> {

                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void hideAgentRightItem(String jsonStr) {
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Clears and hides the button that setAgentRightItem shows.
            try {
                tvUpdate.setText("");
                tvUpdate.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 分享
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void goShareView(final String jsonStr) {
        ThreadHandlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same flow as openMyIndexShareDialog: the payload is stored in shareBean, then
                // the share sheet opens.
                if (!isTrustedPage()) return;
                shareBean = mGson.fromJson(jsonStr, ShareBean.class);
                if (shareBean == null) {
                    return;
                }
                String url = shareBean.getUrl();
                share(shareBean.getTitle(), shareBean.getDescription(), url, shareBean.getAlbum());
            }
        });
    }


    @JavascriptInterface
    public void setTeamCodeBtn(String jsonStr) {
        AbsNimLog.e("TeamCode", jsonStr);
        ThreadHandlers.getMainHandler().post(() -> {
            if (!isTrustedPage()) return;
            // Shows the code icon; each tap hands the raw JSON to TeamCodeActivity.
            ivCode.setVisibility(View.VISIBLE);
            ivCode.setOnClickListener(view -> TeamCodeActivity.start(getActivity(), jsonStr));
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Every title change goes through here, so the middle toolbar text always matches the
        // activity title.
        super.setTitle(title);
        middleTv.setText(title);
    }

    /**
     * The only overload without the empty-url guard, and the only one that sets user_id and
     * titles. initData shows titles[0] as the title, and getPostData sends user_id as uid.
     * Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which every
     * overload adds in that case.
     */
    public static void start(Context context, String url, String userId, String... titles) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("user_id", userId);
        intent.putExtra("titles", titles);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        // A null or empty url returns without starting anything, and the other guarded overloads
        // do the same.
        if (url == null || "".equals(url)) {
            return;
        }

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, boolean canGoBack) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // canGoBack lets the back key walk web history even after a title list has set
        // mCurrentTitle.
        intent.putExtra("canGoBack", canGoBack);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, Bundle bundle) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // The postData bundle is merged by getPostData into getpostdata and is passed on by
        // openPage to child screens.
        intent.putExtra("postData", bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, String shopId) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // shopId is stored under the key shoop_id, which is the key getPostData reads.
        intent.putExtra("shoop_id", shopId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, String shopId, Bundle bundle) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Carries both shoop_id and postData. editShop and Entering use it, and openPage chooses
        // it when this screen has a postData bundle.
        intent.putExtra("shoop_id", shopId);
        intent.putExtra("postData", bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Until the page has fully loaded, back behaves normally. After that, the page's goback
        // function decides what happens and this screen stays open unless the page closes it, for
        // example through the close bridge call.
        if (!isLoadFinish) {
            super.onBackPressed();
        } else {
            mWebView.evaluateJavascript("javascript:goback()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result goes first to the file chooser client, then to the base class, then to
        // ShareHelper. Then, for REQUEST_CODE_FORWARD_TEAM with RESULT_OK, data and a stored
        // shareBean, the share card goes to the first selected contact only. RESULT_ITEMTYPE 1,
        // the default, sends it one-to-one; any other value sends it to a team. The card's title
        // and url depend on the shareBean type: yaoqing uses the share's own, user uses the share
        // title with a fixed profile page, and any other type uses this screen's title and url
        // extras.
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && null != data && requestCode == REQUEST_CODE_FORWARD_TEAM && shareBean != null) {
            final ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            if (CommonUtil.isEmpty(selected)) {
                return;
            }
            int type = data.getIntExtra("RESULT_ITEMTYPE", 1);
            WebShopAttachment attachment = new WebShopAttachment();
            attachment.setShop_album(shareBean.getAlbum());
            attachment.setShop_description(shareBean.getDescription());
            String title;
            String url;
            if (shareBean.getType().equals("yaoqing")) {
                url = shareBean.getUrl();
                title = shareBean.getTitle();
            } else if (shareBean.getType().equals("user")) {
                title = shareBean.getTitle();
                url = "https://app.portal.example/h5/user_other_index.html";
            } else {
                title = getIntent().getStringExtra("title");
                url = getIntent().getStringExtra("url");
            }
            attachment.setShop_itle(title);
            attachment.setShop_url(url);
            attachment.setShop_id(shareBean.getId() + "");
            final CustomMessageConfig config = new CustomMessageConfig();
            config.enableHistory = false;
            if (type == 1) {
                IMMessage message = MessageBuilder.createCustomMessage(selected.get(0), SessionTypeEnum.P2P,
                        "\u5206\u4eabvideo", attachment, config);
                NIMClient.getService(MsgService.class).sendMessage(message, false);
            } else {
                IMMessage message = MessageBuilder.createCustomMessage(selected.get(0), SessionTypeEnum.Team,
                        "\u5206\u4eabvideo", attachment, config);
                NIMClient.getService(MsgService.class).sendMessage(message, false);
            }
            toast("分享成功");
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view before the base class cleanup, and removes this screen from the
        // navigation stack that close uses for levels.
        WebViewLifecycle.destroy(mWebView);
        NavigationManager.getInstance().removeActivity(this);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: an open filter drawer closes first. Then web history is walked when
        // canGoBack is set, or when no title list was loaded. Otherwise the key goes to the base
        // class, whose default handling ends in onBackPressed. Example: with a title list set and
        // canGoBack false, back skips the history and reaches the page's goback.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpened()) {
            drawerLayout.closeDrawer();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else if (mWebView.canGoBack() && mCurrentTitle == null) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View view) {
        // The toolbar's left action finishes directly, while the left view wired in initView goes
        // through onBackPressed.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFinish(PublishStub publishStub) {
        // Closes this screen when a PublishStub event arrives on the main thread.
        finish();
    }

}
