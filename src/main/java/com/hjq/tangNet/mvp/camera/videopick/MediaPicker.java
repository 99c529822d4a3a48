/*
 * Starts media loads through the activity's androidx LoaderManager, one entry point per media
 * kind. Each passes a MediaLoader as the loader callbacks, together with the caller's
 * MediaLoadCallback.
 */
package com.hjq.tangNet.mvp.camera.videopick;

import androidx.fragment.app.FragmentActivity;

import com.hjq.tangNet.mvp.camera.videopick.beans.AudioFile;
import com.hjq.tangNet.mvp.camera.videopick.beans.ImageFile;
import com.hjq.tangNet.mvp.camera.videopick.beans.NormalFile;
import com.hjq.tangNet.mvp.camera.videopick.beans.VideoFile;
import com.hjq.tangNet.mvp.camera.videopick.loader.MediaLoadCallback;
import com.hjq.tangNet.mvp.camera.videopick.loader.MediaLoader;

/**
 * Each loader passes the same number twice: as the first argument of initLoader(...) and as the
 * MediaLoader type. Keep each pair equal: images 0, videos 1, audio 2, files 3.
 */
public class MediaPicker {
    public static void loadAudio(FragmentActivity activity, final MediaLoadCallback<AudioFile> mediaLoadCallback) {
        // If this activity already has a loader with the same id, initLoader keeps that loader and
        // only switches to the new callbacks, delivering any finished data at once instead of
        // scanning again.
        androidx.loader.app.LoaderManager.getInstance(activity).initLoader(2, null, new MediaLoader(activity, mediaLoadCallback, 2));
    }

    public static void loadImages(FragmentActivity activity, final MediaLoadCallback<ImageFile> mediaLoadCallback) {
        androidx.loader.app.LoaderManager.getInstance(activity).initLoader(0, null, new MediaLoader(activity, mediaLoadCallback, 0));
    }

    public static void loadVideos(FragmentActivity activity, final MediaLoadCallback<VideoFile> mediaLoadCallback) {
        androidx.loader.app.LoaderManager.getInstance(activity).initLoader(1, null, new MediaLoader(activity, mediaLoadCallback, 1));
    }

    public static void loadFiles(FragmentActivity activity, final MediaLoadCallback<NormalFile> mediaLoadCallback, String[] suffixes) {
        // args is null in all four calls, so the kind and, for files, the suffixes reach
        // MediaLoader only through its constructor.
        androidx.loader.app.LoaderManager.getInstance(activity).initLoader(3, null, new MediaLoader(activity, mediaLoadCallback, 3, suffixes));
    }
}
