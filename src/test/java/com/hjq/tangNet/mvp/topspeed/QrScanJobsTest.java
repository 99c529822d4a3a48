/*
 * Tests the QR features reached from the share card: scanning a picked gallery image (member code,
 * team code, or no code), showing and saving the share card, and the my-code screen. setUp starts
 * the backend, grants the camera and mounts shared storage. It also puts user 10002 "小李" in the
 * session, which matches the uid in the card's JSON. Scans follow the real path: openScanner taps
 * 扫一扫 in the card's menu, and pick taps 相册 and relays the chosen file through PhotoActivity back
 * to the scanner. Test codes are encoded with ZXing and written as PNG files in the app cache.
 */
package com.hjq.tangNet.mvp.topspeed;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.hjq.tangNet.mvp.topspeed.QrCodeJobsTest.decodeShown;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyApplication;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.mine.MyCodeActivity;
import com.hjq.tangNet.mvp.user.ShareCodeActivity;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.server.NimServer;
import com.welbeno.tangNet.R;

import app.api.ApiRequests;
import backend.Backend;
import backend.BackendAnswers;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanJobsTest {

    /**
     * Set afresh in each setUp. The helpers read it for the cache dir and the app-wide shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        // The scanner screen needs the camera, so the permission is granted before any
        // QrCameraActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The device's shared storage is mounted and has its Pictures folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The Pictures directory gets its own mounted state as well as the global one, since
        // ShadowEnvironment tracks state per path. The save in shareCardShowsCodeAndSaves writes
        // there.
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED);
        UserBean me = new UserBean();
        me.setUid("10002");
        me.setNick_name("小李");
        // Only uid and nickname are set. The card and code tests expect these on screen and inside
        // the encoded URLs.
        UserSessionManager.getInstance().setUser(me);
    }

    /** From my share card's 扫一扫, a picked image with a member code opens that member's page. */
    @Test
    public void pickedMemberCodeOpensMemberPage() throws Exception {
        QrCameraActivity scanner = openScanner();
        // The member code ends with the uid segment 42. The assertions expect the scanner to turn
        // it into a WebActivity launch with 42 as shoop_id.
        pick(scanner, qrImage("https://app.example/share/member/index/uid/42.html"));
        // The scanner handles the picked image asynchronously, and finishing is its sign that it
        // acted on a code. Only then is its started activity read.
        idleUntil(scanner::isFinishing);
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/h5/user_other_index.html", page.getStringExtra("url"));
        assertEquals("42", page.getStringExtra("shoop_id"));
    }

    /** A team code joins its team; the same code again is refused by the server; a dead team is refused. */
    @Test
    public void pickedTeamCodeJoinsTeamOnce() throws Exception {
        // A real backend account is made so the member has a token to register with NimServer.
        // Team joins go through that server.
        UserBean me = signUp("wx-qr-team");
        UserSessionManager.getInstance().setUser(me);
        NimServer.registerAccount(me.getUid(), me.getYunxin_token());
        NimServer.registerAccount("20001", "tok", "老王", null);
        // The team's only member is the owner 20001, and the returned tid is placed in the code so
        // the join targets this team.
        String tid = NimServer.createTeam("20001", "华人商会", TeamTypeEnum.Advanced, Collections.singletonList("20001"));
        File code = qrImage("TRWTeamID:{\"owner\":\"20001\",\"tid\":\"" + tid + "\",\"name\":\"华人商会\"}");

        QrCameraActivity scanner = openScanner();
        // The same code file is scanned twice. The second attempt shows that a repeat join is
        // refused rather than duplicated.
        pick(scanner, code);
        idleUntil(scanner::isFinishing);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(NimServer.teamMembers(tid).contains(me.getUid()));

        // The previous scanner has finished, so each scan opens a fresh one from the card.
        scanner = openScanner();
        pick(scanner, code);
        idleUntil(scanner::isFinishing);
        assertEquals("你已经是该群成员", ShadowToast.getTextOfLatestToast());

        scanner = openScanner();
        // This code names tid 999, which the test expects the server not to know. The result
        // should be the 该群不存在 toast.
        pick(scanner, qrImage("TRWTeamID:{\"owner\":\"20001\",\"tid\":\"999\"}"));
        idleUntil(scanner::isFinishing);
        assertEquals("该群不存在", ShadowToast.getTextOfLatestToast());
    }

    /** An image without a code is reported and the scanner stays open. */
    @Test
    public void pickedImageWithoutCodeSaysSo() throws Exception {
        QrCameraActivity scanner = openScanner();
        // A blank 120×120 bitmap holds no code.
        pick(scanner, image(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        // Here the scanner does not finish, so the toast text is the only signal to wait for.
        idleUntil(() -> "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
    }

    /** My share card shows my member code and 保存图片 saves the card and tells the gallery. */
    @Test
    public void shareCardShowsCodeAndSaves() {
        Activity card = shareCard();
        assertEquals("小李", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // The card encodes a member-page URL built from uid 10002. Its host differs from the one
        // MyCodeActivity encodes below, so each screen builds its own URL.
        assertEquals("https://app.share-host.example/share/member/index/uid/10002.html", decodeShown(card.findViewById(R.id.iv_code)));

        menu(card).getContentView().findViewById(R.id.image_save).performClick();
        // Saving happens off the main thread. The media-scanner broadcast is what announces the
        // written file.
        idleUntil(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The broadcast's path must point at a non-empty file, so an intent sent before writing
        // would fail here.
        assertTrue(new File(scan.getData().getPath()).length() > 0);
        // The toast may follow the broadcast, so it gets its own wait.
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** My code encodes my member page; with a "url" extra it encodes that invitation instead. */
    @Test
    public void myCodeEncodesMyMemberPage() {
        Activity screen = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        assertEquals("小李", ((TextView) screen.findViewById(R.id.user_name)).getText().toString());
        assertEquals("https://share.sample-app.example/share/member/index/uid/10002.html", decodeShown(screen.findViewById(R.id.my_code)));

        // With a "url" extra, the screen retitles itself 当面邀请 and encodes that URL unchanged
        // instead of the member page.
        Intent invite = new Intent(app, MyCodeActivity.class).putExtra("url", "https://app.example/invite/10002");
        screen = Robolectric.buildActivity(MyCodeActivity.class, invite).setup().get();
        assertEquals("当面邀请", screen.getTitle().toString());
        assertEquals("https://app.example/invite/10002", decodeShown(screen.findViewById(R.id.my_code)));
    }

    /** A WeChat sign-in on the backend replacement makes the account (as the login screens do). */
    private UserBean signUp(String openId) {
        // A share card is built only to serve as the RxAppCompatActivity host that
        // registerUserFull needs. success unwraps the backend's answer into the new UserBean.
        RxAppCompatActivity host = (RxAppCompatActivity) shareCard();
        return BackendAnswers.success(ApiRequests.registerUserFull(host, "weixin", "", "", "", "", openId, "小李", ""));
    }

    private Activity shareCard() {
        // The uid in the card's JSON matches the session user from setUp, so the card shows the
        // signed-in member's own code.
        Intent intent = new Intent(app, ShareCodeActivity.class).putExtra("json", "{\"uid\":\"10002\",\"name\":\"小李\",\"hometown\":\"广州\"}");
        return Robolectric.buildActivity(ShareCodeActivity.class, intent).setup().get();
    }

    /** Taps 更多 in the card's title bar and returns the menu it opens. */
    private PopupWindow menu(Activity card) {
        ((TitleBar) card.findViewById(R.id.title)).getRightView().performClick();
        // The 更多 tap opens a PopupWindow, and the latest one the app shadow recorded is that menu.
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The share card's menu 扫一扫 starts the scanner, as on the device. */
    private QrCameraActivity openScanner() {
        Activity card = shareCard();
        // 扫一扫 only starts an activity. Its recorded intent is replayed into a built
        // QrCameraActivity, so any extras the card passes reach the scanner.
        menu(card).getContentView().findViewById(R.id.scan).performClick();
        Intent intent = shadowOf(card).getNextStartedActivity();
        return Robolectric.buildActivity(QrCameraActivity.class, intent).setup().get();
    }

    /** Taps 相册, lets the system picker answer with the file and hands the pick back to the scanner. */
    private static void pick(QrCameraActivity scanner, File image) {
        // The title bar is taken as the third child of the content root. Reordering the scanner's
        // layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((TitleBar) root.getChildAt(2)).getRightView().performClick();
        // 相册 starts PhotoActivity for a result. PhotoActivity in turn asks the system chooser for
        // one, and that answer is faked with the file's URI.
        ShadowActivity.IntentForResult photo = shadowOf(scanner).getNextStartedActivityForResult();
        ActivityController<PhotoActivity> picker = Robolectric.buildActivity(PhotoActivity.class, photo.intent).setup();
        ShadowActivity.IntentForResult chooser = shadowOf(picker.get()).getNextStartedActivityForResult();
        shadowOf(picker.get()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Whatever result code and intent PhotoActivity set are handed back to the scanner, which
        // mirrors the device's result chain.
        shadowOf(scanner).receiveResult(photo.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        while (shadowOf(scanner).getNextStartedActivity() != null) ;
    }

    private File qrImage(String text) throws Exception {
        // ZXing produces a 240×240 module matrix, which is copied pixel by pixel: black where a
        // module is set, white elsewhere.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return image(b);
    }

    private File image(Bitmap b) throws Exception {
        // createTempFile gives each image a unique name in the cache dir, so the repeated scans in
        // one test never overwrite each other. PNG keeps the modules' pixels exact.
        File f = File.createTempFile("qrcode", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
