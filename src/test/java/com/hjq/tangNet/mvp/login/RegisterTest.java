/*
 * Drives registration end to end on Robolectric, with the setup and teardown inherited from
 * LoginTestSupport clearing stored preferences and the session before and after each test. The
 * first test walks from login to register, then to the new-user setting screen, the photo picker
 * and Home. Each started intent is handed to the next screen through follow. The gallery's and the
 * picker's results are fed back by hand, since nothing else answers a started chooser. The second
 * test checks that a wrong code leaves the register screen without starting anything.
 */
package com.hjq.tangNet.mvp.login;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.welbeno.tangNet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.AccountEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends LoginTestSupport {

    /** J6 + J7: send and check the code, pick an avatar and a nickname; the new account arrives logged in at Home. */
    @Test
    public void registerByPhoneArrivesLoggedIn() throws IOException {
        // A null intent opens the login screen as a plain launch with no extras.
        LoginActivity login = open(LoginActivity.class, null);
        clickText(login.getWindow().getDecorView(), "注册");
        RegisterActivity register = follow(login, RegisterActivity.class);

        // sendCode waits for the "sent" toast and then reads the code the backend holds for this
        // phone, so the field gets the real code before register is tapped.
        type(register, R.id.et_register_code, sendCode(register, "15512400001"));
        click(register, R.id.register);
        // The registration reply arrives asynchronously; peeking waits for the started screen
        // without consuming the intent that follow needs.
        idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        NewUserSettingActivity setting = follow(register, NewUserSettingActivity.class);

        click(setting, R.id.user_avatar);
        // The for-result request is peeked and kept, so the same request can be answered on the
        // setting screen at 173 after follow has consumed the started intent.
        Intent pickRequest = shadowOf(setting).peekNextStartedActivityForResult().intent;
        PhotoActivity photo = follow(setting, PhotoActivity.class);
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // the gallery answers with the picture the user chose
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(setting))));
        assertTrue(photo.isFinishing());
        // The finished photo screen's result is not delivered to its caller automatically, so its
        // code and data are passed to the setting screen by hand, matched to the original request.
        shadowOf(setting).receiveResult(pickRequest, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertTrue(new File(setting.avatarPath).length() > 0);

        type(setting, R.id.nike_name, "新用户");
        click(setting, R.id.next);
        idleUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        follow(setting, HomeActivity.class);

        UserBean user = UserSessionManager.getInstance().getUser();
        assertEquals("15512400001", user.getPhone());
        assertEquals("新用户", user.getNick_name());
        assertTrue(AccountEndpoints.user(user.getUid()).get("header_image").getAsString().startsWith("data:image/jpeg;base64,"));
    }

    /** A code that doesn't match is not accepted and the account setup doesn't open. */
    @Test
    public void wrongRegisterCodeIsRefused() {
        RegisterActivity register = open(RegisterActivity.class, null);
        sendCode(register, "15512400002");
        type(register, R.id.et_register_code, "12345x");
        click(register, R.id.register);
        waitForToast("验证码验证失败");
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    /**
     * Writes a solid 600x400 JPEG at quality 95 into the external cache as gallery.jpg,
     * overwriting any earlier file; the stream is closed before the file is returned, so the
     * picker reads complete bytes.
     */
    private static File picture(Activity activity) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = new File(activity.getExternalCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
