// Part of the backend replacement (see Backend): the card area — my card's base info, photos, introduction and
// voice, video, tags, contacts, my companies (list, detail, create, edit, introduction, photos, video, delete) and
// the map address search over the places held here (also what the AMap search stand-ins ask).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.url;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's card, tags and contacts, plus one shared company list, in static in-memory
 * collections; a blank card or an empty tag or contact list is created the first time a uid is
 * looked up, and tag, contact and company ids all come from the one counter nextId. Every route
 * gets uid through required, which fails with code 1 when a parameter is missing or blank, and
 * company routes find the row by company_id and then give the same not-found failure when it
 * belongs to another uid. Logos, door plates and album photos are stored from base64 and kept as
 * URLs, and albums are replaced whole, five photos at most. The open map route filters PLACES by
 * keyword and city. When latitude and longitude are sent, it sorts the hits by flat distance, with
 * the longitude gap scaled by the cosine of the latitude. It pages by a numeric offset in
 * next_page_token, which is returned empty once no rows remain. The cardOf, cardTags and
 * companiesOf methods read back the stored state.
 */
public final class CardEndpoints {

    /** Places the map search knows: name, address, province, city, district, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", 39.9055, 116.3976},
            {"故宫博物院", "北京市东城区景山前街4号", "北京市", "北京市", "东城区", 39.9163, 116.3972},
            {"王府井步行街", "北京市东城区王府井大街", "北京市", "北京市", "东城区", 39.9116, 116.4107},
            {"中关村创业大街", "北京市海淀区海淀西大街", "北京市", "北京市", "海淀区", 39.9836, 116.3075},
            {"北京西站", "北京市丰台区莲花池东路118号", "北京市", "北京市", "丰台区", 39.8946, 116.3220},
            {"望京SOHO", "北京市朝阳区阜通东大街", "北京市", "北京市", "朝阳区", 39.9963, 116.4810},
            {"外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", 31.2400, 121.4900},
            {"东方明珠", "上海市浦东新区世纪大道1号", "上海市", "上海市", "浦东新区", 31.2397, 121.4998},
            {"上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "上海市", "闵行区", 31.1945, 121.3200},
    };

    private static final Map<String, JsonObject> CARDS = new HashMap<>();
    private static final Map<String, List<JsonObject>> TAGS = new HashMap<>();
    private static final Map<String, List<JsonObject>> CONTACTS = new HashMap<>();
    private static final List<JsonObject> COMPANIES = new ArrayList<>();
    private static int nextId = 1;

    private CardEndpoints() {
    }

    public static void register() {
        Backend.route("api/card/get_card_edit_base_info.html", call -> card(uid(call)));
        Backend.route("api/card/post_card_base_info.html", call -> {
            JsonObject card = card(uid(call));
            for (String f : new String[]{"name", "phone", "wechat", "email", "address", "hometown", "motto"}) {
                card.addProperty(f, required(call, f));
            }
            card.addProperty("latitude", Double.parseDouble(required(call, "latitude")));
            card.addProperty("longitude", Double.parseDouble(required(call, "longitude")));
            if (!call.param("header_image").isEmpty()) {
                card.addProperty("header_image", url(call.param("header_image")));
            }
            return "";
        });
        Backend.route("api/card/post_card_user_photo.html", call -> {
            card(uid(call)).add("photo_album", photos(call.params("images[]")));
            return "";
        });
        Backend.route("api/card/post_card_user_introduce.html", call -> {
            JsonObject card = card(uid(call));
            card.addProperty("introduce", required(call, "introduce"));
            if (!call.param("voice_file").isEmpty()) {
                card.addProperty("voice_file", url(call.param("voice_file")));
                card.addProperty("voice_time", call.intParam("voice_time"));
            }
            return "";
        });

        Backend.route("api/card/post_card_user_video.html", call -> {
            card(uid(call)).addProperty("video_file", url(required(call, "video_file")));
            return "";
        });
        Backend.route("api/card/post_my_company_video_edit.html", call -> {
            company(call).addProperty("video_file", url(required(call, "video_file")));
            return "";
        });

        Backend.route("api/card/get_my_card_tag_list.html", call -> list(TAGS, uid(call)));
        Backend.route("api/card/post_my_card_tag_add.html", call -> {
            String name = tagName(call, null);
            JsonObject tag = new JsonObject();
            tag.addProperty("tid", String.valueOf(nextId++));
            tag.addProperty("name", name);
            list(TAGS, uid(call)).add(tag);
            return "";
        });
        Backend.route("api/card/post_my_card_tag_edit.html", call -> {
            JsonObject tag = find(list(TAGS, uid(call)), "tid", call.param("tid"), "标签不存在");
            tag.addProperty("name", tagName(call, call.param("tid")));
            return "";
        });
        Backend.route("api/card/del_my_card_tag.html", call -> {
            list(TAGS, uid(call)).remove(find(list(TAGS, uid(call)), "tid", call.param("tid"), "标签不存在"));
            return "";
        });

        Backend.route("api/card/get_contact_list.html", call -> list(CONTACTS, uid(call)));
        Backend.route("api/card/post_contact_add.html", call -> {
            JsonObject contact = new JsonObject();
            contact.addProperty("contact_id", String.valueOf(nextId++));
            contact.addProperty("uid", uid(call));
            fillContact(contact, call);
            list(CONTACTS, uid(call)).add(contact);
            return "";
        });
        Backend.route("api/card/post_contact_edit.html", call -> {
            fillContact(find(list(CONTACTS, uid(call)), "contact_id", call.param("contact_id"), "联系人不存在"), call);
            return "";
        });
        Backend.route("api/card/post_contact_del.html", call -> {
            list(CONTACTS, uid(call)).remove(find(list(CONTACTS, uid(call)), "contact_id", call.param("contact_id"), "联系人不存在"));
            return "";
        });

        Backend.route("api/card/get_my_company_list.html", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : COMPANIES) {
                if (c.get("uid").getAsString().equals(uid(call))) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"company_id", "name", "position", "logo", "address"}) {
                        row.add(f, c.get(f));
                    }
                    rows.add(row);
                }
            }
            return rows;
        });
        Backend.route("api/card/get_my_company_detail.html", call -> company(call));
        Backend.route("api/card/post_my_company_add.html", call -> {
            JsonObject company = new JsonObject();
            company.addProperty("company_id", String.valueOf(nextId++));
            company.addProperty("uid", uid(call));
            company.addProperty("introduce", "");
            company.add("photo_album", new JsonArray());
            company.addProperty("video_file", "");
            fillCompany(company, call);
            COMPANIES.add(company);
            return "";
        });
        Backend.route("api/card/post_my_company_base_info_edit.html", call -> {
            fillCompany(company(call), call);
            return "";
        });
        Backend.route("api/card/post_my_company_introduce_edit.html", call -> {
            company(call).addProperty("introduce", required(call, "introduce"));
            return "";
        });
        Backend.route("api/card/post_my_company_photo_edit.html", call -> {
            company(call).add("photo_album", photos(call.params("images[]")));
            return "";
        });
        Backend.route("api/card/post_my_company_del.html", call -> {
            COMPANIES.remove(company(call));
            return "";
        });

        Backend.openRoute("api/map/get_address.html", CardEndpoints::searchPlaces);
    }

    /** Places whose name or address holds the keyword (all when empty), in the city when one is sent, nearest first. */
    private static Object searchPlaces(Backend.Call call) {
        String keyword = call.param("address").trim();
        String city = call.param("city").trim();
        List<Object[]> hits = new ArrayList<>();
        for (Object[] p : PLACES) {
            if ((keyword.isEmpty() || ((String) p[0]).contains(keyword) || ((String) p[1]).contains(keyword))
                    && (city.isEmpty() || ((String) p[3]).contains(city) || city.contains((String) p[3]))) {
                hits.add(p);
            }
        }
        if (!call.param("latitude").isEmpty() && !call.param("longitude").isEmpty()) {
            double lat = Double.parseDouble(call.param("latitude"));
            double lon = Double.parseDouble(call.param("longitude"));
            hits.sort(Comparator.comparingDouble(p -> Math.hypot((double) p[5] - lat, ((double) p[6] - lon) * Math.cos(Math.toRadians(lat)))));
        }
        int offset = Math.max(0, call.intParam("next_page_token"));
        int size = call.intParam("page_size") > 0 ? call.intParam("page_size") : 10;
        JsonArray rows = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + size); i++) {
            Object[] p = hits.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("name", (String) p[0]);
            row.addProperty("address", (String) p[1]);
            row.addProperty("province", (String) p[2]);
            row.addProperty("city", (String) p[3]);
            row.addProperty("district", (String) p[4]);
            row.addProperty("latitude", (double) p[5]);
            row.addProperty("longitude", (double) p[6]);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("next_page_token", offset + size < hits.size() ? String.valueOf(offset + size) : "");
        data.add("addr_list", rows);
        return data;
    }

    private static String uid(Backend.Call call) {
        return required(call, "uid");
    }

    private static String required(Backend.Call call, String name) {
        String value = call.param(name).trim();
        if (value.isEmpty()) {
            throw new Backend.Fail(1, "缺少参数" + name);
        }
        return value;
    }

    private static JsonObject card(String uid) {
        return CARDS.computeIfAbsent(uid, k -> {
            JsonObject card = new JsonObject();
            for (String f : new String[]{"header_image", "name", "phone", "wechat", "email", "address", "hometown", "motto",
                    "introduce", "voice_file", "video_file"}) {
                card.addProperty(f, "");
            }
            card.addProperty("latitude", 0);
            card.addProperty("longitude", 0);
            card.add("photo_album", new JsonArray());
            return card;
        });
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> lists, String uid) {
        return lists.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static JsonObject find(List<JsonObject> rows, String key, String id, String missing) {
        for (JsonObject row : rows) {
            if (row.get(key).getAsString().equals(id)) {
                return row;
            }
        }
        throw new Backend.Fail(1, missing);
    }

    /** A tag name of 2 to 8 characters, not already among the user's other tags. */
    private static String tagName(Backend.Call call, String ownTid) {
        String name = required(call, "name");
        if (name.length() < 2 || name.length() > 8) {
            throw new Backend.Fail(1, "请输入2~8个字的标签");
        }
        for (JsonObject tag : list(TAGS, uid(call))) {
            if (tag.get("name").getAsString().equals(name) && !tag.get("tid").getAsString().equals(ownTid)) {
                throw new Backend.Fail(1, "标签已存在");
            }
        }
        return name;
    }

    private static void fillContact(JsonObject contact, Backend.Call call) {
        contact.addProperty("name", required(call, "name"));
        contact.addProperty("phone", required(call, "phone"));
        contact.addProperty("face", Backend.storeBase64(required(call, "face")));
        contact.addProperty("qc_code", call.param("qc_code").isEmpty() ? "" : Backend.storeBase64(call.param("qc_code")));
    }

    /** The caller's own company named by company_id. */
    private static JsonObject company(Backend.Call call) {
        JsonObject company = find(COMPANIES, "company_id", call.param("company_id"), "公司不存在");
        if (!company.get("uid").getAsString().equals(uid(call))) {
            throw new Backend.Fail(1, "公司不存在");
        }
        return company;
    }

    private static void fillCompany(JsonObject company, Backend.Call call) {
        company.addProperty("name", required(call, "name"));
        company.addProperty("position", required(call, "position"));
        company.addProperty("address", call.param("address"));
        company.addProperty("phone", call.param("phone"));
        company.addProperty("latitude", Double.parseDouble(required(call, "latitude")));
        company.addProperty("longitude", Double.parseDouble(required(call, "longitude")));
        company.addProperty("logo", url(Backend.storeBase64(required(call, "logo"))));
        company.addProperty("door_plate", url(Backend.storeBase64(required(call, "door_plate"))));
        JsonArray scope = new JsonArray();
        for (String s : call.params("business_scope[]")) {
            scope.add(s);
        }
        company.add("business_scope", scope);
    }

    private static JsonArray photos(List<String> base64s) {
        if (base64s.size() > 5) {
            throw new Backend.Fail(1, "最多上传5张照片");
        }
        JsonArray album = new JsonArray();
        for (String b : base64s) {
            album.add(url(Backend.storeBase64(b)));
        }
        return album;
    }

    /** The card of a user as stored here (tests read what was saved). */
    public static JsonObject cardOf(String uid) {
        return card(uid);
    }

    /** The tag names of a user as stored here. */
    public static List<String> cardTags(String uid) {
        List<String> names = new ArrayList<>();
        for (JsonObject tag : list(TAGS, uid)) {
            names.add(tag.get("name").getAsString());
        }
        return names;
    }

    /** The companies of a user as stored here. */
    public static List<JsonObject> companiesOf(String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : COMPANIES) {
            if (c.get("uid").getAsString().equals(uid)) {
                mine.add(c);
            }
        }
        return mine;
    }
}
