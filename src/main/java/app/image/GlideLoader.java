/*
 * Turns a filled-in ImageRequest into a single Glide load. It picks a request manager from the
 * request's source and chooses one image source. It then adds cache, placeholder, shape and size
 * options before loading into the target view.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

final class GlideLoader implements ImageLoader {

    @Override
    @SuppressLint("CheckResult")
    public void load(ImageRequest request) {

        // Throws IllegalArgumentException before any other work when the source is null, or is
        // neither a Context nor a fragment.
        RequestManager manager = resolveRequestManager(request.source);

        RequestBuilder<Drawable> requestBuilder;


        // Source priority is a non-empty url, then a bitmap, then the placeholder resource id,
        // then the error drawable; for example, a request with both a url and a bitmap loads only
        // the trimmed url.
        if (request.url != null && !"".equals(request.url)) {
            requestBuilder = manager.load(request.url.trim());
        } else if (request.bitmap != null) {
            requestBuilder = manager.load(request.bitmap);
        } else if (request.placeholderResId != 0) {
            // The Integer cast selects Glide's resource-id overload rather than a generic model.
            requestBuilder = manager.load((Integer) request.placeholderResId);
        } else {
            requestBuilder = manager.load(request.errorPlaceholder);
        }

        if (request.skipMemoryCache) {
            requestBuilder = requestBuilder.skipMemoryCache(true);
        }


        // Placeholder, error and shape options are applied only when a loading placeholder is
        // present, which the ImageRequest constructor copies from the strategy defaults once init
        // has run.
        if (request.loadingPlaceholder != null) {
            com.bumptech.glide.request.BaseRequestOptions options = RequestOptions.errorOf(request.errorPlaceholder)
                    .placeholder(request.loadingPlaceholder);

            // Per-corner rounding takes precedence over the transform value; each non-zero RectF
            // side turns one corner on, in the order left, top, right, bottom to top-left,
            // top-right, bottom-left, bottom-right.
            if (request.roundedCornerBounds != null) {
                RoundedBitmapTransform roundedTransform = new RoundedBitmapTransform(
                        request.source instanceof Context ? (Context) request.source : request.target.getContext(),
                        request.cornerRadius);
                roundedTransform.setCornerFlags(
                        request.roundedCornerBounds.left != 0,
                        request.roundedCornerBounds.top != 0,
                        request.roundedCornerBounds.right != 0,
                        request.roundedCornerBounds.bottom != 0);

                options.transform(roundedTransform);
            } else if (request.transform != 0) {
                // Integer.MAX_VALUE, set by ImageRequest.originalSize(), means circle crop; any
                // other non-zero value is a corner radius in pixels.
                if (request.transform == Integer.MAX_VALUE) {
                    options.circleCrop();
                } else {
                    options.transform(new RoundedCorners((int) request.transform));
                }
            }
            requestBuilder.apply(options);
        }

        // Both dimensions must be non-zero; setting only one leaves Glide's default sizing.
        if (request.overrideWidth != 0 && request.overrideHeight != 0) {
            requestBuilder.override(request.overrideWidth, request.overrideHeight);
        }

        requestBuilder.into(request.target);
    }

    /**
     * FragmentActivity is tested before Activity because it is a subclass, so Glide binds the load
     * to the most specific lifecycle available.
     */
    private RequestManager resolveRequestManager(Object source) {
        if (source == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (source instanceof Context) {
            if (source instanceof FragmentActivity) {
                return Glide.with((FragmentActivity) source);

            } else if (source instanceof Activity) {
                return Glide.with((Activity) source);

            } else {

                return Glide.with((Context) source);

            }
        } else if (source instanceof Fragment) {
            return Glide.with((Fragment) source);

        } else if (source instanceof androidx.fragment.app.Fragment) {

            return Glide.with((androidx.fragment.app.Fragment) source);
        } else {
            throw new IllegalArgumentException("This object is illegal");
        }
    }
}
