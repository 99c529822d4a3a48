/*
 * Builds media file and folder paths on first use and caches them in static fields, so later calls
 * return the same string. Cut, merge and music files sit in the app's internal files folder, and
 * drafts go there too. Temporary MP4s go in the cache folder, and videos go in a folder on
 * external storage. Only the folder getters create their folders, and only on the first call; the
 * file getters return paths without creating anything.
 */
package com.hjq.tangNet.mvp.video2;

import android.os.Environment;

import com.hjq.tangNet.common.MyApplication;

import java.io.File;

/**
 * @Description: 相关路径
 */
public class MediaPaths {

    public static String hashSeed = "YOUR_APP_KEY";
    public static float seekScale = 0.5f;
    // SD卡 视频目录
    private static String videoDir;
    // 临时 mp4 目录
    private static String tempDir;
    // 裁剪视频路径
    private static String cutPath;
    // 合并路径
    private static String mergePath;
    // 音乐路径
    private static String musicPath;
    // 草稿目录
    private static String draftDir;

    public static String getCutPath() {
        if (cutPath == null) {
            cutPath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "cut.mp4";
        }
        return cutPath;
    }

    public static String getDraftDir() {
        if (draftDir == null) {
            draftDir = MyApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "draft";
            File file = new File(draftDir);
            if (!file.exists()) {
                // Created only when the path is first built; a folder removed later is not
                // recreated by this getter.
                file.mkdirs();
            }
        }
        return draftDir;
    }

    public static String getMergePath() {
        if (mergePath == null) {
            mergePath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "merge.mp4";
        }
        return mergePath;
    }

    public static String getMusicPath() {
        if (musicPath == null) {
            musicPath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "music.mp4";
        }
        return musicPath;
    }

    public static String getVideoDir() {
        if (videoDir == null) {
            // Unlike the others, this depends on external storage rather than app-private folders.
            videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Chinatowns" + File.separator + "video";
            File file = new File(videoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return videoDir;
    }

    public static String getTempDir() {
        if (tempDir == null) {
            tempDir = MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "tempMp4";
            File file = new File(tempDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return tempDir;
    }


}
