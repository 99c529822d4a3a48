// Stand-in for the NetEase NIM UIKit (never published): result of an asynchronous UIKit call.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
