/*
 * A loading dialog built through its Builder from R.layout.dialog_loading and
 * R.style.MyDialogStyle. The Builder inflates the layout, links the message text view and applies
 * the cancel flags. Dialogs made with the public constructors have no text view, so updateText
 * does nothing on them.
 */
package drag_sort.middlelibrary.middlebase.retrofit.http;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbeno.tangNet.R;

/**
 * 描述：加载框
 */

public class LoadingDailog extends Dialog {

    /**
     * Points at the text view of this dialog; updateText changes only this dialog.
     */
    private TextView msgText;

    public LoadingDailog(Context context) {
        super(context);
    }

    public LoadingDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Ignores a null text, and does nothing when msgText is unset, as it is for dialogs not made
     * by Builder.create.
     */
    public void updateText(String text) {
        if (msgText != null  && text!=null) {
            msgText.setText(text);

        }
    }

    public static class Builder{

        private Context context;
        private String message;
        private boolean isCancelOutside;
        private boolean isCancelable;

        public Builder(Context context){
            this.context=context;
        }


        /**
         * Each call inflates a new view and returns a new dialog. Flags left unset stay false, so
         * such a dialog cannot be dismissed with back or an outside touch.
         */
        public LoadingDailog create(){
            LayoutInflater inflater= LayoutInflater.from(context);
            View view=inflater.inflate(R.layout.dialog_loading,null);
            LoadingDailog dailog=new LoadingDailog(context,R.style.MyDialogStyle);
            // Sets the field of this instance only.
            dailog.msgText = (TextView) view.findViewById(R.id.tipTextView);
            ImageView progressBar = (ImageView) view.findViewById(R.id.progressBar);
            dailog.msgText.setText(message);
            dailog.setContentView(view);
            dailog.setCancelable(isCancelable);
            dailog.setCanceledOnTouchOutside(isCancelOutside);
            return dailog;

        }

        public Builder setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
