/*
 * Follows a square crop request from HomeActivity through PhotoActivity and ClipImageActivity and
 * back, then checks that the listener gets one path to a square image. No gallery app runs under
 * Robolectric, so the test writes an 800x400 JPEG itself and hands it over as the chooser's
 * result. Each result is then passed back by hand, from clip to photo and then from photo to host,
 * in the reverse order of the starts. Every activity built through open is recorded, so tearDown
 * can destroy the ones still alive.
 */
package com.hjq.tangNet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.hjq.tangNet.ui.activity.clip.ClipImageActivity;
import com.welbeno.tangNet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.util.LocationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoCropTest {

    /** A crop request (as the avatar and cover screens make) goes through the clip screen and returns the clipped picture. */
    @Test
    public void croppedPickReturnsClippedPicture() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        HomeActivity host = open(HomeActivity.class, null);
        List<String> picked = new ArrayList<>();
        // The arguments true, 1, 1 form the crop request, and the final check expects a picture
        // with equal sides.
        PhotoActivity.start(host, true, 1, 1, new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelect(List<String> data) {
                picked.addAll(data);
            }

            @Override
            public void onCancel() {
            }
        });
        // peek leaves the intent queued so follow can still take it; the peeked intent is kept to
        // return PhotoActivity's result to the host at the end.
        Intent pickRequest = shadowOf(host).peekNextStartedActivityForResult().intent;
        PhotoActivity photo = follow(host, PhotoActivity.class);
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        File gallery = new File(photo.getExternalCacheDir(), "wide.jpg");
        try (FileOutputStream out = new FileOutputStream(gallery)) {
            // The source is 800 wide and 400 high, so a result with equal sides can only come from
            // clipping.
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));

        Intent clipRequest = shadowOf(photo).peekNextStartedActivityForResult().intent;
        ClipImageActivity clip = follow(photo, ClipImageActivity.class);
        // The image view gets a 1000x1000 frame before idling, so anything the clip screen
        // computes from the view's size sees non-zero bounds.
        clip.findViewById(R.id.process_img).layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.btn_confirm).performClick();
        // Results go back innermost first: PhotoActivity needs the clip result before it has its
        // own result to send to the host.
        shadowOf(photo).receiveResult(clipRequest, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        shadowOf(host).receiveResult(pickRequest, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());

        assertEquals(1, picked.size());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
        // outHeight without allocating pixels.
        BitmapFactory.decodeFile(picked.get(0), bounds);
        assertTrue(new File(picked.get(0)).length() > 0);
        assertEquals(bounds.outWidth, bounds.outHeight);
    }

    /**
     * Takes the next intent that from started, asserts that it targets expected, and builds that
     * activity through open so tearDown tracks it. The caller must have started an activity first.
     */
    private <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /**
     * Holds the controller of each activity built through open, in creation order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The screens end, so HomeActivity's bus subscriptions don't reach later tests. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Activities that are already destroyed are skipped, so each controller is destroyed
            // at most once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }
}
