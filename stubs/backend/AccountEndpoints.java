// Part of the backend replacement (see Backend): accounts — SMS codes, phone/password/WeChat login, registration,
// WeChat and phone binding, auto login. Users are kept in memory as UserBean-shaped JSON objects.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.server.NimServer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<JsonObject> USERS = new ArrayList<>();
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    /** purpose:country_code:phone -> code still unused. */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();
    /** country_code:phone pairs whose register code was checked. */
    private static final Set<String> VERIFIED = new HashSet<>();
    private static int nextUid = 10001;

    private AccountEndpoints() {
    }

    public static void register() {
        Backend.route("api/phone_code/get_login_phone_code.html", call -> sendCode("login", call));
        Backend.route("api/phone_code/get_register_phone_code.html", call -> {
            if (findByPhone(call.param("country_code"), call.param("phone")) != null) {
                throw new Backend.Fail(40003, "该手机号已注册");
            }
            return sendCode("register", call);
        });
        Backend.route("api/phone_code/check_register_phone_code.html", call -> {
            String cc = cc(call.param("country_code"));
            String phone = call.param("phone");
            useCode("register", cc, phone, call.param("phone_code"));
            VERIFIED.add(cc + ":" + phone);
            return Backend.reply("", "验证成功");
        });
        Backend.route("api/member/do_login.html", AccountEndpoints::login);
        Backend.route("api/member/do_register.html", AccountEndpoints::registerUser);
        Backend.route("api/member/weixin_bind.html", call -> {
            JsonObject user = findByPhone(null, call.param("phone"));
            if (user == null) {
                throw new Backend.Fail(40001, "该手机号未注册");
            }
            checkPassword(user, call.param("pwd"));
            JsonObject other = findBy("open_id", call.param("open_id"));
            if (other != null && other != user) {
                if (!other.get("phone").getAsString().isEmpty()) {
                    throw new Backend.Fail(40009, "该微信已绑定其他账号");
                }
                USERS.remove(other);
            }
            user.addProperty("open_id", call.param("open_id"));
            return user;
        });
        Backend.route("api/member/bind_phone.html", call -> {
            JsonObject user = user(call.param("uid"));
            if (user == null) {
                throw new Backend.Fail(40007, "用户不存在");
            }
            String cc = cc(call.param("country_code"));
            String phone = call.param("phone");
            JsonObject owner = findByPhone(cc, phone);
            if (owner != null && owner != user) {
                throw new Backend.Fail(40003, "该手机号已注册");
            }
            useCode("register", cc, phone, call.param("phone_code"));
            user.addProperty("phone", phone);
            user.addProperty("country_code", cc);
            return Backend.reply("", "绑定成功");
        });
        Backend.route("api/member/auto_login.html", call -> {
            JsonObject user = user(call.param("uid"));
            if (user == null || !user.get("yunxin_token").getAsString().equals(call.param("yunxin_token"))) {
                throw new Backend.Fail(40008, "登录已失效，请重新登录");
            }
            return Backend.reply("", "登录成功");
        });
    }

    /** The user with this uid, or null; other areas read and change users through this. */
    public static JsonObject user(String uid) {
        return findBy("uid", uid);
    }

    static String lastCode(String phone) {
        return LAST_CODES.get(phone);
    }

    private static Object login(Backend.Call call) {
        String type = call.param("type");
        if ("weixin".equals(type)) {
            String openId = call.param("open_id");
            if (openId.isEmpty()) {
                throw new Backend.Fail(40011, "微信授权失败");
            }
            JsonObject user = findBy("open_id", openId);
            if (user == null) {
                // First WeChat sign-in: the account is made without a phone and returned for binding.
                return newUser("", "", openId, call.param("nick_name"), call.param("header_image"));
            }
            return user; // with no phone yet, the app hands this user to the binding screen
        }
        String cc = cc(call.param("country_code"));
        JsonObject user = findByPhone(cc, call.param("phone"));
        if (user == null) {
            throw new Backend.Fail(40001, "该手机号未注册");
        }
        if ("pwd".equals(type)) {
            checkPassword(user, call.param("pwd"));
        } else if ("phone_code".equals(type)) {
            useCode("login", cc, call.param("phone"), call.param("phone_code"));
        } else {
            throw new Backend.Fail(40012, "不支持的登录方式");
        }
        return user;
    }

    private static Object registerUser(Backend.Call call) {
        String cc = cc(call.param("country_code"));
        String phone = call.param("phone");
        if (phone.isEmpty() || !VERIFIED.contains(cc + ":" + phone)) {
            throw new Backend.Fail(40006, "手机号未验证");
        }
        if (findByPhone(cc, phone) != null) {
            throw new Backend.Fail(40003, "该手机号已注册");
        }
        String openId = call.param("open_id");
        JsonObject user = openId.isEmpty() ? null : findBy("open_id", openId);
        if (user != null) {
            user.addProperty("phone", phone);
            user.addProperty("country_code", cc);
        } else {
            user = newUser(cc, phone, openId, call.param("nick_name"), call.param("header_image"));
        }
        if (!call.param("pwd").isEmpty()) {
            PASSWORDS.put(user.get("uid").getAsString(), call.param("pwd"));
        }
        VERIFIED.remove(cc + ":" + phone);
        return user;
    }

    private static Object sendCode(String purpose, Backend.Call call) {
        String phone = call.param("phone");
        if (phone.length() < 5) {
            throw new Backend.Fail(40013, "请输入正确的手机号码");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(purpose + ":" + cc(call.param("country_code")) + ":" + phone, code);
        LAST_CODES.put(phone, code);
        return Backend.reply("", "验证码已发送");
    }

    private static void useCode(String purpose, String cc, String phone, String code) {
        String key = purpose + ":" + cc + ":" + phone;
        if (code.isEmpty() || !code.equals(CODES.get(key))) {
            throw new Backend.Fail(40004, "验证码错误");
        }
        CODES.remove(key);
    }

    private static void checkPassword(JsonObject user, String pwd) {
        String stored = PASSWORDS.get(user.get("uid").getAsString());
        if (stored == null || !stored.equals(pwd)) {
            throw new Backend.Fail(40005, "密码错误");
        }
    }

    private static JsonObject newUser(String cc, String phone, String openId, String nickName, String headerImage) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(nextUid++));
        user.addProperty("phone", phone);
        user.addProperty("country_code", cc);
        user.addProperty("open_id", openId);
        user.addProperty("nick_name", nickName);
        user.addProperty("header_image", headerImage);
        user.addProperty("gender", 0);
        user.addProperty("is_vip", 0);
        user.addProperty("show_birthday", 1);
        user.addProperty("yunxin_token", UUID.randomUUID().toString().replace("-", ""));
        for (JsonElement e : ReferenceEndpoints.countries()) {
            if (e.getAsJsonObject().get("phone_code").getAsString().equals(cc)) {
                user.add("country_id", e.getAsJsonObject().get("country_id"));
            }
        }
        USERS.add(user);
        MessageEndpoints.registerImAccount(user);
        return user;
    }

    /** Finds by phone; a null country code matches any. */
    private static JsonObject findByPhone(String cc, String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (JsonObject user : USERS) {
            if (user.get("phone").getAsString().equals(phone)
                    && (cc == null || cc(cc).equals(user.get("country_code").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject findBy(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject user : USERS) {
            if (value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static String cc(String countryCode) {
        return countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
    }
}
