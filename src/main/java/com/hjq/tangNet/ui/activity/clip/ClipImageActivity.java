/*
 * Crops an image file and hands back the saved crop's path as the activity result. A caller builds
 * the launch intent with start, passing the source path and two integers that go to the clip
 * view's setRadius. initView reads these extras, decodes a sampled bitmap into the view and wires
 * both buttons. Confirm clips the view, saves the bitmap under the cache image directory, and sets
 * RESULT_OK with RESULT_PATH only when a path comes back; otherwise the activity closes with no
 * result set.
 */
package com.hjq.tangNet.ui.activity.clip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welbeno.tangNet.R;
import com.hjq.base.BaseActivity;

import app.util.FileUtils;

import java.io.File;

public class ClipImageActivity extends BaseActivity {

    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String RESULT_PATH = "RESULT_PATH";
    String imagePath;
    private ClipImageView imageView;
    private FrameLayout btnConfirm;
    private FrameLayout btnBack;
    /**
     * Passed unchanged to setRadius; each defaults to 0 when its extra is absent.
     */
    private int x, y;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        x = intent.getIntExtra("x", 0);
        y = intent.getIntExtra("y", 0);
        imagePath = intent.getStringExtra(IMAGE_PATH);
        setStatusBarColor();
        imageView = findViewById(R.id.process_img);
        imageView.setRadius(x, y);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnBack = findViewById(R.id.btn_back);
        btnConfirm.setOnClickListener(v -> {
            if (imageView.getDrawable() != null) {
                // Disabled before clipping so a second tap cannot start another save.
                btnConfirm.setEnabled(false);
                confirm(imageView.clipImage());
            }
        });
        btnBack.setOnClickListener(v -> finish());

        // A missing or empty path closes the screen before any decode is tried.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        } else {
            Bitmap bitmap = ClipImageUtils.decodeSampledBitmapFromFile(imagePath, 720, 1080);
            imageView.setBitmapData(bitmap);
        }
    }

    @Override
    protected void initData() {

    }

    private void confirm(Bitmap bitmap) {
        String path = null;
        if (bitmap != null) {
            path = ClipImageUtils.saveImage(bitmap, getCacheDir().getPath() + File.separator + FileUtils.imageDirName);
            // The bitmap must not be used after this recycle.
            bitmap.recycle();
        }
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_PATH, path);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#373c3d"));
        }
    }

    /**
     * Returns the intent rather than launching it, so the caller starts it and reads RESULT_PATH
     * from the result.
     */
    public static Intent start(Context context, String imagePath, int x, int y) {
        Intent intent = new Intent(context, ClipImageActivity.class);
        intent.putExtra(ClipImageActivity.IMAGE_PATH, imagePath);
        intent.putExtra("x", x);
        intent.putExtra("y", y);
        return intent;
    }

}
