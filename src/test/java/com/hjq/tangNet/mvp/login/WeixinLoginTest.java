package com.hjq.tangNet.mvp.login;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.hjq.tangNet.mvp.message.ImJobsTest;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.server.NimServer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welbeno.tangNet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.AccountEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WeixinLoginTest extends LoginTestSupport {

    private LoginActivity login;

    @Before
    public void setUp() {
        login = open(LoginActivity.class, null);
    }

    /** WeChat answers the sign-in with this user. */
    private static void weixinAnswers(String openId, String name) {
        Map<String, String> info = new HashMap<>();
        info.put("openid", openId);
        info.put("name", name);
        info.put("iconurl", "");
        UMShareAPI.supplyPlatformInfo(SHARE_MEDIA.WEIXIN, info);
    }

    /** Confirm screen after WeChat sign-in, then "agree" logs in with the WeChat account. */
    private WeixingResultActivity signInWithWeixin(String openId, String name) {
        weixinAnswers(openId, name);
        click(login, R.id.login_by_wx);
        WeixingResultActivity confirm = follow(login, WeixingResultActivity.class);
        assertEquals(name, ((TextView) confirm.findViewById(R.id.user_name)).getText().toString());
        click(confirm, R.id.agree);
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return confirm;
    }

    /** On the binding screen the confirmation opened: the phone's code, bound, then Home; the session's uid. */
    private String bindPhoneReachingHome(WeixingResultActivity confirm, String phone) {
        NewUserBindingActivity binding = follow(confirm, NewUserBindingActivity.class);
        type(binding, R.id.et_register_code, sendCode(binding, phone));
        click(binding, R.id.next);
        waitForToast("绑定成功");
        follow(binding, HomeActivity.class);
        return UserSessionManager.getInstance().getUid();
    }

    /** J8 + J9: a new WeChat user confirms, binds a phone and arrives logged in at Home and in IM: a chat message goes out, a restart logs in to IM again. */
    @Test
    public void newWeixinUserBindsPhone() {
        WeixingResultActivity confirm = signInWithWeixin("wx-open-101", "微信张三");
        String uid = bindPhoneReachingHome(confirm, "15512500001");
        assertEquals("wx-open-101", AccountEndpoints.user(uid).get("open_id").getAsString());
        assertEquals("15512500001", AccountEndpoints.user(uid).get("phone").getAsString());

        UserSessionManager.getInstance().getUser().setIs_vip(UserBean.IS_VIP); // chatting is for members: the test makes this user one
        NimServer.registerAccount("wx-peer", "tok");
        ChatHelper.startP2PSession(login, "wx-peer");
        MessageActivity chat = follow(login, MessageActivity.class);
        ImJobsTest.findFirst(chat.getWindow().getDecorView(), EditText.class).setText("你好");
        clickText(chat.getWindow().getDecorView(), "发送");
        assertEquals("你好", NimServer.messagesOf("wx-peer", uid, SessionTypeEnum.P2P).get(0).getContent());
        NimServer.logout(); // the process ends; the app starts again
        RuntimeEnvironment.getApplication().onCreate();
        idleUntil(() -> uid.equals(NimServer.currentAccount()));
    }

    /** A WeChat user who left the binding screen once is handed to it again with the account, binds and reaches Home. */
    @Test
    public void weixinUserWhoLeftBindingBindsOnSecondTry() {
        signInWithWeixin("wx-open-102", "微信李四");
        shadowOf(login).getNextStartedActivity();
        WeixingResultActivity again = signInWithWeixin("wx-open-102", "微信李四");
        assertEquals("15512500002", AccountEndpoints.user(bindPhoneReachingHome(again, "15512500002")).get("phone").getAsString());
    }

    /** Without a supplied answer and without WeChat installed, the sign-in reports the failure. */
    @Test
    public void weixinNotInstalledIsReported() {
        click(login, R.id.login_by_wx);
        waitForToast("微信登陆失败：2008 没有安装应用");
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
