/*
 * A dialog assembled from a Builder: the Builder's setters only record choices in a
 * DialogHelper.DialogParams, and create() builds the dialog with the chosen theme, lets
 * DialogParams.apply set up the content view, per-view settings and window attributes, then hands
 * the resulting ViewHolder to the dialog's DialogHelper. findView and getContentView reach views
 * through that helper and holder, so they work only on dialogs returned by create().
 */
package com.hjq.tangNet.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.welbeno.tangNet.R;

public class CustomDialog extends AppCompatDialog {
    /**
     * Aliases of android.view.Gravity values for passing to Builder.setGravity.
     */
    public static int GRAVITY_LEFT = Gravity.LEFT;
    public static int GRAVITY_CENTER = Gravity.CENTER;
    public static int GRAVITY_RIGHT = Gravity.RIGHT;
    public static int GRAVITY_TOP = Gravity.TOP;
    public static int GRAVITY_BOTTOM = Gravity.BOTTOM;
    public static int GRAVITY_CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
    public static int GRAVITY_CENTER_VERTICAL = Gravity.CENTER_VERTICAL;
    private DialogHelper helper;
    private CustomDialog owner;

    public CustomDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The helper keeps this dialog and its window; its view holder stays unset until the
        // Builder supplies one.
        helper = new DialogHelper(this, this.getWindow());
    }

    public static class Builder {
        public DialogHelper.DialogParams params;

        public Builder(Context context) {
            this(context, R.style.PowerfulDialog);//基类样式
        }

        public Builder(Context context, @StyleRes int themeResId) {
            //传入Context上下文对象和style样式
            params = new DialogHelper.DialogParams(context, themeResId);
        }

        private CustomDialog buildDialog() {
            //初始化Dialog对象
            CustomDialog customDialog = new CustomDialog(params.context, params.themeResId);
            //将参数应用到Dialog
            params.apply(customDialog.helper);
            // Order matters: apply creates params.viewHolder and attaches its root view, so this
            // must run after it or the helper would receive a null or stale holder.
            customDialog.setViewHolder(params.viewHolder);
            return customDialog;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        /**
         * Sets only the window width to MATCH_PARENT; the height keeps its current value,
         * WRAP_CONTENT by default.
         */
        public Builder setMatchParentWidth() {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setMatchParentHeight() {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setSize(int width, int height) {
            params.height = height;
            params.width = width;
            return this;
        }

        /**
         * Each call builds a new dialog from the same params; with a layout id set, a fresh view
         * is inflated every time.
         */
        public CustomDialog create() {
            return buildDialog();
        }

        public Builder setAnimation(@StyleRes int animationStyle) {
            params.animationStyle = animationStyle;
            return this;
        }

        /**
         * Used only when no layout id is set; a non-zero layout id takes precedence.
         */
        public Builder setCustomView(View customView) {
            params.contentView = customView;
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder setLayoutId(@LayoutRes int layoutId) {
            params.layoutId = layoutId;
            return this;
        }

        /**
         * Setting the same id again replaces the earlier text; null or empty text clears the
         * view's text when applied.
         */
        public Builder setText(@IdRes int viewId, CharSequence charSequence) {
            params.texts.put(viewId, charSequence);
            return this;
        }

        public Builder setViewVisibility(@IdRes int viewId, int visibility) {
            params.visibilities.put(viewId, visibility);
            return this;
        }

        /**
         * @param viewId      控件id
         * @param clickListen onClick监听
         */
        public Builder setOnClickListener(@IdRes int viewId,
                                          View.OnClickListener clickListen) {
            // Ids not found in the content view are ignored when the dialog is built.
            params.clickListeners.put(viewId, clickListen);
            return this;
        }

        public Builder setImageResource(@IdRes int viewId, @DrawableRes int imageId) {
            params.imageResources.put(viewId, imageId);
            return this;
        }

        /**
         * For the same id, a drawable set here overrides an image resource, because drawables are
         * applied after resources.
         */
        public Builder setImageDrawable(@IdRes int viewId, Drawable drawable) {
            params.drawables.put(viewId, drawable);
            return this;
        }

        /**
         * The same flag also decides whether touching outside the dialog cancels it.
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            params.dismissListener = dismissListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            params.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            params.keyListener = keyListener;
            return this;
        }

        public Builder setMargins(int left, int top, int right, int bottom) {
            // The bottom value becomes the content view's bottom margin when the dialog is built;
            // left, top and right are stored in the paddingLeft, paddingTop and paddingRight
            // fields.
            params.bottomMargin = bottom;
            params.paddingLeft = left;
            params.paddingTop = top;
            params.paddingRight = right;
            return this;
        }
    }

    /**
     * Looks up through the helper's view holder; the cast to T is unchecked, so a wrong type fails
     * where the result is assigned.
     */
    public <T extends View> T findView(@IdRes int id) {
        return helper.findViewById(id);
    }

    public View getContentView() {
        return helper.getContentView();
    }

    private void setViewHolder(ViewHolder viewHolder) {
        if (helper != null) {
            helper.setHolder(viewHolder);
        }
    }

    public void initViews() {
    }

}
