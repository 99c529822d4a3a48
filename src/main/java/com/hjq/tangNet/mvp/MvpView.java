/*
 * Callbacks for a view's loading, complete, error and empty states, plus its Context.
 */
package com.hjq.tangNet.mvp;

import android.content.Context;

public interface MvpView {
    void onLoading();

    void onComplete();

    void onError();

    Context getContext();

    void onEmpty();
}
