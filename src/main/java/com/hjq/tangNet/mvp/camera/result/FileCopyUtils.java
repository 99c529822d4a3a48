/*
 * Wraps the copy in a lazy Observable, so no file work starts until subscription, and applies
 * RxHelper's shared transformer.
 */
package com.hjq.tangNet.mvp.camera.result;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;

import java.io.File;

// 文件拷贝工具
public class FileCopyUtils {
    public static Observable<Boolean> copyFile(File source, File destination) {
        return Observable.create(new FileCopyOnSubscribe(source, destination)).compose(RxHelper.observableIO2Main());
    }
}
