/*
 * Default Glide-backed strategy for ImageRequest.init: it creates the GlideLoader, supplies the
 * app's loading and error drawables, and clears Glide's caches.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

public final class GlideStrategy implements ImageLoadStrategy<GlideLoader> {

    @Override
    public void clearDiskCache(Context context) {
        // Disk clearing runs on a fresh thread through CacheCleaner, so this returns before the
        // cache is actually empty.
        new Thread(new CacheCleaner(this, context)).start();
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public Drawable getErrorPlaceholder(Context context) {
        return androidx.core.content.ContextCompat.getDrawable(context, com.welbeno.tangNet.R.drawable.image_load_err);
    }

    @Override
    public GlideLoader createLoader() {
        return new GlideLoader();
    }

    @Override
    public Drawable getLoadingPlaceholder(Context context) {
        return androidx.core.content.ContextCompat.getDrawable(context, com.welbeno.tangNet.R.drawable.image_loading);
    }
}
