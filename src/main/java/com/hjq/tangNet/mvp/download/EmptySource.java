/*
 * Observable source that completes at once without emitting any task, so an observer gets only
 * onComplete.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class EmptySource implements ObservableOnSubscribe<DownloadTask>{
    final ResumeMapper owner;

    EmptySource(ResumeMapper owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<DownloadTask> emitter) throws Exception {
        emitter.onComplete();
    }
}
