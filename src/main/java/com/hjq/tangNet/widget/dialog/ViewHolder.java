/*
 * Wraps a dialog's content root, either inflated from a layout id or given directly, and offers
 * id-based setters that look views up through a per-id cache. Every setter does nothing when the
 * id is not found, and the text and image setters also do nothing when the view is not of the
 * needed type.
 */
package com.hjq.tangNet.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

class ViewHolder {
    /**
     * Keys are view ids; values weakly reference whatever the first lookup found, null included.
     */
    private SparseArray<WeakReference<View>> viewCache = new SparseArray<>();
    private final View rootView;

    public ViewHolder(Context context, @LayoutRes int layoutId) {
        // Inflated with no parent, so the root has no layout params until it is attached.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getRootView() {
        return this.rootView;
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * The first lookup for an id searches the root and caches the result; later lookups return the
     * cached reference's target without searching again. The cast to T is unchecked.
     */
    public <T extends View> T findViewById(@IdRes int viewId) {
        WeakReference<View> weakReference = viewCache.get(viewId);
        View view;
        if (weakReference == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, new WeakReference<>(view));
        } else {
            view = weakReference.get();
        }
        return (T) view;
    }

    public ViewHolder(View rootView) {
        this.rootView = rootView;
    }

    public void setText(@IdRes final int viewId, final CharSequence text) {
        View view = findViewById(viewId);
        if (view == null || !(view instanceof TextView)) {
            return;
        }
        // Null or empty text is written as an empty string rather than skipped, clearing any
        // previous text.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        } else {
            ((TextView) view).setText("");
        }
    }

    public void setImageResource(@IdRes final int viewId, final @DrawableRes int resId) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(resId);
    }

    public void setImageDrawable(@IdRes final int viewId, final Drawable drawable) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }

        if (!(view instanceof ImageView)) {
            return;
        }

        ImageView imageView = (ImageView) view;
        imageView.setImageDrawable(drawable);
    }

    public void setOnClickListener(final @IdRes int viewId,
                                   final View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }
}
