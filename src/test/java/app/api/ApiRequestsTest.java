/*
 * Robolectric tests of ApiRequests calls against the backend replacement started in setUp. They
 * cover a plain request that stores a token and returns typed data, an error envelope that becomes
 * ApiException, and a success envelope whose empty data yields the message. They also cover
 * SMS-code login for a registered phone and a repeat WeChat sign-in without a phone. Four of the
 * five tests use BackendAnswers.await, which subscribes and runs the main looper until a value or
 * an error arrives.
 */
package app.api;

import static backend.BackendAnswers.await;
import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.hjq.tangNet.ui.bean.UserBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import backend.Backend;
import backend.BackendAnswers;
import backend.BackendAnswers.Result;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;
import drag_sort.middlelibrary.middlebase.retrofit.exception.ApiException;
import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;
import drag_sort.middlelibrary.middlebase.retrofit.http.LoadingDailog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestsTest {

    private RxAppCompatActivity activity;

    @Before
    public void setUp() {
        // start() starts the backend and initializes SPUtils before any request; the token
        // assertion in the first test reads SPUtils.
        activity = BackendAnswers.start();
    }

    /** The request gets a token, sends it in the TOKEN header and gets typed data back. */
    @Test
    public void requestCarriesStoredTokenAndReturnsTypedData() {
        Result<List<CountryAndCitys>> result = new Result<>();
        // DialogObserver is used instead of await, so the loading dialog it shows can be checked
        // while the request is pending.
        ApiRequests.getCountryAndCitys(activity).subscribe(new DialogObserver<List<CountryAndCitys>>(activity) {
            @Override
            public void onSuccess(List<CountryAndCitys> countries) {
                result.value = countries;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                result.error = e;
            }
        });
        // The dialog is already up right after subscribe, before the main looper has been idled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDailog);
        // Waits for either callback, up to the 10 s limit in idleUntil.
        idleUntil(() -> result.value != null || result.error != null);
        assertEquals("中国", result.value.get(0).getCountry_name());
        assertEquals("北京市", result.value.get(0).getCity_list().get(0).getCity_name());
        // The stored token is a side effect of making the request.
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        // Once the observer has finished, the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An error envelope reaches onFailure as ApiException with the server's code and message. */
    @Test
    public void errorEnvelopeBecomesApiException() {
        // Phone-code login for a number the backend has never registered; the trailing empty
        // strings are left blank.
        Result<UserBean> result = await(ApiRequests.registerUserFull(activity, "phone_code", "13900000001", "123456", "86", "", "", "", ""));
        ApiException e = (ApiException) result.error;
        assertEquals(40001, e.getCode());
        assertEquals("该手机号未注册", e.getMessage());
        // The text handed to onFailure equals the server's own message.
        assertEquals("该手机号未注册", result.errorMsg);
    }

    /** An errcode 0 with "" data hands the message to onSuccess. */
    @Test
    public void emptyDataGivesMessage() {
        Result<String> result = await(ApiRequests.getTextWithPair(activity, "13900000002", "86"));
        assertEquals("验证码已发送", result.value);
        // Sending a code stores it on the backend, where Backend.smsCode reads it for later steps.
        assertNotNull(Backend.smsCode("13900000002"));
    }

    /**
     * Full flow: a code is sent and verified, then the account is registered. A new code is sent
     * after that. A wrong code is refused with 40004, and the new code logs in to the same
     * account.
     */
    @Test
    public void registeredPhoneLogsInOnlyWithItsCode() {
        String phone = "13900000003";
        await(ApiRequests.getTextWithPair(activity, phone, "86"));
        assertEquals("验证成功", await(ApiRequests.submitStatusText(activity, phone, "86", Backend.smsCode(phone))).value);
        UserBean user = await(ApiRequests.registerUser(activity, "", "小王", "86", phone, "")).value;
        assertEquals(phone, user.getPhone());

        // Sends a new code for the now-registered phone; the login below must use this one.
        await(ApiRequests.updateTextValue(activity, phone, "86"));
        assertEquals(40004, ((ApiException) await(ApiRequests.registerUserFull(activity, "phone_code", phone, "000000", "86", "", "", "", "")).error).getCode());
        UserBean loggedIn = await(ApiRequests.registerUserFull(activity, "phone_code", phone, Backend.smsCode(phone), "86", "", "", "", "")).value;
        // The matching uid shows the login found the existing account rather than making a new
        // one.
        assertEquals(user.getUid(), loggedIn.getUid());
    }

    /**
     * The first WeChat sign-in creates a user with no phone. A repeat with the same open id
     * returns that same user, still without a phone.
     */
    @Test
    public void weixinUserWithoutPhoneIsAnsweredForBindingAgain() {
        UserBean first = await(ApiRequests.registerUserFull(activity, "weixin", "", "", "", "", "wx-open-1", "微信用户", "")).value;
        assertTrue(first.getPhone().isEmpty());
        UserBean again = await(ApiRequests.registerUserFull(activity, "weixin", "", "", "", "", "wx-open-1", "微信用户", "")).value;
        assertEquals(first.getUid(), again.getUid());
        assertTrue(again.getPhone().isEmpty());
    }
}
