/*
 * Path helpers for storage: directory creation, mount checks, suffix extraction, and choosing
 * cache or root paths on external storage when it is mounted, with internal storage as the
 * fallback for the cache.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    private static final int BUFFER_SIZE = 8192;

    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(path);
        if (!file.exists()) {
            ret = file.mkdirs();
        }
        // Also returns true when the path already exists, even as a plain file.
        return ret;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSuffix(String fileName) {
        String out = fileName;
        if (fileName != null && fileName.length() > 0) {
            int lastPoint = fileName.lastIndexOf('.');
            // The dot must be followed by at least one character; otherwise, and for null or empty
            // input, the name itself comes back, so "a.png" gives "png" but "archive." returns
            // "archive.".
            if (lastPoint > -1 && lastPoint < fileName.length() - 1) {
                out = fileName.substring(lastPoint + 1);
            }
        }
        return out;
    }

    public static String getCacheDirPath(Context context) {
        // 如果外部存储上挂载有SD卡，则返回SD上的目录
        // 否则，返回/data/data下的cache目录
        String cache_dir_path = null;
        if (isSdCardMounted()) {
            cache_dir_path = getExternalCachePath(context);
        } else {
            cache_dir_path = context.getCacheDir().getPath();
        }
        // Always ends with "/", so callers can append a file name directly.
        cache_dir_path += "/";
        return cache_dir_path;
    }

    public static String getExternalCachePath(Context context) {
        String external_cache_path = null;

        // 默认添加/cache
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            external_cache_path = context.getExternalCacheDir().getPath();
        } else {
            // Fallback for API levels below 8, building the same /Android/data/<package>/cache
            // path by hand.
            String cache_dir = "/Android/data/" + context.getPackageName() + "/cache";
            external_cache_path = Environment.getExternalStorageDirectory().getPath() + cache_dir;
        }
        return external_cache_path;
    }

    public static String getExternalRootPath() {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().toString() + "/";
        }
        return null;
    }
}
