/*
 * Runnable that clears Glide's disk cache for the given context; GlideStrategy runs it on a new
 * thread because Glide requires disk clearing off the main thread.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * <p>desc   : Glide 图片库磁盘清理线程
 */
class CacheCleaner implements Runnable {
    final GlideStrategy owner;
    final Context context;

    CacheCleaner(GlideStrategy owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
