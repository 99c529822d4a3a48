/*
 * Copies source to destination on subscription and emits one Boolean, then completes. Disposal is
 * checked before and after the copy, so a disposed subscriber gets nothing.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.util.Log;

import app.util.FileHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

final class FileCopyOnSubscribe implements ObservableOnSubscribe<Boolean> {
    final File source;
    final File destination;

    FileCopyOnSubscribe(File source, File destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        Log.d("CCC", "copy " + Thread.currentThread().getName());
        if (emitter.isDisposed()) return;
        FileHelper.copyFile(source, destination);
        // A zero-length result, such as from copying an empty source, reports false.
        boolean result = destination.exists() && destination.length() > 0;
        if (emitter.isDisposed()) return;
        emitter.onNext(result);
        emitter.onComplete();
    }
}
