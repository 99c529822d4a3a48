// Part of the backend replacement (see Backend): the camera area — publishing a recorded video (post_video: the
// file was stored by the NOS upload stand-in under bucket/file_name), reposting a video (post_reprint_video), the
// member's community posts a video can be tagged with, and the music list for the editor, whose files (short tones
// made here) are stored with Backend and downloadable.
// The music titles are in data.json ("music").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class CameraEndpoints {

    private static final JsonArray MUSIC = new JsonArray();

    private CameraEndpoints() {
    }

    public static void register() {
        int n = 0;
        for (JsonElement e : Backend.data().getAsJsonArray("music")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("path", Backend.store(tone(440 + 110 * n++, 2), m.get("name").getAsString() + ".wav"));
            MUSIC.add(m);
        }
        Backend.route("api/video/get_music_list.html", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : MUSIC) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("url", Backend.url(m.remove("path").getAsString()));
                list.add(m);
            }
            return list;
        });
        Backend.route("api/video/post_video.html", call -> {
            String path = Backend.find(call.param("bucket") + "/" + call.param("file_name"));
            if (call.param("file_name").isEmpty() || path == null) throw new Backend.Fail(40050, "视频文件未上传");
            JsonObject v = publish(call);
            v.addProperty("video_path", path);
            return Backend.reply("", "发布成功");
        });
        // the member's community posts a video can be tagged with, newest first, 10 a page
        Backend.route("api/community/get_video_community_list.html", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : BizEndpoints.posts()) {
                if (p.get("uid").getAsString().equals(call.param("uid"))) mine.add(0, p);
            }
            JsonArray list = new JsonArray();
            int page = Math.max(1, call.intParam("page"));
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                JsonObject c = new JsonObject();
                for (String key : new String[]{"community_id", "title", "create_time"}) c.add(key, mine.get(i).get(key));
                list.add(c);
            }
            return list;
        });
        Backend.route("api/video/post_reprint_video.html", call -> {
            JsonObject original = VideoEndpoints.video(call.intParam("reprint_id"));
            JsonObject v = publish(call);
            v.addProperty("video_path", original.get("video_path").getAsString());
            v.addProperty("reprint_id", original.get("video_id").getAsInt());
            return Backend.reply("", "转发成功");
        });
    }

    /** Checks what both publish calls send and adds the video to the feeds. */
    private static JsonObject publish(Backend.Call call) {
        String uid = call.param("uid");
        if (uid.isEmpty()) throw new Backend.Fail(40001, "请先登录");
        JsonObject user = AccountEndpoints.user(uid);
        String description = call.param("description").trim();
        if (description.isEmpty()) throw new Backend.Fail(40051, "视频描述不能为空");
        if (call.intParam("category_id") <= 0) throw new Backend.Fail(40052, "请选择分类");
        if (call.param("cover_image").isEmpty()) throw new Backend.Fail(40053, "请选择视频封面图");
        String nick = user == null || !user.has("nick_name") ? uid : user.get("nick_name").getAsString();
        JsonObject v = VideoEndpoints.addVideo(uid, nick, description, call.intParam("category_id"),
                call.intParam("country_id"), call.intParam("city_id"), number(call.param("longitude")),
                number(call.param("latitude")));
        v.addProperty("video_cover_image", Backend.url(Backend.storeBase64(call.param("cover_image"))));
        v.addProperty("show_type", call.intParam("show_type"));
        v.addProperty("address", call.param("address"));
        if (call.intParam("shop_id") > 0) v.addProperty("shop_id", call.param("shop_id"));
        if (!call.param("community_id").isEmpty()) v.addProperty("community_id", call.param("community_id"));
        for (String key : new String[]{"product_name", "product_price", "product_url", "product_picture"}) {
            if (!call.param(key).isEmpty()) v.addProperty(key, call.param(key));
        }
        return v;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A mono 8 kHz 16-bit WAV holding a sine tone of the given pitch and length. */
    private static byte[] tone(int hz, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] header = {0x46464952, 36 + samples * 2, 0x45564157, 0x20746d66, 16, 0x00010001, rate, rate * 2, 0x00100002,
                0x61746164, samples * 2};
        for (int h : header) {
            for (int b = 0; b < 4; b++) out.write(h >>> (8 * b));
        }
        for (int i = 0; i < samples; i++) {
            short s = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000);
            out.write(s & 0xff);
            out.write((s >> 8) & 0xff);
        }
        return out.toByteArray();
    }
}
