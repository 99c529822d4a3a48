/*
 * A base RxJava observer that passes each item to onSuccess and each error to onFailure, along
 * with the text from RxExceptionUtil.exceptionHandler. Completion does nothing here, and
 * subclasses can override it.
 */
package drag_sort.middlelibrary.middlebase.retrofit.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";
    private Disposable disposable;


    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Log.d("CCC","e "+e);
        onFailure(e,RxExceptionUtil.exceptionHandler(e));
    }

    /**
     * Keeps the Disposable; DialogObserver overrides this method without calling super, so in that
     * subclass this field stays null.
     */
    @Override
    public void onSubscribe(Disposable d) {
        disposable=d;
    }


    /*成功*/
    public abstract void onSuccess(T t);


    /*失败*/
    public abstract void onFailure(Throwable e, String errorMsg);

    public void log(){

    }
}
