package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.d_2;
import com.bumptech.glide.k;
import com.bumptech.glide.load.resource.bitmap.y;
import com.bumptech.glide.m;
import com.bumptech.glide.request.h_2;

final class GlideLoader implements ImageLoader {

    @Override
    @SuppressLint("CheckResult")
    public void load(ImageRequest request) {

        // Throws IllegalArgumentException when source is null, or is neither a Context nor one of
        // the two Fragment types.
        m manager = resolveRequestManager(request.source);

        if (request.skipMemoryCache) {
            manager.e();
        }

        k<Drawable> requestBuilder;


        // Source priority is a non-empty url, then bitmap, then resource id, then the error
        // drawable itself. Only the first match is used. The url is trimmed only after the empty
        // check, so a whitespace-only url still counts as set.
        if (request.url != null && !"".equals(request.url)) {
            requestBuilder = manager.load(request.url.trim());
        } else if (request.bitmap != null) {
            requestBuilder = manager.a(request.bitmap);
        } else if (request.placeholderResId != 0) {
            requestBuilder = manager.a((Integer) request.placeholderResId);
        } else {
            requestBuilder = manager.d(request.errorPlaceholder);
        }


        // The error drawable, rounding and transform are applied only when a loading placeholder
        // exists, so placeholder(null) drops all of them.
        if (request.loadingPlaceholder != null) {
            com.bumptech.glide.request.a_2 options = h_2.e(request.errorPlaceholder)
                    .c(request.loadingPlaceholder);

            // Rounded corners take precedence over transform. The left, top, right and bottom
            // sides map in that order to the four corner flags, and a non-zero side enables its
            // flag.
            if (request.roundedCornerBounds != null) {
                RoundedBitmapTransform roundedTransform = new RoundedBitmapTransform(
                        request.source instanceof Context ? (Context) request.source : request.target.getContext(),
                        request.cornerRadius);
                roundedTransform.setCornerFlags(
                        request.roundedCornerBounds.left != 0,
                        request.roundedCornerBounds.top != 0,
                        request.roundedCornerBounds.right != 0,
                        request.roundedCornerBounds.bottom != 0);

                options.b(roundedTransform);
            } else if (request.transform != 0) {
                // Integer.MAX_VALUE is the marker set by ImageRequest.originalSize.
                if (request.transform == Integer.MAX_VALUE) {
                    options.d();
                } else {
                    options.b(new y((int) request.transform));
                }
            }
            requestBuilder.a(options);
        }

        // The size override applies only when both dimensions are non-zero.
        if (request.overrideWidth != 0 && request.overrideHeight != 0) {
            requestBuilder.a(request.overrideWidth, request.overrideHeight);
        }

        requestBuilder.a(request.target);
    }

    private m resolveRequestManager(Object source) {
        if (source == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (source instanceof Context) {
            if (source instanceof FragmentActivity) {
                return d_2.a((FragmentActivity) source);

            } else if (source instanceof Activity) {
                return d_2.a((Activity) source);

            } else {

                return d_2.c((Context) source);

            }
        } else if (source instanceof Fragment) {
            return d_2.a((Fragment) source);

        } else if (source instanceof androidx.fragment.app.Fragment) {

            return d_2.a((androidx.fragment.app.Fragment) source);
        } else {
            throw new IllegalArgumentException("This object is illegal");
        }
    }
}
