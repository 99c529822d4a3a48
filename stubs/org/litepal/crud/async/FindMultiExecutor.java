// Stand-in for LitePal 3.x (org.litepal, not served): result holder of findAsync / findAllAsync.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;

/** Hands the rows found to the callback on the main thread. */
public class FindMultiExecutor<T> {

    private final List<T> result;

    public FindMultiExecutor(List<T> result) {
        this.result = result;
    }

    public void listen(FindMultiCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(result));
    }
}
