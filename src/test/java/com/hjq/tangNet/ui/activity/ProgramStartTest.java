/*
 * Launches SplashActivity as the launcher would and follows each newly started activity until one
 * starts nothing more. It then renders that last screen into a 1080x1920 bitmap. After each setup
 * the main looper is run two seconds ahead, so delayed starts fire before the started intents are
 * read. A dialog that is still showing is drawn over the screen in a centred 960-pixel-wide frame.
 */
package com.hjq.tangNet.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The README's start command: the backend replacement on 127.0.0.1, then the launcher through the real
 * Application; prints the activity that shows and saves a PNG of the screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    @Test
    public void start() throws Exception {
        // The backend starts before SplashActivity, so requests made by the start-up screens have
        // something to reach.
        System.out.println("backend replacement: " + Backend.start());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.welbeno.tangNet", SplashActivity.class.getName());
        Activity shown = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Two seconds of virtual time lets any delayed work that was posted run before the started
        // intents are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        // getNextStartedActivity removes each intent it returns, so the loop ends when the newest
        // activity started nothing; only that newest activity is followed.
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("showing: " + shown.getClass().getName()
                + (dialog != null && dialog.isShowing() ? " with a dialog" : ""));
        View root = shown.getWindow().getDecorView();
        // Exact 1080x1920 specs size the decor view to match the bitmap, so the drawn screen fills
        // it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, 960, window.getMeasuredHeight());
            // The dialog is 960 wide, so a left offset of 60, which is (1080-960)/2, centres it.
            // The vertical offset centres its measured height: a dialog 600 high starts at 660.
            canvas.translate(60, (1920 - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
        }
        // The name comes from the activity's simple name, so a later run that ends on the same
        // screen overwrites the PNG.
        File out = new File("target/screens/" + shown.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen saved: " + out.getAbsolutePath());
    }
}
