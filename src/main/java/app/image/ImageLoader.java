/*
 * Contract for a loader that carries out a built ImageRequest into its target view.
 */
package app.image;

/**
 * desc   : 图片加载器
 */
public interface ImageLoader {

    void load(ImageRequest request);
}
