// Part of the backend replacement (see Backend): the web container area — shop reviews posted from the
// review screen the shop page opens (stars, text, base64 photos).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class WebEndpoints {

    private static final List<JsonObject> REVIEWS = new ArrayList<>();

    private WebEndpoints() {
    }

    public static void register() {
        Backend.route("api/business/post_reply_business.html", call -> {
            int shopId = call.intParam("shop_id");
            String content = call.param("reply_content").trim();
            if (shopId <= 0) {
                throw new Backend.Fail(40001, "店铺不存在");
            }
            if (content.isEmpty()) {
                throw new Backend.Fail(40001, "请输入评价内容");
            }
            JsonObject review = new JsonObject();
            review.addProperty("reply_id", REVIEWS.size() + 1);
            review.addProperty("shop_id", shopId);
            review.addProperty("uid", call.param("uid"));
            review.addProperty("reply_content", content);
            review.addProperty("reply_star", Math.max(0, Math.min(5, call.intParam("reply_star"))));
            JsonArray images = new JsonArray();
            for (String image : call.params("reply_images[]")) {
                images.add(image);
            }
            review.add("reply_images", images);
            REVIEWS.add(review);
            return Backend.reply("", "评论成功");
        });
    }

    /** The reviews a shop got, oldest first. */
    public static synchronized List<JsonObject> reviews(int shopId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject review : REVIEWS) {
            if (review.get("shop_id").getAsInt() == shopId) {
                result.add(review);
            }
        }
        return result;
    }
}
