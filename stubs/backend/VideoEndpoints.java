// Part of the backend replacement (see Backend): the home area — video feeds (recommend, city, search), video
// details, likes, follows, comments, search keywords and categories, contact clicks and view radar.
// Seed videos, categories and hot keywords are in videos.json beside this file; tests and the publish area add
// videos through addVideo.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class VideoEndpoints {

    static final int PAGE = 10;

    private static final List<JsonObject> VIDEOS = new ArrayList<>();
    private static final Map<Integer, Set<String>> VIDEO_AGREES = new HashMap<>();
    private static final List<JsonObject> REPLIES = new ArrayList<>();
    private static final Map<Integer, Set<String>> REPLY_AGREES = new HashMap<>();
    private static final Map<String, Set<String>> FOLLOWS = new HashMap<>();
    private static final Map<String, Integer> CONTACT_CLICKS = new HashMap<>();
    private static final Map<String, Integer> SEARCHES = new LinkedHashMap<>();
    /** View radar: "viewer>publisher" for each video view started and not yet stopped. */
    public static final List<String> VIEWS = new ArrayList<>();
    private static JsonObject seed;
    private static String placeholderCover;
    private static int nextVideoId = 1;
    private static int nextReplyId = 1;

    private VideoEndpoints() {
    }

    public static void register() {
        for (JsonElement e : seed().getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject seeded = addVideo(v.get("uid").getAsString(), v.get("member_nick_name").getAsString(),
                    v.get("video_description").getAsString(), v.get("category_id").getAsInt(),
                    v.get("country_id").getAsInt(), v.get("city_id").getAsInt(),
                    v.get("longitude").getAsDouble(), v.get("latitude").getAsDouble());
            seeded.add("contact_list", v.get("contact_list"));
            seeded.add("is_reprint", v.get("is_reprint"));
        }
        Backend.route("api/video/get_recommend_video_list.html", call ->
                list(call, "uid", v -> true, false));
        Backend.route("api/video/get_city_video_list.html", call -> {
            int countryId = call.intParam("country_id");
            int cityId = call.intParam("city_id");
            return list(call, "uid", v -> (cityId == 0 || v.get("city_id").getAsInt() == cityId)
                    && (countryId == 0 || v.get("country_id").getAsInt() == countryId), true);
        });
        Backend.route("api/video/get_search_video_list.html", call -> {
            String name = call.param("search_name").trim();
            if (!name.isEmpty()) SEARCHES.merge(name, 1, Integer::sum);
            return list(call, "uid", filter(call), false);
        });
        Backend.route("api/hot/get_hot_video_list.html", call -> list(call, "uid", filter(call), false));
        Backend.route("api/video/get_video_detail_one.html", call -> {
            JsonArray list = new JsonArray();
            list.add(detail(video(call.intParam("video_id")), call.param("uid")));
            return list;
        });
        Backend.route("api/video/get_video_detail_list.html", call ->
                details(call, call.param("uid"), filter(call)));
        Backend.route("api/video/get_member_video_detail_list.html", call -> {
            String owner = video(call.intParam("video_id")).get("uid").getAsString();
            String viewer = call.param("self_uid").isEmpty() ? call.param("uid") : call.param("self_uid");
            return details(call, viewer, v -> v.get("uid").getAsString().equals(owner));
        });
        Backend.route("api/video/agree_video.html", call -> {
            Set<String> agrees = VIDEO_AGREES.get(video(call.intParam("video_id")).get("video_id").getAsInt());
            return toggle(agrees, user(call.param("uid")), "点赞成功", "取消点赞成功");
        });
        Backend.route("api/member/attention_member.html", call -> {
            String fuid = call.param("fuid");
            if (fuid.isEmpty() || fuid.equals(call.param("uid"))) throw new Backend.Fail(40020, "不能关注自己");
            return toggle(FOLLOWS.computeIfAbsent(user(call.param("uid")), k -> new HashSet<>()), fuid,
                    "关注成功", "取消关注成功");
        });
        Backend.route("api/video/get_video_reply_list.html", VideoEndpoints::replies);
        Backend.route("api/video/reply_video.html", VideoEndpoints::reply);
        Backend.route("api/video/agree_reply_video.html", call -> {
            Set<String> agrees = REPLY_AGREES.get(call.intParam("reply_id"));
            if (agrees == null) throw new Backend.Fail(40030, "评论不存在");
            return toggle(agrees, user(call.param("uid")), "点赞成功", "取消点赞成功");
        });
        Backend.route("api/video/get_search_keywords.html", call -> {
            List<String> names = new ArrayList<>(SEARCHES.keySet());
            names.sort((a, b) -> SEARCHES.get(b) - SEARCHES.get(a));
            for (JsonElement e : seed().getAsJsonArray("hot_keywords")) {
                if (!names.contains(e.getAsString())) names.add(e.getAsString());
            }
            JsonArray keys = new JsonArray();
            for (String name : names.subList(0, Math.min(names.size(), PAGE))) {
                JsonObject key = new JsonObject();
                key.addProperty("name", name);
                keys.add(key);
            }
            return keys;
        });
        Backend.route("api/video/get_video_category_list.html", call -> seed().getAsJsonArray("categories"));
        Backend.route("api/video/post_contact_click.html", call -> {
            // the pager counts the click on the uploader (uid); the home screen reports who clicked (video_uid)
            if (!call.param("video_uid").isEmpty()) {
                MessageEndpoints.contactRadar(call);
                return "";
            }
            String uid = call.param("uid");
            int count = CONTACT_CLICKS.merge(uid, 1, Integer::sum);
            return String.valueOf(count);
        });
        Backend.route("api/video/post_view_video_radar.html", call -> {
            JsonObject viewed = video(call.intParam("video_id"));
            VIEWS.add(call.param("self_uid") + ">" + call.param("uid"));
            MineEndpoints.visit(call.param("self_uid"), viewed.get("uid").getAsString(), viewed.get("video_id").getAsInt(),
                    viewed.get("video_description").getAsString());
            return "";
        });
        Backend.route("api/member/post_update_radar_stop_time.html", call -> {
            VIEWS.remove(call.param("self_uid") + ">" + call.param("uid"));
            return "";
        });
    }

    /** Adds a published video and returns it; the newest video comes first in every feed. */
    public static synchronized JsonObject addVideo(String uid, String nickName, String description, int categoryId,
                                                   int countryId, int cityId, double longitude, double latitude) {
        JsonObject v = new JsonObject();
        int id = nextVideoId++;
        v.addProperty("video_id", id);
        v.addProperty("uid", uid);
        v.addProperty("member_nick_name", nickName);
        v.addProperty("member_header_image", "");
        v.addProperty("video_description", description);
        v.addProperty("video_cover_image", placeholderCover());
        // the video file itself is kept on this server; its address is completed when a detail is sent
        v.addProperty("video_path", Backend.store(new byte[32 * 1024], "video_" + id + ".mp4"));
        v.addProperty("share_url", "https://app.example/share/video?video_id=" + id);
        v.addProperty("category_id", categoryId);
        v.addProperty("country_id", countryId);
        v.addProperty("city_id", cityId);
        v.addProperty("longitude", longitude);
        v.addProperty("latitude", latitude);
        v.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        v.addProperty("shop_id", "0");
        v.addProperty("community_id", "0");
        v.addProperty("is_reprint", "0"); // "1": the pager offers 转载 (repost) instead of 分享
        v.add("contact_list", new JsonArray());
        VIDEOS.add(0, v);
        VIDEO_AGREES.put(id, new HashSet<>());
        return v;
    }

    /** The cover of a video with none uploaded: a plain slate image, stored once here and served. */
    private static String placeholderCover() {
        if (placeholderCover == null) {
            BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x56, 0x6B, 0x80));
            g.fillRect(0, 0, 90, 160);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            placeholderCover = Backend.url(Backend.store(png.toByteArray(), "cover.png"));
        }
        return placeholderCover;
    }

    private static JsonObject seed() {
        if (seed == null) {
            try (InputStream in = VideoEndpoints.class.getResourceAsStream("videos.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return seed;
    }

    private static String user(String uid) {
        if (uid.isEmpty()) throw new Backend.Fail(40001, "请先登录");
        return uid;
    }

    static JsonObject video(int videoId) {
        for (JsonObject v : VIDEOS) {
            if (v.get("video_id").getAsInt() == videoId) return v;
        }
        throw new Backend.Fail(40040, "视频不存在");
    }

    private static String toggle(Set<String> set, String uid, String added, String removed) {
        if (set.remove(uid)) return removed;
        set.add(uid);
        return added;
    }

    /** Category (0 or none = all), search name, country and city (none or 0 = all) as sent. */
    private static Predicate<JsonObject> filter(Backend.Call call) {
        int category = call.intParam("category_id");
        String name = call.param("search_name").trim();
        int countryId = call.intParam("country_id");
        int cityId = call.intParam("city_id");
        return v -> (category <= 0 || v.get("category_id").getAsInt() == category)
                && (name.isEmpty() || v.get("video_description").getAsString().contains(name)
                || v.get("member_nick_name").getAsString().contains(name))
                && (countryId <= 0 || v.get("country_id").getAsInt() == countryId)
                && (cityId <= 0 || v.get("city_id").getAsInt() == cityId);
    }

    /** A feed page: videos after next_vid (older, smaller ids), newest first. */
    private static JsonArray list(Backend.Call call, String viewerParam, Predicate<JsonObject> filter, boolean distance) {
        int cursor = call.intParam("next_vid");
        String viewer = call.param(viewerParam);
        JsonArray list = new JsonArray();
        for (JsonObject v : VIDEOS) {
            if (list.size() == PAGE) break;
            int id = v.get("video_id").getAsInt();
            if ((cursor > 0 && id >= cursor) || !filter.test(v)) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"video_id", "uid", "member_nick_name", "member_header_image",
                    "video_cover_image", "video_description"}) {
                item.add(key, v.get(key));
            }
            item.addProperty("agree_count", VIDEO_AGREES.get(id).size());
            item.addProperty("is_agree", VIDEO_AGREES.get(id).contains(viewer) ? 1 : 0);
            if (distance) item.addProperty("distance", distance(call, v));
            list.add(item);
        }
        return list;
    }

    private static String distance(Backend.Call call, JsonObject v) {
        try {
            double lon = Double.parseDouble(call.param("longitude")), lat = Double.parseDouble(call.param("latitude"));
            if (lon == 0 && lat == 0) return "";
            double dLat = Math.toRadians(v.get("latitude").getAsDouble() - lat);
            double dLon = Math.toRadians(v.get("longitude").getAsDouble() - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(v.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
            return String.format(Locale.US, "%.1fkm", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The pager's list: from video_id on (or after next_vid), newest first, matching filter. */
    private static JsonArray details(Backend.Call call, String viewer, Predicate<JsonObject> filter) {
        int start = call.intParam("video_id");
        video(start);
        int nextVid = call.param("next_vid").isEmpty() ? -1 : call.intParam("next_vid");
        JsonArray list = new JsonArray();
        for (JsonObject v : VIDEOS) {
            if (list.size() == PAGE) break;
            int id = v.get("video_id").getAsInt();
            boolean inRange = nextVid > 0 ? id < nextVid : id <= start;
            if (inRange && (id == start || filter.test(v))) list.add(detail(v, viewer));
        }
        return list;
    }

    private static JsonObject detail(JsonObject v, String viewer) {
        JsonObject d = v.deepCopy();
        int id = v.get("video_id").getAsInt();
        String owner = v.get("uid").getAsString();
        d.addProperty("video_url", Backend.url(v.get("video_path").getAsString()));
        d.addProperty("agree_count", VIDEO_AGREES.get(id).size());
        d.addProperty("is_agree", VIDEO_AGREES.get(id).contains(viewer) ? 1 : 0);
        d.addProperty("is_attention", FOLLOWS.getOrDefault(viewer, new HashSet<>()).contains(owner) ? 1 : 0);
        d.addProperty("reply_count", countReplies(id));
        d.addProperty("contact_list_click_count", String.valueOf(CONTACT_CLICKS.getOrDefault(owner, 0)));
        JsonObject user = AccountEndpoints.user(owner);
        if (user != null) {
            d.add("member_nick_name", user.get("nick_name"));
            d.add("member_header_image", user.get("header_image"));
        }
        return d;
    }

    private static int countReplies(int videoId) {
        int n = 0;
        for (JsonObject r : REPLIES) {
            if (r.get("video_id").getAsInt() == videoId) n++;
        }
        return n;
    }

    /** Top-level comments of a video, newest first, after next_reply_id; each with its replies. */
    private static Object replies(Backend.Call call) {
        int videoId = video(call.intParam("video_id")).get("video_id").getAsInt();
        int cursor = call.intParam("next_reply_id");
        String viewer = call.param("uid");
        JsonArray list = new JsonArray();
        for (int i = REPLIES.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            JsonObject r = REPLIES.get(i);
            int id = r.get("reply_id").getAsInt();
            if (r.get("video_id").getAsInt() != videoId || r.get("parent_id").getAsInt() != 0
                    || (cursor > 0 && id >= cursor)) continue;
            JsonObject comment = replyBean(r, viewer);
            JsonArray subs = new JsonArray();
            for (int j = REPLIES.size() - 1; j >= 0; j--) {
                if (REPLIES.get(j).get("parent_id").getAsInt() == id) subs.add(replyBean(REPLIES.get(j), viewer));
            }
            comment.add("sub_reply", subs);
            list.add(comment);
        }
        return list;
    }

    private static JsonObject replyBean(JsonObject r, String viewer) {
        JsonObject bean = r.deepCopy();
        Set<String> agrees = REPLY_AGREES.get(r.get("reply_id").getAsInt());
        bean.addProperty("agree_count", agrees.size());
        bean.addProperty("is_agree", agrees.contains(viewer) ? 1 : 0);
        bean.addProperty("is_owner", r.get("uid").getAsString().equals(viewer) ? 1 : 0);
        return bean;
    }

    /** A comment (parent_id 0) or a reply to one; empty text is refused. */
    private static Object reply(Backend.Call call) {
        String uid = user(call.param("uid"));
        JsonObject v = video(call.intParam("video_id"));
        String content = call.param("reply_content").trim();
        if (content.isEmpty()) throw new Backend.Fail(40031, "评论内容不能为空");
        int parentId = call.intParam("parent_id");
        if (parentId != 0 && !REPLY_AGREES.containsKey(parentId)) throw new Backend.Fail(40030, "评论不存在");
        JsonObject r = new JsonObject();
        int id = nextReplyId++;
        r.addProperty("reply_id", id);
        r.addProperty("video_id", v.get("video_id").getAsInt());
        r.addProperty("parent_id", parentId);
        r.addProperty("uid", uid);
        JsonObject user = AccountEndpoints.user(uid);
        r.add("member_nick_name", user == null ? null : user.get("nick_name"));
        r.add("member_header_image", user == null ? null : user.get("header_image"));
        r.addProperty("reply_content", content);
        r.addProperty("reply_date", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        REPLIES.add(r);
        REPLY_AGREES.put(id, new HashSet<>());
        JsonObject bean = replyBean(r, uid);
        bean.add("sub_reply", new JsonArray());
        return bean;
    }

    /** For tests: whether uid likes the video / follows fuid. */
    public static synchronized boolean likes(String uid, int videoId) {
        return VIDEO_AGREES.get(videoId).contains(uid);
    }

    public static synchronized boolean follows(String uid, String fuid) {
        return FOLLOWS.getOrDefault(uid, new HashSet<>()).contains(fuid);
    }

    /** The videos uid published, newest first (the member pages list them). */
    public static synchronized List<JsonObject> videosOf(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : VIDEOS) {
            if (v.get("uid").getAsString().equals(uid)) list.add(v);
        }
        return list;
    }

    public static synchronized int agreeCount(int videoId) {
        return VIDEO_AGREES.get(videoId).size();
    }

    /** Removes the video (the owner deleting it from "my videos"). */
    public static synchronized void removeVideo(int videoId) {
        VIDEOS.remove(video(videoId));
        VIDEO_AGREES.remove(videoId);
    }

    /** How many members follow uid, and how many uid follows. */
    public static synchronized int followerCount(String uid) {
        int count = 0;
        for (Set<String> followed : FOLLOWS.values()) {
            if (followed.contains(uid)) count++;
        }
        return count;
    }

    public static synchronized int followingCount(String uid) {
        return FOLLOWS.getOrDefault(uid, new HashSet<>()).size();
    }
}
