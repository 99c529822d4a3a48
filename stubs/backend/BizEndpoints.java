// Part of the backend replacement (stand-in for the app's own server): shop entry (business categories,
// labels, create_business, the user's shops), the community post form and post_community, and circles
// (teams: create and edit, each circle also being an IM team in the NIM stand-in). State is kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.server.NimServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BizEndpoints {

    private static final List<JsonObject> SHOPS = new ArrayList<>();
    private static final List<JsonObject> POSTS = new ArrayList<>();
    private static final Map<String, JsonObject> TEAMS = new LinkedHashMap<>();
    private static final List<JsonObject> CUSTOM_LABELS = new ArrayList<>();
    private static int nextShopId = 1;
    private static int nextPostId = 1;
    private static int nextLabelId = 10001;

    private BizEndpoints() {
    }

    public static void register() {
        Backend.route("api/business/get_business_category_list.html", call -> categories());
        Backend.route("api/business/get_business_label_list.html", call -> labels(call.intParam("category_id")));
        Backend.route("api/business/create_business.html", BizEndpoints::createBusiness);
        Backend.route("api/business/get_my_business.html", call -> {
            JsonArray mine = new JsonArray();
            for (JsonObject shop : SHOPS) {
                if (shop.get("uid").getAsString().equals(call.param("uid"))) {
                    mine.add(shop);
                }
            }
            return mine;
        });
        Backend.route("api/community/get_category_form.html", call -> {
            JsonObject category = communityCategory(call.intParam("category_id"));
            if (category == null) {
                throw new Backend.Fail(40301, "分类不存在");
            }
            return category.getAsJsonArray("fields");
        });
        Backend.route("api/community/post_community.html", BizEndpoints::postCommunity);
        Backend.route("api/resources/post_team_create.html", call -> saveTeam(call, null));
        Backend.route("api/resources/post_team_edit.html", call -> {
            JsonObject team = TEAMS.get(call.param("tid"));
            if (team == null) {
                throw new Backend.Fail(40401, "圈子不存在");
            }
            return saveTeam(call, team);
        });
    }

    /** The shops entered so far (newest last), as stored. */
    public static synchronized List<JsonObject> shops() {
        return Collections.unmodifiableList(new ArrayList<>(SHOPS));
    }

    /** The community posts published so far (newest last), as stored. */
    public static synchronized List<JsonObject> posts() {
        return Collections.unmodifiableList(new ArrayList<>(POSTS));
    }

    /** The circle with this IM team id, or null. */
    public static synchronized JsonObject team(String tid) {
        return TEAMS.get(tid);
    }

    /** The circles this user owns, oldest first. */
    public static synchronized List<JsonObject> teamsOf(String uid) {
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject team : TEAMS.values()) {
            if (team.get("owner").getAsString().equals(uid)) {
                owned.add(team);
            }
        }
        return owned;
    }

    private static JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : Backend.data().getAsJsonArray("business_categories")) {
            JsonObject parent = e.getAsJsonObject().deepCopy();
            parent.addProperty("parent_id", 0);
            for (JsonElement c : parent.getAsJsonArray("children")) {
                c.getAsJsonObject().add("parent_id", parent.get("id"));
            }
            out.add(parent);
        }
        return out;
    }

    /** Parent id of a second-level category, the id itself for a first-level one, -1 when unknown. */
    private static int parentOf(int categoryId) {
        for (JsonElement e : Backend.data().getAsJsonArray("business_categories")) {
            JsonObject parent = e.getAsJsonObject();
            if (parent.get("id").getAsInt() == categoryId) {
                return categoryId;
            }
            for (JsonElement c : parent.getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("id").getAsInt() == categoryId) {
                    return parent.get("id").getAsInt();
                }
            }
        }
        return -1;
    }

    /** The labels of a category and of its parent. */
    private static JsonArray labels(int categoryId) {
        int parent = parentOf(categoryId);
        if (parent < 0) {
            throw new Backend.Fail(40201, "行业不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Backend.data().getAsJsonArray("business_labels")) {
            int owner = e.getAsJsonObject().get("category_id").getAsInt();
            if (owner == categoryId || owner == parent) {
                JsonObject label = new JsonObject();
                label.add("label_id", e.getAsJsonObject().get("label_id"));
                label.add("label_name", e.getAsJsonObject().get("label_name"));
                out.add(label);
            }
        }
        return out;
    }

    private static Object createBusiness(Backend.Call call) {
        String uid = requireUser(call);
        String[] required = {"shop_name", "请输入店铺名称", "address", "请输入店铺地址", "telephone", "请输入联系电话",
                "open_start", "请选择营业时间", "open_end", "请选择营业时间", "shop_logo", "请上传logo",
                "business_license", "请上传营业执照"};
        for (int i = 0; i < required.length; i += 2) {
            if (call.param(required[i]).trim().isEmpty()) {
                throw new Backend.Fail(40202, required[i + 1]);
            }
        }
        JsonObject country = ReferenceEndpoints.country(call.intParam("country_id"));
        int cityId = call.intParam("city_id");
        JsonObject city = null;
        if (country != null) {
            for (JsonElement c : ReferenceEndpoints.cities(country)) {
                if (c.getAsJsonObject().get("city_id").getAsInt() == cityId) {
                    city = c.getAsJsonObject();
                }
            }
        }
        if (city == null) {
            throw new Backend.Fail(40203, "请选择商圈");
        }
        int categoryId = call.intParam("category_id");
        if (parentOf(categoryId) < 0) {
            throw new Backend.Fail(40201, "请选择行业");
        }
        JsonArray known = labels(categoryId);
        JsonArray shopLabels = new JsonArray();
        for (String id : call.params("label_ids[]")) {
            JsonObject found = null;
            for (JsonElement l : known) {
                if (l.getAsJsonObject().get("label_id").getAsString().equals(id)) {
                    found = l.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new Backend.Fail(40204, "标签不存在");
            }
            shopLabels.add(found);
        }
        for (String name : call.params("label_names[]")) {
            JsonObject label = new JsonObject();
            label.addProperty("label_id", nextLabelId++);
            label.addProperty("label_name", name);
            label.addProperty("category_id", categoryId);
            CUSTOM_LABELS.add(label);
            shopLabels.add(label);
        }
        if (shopLabels.size() > 3) {
            throw new Backend.Fail(40205, "最多可以添加三个标签");
        }
        if (call.params("shop_album[]").size() > 10) {
            throw new Backend.Fail(40206, "最多可添加10张");
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", nextShopId++);
        shop.addProperty("uid", uid);
        for (String field : new String[]{"shop_name", "address", "telephone", "shop_introduce", "open_start", "open_end",
                "longitude", "latitude", "business_license"}) {
            shop.addProperty(field, call.param(field));
        }
        shop.addProperty("logo", Backend.url(Backend.storeBase64(call.param("shop_logo"))));
        shop.add("city_id", city.get("city_id"));
        shop.add("city_name", city.get("city_name"));
        shop.addProperty("category_id", categoryId);
        shop.add("labels", shopLabels);
        JsonArray album = new JsonArray();
        for (String photo : call.params("shop_album[]")) {
            album.add(photo);
        }
        shop.add("shop_album", album);
        SHOPS.add(shop);
        return Backend.reply("", "提交成功，请等待审核");
    }

    private static JsonObject communityCategory(int categoryId) {
        for (JsonElement e : Backend.data().getAsJsonArray("community_categories")) {
            if (e.getAsJsonObject().get("category_id").getAsInt() == categoryId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object postCommunity(Backend.Call call) {
        String uid = requireUser(call);
        JsonObject category = communityCategory(call.intParam("category_id"));
        if (category == null) {
            throw new Backend.Fail(40301, "分类不存在");
        }
        if (call.param("title").trim().isEmpty()) {
            throw new Backend.Fail(40302, "请输入标题");
        }
        JsonObject values = call.param("field_values").isEmpty() ? new JsonObject()
                : JsonParser.parseString(call.param("field_values")).getAsJsonObject();
        for (JsonElement f : category.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            String id = field.get("field_id").getAsString();
            String value = values.has(id) ? values.get(id).getAsString().trim() : "";
            if (field.get("is_must").getAsInt() == 1 && value.isEmpty()) {
                throw new Backend.Fail(40303, "请填写" + field.get("title").getAsString());
            }
            if (!value.isEmpty() && field.has("select_value")) {
                boolean allowed = false;
                for (JsonElement option : field.getAsJsonArray("select_value")) {
                    allowed |= option.getAsString().equals(value);
                }
                if (!allowed) {
                    throw new Backend.Fail(40304, field.get("title").getAsString() + "的选项不存在");
                }
            }
        }
        int shopId = call.intParam("shop_id");
        if (shopId != 0) {
            boolean own = false;
            for (JsonObject shop : SHOPS) {
                own |= shop.get("shop_id").getAsInt() == shopId && shop.get("uid").getAsString().equals(uid);
            }
            if (!own) {
                throw new Backend.Fail(40305, "店铺不存在");
            }
        }
        List<String> contents = call.params("contents[]");
        JsonElement images = call.param("images").isEmpty() ? new JsonArray() : JsonParser.parseString(call.param("images"));
        boolean hasText = false;
        for (String content : contents) {
            hasText |= content != null && !content.trim().isEmpty();
        }
        if (!hasText && countPhotos(images) == 0) {
            throw new Backend.Fail(40306, "请输入内容");
        }
        JsonObject post = new JsonObject();
        post.addProperty("community_id", nextPostId++);
        post.addProperty("uid", uid);
        post.addProperty("title", call.param("title").trim());
        post.addProperty("create_time", LocalDate.now().toString());
        post.add("category_id", category.get("category_id"));
        post.addProperty("shop_id", shopId);
        post.addProperty("country_id", call.intParam("country_id"));
        post.addProperty("city_id", call.intParam("city_id"));
        post.add("field_values", values);
        JsonArray blocks = new JsonArray();
        for (String content : contents) {
            blocks.add(content);
        }
        post.add("contents", blocks);
        post.add("images", images);
        POSTS.add(post);
        return Backend.reply("", "发布成功");
    }

    /** Creates a circle (with its IM team) when team is null, else edits it; only its owner may edit. */
    private static Object saveTeam(Backend.Call call, JsonObject team) {
        String uid = requireUser(call);
        String name = call.param("name").trim();
        String brief = call.param("brief").trim();
        String logo = call.param("logo");
        if (name.isEmpty()) {
            throw new Backend.Fail(40402, "请输入圈子名称");
        }
        if (brief.isEmpty()) {
            throw new Backend.Fail(40403, "请输入群聊介绍吧~");
        }
        if (logo.isEmpty()) {
            throw new Backend.Fail(40404, "请选择圈子图片");
        }
        if (team == null) {
            JsonObject user = AccountEndpoints.user(uid);
            if (!NimServer.isRegistered(uid)) {
                NimServer.registerAccount(uid, user.get("yunxin_token").getAsString(),
                        user.get("nick_name").isJsonNull() ? null : user.get("nick_name").getAsString(), null);
            }
            String tid = NimServer.createTeam(uid, name, TeamTypeEnum.Advanced, Collections.<String>emptyList());
            team = new JsonObject();
            team.addProperty("tid", tid);
            team.addProperty("owner", uid);
            TEAMS.put(tid, team);
        } else if (!team.get("owner").getAsString().equals(uid)) {
            throw new Backend.Fail(40405, "只有群主可以编辑圈子");
        }
        NimServer.updateTeamInfo(team.get("tid").getAsString(), name, brief);
        team.addProperty("name", name);
        team.addProperty("brief", brief);
        team.addProperty("icon", "data:image/jpeg;base64," + logo);
        return Backend.reply("", call.path.endsWith("post_team_edit.html") ? "编辑成功" : "创建成功");
    }

    /** Photos in the images field: arrays of Base64 strings per block, as a list or keyed by block. */
    private static int countPhotos(JsonElement images) {
        if (images.isJsonPrimitive()) {
            return images.getAsString().isEmpty() ? 0 : 1;
        }
        int count = 0;
        if (images.isJsonArray()) {
            for (JsonElement e : images.getAsJsonArray()) {
                count += countPhotos(e);
            }
        } else if (images.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : images.getAsJsonObject().entrySet()) {
                count += countPhotos(e.getValue());
            }
        }
        return count;
    }

    private static String requireUser(Backend.Call call) {
        String uid = call.param("uid");
        if (uid.isEmpty() || AccountEndpoints.user(uid) == null) {
            throw new Backend.Fail(40008, "登录已失效，请重新登录");
        }
        return uid;
    }
}
