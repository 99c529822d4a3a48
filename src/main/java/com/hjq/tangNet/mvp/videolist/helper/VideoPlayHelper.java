package com.hjq.tangNet.mvp.videolist.helper;

import android.content.Context;

import com.hjq.tangNet.bean.StartPlayInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the videos next to the one playing into the cache folder, so paging to them plays from
 * the file. The pager registers each page's url with its position; preloading pauses while the
 * pager scrolls and resumes in the scroll direction when it stops.
 */
public class VideoPlayHelper {

    /** How many pages ahead of the current one are preloaded. */
    private static final int PRELOAD_COUNT = 2;

    private static VideoPlayHelper instance;

    private final File cacheDir;
    private final Map<String, Integer> positions = new HashMap<>();
    private final Map<String, Future<?>> tasks = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private VideoPlayHelper(Context context) {
        cacheDir = new File(context.getCacheDir(), "video_preload");
        cacheDir.mkdirs();
    }

    public static synchronized VideoPlayHelper getInstance(Context context) {
        if (instance == null) instance = new VideoPlayHelper(context.getApplicationContext());
        return instance;
    }

    public synchronized void addVideo(String url, int position) {
        if (url != null) positions.put(url, position);
    }

    public synchronized void removeVideo(String url) {
        positions.remove(url);
        Future<?> task = tasks.remove(url);
        if (task != null) task.cancel(true);
    }

    /** The cached file when the whole video is preloaded, otherwise the url itself. */
    public StartPlayInfo getStartPlayInfo(String url) {
        File file = cacheFile(url);
        if (file.exists()) return new StartPlayInfo(file.getAbsolutePath(), false);
        return new StartPlayInfo(url, true);
    }

    public synchronized void pausePreload(int position, boolean isScrollingUp) {
        for (Future<?> task : tasks.values()) task.cancel(true);
        tasks.clear();
    }

    public synchronized void resumePreload(int position, boolean isScrollingUp) {
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            int distance = isScrollingUp ? position - entry.getValue() : entry.getValue() - position;
            String url = entry.getKey();
            if (distance < 1 || distance > PRELOAD_COUNT || tasks.containsKey(url)) continue;
            if (!url.startsWith("http") || cacheFile(url).exists()) continue;
            tasks.put(url, executor.submit(() -> download(url)));
        }
    }

    /** A video starts playing on its own: preloading for the feed stops so it gets the bandwidth. */
    public synchronized void play(String url) {
        pausePreload(0, false);
    }

    public synchronized void release() {
        pausePreload(0, false);
        positions.clear();
    }

    private File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(String.valueOf(url).hashCode()) + ".mp4");
    }

    /** Writes to a part file first, so a cancelled download never counts as preloaded. */
    private void download(String url) {
        File part = new File(cacheDir, cacheFile(url).getName() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            part.renameTo(cacheFile(url));
        } catch (Exception ignored) {
            part.delete();
        } finally {
            synchronized (this) {
                // A cancelled task's entry was already dropped and may since belong to a newer task.
                if (!Thread.currentThread().isInterrupted()) tasks.remove(url);
            }
        }
    }
}
