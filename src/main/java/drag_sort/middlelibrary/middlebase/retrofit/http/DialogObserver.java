/*
 * Adds a network check and a loading dialog to BaseObserver. If there is no network, onSubscribe
 * shows a toast and disposes the stream; otherwise it shows a LoadingDailog, and onComplete or
 * onError dismiss it before the base handling runs. Items still reach onSuccess through
 * BaseObserver while the dialog is up. Call setLoadMsg before subscribing, because the message is
 * read only when the dialog is built.
 */
package drag_sort.middlelibrary.middlebase.retrofit.http;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

/**
 * 描述：带加载弹框的观察者，订阅时检查网络
 */

public abstract class DialogObserver<T> extends BaseObserver<T> {

    private LoadingDailog dialog;
    private Disposable subscription;
    private Context mContext;
    private boolean mShowDialog;
    private String loadMsg = "加载中";

    public DialogObserver(Context context) {
        this(context, true);
    }

    /**
     * showDialog is unboxed, so passing null throws NullPointerException; false turns off every
     * dialog action.
     */
    public DialogObserver(Context context, Boolean showDialog) {
        mContext = context;
        mShowDialog = showDialog;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = con.getActiveNetworkInfo();
        //没有可用网络时为空
        if (info == null) {
            return false;
        }
        return info.isAvailable();
    }

    /**
     * Clears the reference even when dialogs are off, so a later onSubscribe builds a fresh
     * dialog.
     */
    public void hidDialog() {
        if (dialog != null && mShowDialog) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onComplete() {
        hidDialog();
        super.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        hidDialog();
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.subscription = d;
        if (!isConnected(mContext)) {
            Toast.makeText(mContext, "未连接网络", Toast.LENGTH_SHORT).show();
            // Once the stream is disposed here, no onError or onComplete follows, and no dialog
            // was shown that would need hiding.
            if (!d.isDisposed()) d.dispose();
        } else {
            if (dialog == null && mShowDialog) {
                dialog = new LoadingDailog.Builder(mContext)
                        .setCancelable(false)
                        .setCancelOutside(false)
                        .setMessage(loadMsg)
                        .create();
                dialog.show();
            }
        }
    }

    public DialogObserver setLoadMsg(String msg) {
        this.loadMsg = msg;
        return this;
    }

    /**
     * 显示弹框
     */
    public void showDialog() {
        if (dialog != null && mShowDialog) {
            dialog.show();
        }
    }
}
