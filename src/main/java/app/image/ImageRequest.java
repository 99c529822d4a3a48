/*
 * Fluent builder for one image load, plus static state shared by every request. init must run
 * first: it stores the strategy, creates the single loader and caches default placeholders, which
 * each new request copies. Setters only record fields; into sets the target view and hands the
 * request to the shared loader, which reads the package-private fields directly.
 */
package app.image;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.io.File;

/**
 * desc   : 图片加载 请求封装类 + ImageView 扩展
 */
public final class ImageRequest {

    /**
     * Shared by all requests and null until init runs, so into and the cache-clearing methods
     * depend on init having been called.
     */
    private static ImageLoader loader;

    private static ImageLoadStrategy strategy;

    private static Drawable defaultLoadingPlaceholder;

    private static Drawable defaultErrorPlaceholder;

    /**
     * Zero means unset; GlideLoader loads this id only when no url or bitmap was given.
     */
    @DrawableRes
    int placeholderResId;
    final Object source;
    int overrideWidth;
    int overrideHeight;
    /**
     * Zero means no shape, Integer.MAX_VALUE means circle crop, and any other value is a corner
     * radius; ignored when roundedCornerBounds is set.
     */
    int transform;
    float cornerRadius;
    boolean skipMemoryCache;
    String url;
    Bitmap bitmap;
    RectF roundedCornerBounds;
    Drawable loadingPlaceholder;
    Drawable errorPlaceholder;
    ImageView target;

    public static void init(Application application) {
        init(application, new GlideStrategy());
    }

    public static void init(@NonNull Application application, @NonNull ImageLoadStrategy strategy) {
        ImageRequest.strategy = strategy;
        ImageRequest.loader = strategy.createLoader();
        //根据策略模式，获取不同的加载中的占位图和加载失败的占位图
        ImageRequest.defaultLoadingPlaceholder = strategy.getLoadingPlaceholder(application);
        ImageRequest.defaultErrorPlaceholder = strategy.getErrorPlaceholder(application);
    }

    public static void clearDiskCache(Context context) {
        strategy.clearDiskCache(context);
    }

    public static void clearMemory(Context context) {
        strategy.clearMemory(context);
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    /**
     * Defaults are copied at construction, so a later init does not change requests already
     * created.
     */
    public ImageRequest(Object source) {
        this.loadingPlaceholder = defaultLoadingPlaceholder;
        this.errorPlaceholder = defaultErrorPlaceholder;
        this.source = source;
    }

    public ImageRequest skipMemoryCache() {
        skipMemoryCache = true;
        return this;

    }

    public ImageRequest placeholder(@DrawableRes int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageRequest placeholder(Drawable placeholder) {
        this.loadingPlaceholder = placeholder;
        return this;
    }

    public static void clearAll(Context context) {
        clearMemory(context);
        clearDiskCache(context);
    }

    public static ImageRequest withFragment(Fragment fragment) {
        return new ImageRequest(fragment);
    }

    public static ImageRequest withFragment(androidx.fragment.app.Fragment fragment) {
        return new ImageRequest(fragment);
    }

    /**
     * Stores Integer.MAX_VALUE as the transform, which GlideLoader treats as circle crop.
     */
    public ImageRequest originalSize() {
        return this.transform(Integer.MAX_VALUE);
    }

    public ImageRequest transform(int radius) {
        this.transform = radius;
        return this;
    }

    public ImageRequest load(String url) {
        this.url = url;
        return this;
    }

    /**
     * A file becomes a file URI string in the shared url field, so a later load(String) replaces
     * it.
     */
    public ImageRequest load(File file) {
        this.url = Uri.fromFile(file).toString();
        return this;
    }

    /**
     * The bitmap is used only when url is null or empty.
     */
    public ImageRequest load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ImageRequest error(Drawable errorPlaceholder) {
        this.errorPlaceholder = errorPlaceholder;
        return this;
    }

    public ImageRequest roundedCorners(RectF roundedCornerBounds, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.roundedCornerBounds = roundedCornerBounds;

        return this;
    }

    public ImageRequest overrideSize(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;

        return this;
    }

    /**
     * Nothing loads until this call, which hands the request to the shared loader on the calling
     * thread.
     */
    public void into(ImageView view) {
        this.target = view;
        loader.load(this);
    }
}
