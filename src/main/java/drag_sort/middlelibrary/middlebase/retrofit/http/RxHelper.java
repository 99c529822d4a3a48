/*
 * Builds transformers that subscribe upstream on the io scheduler and deliver on the Android main
 * thread, optionally ending the stream with a lifecycle. composeContext picks the binding from the
 * provider's runtime type, while the RxFragment overload picks it from the argument's static type.
 * Providers of any other type get no binding.
 */
package drag_sort.middlelibrary.middlebase.retrofit.http;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：解决内存泄漏
 */

public class RxHelper {

    /**
     * The types are checked in order. The three activity types end at DESTROY, RxFragment uses
     * bindToLifecycle, and anything else, null included, is returned unbound.
     */
    private static <T> ObservableSource<T> composeContext(LifecycleProvider lifecycle, Observable<T> upstream) {
        if (lifecycle instanceof RxActivity) {
            return upstream.compose((((RxActivity) lifecycle).<T>bindUntilEvent(ActivityEvent.DESTROY)));//在ondestroy时解除订阅,防止内存泄露
        } else if (lifecycle instanceof RxFragmentActivity) {
            return upstream.compose(((RxFragmentActivity) lifecycle).<T>bindUntilEvent(ActivityEvent.DESTROY));
        } else if (lifecycle instanceof RxAppCompatActivity) {
            return upstream.compose(((RxAppCompatActivity) lifecycle).<T>bindUntilEvent(ActivityEvent.DESTROY));
        } else if (lifecycle instanceof RxFragment) {
            return upstream.compose(((RxFragment) lifecycle).bindToLifecycle());
        } else {
            return upstream;
        }
    }

    /**
     * A Flowable variant with only the scheduler switch and no lifecycle binding.
     */
    public static <T> FlowableTransformer<T, T> flowableIO2Main() {
        return  upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The binding is applied after observeOn. An RxFragment whose static type is LifecycleProvider
     * lands here and still gets bindToLifecycle through composeContext.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main(final LifecycleProvider lifecycle) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            return composeContext(lifecycle,observable);
        };
    }

    /**
     * Chosen at compile time when the argument's static type is RxFragment; it uses bindToLifecycle
     * rather than a fixed event.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main(final RxFragment lifecycle) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycle.bindToLifecycle());
    }

    /**
     * Has no lifecycle binding, so nothing ends the stream early except the subscriber disposing
     * it.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
