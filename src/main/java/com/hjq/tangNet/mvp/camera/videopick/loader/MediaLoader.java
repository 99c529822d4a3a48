/*
 * Turns a media store query into folder groups. onCreateLoader picks the content URI by type and
 * sorts by date added, newest first. onLoadFinished walks the cursor, skips rows with no path or a
 * non-matching suffix, builds a file object of the type's class and files it under its parent
 * directory. The folders go to the callback in one list, in the order their first file appeared,
 * and any type above 2 reads the generic files table.
 */
package com.hjq.tangNet.mvp.camera.videopick.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.hjq.tangNet.mvp.camera.videopick.beans.AudioFile;
import com.hjq.tangNet.mvp.camera.videopick.beans.BaseFile;
import com.hjq.tangNet.mvp.camera.videopick.beans.ImageFile;
import com.hjq.tangNet.mvp.camera.videopick.beans.MediaFolder;
import com.hjq.tangNet.mvp.camera.videopick.beans.NormalFile;
import com.hjq.tangNet.mvp.camera.videopick.beans.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the media store's images (0), videos (1), audio (2) or files with the given suffixes (3),
 * newest first, grouped by folder, and hands them to the callback.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private final Context context;
    private final MediaLoadCallback callback;
    private final int type;
    private final String[] suffixes;

    public MediaLoader(Context context, MediaLoadCallback callback, int type) {
        // No suffixes means every row is accepted.
        this(context, callback, type, null);
    }

    public MediaLoader(Context context, MediaLoadCallback callback, int type, String[] suffixes) {
        this.context = context;
        this.callback = callback;
        this.type = type;
        this.suffixes = suffixes;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = type == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : type == 2 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        // A null projection asks for all columns, and string and number return null or 0 for any
        // column the cursor lacks.
        return new CursorLoader(context, uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Insertion order is kept, so the folder of the newest file comes first, and each folder's
        // cover is its newest file.
        Map<String, MediaFolder> folders = new LinkedHashMap<>();
        // A null or empty cursor still calls back, with an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = string(cursor, MediaStore.MediaColumns.DATA);
                if (path == null || !matches(path)) {
                    // Inside a do-while, continue jumps to the moveToNext condition, so skipped
                    // rows still advance the cursor.
                    continue;
                }
                BaseFile file = type == 0 ? new ImageFile() : type == 1 ? new VideoFile() : type == 2 ? new AudioFile() : new NormalFile();
                file.setPath(path);
                file.setTitle(string(cursor, MediaStore.MediaColumns.TITLE));
                file.setMimeType(string(cursor, MediaStore.MediaColumns.MIME_TYPE));
                file.setSize(number(cursor, MediaStore.MediaColumns.SIZE));
                file.setDateAdded(number(cursor, MediaStore.MediaColumns.DATE_ADDED));
                if (file instanceof VideoFile) {
                    ((VideoFile) file).setDuration(number(cursor, MediaStore.Video.Media.DURATION));
                } else if (file instanceof AudioFile) {
                    ((AudioFile) file).setDuration(number(cursor, MediaStore.Audio.Media.DURATION));
                }
                String dir = new File(path).getParent();
                MediaFolder folder = folders.get(dir);
                if (folder == null) {
                    folder = new MediaFolder();
                    folder.setPath(dir);
                    folder.setName(new File(dir).getName());
                    folder.setCover(path);
                    folder.setItems(new ArrayList());
                    folders.put(dir, folder);
                }
                folder.addItem(file);
            } while (cursor.moveToNext());
        }
        callback.onLoadFinished(new ArrayList<>(folders.values()));
    }

    private boolean matches(String path) {
        if (suffixes == null) {
            return true;
        }
        for (String suffix : suffixes) {
            // Suffixes are given without the dot and compared case-sensitively: "mp4" accepts
            // /a/b.mp4 but not /a/b.MP4.
            if (path.endsWith("." + suffix)) {
                return true;
            }
        }
        return false;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column the cursor lacks reads as null here and as 0 in number, which leaves that field
        // empty instead of failing.
        return index < 0 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    // Nothing to release, since every value was copied out of the cursor during onLoadFinished.
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
