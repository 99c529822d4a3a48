/*
 * Exercises WebActivity's page-bridge methods by calling them directly with the JSON strings a
 * page would send. Each test checks what reaches the screen, the intents started, and the
 * JavaScript evaluated back into the page. WebTestSupport supplies the signed-in Application, a
 * looper idle, the next started intent, and a page handle on the web view that reports loaded
 * URLs, evaluated scripts and reload counts. Pickers started for a result are answered with
 * receiveResult, and the reply is then read back as the last evaluated script.
 */
package com.hjq.tangNet.ui.activity;

import static com.hjq.tangNet.ui.activity.WebTestSupport.idle;
import static com.hjq.tangNet.ui.activity.WebTestSupport.next;
import static com.hjq.tangNet.ui.activity.WebTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.tangNet.mvp.business.BusinessCircleActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.message.activity.BlackListActivity;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.hjq.tangNet.ui.bean.LableBean;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.welbeno.tangNet.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {

    /**
     * Opened by every test here except the pay and settings tests; the first test checks what the
     * web view client serves for it.
     */
    private static final String SHOP_PAGE = "https://app.portal.example/h5/business_detail.html";

    private Application app;

    @Before
    public void setUp() {
        // Each test starts signed in, and the Application is kept for building intents, reading
        // started activities and reading the clipboard.
        app = WebTestSupport.signIn();
    }

    /**
     * Builds a WebActivity from url and title extras and idles once, so the page load and anything
     * posted during setup have run before the caller checks.
     */
    private WebActivity open(String url, String title) {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", url).putExtra("title", title);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The page loads (served by the backend replacement), and openPage from the page starts a child page with its title and value. */
    @Test
    public void pageLoadsAndOpenPageStartsChildPage() throws IOException {
        WebActivity activity = open(SHOP_PAGE, "店铺");
        assertEquals(SHOP_PAGE, page(activity.mWebView).getLastLoadedUrl());
        // Calling shouldInterceptRequest directly returns what the client serves for this URL; its
        // bytes, decoded as UTF-8, must contain the page's title tag.
        WebResourceResponse served = activity.mWebView.getWebViewClient().shouldInterceptRequest(activity.mWebView, SHOP_PAGE);
        assertTrue(new String(served.getData().readAllBytes(), StandardCharsets.UTF_8).contains("<title>business_detail</title>"));
        assertEquals("店铺", ((TextView) activity.findViewById(R.id.middle)).getText().toString());

        // setBarText sets the bar text from the value field; openPage reads title, url and value,
        // and the value is passed on under the shoop_id extra.
        activity.setBarText("{\"value\":\"店铺详情\"}");
        activity.openPage("{\"title\":\"相册\",\"url\":\"https://app.portal.example/h5/business_album.html\",\"value\":\"7\"}");
        idle();
        assertEquals("店铺详情", ((TextView) activity.findViewById(R.id.middle)).getText().toString());
        Intent child = next(app);
        assertEquals(WebActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("https://app.portal.example/h5/business_album.html", child.getStringExtra("url"));
        assertEquals("相册", child.getStringExtra("title"));
        assertEquals("7", child.getStringExtra("shoop_id"));
    }

    /** A page that sends an empty category list keeps its title. */
    @Test
    public void emptyCategoryListKeepsTheTitle() {
        WebActivity activity = open(SHOP_PAGE, "社区");
        activity.setTitleTouch("{\"value\":[]}");
        idle();
        assertEquals("社区", ((TextView) activity.findViewById(R.id.middle)).getText().toString());
    }

    /** The filter the page sets opens from the right button; OK sends the chosen values back. */
    @Test
    public void filterDrawerSendsChosenValuesToPage() {
        WebActivity activity = open(SHOP_PAGE, "商家");
        // Sends one category with id 3 and one field, price, that offers two options; receiving it
        // makes the right-hand bar button visible.
        activity.screening("{\"value\":[{\"cate_name\":\"餐饮\",\"category_id\":\"3\",\"field_list\":"
                + "[{\"field_id\":\"price\",\"label_text\":\"人均\",\"select_value\":[\"50以下\",\"50-100\"]}]}]}");
        idle();
        View right = activity.findViewById(R.id.right);
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        // The drawer slides in over several frames, so settle runs through them before the pager
        // inside the drawer is measured.
        settle(activity);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        // findRadio searches the measured pager's tree for the option labelled 50-100, and
        // checking it makes that the value OK sends.
        RadioButton option = findRadio(pager, "50-100");
        option.setChecked(true);
        activity.findViewById(R.id.ok).performClick();
        // The script passes the category id plus each field id mapped to its chosen option, here
        // price to 50-100, through getCateData.
        assertEquals("javascript:getCateData({\"category_id\":\"3\",\"price\":\"50-100\"})",
                page(activity.mWebView).getLastEvaluatedJavascript());
    }

    /** Lets the drawer's slide run: frames pass and the screen draws, as on a device. */
    private static void settle(WebActivity activity) {
        // Runs about one second of virtual time in 60 steps of 16 ms, and draws the decor view
        // onto a 1080x1920 canvas after each step.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * A depth-first search that returns the first RadioButton whose text matches; contentEquals
     * compares against the CharSequence directly. It returns null when nothing in the tree
     * matches.
     */
    private static RadioButton findRadio(View view, String text) {
        if (view instanceof RadioButton && text.contentEquals(((RadioButton) view).getText())) {
            return (RadioButton) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton found = findRadio(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The share sheet the page opens copies the page link. */
    @Test
    public void shareSheetCopiesLink() {
        WebActivity activity = open(SHOP_PAGE, "店铺");
        // The share payload carries type, id, title, description, url and album, and the link that
        // ends up copied is the url field.
        activity.openMyIndexShareDialog("{\"type\":\"shop\",\"id\":\"7\",\"title\":\"好店\",\"description\":\"快来看\","
                + "\"url\":\"https://app.portal.example/share/shop/7\",\"album\":\"https://img.example/7.jpg\"}");
        idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView functions = sheet.findViewById(R.id.function_list);
        // Width is fixed at 1080 and height is left unspecified, so the list measures its full
        // height and lays out every item; position 1 is the entry that copies the link.
        functions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        functions.layout(0, 0, 1080, functions.getMeasuredHeight());
        functions.findViewHolderForAdapterPosition(1).itemView.performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("https://app.portal.example/share/shop/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The city picker the page opens hands the picked city back to the page. */
    @Test
    public void cityPickerReturnsCityToPage() {
        WebActivity activity = open(SHOP_PAGE, "入驻");
        // getCountryData starts BusinessCircleActivity, which is answered below with request code
        // 100 and a city under business_city.
        activity.getCountryData("{}");
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessCircleActivity.class.getName(), picker.getComponent().getClassName());
        CountryAndCitys.CityListBean city = new Gson().fromJson(
                "{\"city_id\":12,\"country_id\":1,\"city_name\":\"杭州市\",\"country_name\":\"中国\"}", CountryAndCitys.CityListBean.class);
        shadowOf(activity).receiveResult(picker, 100, new Intent().putExtra("business_city", city));
        String js = page(activity.mWebView).getLastEvaluatedJavascript();
        // The reply reaches the page through getinputclick with the city fields and type
        // countryData. city_id goes back as the string "12", even though the city was parsed with
        // a numeric 12.
        assertTrue(js, js.startsWith("javascript:getinputclick(") && js.contains("\"city_name\":\"杭州市\"")
                && js.contains("\"city_id\":\"12\"") && js.contains("\"type\":\"countryData\""));
    }

    /** The date picker and the tag picker (refused before an industry is chosen) hand their choices back to the page. */
    @Test
    public void dateAndTagPickersReturnToPage() {
        WebActivity activity = open(SHOP_PAGE, "入驻");
        activity.datePicker("{}");
        idle();
        // Confirming without touching the picker sends its default date, so the check looks only
        // for a startTime key, not a value.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_confirm).performClick();
        String js = page(activity.mWebView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:getinputclick(") && js.contains("\"type\":\"Date\"") && js.contains("\"startTime\""));

        // An empty value counts as no industry chosen and produces this toast.
        activity.selectLab("{\"value\":\"\"}");
        idle();
        assertEquals("请先选择行业", ShadowToast.getTextOfLatestToast());
        // With industry 3 the tag picker starts for a result carrying category_id 3; it is
        // answered with request code 200 and one chosen tag.
        activity.selectLab("{\"value\":\"3\"}");
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("3", picker.intent.getStringExtra("category_id"));
        LableBean tag = new LableBean();
        tag.setLabel_name("川菜");
        shadowOf(activity).receiveResult(picker.intent, 200,
                new Intent().putParcelableArrayListExtra("tag_list", new ArrayList<>(Collections.singletonList(tag))));
        js = page(activity.mWebView).getLastEvaluatedJavascript();
        // The chosen tags go back to the page as a list of names, under type labels.
        assertTrue(js, js.contains("\"type\":\"labels\"") && js.contains("\"tags\":[\"川菜\"]"));
    }

    /** A WeChat pay request cannot complete without WeChat, so the order stays unpaid. */
    @Test
    public void payRequestEndsUnpaid() {
        WebActivity activity = open("https://app.example/h5/my_vip.html", "会员");
        // No payment app answers under Robolectric, so the request ends in a failure toast, and a
        // reload count of 0 shows the page was not refreshed.
        activity.WXPay("{\"appid\":\"wx1\",\"noncestr\":\"n\",\"partnerid\":\"p\",\"prepayid\":\"wx201\",\"sign\":\"s\",\"timestamp\":1700000000}");
        idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(activity.mWebView).getReloadInvocations());
    }

    /** Black list and videos open from the page; log out asks first, then signs out and closes. */
    @Test
    public void blackListVideoAndLogoutFromBridge() {
        WebActivity activity = open("https://app.example/h5/my_setup_index.html", "设置");
        activity.goBlackList("{}");
        idle();
        assertEquals(BlackListActivity.class.getName(), next(app).getComponent().getClassName());
        activity.openVideo("{\"value\":\"42\"}");
        idle();
        assertEquals(TikTok2Activity.class.getName(), next(app).getComponent().getClassName());
        // openVideo passes its parameters as a sticky VideoListParams on the default EventBus, not
        // as an intent extra, so they are read with getStickyEvent; value 42 becomes video id 42
        // with byIndex set.
        VideoListParams params = EventBus.getDefault().getStickyEvent(VideoListParams.class);
        assertTrue(params.byIndex);
        assertEquals(42, params.getVideoId());

        activity.logout("{}");
        idle();
        // The session and the activity are untouched until the dialog's ok view is clicked, so the
        // checks below only hold after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertNull(UserSessionManager.getInstance().getUser());
        assertTrue(activity.isFinishing());
    }
}
