/*
 * Static helpers that build preconfigured views for a row of text and smooth over API-level
 * differences for drawables and backgrounds. The text view factories give their views LinearLayout
 * params, so they fit a LinearLayout parent such as the one from createHorizontalLayout, whose own
 * params, like those of createSpacerView, fit a FrameLayout parent.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public class ViewFactory {

    /**
     * Wraps its text width, fills the parent's height, centers text vertically, is focusable and
     * clickable, and cuts overflowing text to one line ending in an ellipsis.
     */
    static TextView createSingleLineTextView(Context context) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    static View createSpacerView(Context context) {
        View spacer = new View(context);
        // The height 1 is in pixels, giving a full-width, one-pixel line pinned to the bottom of a
        // FrameLayout parent.
        FrameLayout.LayoutParams bottomLineParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        1,
                        Gravity.BOTTOM);
        spacer.setLayoutParams(bottomLineParams);
        return spacer;
    }

    static LinearLayout createHorizontalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams horizontalLayoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(horizontalLayoutParams);
        return layout;
    }

    /**
     * Configured the same way as createSingleLineTextView.
     */
    static TextView createEllipsisTextView(Context context) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    static TextView createMarqueeTextView(Context context) {
        TextView textView = new TextView(context);
        // Weight 1.0 lets this view share the horizontal LinearLayout's leftover width with any
        // other weighted children.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(true);
        textView.setSingleLine();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE_1_1) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // Marquee scrolling only runs while the view is selected or focused, so selecting it
            // starts the scroll without needing focus.
            textView.setSelected(true);
        } else {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return textView;
    }

    /**
     * Returns true when the text is non-empty or any of the four compound drawables is set; for
     * example, empty text with only a left icon still counts as content.
     */
    static boolean hasContent(TextView textView) {
        if (!"".equals(textView.getText().toString())) {
            return true;
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null) {
                return true;
            }
        }
        return false;
    }


    static Drawable getDrawableCompat(Context context, @DrawableRes int id) {
        // Context.getDrawable exists from API 21; older releases fall back to
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    static void setBackgroundCompat(View view, Drawable drawable) {
        // View.setBackground exists from API 16; below that setBackgroundDrawable is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
