/*
 * Holds a dialog, its window and the view holder for its content, and defines DialogParams, the
 * settings a CustomDialog.Builder collects. DialogParams.apply turns those settings into the built
 * dialog: it picks or inflates the content root, attaches it, sets its bottom margin, cancel
 * behaviour and listeners, replays per-view texts, click listeners, images and visibilities, and
 * finally sets gravity, animation and size on the window.
 */
package com.hjq.tangNet.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.welbeno.tangNet.R;

import app.util.DisplayUtil;

public class DialogHelper {
    CustomDialog dialog;
    Window window;
    /**
     * Set after construction through setHolder; getContentView and findViewById dereference it, so
     * it must be set before either is called.
     */
    ViewHolder holder;

    public DialogHelper(CustomDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public void setHolder(ViewHolder holder) {
        this.holder = holder;
    }

    public View getContentView() {
        return holder.getRootView();
    }

    public <T extends View> T findViewById(@IdRes int viewId) {
        return holder.findViewById(viewId);
    }

    public static class DialogParams {
        Context context;
        @StyleRes
        int themeResId;     //主题
        ViewHolder viewHolder;
        View contentView;
        @LayoutRes
        int layoutId = 0;
        int gravity = Gravity.CENTER;
        /**
         * Per-view settings keyed by view id; SparseArray keeps keys sorted, so apply visits ids
         * in ascending order within each map.
         */
        SparseArray<Integer> visibilities;
        SparseArray<Drawable> drawables;
        SparseArray<Integer> imageResources;
        SparseArray<View.OnClickListener> clickListeners;
        SparseArray<CharSequence> texts;
        int width;//Dialog的宽
        int height;//Dialog的高
        @StyleRes
        int animationStyle;//弹窗动画window.setWindowAnimations(styleId)设置
        int bottomMargin;
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        boolean cancelable;     //点击空白处是否可以撤销对话框
        DialogInterface.OnCancelListener cancelListener;    //撤销时回调
        DialogInterface.OnDismissListener dismissListener;  //消失时回调
        DialogInterface.OnKeyListener keyListener;  //按键时回调

        /**
         * Defaults: both sizes WRAP_CONTENT, the bottom animation style, cancelable, and margin
         * and paddings taken from DisplayUtil.dip2px for 12, 16, 16 and 0.
         */
        public DialogParams(Context context, @StyleRes int themeResId) {
            width = WindowManager.LayoutParams.WRAP_CONTENT;
            height = WindowManager.LayoutParams.WRAP_CONTENT;

            animationStyle = R.style.DialogBottomAnim;
            cancelable = true;
            this.context = context;
            this.themeResId = themeResId;
            bottomMargin = DisplayUtil.dip2px(context, 12.0F);
            paddingLeft = DisplayUtil.dip2px(context, 16.0F);
            paddingRight = DisplayUtil.dip2px(context, 16.0F);
            paddingTop = DisplayUtil.dip2px(context, 0.0F);
            texts = new SparseArray();
            clickListeners = new SparseArray();
            imageResources = new SparseArray();
            drawables = new SparseArray();
            visibilities = new SparseArray();
        }

        public void apply(DialogHelper dialogHelper) {
            // 获取view holder
            if (layoutId != 0) {
                viewHolder = new ViewHolder(context, layoutId);
            } else {
                if (contentView == null) {
                    throw new IllegalArgumentException(
                            "dialog布局不能为null,请设置setContentView方法");
                } else {
                    viewHolder = new ViewHolder(contentView);
                }
            }
            // Attaching the root first gives it layout params from the dialog's content container,
            // which the margin step below reads; a root inflated with no parent has none before
            // this.
            dialogHelper.dialog.setContentView(viewHolder.getRootView());
            // contentView now points at the holder's root, so a later apply with no layout id
            // wraps this same view.
            contentView = viewHolder.getRootView();

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            marginLayoutParams.bottomMargin = bottomMargin;//底部距离
            contentView.setLayoutParams(marginLayoutParams);

            // 设置各种属性
            dialogHelper.dialog.setCancelable(cancelable);
            // Besides the back-key cancel set just above, the same flag decides whether an outside
            // touch cancels.
            dialogHelper.dialog.setCanceledOnTouchOutside(cancelable);
            dialogHelper.dialog.setOnCancelListener(cancelListener);
            dialogHelper.dialog.setOnDismissListener(dismissListener);
            dialogHelper.dialog.setOnKeyListener(keyListener);

            // Replays settings in a fixed order: texts, click listeners, image resources,
            // drawables, then visibilities; for one id a drawable replaces an image resource set
            // earlier.
            for (int i = 0; i < texts.size(); i++) {
                viewHolder.setText(texts.keyAt(i), texts.valueAt(i));
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                viewHolder.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            for (int i = 0; i < imageResources.size(); i++) {
                viewHolder.setImageResource(imageResources.keyAt(i), imageResources.valueAt(i));
            }
            for (int i = 0; i < drawables.size(); i++) {
                viewHolder.setImageDrawable(drawables.keyAt(i), drawables.valueAt(i));
            }
            for (int i = 0; i < visibilities.size(); i++) {
                viewHolder.setVisibility(visibilities.keyAt(i), visibilities.valueAt(i));
            }

            //设置窗口的停靠位置
            dialogHelper.window.setGravity(gravity);
            // 设置窗口动画
            dialogHelper.window.setWindowAnimations(animationStyle);

            // Width and height are written onto the window's current attributes and set back,
            // which is what sizes the dialog window.
            WindowManager.LayoutParams layoutParams = dialogHelper.window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            dialogHelper.window.setAttributes(layoutParams);
        }

    }
}
