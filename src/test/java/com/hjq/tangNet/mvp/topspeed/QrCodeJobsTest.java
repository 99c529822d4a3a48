/*
 * Tests the team card screen, which receives a team as a JSON extra. The screen shows the team's
 * name and draws a QR code of a fixed prefix plus that JSON. Tapping the id copies a value to the
 * clipboard and shows a toast. decodeShown is shared with QrScanJobsTest: it waits for the image
 * and decodes the bitmap with the app's BarcodeDecoder, so the check covers the drawn pixels.
 * NATIVE graphics mode gives Robolectric bitmaps real pixel data for that decoding.
 */
package com.hjq.tangNet.mvp.topspeed;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.tangNet.common.MyApplication;
import com.hjq.tangNet.mvp.topspeed.decoder.BarcodeDecoder;
import com.hjq.tangNet.ui.activity.TeamCodeActivity;
import com.welbeno.tangNet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeJobsTest {

    /** The team card shows the team and a QR code of "TRWTeamID:" + its JSON; tapping the id copies it. */
    @Test
    public void teamCardShowsCodeAndCopiesId() {
        Application app = RuntimeEnvironment.getApplication();
        String json = "{\"owner\":\"10001\",\"owner_name\":\"老王\",\"name\":\"华人商会\",\"tid\":\"7\",\"quanzi_id\":\"88\"}";
        Intent intent = new Intent(app, TeamCodeActivity.class).putExtra("json", json);
        Activity screen = Robolectric.buildActivity(TeamCodeActivity.class, intent).setup().get();
        assertEquals("华人商会", ((TextView) screen.findViewById(R.id.tv_team_name)).getText().toString());
        // The whole JSON string is encoded after the prefix, not just one field. QrScanJobsTest
        // builds team codes in the same prefix-plus-JSON form.
        assertEquals("TRWTeamID:" + json, decodeShown(screen.findViewById(R.id.iv_code)));

        screen.findViewById(R.id.tv_id).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied value is quanzi_id "88", not tid "7" or the owner, even though the view is
        // tv_id.
        assertEquals("88", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文本已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the code drawn off the main thread, then reads it with the app's own decoder. */
    static String decodeShown(ImageView view) {
        // The code is drawn off the main thread, so the drawable can be null right after setup.
        idleUntil(() -> view.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Copying into ARGB_8888 hands the decoder that pixel format whatever config the screen
        // drew with.
        return BarcodeDecoder.getInstance().decodeBitmap(shown.copy(Bitmap.Config.ARGB_8888, false)).getContents();
    }
}
