/*
 * Robolectric tests that drive shop entry, circle creation and editing, and community post
 * publishing through ApiRequests against the backend replacement. They then check what
 * BizEndpoints and NimServer recorded. Each test registers fresh users through newUser, which
 * registers each one the way the screens do. Each test also checks that at least one invalid
 * request is refused, by code or message, alongside the accepted ones.
 */
package com.hjq.tangNet.mvp.business;

import static backend.BackendAnswers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.hjq.tangNet.ui.bean.BusinessCategory;
import com.hjq.tangNet.ui.bean.CategoryInfo;
import com.hjq.tangNet.ui.bean.LableBean;
import com.netease.nimlib.server.NimServer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.api.ApiRequests;
import backend.BackendAnswers;
import backend.BizEndpoints;
import drag_sort.middlelibrary.middlebase.retrofit.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Shop entry, circles and community posts: the server calls their screens make, through ApiRequests,
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BizApiTest {

    /**
     * Incremented on each newUser call, so each registration gets a different phone number.
     */
    private static int nextPhone = 1;
    private RxAppCompatActivity activity;

    @Before
    public void setUp() {
        activity = BackendAnswers.start();
    }

    /** City, industry (two levels), tags, hours, logo, photos and licence; a missing licence is refused. */
    @Test
    public void enterShopWithPickedCategoryAndTags() {
        String uid = newUser();
        // Takes the first top-level category and its second child, so the backend's tree must give
        // that category at least two children.
        BusinessCategory food = await(ApiRequests.getBusinessCategories(activity)).value.get(0);
        BusinessCategory.ChildrenBean hotpot = food.getChildren().get(1);
        List<LableBean> labels = await(ApiRequests.getLabels(activity, "" + hotpot.getId())).value;
        // The backend offers four tags for that child category.
        assertEquals(4, labels.size());

        Map<String, Object> form = shopForm(uid, hotpot.getId());
        // The same form without the licence must be refused with the server's licence message.
        form.remove("business_license");
        ApiException refused = (ApiException) await(ApiRequests.getTextWithArrays(activity, form,
                new String[]{"cGhvdG8="}, new String[]{"自定义"}, new int[]{labels.get(0).getLabel_id()})).error;
        assertEquals("请上传营业执照", refused.getMessage());

        form.put("business_license", "bGljZW5jZQ==");
        // With the licence restored, a city id of -1 is refused with 40203; this attempt sends
        // empty arrays for photos, custom tags and tag ids.
        form.put("city_id", -1);
        assertEquals(40203, ((ApiException) await(ApiRequests.getTextWithArrays(activity, form,
                new String[0], new String[0], new int[0])).error).getCode());

        form.put("city_id", 3);
        // With city 3, the same request with one photo, one custom tag and one picked tag id is
        // accepted with a message only.
        String message = await(ApiRequests.getTextWithArrays(activity, form, new String[]{"cGhvdG8="},
                new String[]{"自定义"}, new int[]{labels.get(0).getLabel_id()})).value;
        assertEquals("提交成功，请等待审核", message);
        JsonObject shop = BizEndpoints.shops().get(BizEndpoints.shops().size() - 1);
        assertEquals("上海市", shop.get("city_name").getAsString());
        // labels holds 2 entries: the one picked tag id plus the one custom tag name.
        assertEquals(2, shop.getAsJsonArray("labels").size());
        assertEquals(1, shop.getAsJsonArray("shop_album").size());
        // getBusinesses now lists the new shop for its owner.
        assertEquals(1, await(ApiRequests.getBusinesses(activity, uid)).value.size());
    }

    /** Creating a circle creates its IM team; only its owner may edit it. */
    @Test
    public void createAndEditCircle() {
        String owner = newUser();
        Map<String, String> team = new HashMap<>();
        team.put("uid", owner);
        team.put("name", "跑步圈");
        team.put("brief", "周末一起跑");
        team.put("logo", "bG9nbw==");
        // Creation answers with a message only; the new circle is then found through
        // BizEndpoints.teamsOf.
        assertEquals("创建成功", await(ApiRequests.getTextWithMap("/api/resources/post_team_create.html", team, activity)).value);
        List<JsonObject> circles = BizEndpoints.teamsOf(owner);
        assertEquals(1, circles.size());
        String tid = circles.get(0).get("tid").getAsString();
        // The circle's tid also names an IM team on NimServer that carries the same name.
        assertEquals("跑步圈", NimServer.team(tid).getName());

        team.put("tid", tid);
        team.put("name", "夜跑圈");
        // A different user editing the same tid is refused with 40405.
        team.put("uid", newUser());
        assertEquals(40405, ((ApiException) await(ApiRequests.getTextWithMap("/api/resources/post_team_edit.html", team, activity)).error).getCode());
        team.put("uid", owner);
        assertEquals("编辑成功", await(ApiRequests.getTextWithMap("/api/resources/post_team_edit.html", team, activity)).value);
        // The owner's edit reaches the IM team as well.
        assertEquals("夜跑圈", NimServer.team(tid).getName());
    }

    /** The category's form fields come from the server; an empty required field is refused. */
    @Test
    public void publishPostWithCategoryFields() {
        String uid = newUser();
        // Category 1 defines three fields; the second has type single.
        List<CategoryInfo> fields = await(ApiRequests.getCategoryInfos(activity, 1)).value;
        assertEquals(3, fields.size());
        assertEquals("single", fields.get(1).getField_type());

        // A JSON array holding one inner array with one encoded image, sent as a string.
        String images = "[[\"cGhvdG8=\"]]";
        // Field values go as a JSON object keyed by field id; field 2 is left empty, so the post
        // is refused for it.
        ApiException refused = (ApiException) await(ApiRequests.submitFullForm(activity, uid, "招服务员", 1, 0, 1, 2,
                "0", "0", "", "{\"1\":\"服务员\",\"2\":\"\"}", new String[]{"包吃住"}, images)).error;
        assertEquals("请填写工作时间", refused.getMessage());

        // Filling field 2 makes the otherwise identical post go through.
        assertEquals("发布成功", await(ApiRequests.submitFullForm(activity, uid, "招服务员", 1, 0, 1, 2,
                "0", "0", "", "{\"1\":\"服务员\",\"2\":\"夜晚\"}", new String[]{"包吃住"}, images)).value);
        JsonObject post = BizEndpoints.posts().get(BizEndpoints.posts().size() - 1);
        // The stored post keeps the submitted field values keyed by id.
        assertEquals("夜晚", post.getAsJsonObject("field_values").get("2").getAsString());
    }

    private static Map<String, Object> shopForm(String uid, int categoryId) {
        Map<String, Object> form = new HashMap<>();
        form.put("uid", uid);
        form.put("shop_name", "老王火锅");
        form.put("address", "南京路1号");
        form.put("country_id", 1);
        form.put("city_id", 3);
        form.put("category_id", "" + categoryId);
        form.put("open_start", "08:00");
        form.put("open_end", "20:00");
        form.put("telephone", "021-1234567");
        form.put("shop_introduce", "正宗川味");
        form.put("longitude", "121.47");
        form.put("latitude", "31.23");
        form.put("shop_logo", "bG9nbw==");
        form.put("business_license", "bGljZW5jZQ==");
        return form;
    }

    private String newUser() {
        // The phone is 137 plus the counter zero-padded to eight digits, so counter 1 gives
        // 13700000001. The nickname uses the last four digits, from substring(7).
        String phone = "137" + String.format("%08d", nextPhone++);
        // Registers the way the screens do: a code is sent and verified, then the account is
        // created.
        String uid = BackendAnswers.register(activity, "86", phone, "用户" + phone.substring(7)).getUid();
        assertNotNull(uid);
        return uid;
    }
}
