package com.hjq.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseRecyclerAdapter}: finds child views once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public ViewHolder setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int id, @DrawableRes int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    /** Gives the view a fixed height and width (pixels or LayoutParams constants; callers pass the height first) and returns it. */
    public View sizeView(@IdRes int id, int height, int width) {
        View view = getView(id);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
        return view;
    }

    public ViewHolder loadImage(@IdRes int id, ImageLoader loader) {
        loader.load((ImageView) getView(id), loader.url);
        return this;
    }

    /** Loads one url into an image view; subclasses pick the image library and options. */
    public abstract static class ImageLoader {

        protected final String url;

        public ImageLoader(String url) {
            this.url = url;
        }

        protected abstract void load(ImageView view, String url);
    }
}
