// Part of the backend replacement (see Backend): the Mine area's profile edits, occupation list
// and country/province/city tree. Users are the account records of AccountEndpoints; reference
// data is in mine.json beside this file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MineEndpoints {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern BIRTHDAY = Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日");
    private static final int PAGE = 10;
    /** The signing secret the app sends (its placeholder, kept as the app has it). */
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<JsonObject> VISITS = new ArrayList<>();
    private static JsonObject seed;

    private MineEndpoints() {
    }

    public static void register() {
        Backend.route("api/member/edit_nick_name.html", call -> {
            String name = call.param("nick_name").trim();
            if (name.isEmpty()) throw new Backend.Fail(40101, "昵称不能为空");
            if (name.length() > 36) throw new Backend.Fail(40102, "昵称不能超过36个字");
            return saved(call, "nick_name", name);
        });
        Backend.route("api/member/edit_signature.html", call -> {
            String signature = call.param("signature").trim();
            if (signature.length() > 40) throw new Backend.Fail(40103, "签名不能超过40个字");
            return saved(call, "signature", signature);
        });
        Backend.route("api/member/edit_company_name.html", call -> {
            String company = call.param("company_name").trim();
            if (company.isEmpty()) throw new Backend.Fail(40104, "公司名称不能为空");
            return saved(call, "company_name", company);
        });
        Backend.route("api/member/edit_email.html", call -> {
            String email = call.param("email").trim();
            if (!EMAIL.matcher(email).matches()) throw new Backend.Fail(40105, "邮箱格式不正确");
            return saved(call, "email", email);
        });
        Backend.route("api/member/edit_gender.html", call -> {
            int gender = call.intParam("gender");
            if (gender < 0 || gender > 2) throw new Backend.Fail(40106, "性别不正确");
            JsonObject user = user(call);
            user.addProperty("gender", gender);
            return Backend.reply("", "修改成功");
        });
        Backend.route("api/member/edit_birthday.html", call -> {
            String birthday = call.param("birthday");
            if (!BIRTHDAY.matcher(birthday).matches()) throw new Backend.Fail(40107, "生日格式不正确");
            JsonObject user = user(call);
            user.addProperty("birthday", birthday);
            user.addProperty("show_birthday", call.intParam("show_birthday"));
            return Backend.reply("", "修改成功");
        });
        Backend.route("api/member/edit_header_image.html", call -> {
            JsonObject user = user(call);
            String image = call.param("header_image");
            try { // the app sends Base64.DEFAULT, with a line break every 76 characters
                if (image.isEmpty() || Backend.decodeBase64(image).length == 0) throw new IllegalArgumentException();
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail(40108, "图片数据不正确");
            }
            user.addProperty("header_image", Backend.url(Backend.storeBase64(image)));
            JsonObject data = new JsonObject();
            data.add("header_image", user.get("header_image"));
            return data;
        });
        Backend.route("api/member/get_occupation_list.html", call -> seed().getAsJsonArray("occupations"));
        Backend.route("api/member/edit_occupation.html", call -> {
            JsonObject user = user(call);
            for (JsonElement e : seed().getAsJsonArray("occupations")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("occupation_id").getAsInt() == call.intParam("occupation_id")) {
                    user.add("occupation_id", o.get("occupation_id"));
                    user.add("occupation_name", o.get("occupation_name"));
                    user.add("occupation_label", o.get("occupation_label"));
                    return Backend.reply("", "修改成功");
                }
            }
            throw new Backend.Fail(40109, "职业不存在");
        });
        Backend.route("api/hot/get_hot_category_list.html", call -> seed().getAsJsonArray("hot_categories"));
        Backend.route("api/hot/get_hot_community_list.html", MineEndpoints::articles);
        Backend.route("api/member/get_my_radar_statistics.html", MineEndpoints::radarStatistics);
        Backend.route("api/member/get_radar_user_list.html", MineEndpoints::radarUsers);
        Backend.route("api/member/get_user_base_info.html", MineEndpoints::userInfo);
        Backend.route("api/member/get_user_video_list.html", call -> page(call, works(call.param("uid"))));
        Backend.route("api/member/get_user_community_list.html", call -> page(call, posts(call.param("uid"))));
        Backend.route("api/member/get_user_trends.html", call -> {
            List<JsonObject> trends = works(call.param("uid"));
            trends.addAll(posts(call.param("uid")));
            trends.sort(Comparator.comparing((JsonObject d) -> d.get("date").getAsString()).reversed());
            return page(call, trends);
        });
        Backend.route("api/member/get_my_video_list.html", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : VideoEndpoints.videosOf(user(call).get("uid").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("video_id", v.get("video_id"));
                item.add("cover_image", v.get("video_cover_image"));
                item.add("video_url", v.get("video_url"));
                item.addProperty("agree_count", VideoEndpoints.agreeCount(v.get("video_id").getAsInt()));
                list.add(item);
            }
            return pageOf(call, list);
        });
        Backend.route("api/member/trash_my_videos.html", MineEndpoints::trashVideos);
        Backend.route("api/member/get_country_province_city.html", call -> seed().getAsJsonArray("addresses"));
        Backend.route("api/member/edit_location.html", call -> place(call, "location"));
        Backend.route("api/member/edit_hometown.html", call -> place(call, "hometown"));
    }

    /** Another member's profile as the viewer (self_uid) sees it. */
    private static Object userInfo(Backend.Call call) {
        JsonObject user = AccountEndpoints.user(call.param("uid"));
        if (user == null) throw new Backend.Fail(40120, "用户不存在");
        String uid = user.get("uid").getAsString();
        JsonObject info = user.deepCopy();
        info.remove("open_id");
        info.remove("yunxin_token");
        int agrees = 0;
        for (JsonObject v : VideoEndpoints.videosOf(uid)) agrees += VideoEndpoints.agreeCount(v.get("video_id").getAsInt());
        info.addProperty("agree_count", agrees);
        info.addProperty("fans_count", VideoEndpoints.followerCount(uid));
        info.addProperty("concern_count", VideoEndpoints.followingCount(uid));
        info.addProperty("is_attention", VideoEndpoints.follows(call.param("self_uid"), uid) ? 1 : 0);
        Matcher birthday = BIRTHDAY.matcher(user.has("birthday") ? user.get("birthday").getAsString() : "");
        info.addProperty("age", birthday.matches()
                ? String.valueOf(LocalDate.now(ZONE).getYear() - Integer.parseInt(birthday.group(1))) : "");
        return info;
    }

    /** The member's videos as feed entries (type "video", rel_id the video id). */
    private static List<JsonObject> works(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : VideoEndpoints.videosOf(uid)) {
            JsonArray images = new JsonArray();
            images.add(v.get("video_cover_image"));
            list.add(entry("video", v.get("video_id").getAsInt(), v.get("video_description").getAsString(),
                    v.get("create_time").getAsString(), images, VideoEndpoints.agreeCount(v.get("video_id").getAsInt())));
        }
        return list;
    }

    /** The member's community posts as feed entries (type "community"), newest first. */
    private static List<JsonObject> posts(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : BizEndpoints.posts()) {
            if (!p.get("uid").getAsString().equals(uid)) continue;
            if (!p.has("image_urls")) p.add("image_urls", photos(p.get("images"), new JsonArray()));
            JsonArray images = p.getAsJsonArray("image_urls");
            String date = p.has("create_time") ? p.get("create_time").getAsString() : LocalDate.now(ZONE).toString();
            list.add(0, entry("community", p.get("community_id").getAsInt(), p.get("title").getAsString(), date, images, 0));
        }
        return list;
    }

    /** The post's photos (Base64, in blocks as sent), stored once here, as the served addresses DynamicBean lists. */
    private static JsonArray photos(JsonElement images, JsonArray urls) {
        if (images.isJsonPrimitive() && !images.getAsString().isEmpty()) {
            urls.add(Backend.url(Backend.storeBase64(images.getAsString())));
        }
        if (images.isJsonArray()) images.getAsJsonArray().forEach(e -> photos(e, urls));
        if (images.isJsonObject()) images.getAsJsonObject().entrySet().forEach(e -> photos(e.getValue(), urls));
        return urls;
    }

    private static JsonObject entry(String type, int relId, String title, String date, JsonArray images, int agrees) {
        LocalDate day = LocalDate.parse(date.substring(0, 10));
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        d.addProperty("rel_id", relId);
        d.addProperty("title", title);
        d.add("images", images);
        d.addProperty("agree_count", agrees);
        d.addProperty("view_count", 0);
        d.addProperty("date", date);
        d.addProperty("date_day", String.format("%02d", day.getDayOfMonth()));
        d.addProperty("date_month", day.getMonthValue() + "月");
        d.addProperty("date_year", day.getYear() == LocalDate.now(ZONE).getYear() ? "" : String.valueOf(day.getYear()));
        return d;
    }

    private static JsonArray page(Backend.Call call, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        for (JsonObject d : all) list.add(d);
        return pageOf(call, list);
    }

    private static JsonArray pageOf(Backend.Call call, JsonArray all) {
        int page = Math.max(1, call.intParam("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) list.add(all.get(i));
        return list;
    }

    /** Deletes the owner's videos; the request is signed with MD5("uid=..&video_id=<ids as JSON>&secret=..."). */
    private static Object trashVideos(Backend.Call call) {
        String uid = user(call).get("uid").getAsString();
        List<String> ids = call.params("video_id[]");
        if (ids.isEmpty()) throw new Backend.Fail(40130, "请选择视频");
        String signed = "uid=" + uid + "&video_id=" + Backend.GSON.toJson(ids.toArray(new String[0])) + "&secret=" + SIGN_SECRET;
        if (!md5(signed).equalsIgnoreCase(call.param("sign"))) throw new Backend.Fail(40131, "签名错误");
        List<Integer> own = new ArrayList<>();
        for (JsonObject v : VideoEndpoints.videosOf(uid)) own.add(v.get("video_id").getAsInt());
        for (String id : ids) {
            if (!own.contains(Integer.parseInt(id))) throw new Backend.Fail(40132, "视频不存在");
        }
        for (String id : ids) VideoEndpoints.removeVideo(Integer.parseInt(id));
        return Backend.reply("", "删除成功");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records that visitor watched owner's video (the radar's source); called by the video radar route. */
    public static synchronized void visit(String visitor, String owner, int videoId, String title) {
        if (visitor.isEmpty() || visitor.equals(owner)) return;
        JsonObject v = new JsonObject();
        v.addProperty("visitor", visitor);
        v.addProperty("owner", owner);
        v.addProperty("video_id", videoId);
        v.addProperty("title", title);
        v.addProperty("time", System.currentTimeMillis());
        VISITS.add(v);
    }

    private static synchronized Object radarStatistics(Backend.Call call) {
        String owner = user(call).get("uid").getAsString();
        LocalDate today = LocalDate.now(ZONE);
        JsonObject data = new JsonObject();
        data.add("today_data", radarCounts(owner, d -> d.equals(today)));
        data.add("month_data", radarCounts(owner, d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth()));
        data.add("total_data", radarCounts(owner, d -> true));
        return data;
    }

    /** Visits, distinct visitors, and how many of those visitors follow the owner or liked the video they saw. */
    private static JsonObject radarCounts(String owner, Predicate<LocalDate> when) {
        int views = 0;
        Set<String> visitors = new HashSet<>();
        Set<String> agrees = new HashSet<>();
        for (JsonObject v : VISITS) {
            LocalDate day = Instant.ofEpochMilli(v.get("time").getAsLong()).atZone(ZONE).toLocalDate();
            if (!v.get("owner").getAsString().equals(owner) || !when.test(day)) continue;
            String visitor = v.get("visitor").getAsString();
            views++;
            visitors.add(visitor);
            if (VideoEndpoints.likes(visitor, v.get("video_id").getAsInt())) agrees.add(visitor + ":" + v.get("video_id"));
        }
        int attentions = 0;
        for (String visitor : visitors) {
            if (VideoEndpoints.follows(visitor, owner)) attentions++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("view_count", String.valueOf(views));
        counts.addProperty("view_user_count", String.valueOf(visitors.size()));
        counts.addProperty("attention_count", String.valueOf(attentions));
        counts.addProperty("agree_count", String.valueOf(agrees.size()));
        counts.addProperty("comment_count", "0");
        counts.addProperty("share_count", "0");
        return counts;
    }

    /** Each visitor once, at their latest visit, newest first ("desc") or oldest first ("asc"), ten a page. */
    private static synchronized Object radarUsers(Backend.Call call) {
        String owner = user(call).get("uid").getAsString();
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject v : VISITS) {
            if (v.get("owner").getAsString().equals(owner)) latest.put(v.get("visitor").getAsString(), v);
        }
        List<JsonObject> visits = new ArrayList<>(latest.values());
        visits.sort(Comparator.comparingLong(v -> v.get("time").getAsLong()));
        if (!"asc".equals(call.param("sort"))) Collections.reverse(visits);
        int page = Math.max(1, call.intParam("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(visits.size(), page * PAGE); i++) {
            JsonObject v = visits.get(i);
            JsonObject visitor = AccountEndpoints.user(v.get("visitor").getAsString());
            JsonObject row = new JsonObject();
            row.add("uid", v.get("visitor"));
            row.addProperty("mid", v.get("video_id").getAsString());
            row.addProperty("nick_name", visitor == null ? "" : visitor.get("nick_name").getAsString());
            row.addProperty("header_image", visitor == null ? "" : visitor.get("header_image").getAsString());
            row.addProperty("title", "看了你的视频《" + v.get("title").getAsString() + "》");
            row.addProperty("date_time", DATE_TIME.format(Instant.ofEpochMilli(v.get("time").getAsLong()).atZone(ZONE)));
            list.add(row);
        }
        return list;
    }

    /** Featured articles of one tag (category_id 0: all), newest first, ten a page. */
    private static Object articles(Backend.Call call) {
        int category = call.intParam("category_id");
        int page = Math.max(1, call.intParam("page"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (category == 0 || a.get("category_id").getAsInt() == category) matching.add(0, a);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(matching.size(), page * PAGE); i++) {
            JsonObject a = matching.get(i).deepCopy();
            a.addProperty("category_name", categoryName(a.get("category_id").getAsString()));
            list.add(a);
        }
        return list;
    }

    private static String categoryName(String id) {
        for (JsonElement p : seed().getAsJsonArray("hot_categories")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject().get("cate_name").getAsString();
            }
        }
        return "";
    }

    /** Sets location_* or hometown_* from ids that must name a country, and a province and city in it when it has any. */
    private static Object place(Backend.Call call, String prefix) {
        JsonObject user = user(call);
        for (JsonElement c : seed().getAsJsonArray("addresses")) {
            JsonObject country = c.getAsJsonObject();
            if (country.get("country_id").getAsInt() != call.intParam("country_id")) continue;
            JsonArray provinces = country.getAsJsonArray("province_list");
            if (provinces.size() == 0) {
                return placed(user, prefix, country.get("country_name").getAsString(), "", "");
            }
            for (JsonElement p : provinces) {
                JsonObject province = p.getAsJsonObject();
                if (province.get("province_id").getAsInt() != call.intParam("province_id")) continue;
                for (JsonElement t : province.getAsJsonArray("city_list")) {
                    JsonObject city = t.getAsJsonObject();
                    if (city.get("city_id").getAsInt() == call.intParam("city_id")) {
                        return placed(user, prefix, country.get("country_name").getAsString(),
                                province.get("province_name").getAsString(), city.get("city_name").getAsString());
                    }
                }
            }
        }
        throw new Backend.Fail(40110, "地区不存在");
    }

    private static Object placed(JsonObject user, String prefix, String country, String province, String city) {
        user.addProperty(prefix + "_country", country);
        user.addProperty(prefix + "_province", province);
        user.addProperty(prefix + "_city", city);
        user.addProperty(prefix + "_address", (country + " " + province + " " + city).trim());
        return Backend.reply("", "修改成功");
    }

    private static Object saved(Backend.Call call, String field, String value) {
        user(call).addProperty(field, value);
        return Backend.reply("", "修改成功");
    }

    static JsonObject user(Backend.Call call) {
        JsonObject user = AccountEndpoints.user(call.param("uid"));
        if (user == null) throw new Backend.Fail(40001, "请先登录");
        return user;
    }

    static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = MineEndpoints.class.getResourceAsStream("mine.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return seed;
    }
}
