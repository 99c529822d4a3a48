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
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

public final class MineEndpoints {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern BIRTHDAY = Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日");
    private static final int PAGE = 10;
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
            try {
                if (image.isEmpty() || Base64.getDecoder().decode(image).length == 0) throw new IllegalArgumentException();
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail(40108, "图片数据不正确");
            }
            user.addProperty("header_image", "data:image/jpeg;base64," + image);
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
        Backend.route("api/member/get_country_province_city.html", call -> seed().getAsJsonArray("addresses"));
        Backend.route("api/member/edit_location.html", call -> place(call, "location"));
        Backend.route("api/member/edit_hometown.html", call -> place(call, "hometown"));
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
