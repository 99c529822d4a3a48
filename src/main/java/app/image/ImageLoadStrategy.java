package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * desc   : 图片加载策略
 */
public interface ImageLoadStrategy<T extends ImageLoader> {


    /**
     * 加载中占位符
     */
    Drawable getLoadingPlaceholder(Context context);

    /**
     * 加载失败占位符
     */
    Drawable getErrorPlaceholder(Context context);

    /**
     * 创建图片加载器
     */
    T createLoader();

    /**
     * 清除磁盘缓存
     */
    void clearDiskCache(Context context);

    /**
     * 清除内存缓存
     */
    void clearMemory(Context context);
}
