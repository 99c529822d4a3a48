/*
 * Tests the calling-code picker as opened from the login and registration screens. The picker's
 * result is handed back by hand with receiveResult, and the calling screen's hint then shows name
 * and code. The login test registers a +81 account and proves the code is sent by logging in as
 * that account. The other test shows a pick made on registration is read back by a fresh login
 * screen.
 */
package com.hjq.tangNet.mvp.login;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.welbeno.tangNet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChooseCountryTest extends LoginTestSupport {

    /** J5: pick a calling code by search; the login request then goes out with it. */
    @Test
    public void pickedCallingCodeIsUsedForLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // The account exists only under +81, so a successful login below proves the picked code
        // went out with the request.
        UserBean japanese = registerAccount(login, "81", "9012345678");

        click(login, R.id.country_code);
        // Peek keeps the started intent queued, so follow can still open the picker from it while
        // the intent is reused for receiveResult.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        ChooseCountryActivity choose = follow(login, ChooseCountryActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycler);
        // The picker lists seven countries, with its index bar visible.
        idleUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.liv_index).getVisibility());

        // Typing the pinyin "riben" narrows the list to the single +81 row.
        type(choose, R.id.input, "riben");
        assertEquals(1, list.getAdapter().getItemCount());
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals("+81", ((TextView) row.findViewById(R.id.code)).getText().toString());
        row.findViewById(R.id.item).performClick();

        ShadowActivity shadow = shadowOf(choose);
        // The picker returns SELECE_CODE, not RESULT_OK, and the login screen must accept that
        // code.
        assertEquals(ChooseCountryActivity.SELECE_CODE, shadow.getResultCode());
        shadowOf(login).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("日本(+81)", ((TextView) login.findViewById(R.id.country_code)).getHint().toString());

        type(login, R.id.et_register_code, sendCode(login, "9012345678"));
        click(login, R.id.login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, HomeActivity.class);
        // The session holding the +81 account's uid shows the login matched phone and calling code
        // together.
        assertEquals(japanese.getUid(), UserSessionManager.getInstance().getUid());
    }

    /** The registration screen stores its pick the same way, so the other screens read it back as text. */
    @Test
    public void registerScreenPickIsReadByLogin() {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.country_code);
        Intent request = shadowOf(register).peekNextStartedActivityForResult().intent;
        ChooseCountryActivity choose = follow(register, ChooseCountryActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycler);
        idleUntil(() -> list.getAdapter().getItemCount() == 7);
        type(choose, R.id.input, "美国");
        layOut(list);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        shadowOf(register).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("美国(+1)", ((TextView) register.findViewById(R.id.country_code)).getHint().toString());

        // The new login screen gets no extras, so its 美国(+1) hint must come from the pick stored
        // by registration.
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals("美国(+1)", ((TextView) login.findViewById(R.id.country_code)).getHint().toString());
    }
}
