// Part of the backend replacement (see Backend): messages — the comment, like, system and radar notifications of each
// user (paged newest first by msg_id), contact clicks on videos (radar notifications for the video's author), the IM
// accounts of the users (registered with the in-process IM server, whose accounts are the backend's users), and the
// passthrough IM notification that tells a logged-in client a new notification arrived.
package backend;

import com.google.gson.JsonObject;
import com.netease.nimlib.server.NimServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MessageEndpoints {

    public static final int COMMENT = 1;
    public static final int LIKE = 2;
    public static final int SYSTEM = 3;
    public static final int RADAR = 5;

    private static final List<JsonObject> NOTIFICATIONS = new ArrayList<>();
    private static int nextMsgId = 1;

    private MessageEndpoints() {
    }

    public static void register() {
        Backend.route("api/member/get_system_custom_msg.html", call -> {
            int limit = call.intParam("limit") > 0 ? call.intParam("limit") : 20;
            int cursor = call.intParam("msg_id");
            List<JsonObject> page = new ArrayList<>();
            synchronized (NOTIFICATIONS) {
                for (int i = NOTIFICATIONS.size() - 1; i >= 0 && page.size() < limit; i--) {
                    JsonObject n = NOTIFICATIONS.get(i);
                    if (n.get("to_uid").getAsString().equals(call.param("uid")) && n.get("type").getAsInt() == call.intParam("type")
                            && (cursor == 0 || n.get("msg_id").getAsInt() < cursor)) {
                        page.add(n);
                    }
                }
            }
            return page;
        });
    }

    /** A contact click seen by the video's uploader: a radar notification for them. */
    static void contactRadar(Backend.Call call) {
        String how = call.param("page_name").contains("weixin") ? "微信" : "电话";
        notify(call.param("video_uid"), RADAR, call.param("self_uid"), "查看了你的" + how,
                "page", call.param("rel_id"), "/h5/my_radar.html", "雷达", "");
    }

    /** Registers the user's IM account (uid, yunxin token, nick name, avatar) with the IM server. */
    static void registerImAccount(JsonObject user) {
        NimServer.registerAccount(user.get("uid").getAsString(), user.get("yunxin_token").getAsString(),
                string(user, "nick_name"), string(user, "header_image"));
    }

    /** Sets a user's VIP flag (is_vip 1 or 0), as a payment would; the next login returns it. */
    public static void setVip(String uid, boolean vip) {
        JsonObject user = AccountEndpoints.user(uid);
        if (user != null) {
            user.addProperty("is_vip", vip ? 1 : 0);
        }
    }

    /**
     * Adds a notification for toUid from fromUid and tells toUid's IM client; openType "video" opens
     * the video openValue, otherwise the page openUrl.
     */
    public static JsonObject notify(String toUid, int type, String fromUid, String content, String openType,
                                    String openValue, String openUrl, String openTitle, String image) {
        JsonObject from = AccountEndpoints.user(fromUid);
        JsonObject n = new JsonObject();
        synchronized (NOTIFICATIONS) {
            n.addProperty("msg_id", String.valueOf(nextMsgId++));
            n.addProperty("to_uid", toUid);
            n.addProperty("type", type);
            n.addProperty("open_type", openType);
            n.addProperty("open_value", openValue);
            n.addProperty("open_url", openUrl);
            n.addProperty("open_title", openTitle);
            n.addProperty("member_header_image", from == null ? "" : string(from, "header_image"));
            n.addProperty("member_nick_name", from == null ? fromUid : string(from, "nick_name"));
            n.addProperty("content", content);
            n.addProperty("post_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            n.addProperty("image", image == null ? "" : image);
            NOTIFICATIONS.add(n);
        }
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        NimServer.sendCustomNotification("system", toUid, push.toString());
        return n;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
