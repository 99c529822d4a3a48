// Stand-in for LitePal 3.x (org.litepal, not served): result holder of deleteAllAsync.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

/** Hands the count of rows changed to the callback on the main thread. */
public class UpdateOrDeleteExecutor {

    private final int rowsAffected;

    public UpdateOrDeleteExecutor(int rowsAffected) {
        this.rowsAffected = rowsAffected;
    }

    public void listen(UpdateOrDeleteCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(rowsAffected));
    }
}
