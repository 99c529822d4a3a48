/*
 * Has no layout of its own. initData opens a system chooser for image content, offering the camera
 * as well when one exists and its output file can be made, and copies picked images into the cache
 * image folder. With crop set, the first image goes through ClipImageActivity. The absolute paths
 * come back under result_paths. The static start methods turn that result into onSelect, or into
 * onCancel when it is cancelled or empty.
 */
package com.hjq.tangNet.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.hjq.base.BaseActivity;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.activity.clip.ClipImageActivity;

import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 选择图片：交给系统的图片选择器或相机，选中的图片以本地文件路径回传
 */
public final class PhotoActivity extends MyActivity {

    private static final String MAX_SELECT = "max_select";
    private static final String CROP = "crop";
    private static final String ASPECT_X = "aspect_x";
    private static final String ASPECT_Y = "aspect_y";
    private static final String RESULT_PATHS = "result_paths";

    /** 相机拍摄的图片 */
    private File mCameraFile;

    /**
     * Picks a single image without cropping.
     */
    public static void start(BaseActivity activity, OnPhotoSelectListener listener) {
        start(activity, 1, listener);
    }

    /**
     * 单张图片，crop 时按 aspectX : aspectY 裁剪后回传
     */
    public static void start(BaseActivity activity, boolean crop, int aspectX, int aspectY, OnPhotoSelectListener listener) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra(CROP, crop);
        intent.putExtra(ASPECT_X, aspectX);
        intent.putExtra(ASPECT_Y, aspectY);
        start(activity, intent, listener);
    }

    /**
     * A maxSelect above 1 lets the picker return several images; any beyond maxSelect are dropped.
     */
    public static void start(BaseActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra(MAX_SELECT, maxSelect);
        start(activity, intent, listener);
    }

    private static void start(BaseActivity activity, Intent intent, OnPhotoSelectListener listener) {
        // A result code other than OK, missing data or an empty path list all count as a cancel.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(RESULT_PATHS);
            if (resultCode == Activity.RESULT_OK && paths != null && !paths.isEmpty()) {
                listener.onSelect(paths);
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {}

    @Override
    protected void initData() {
        int maxSelect = getIntent().getIntExtra(MAX_SELECT, 1);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE is only a request to the picker; the copy loop below still stops at
        // maxSelect.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelect > 1);

        Intent chooser = Intent.createChooser(pick, null);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only when some app handles capture and the target file could be
        // created. Otherwise the chooser lists content pickers only.
        if (camera.resolveActivity(getPackageManager()) != null) {
            try {
                mCameraFile = FileUtils.createImageFile(this);
            } catch (IOException | RuntimeException ignored) {
                mCameraFile = null;
            }
            if (mCameraFile != null) {
                Uri output = FileUtils.getFileUri(this, getPackageName(), mCameraFile);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // The camera app writes into the file behind this uri, so it is granted write
                // permission.
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // EXTRA_INITIAL_INTENTS lists the camera beside the content pickers in the
                // chooser.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }

        startActivityForResult(chooser, (resultCode, data) -> {
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == RESULT_OK) {
                for (Uri uri : pickedUris(data)) {
                    // Example: with maxSelect 3 and five picked uris, the first three that copy
                    // are kept. A uri that fails to copy doesn't count, so a later one takes its
                    // place.
                    if (paths.size() >= maxSelect) {
                        break;
                    }
                    String path = copyToCache(uri);
                    if (path != null) {
                        paths.add(path);
                    }
                }
                // A camera capture usually returns no picked uris. So when nothing was copied, a
                // non-empty camera file is taken as the result. Length 0 means the camera wrote
                // nothing.
                if (paths.isEmpty() && mCameraFile != null && mCameraFile.length() > 0) {
                    paths.add(mCameraFile.getAbsolutePath());
                }
            }
            // Cropping uses only the first path, and the aspect extras default to 1:1 when absent.
            if (!paths.isEmpty() && getIntent().getBooleanExtra(CROP, false)) {
                Intent clip = ClipImageActivity.start(this, paths.get(0),
                        getIntent().getIntExtra(ASPECT_X, 1), getIntent().getIntExtra(ASPECT_Y, 1));
                startActivityForResult(clip, (clipCode, clipData) -> {
                    ArrayList<String> clipped = new ArrayList<>();
                    if (clipCode == RESULT_OK && clipData != null && clipData.getStringExtra(ClipImageActivity.RESULT_PATH) != null) {
                        clipped.add(clipData.getStringExtra(ClipImageActivity.RESULT_PATH));
                    }
                    // A failed or cancelled crop gives an empty list, and so a cancel, even though
                    // an image was picked.
                    finishWith(clipped);
                });
                return;
            }
            finishWith(paths);
        });
    }

    private void finishWith(ArrayList<String> paths) {
        // An empty list is reported as RESULT_CANCELED, which start turns into onCancel.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_PATHS, paths));
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // A multiple selection comes back in ClipData, and a single pick may come only as getData.
        // Both are read, ClipData first.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * 选择器回传的是内容地址，调用方要的是可直接读取的文件，所以复制到缓存目录
     */
    private String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), FileUtils.imageDirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // nanoTime gives each copy its own name, so several picks in one pass don't overwrite each
        // other. The name ends in .jpg whatever the image format.
        File file = new File(dir, "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, and then this uri is skipped.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // A partly written copy is deleted, so no path to a broken file is returned.
            file.delete();
            return null;
        }
    }

    /**
     * 图片选择监听
     */
    public interface OnPhotoSelectListener {

        void onSelect(List<String> data);

        void onCancel();
    }
}
