/*
 * Base screen that runs a fixed setup on creation: layout, then views, then data. It also adds
 * shortcuts for starting other screens. Each result shortcut gives its launch a new request code
 * and keeps the callback under that code until the matching result arrives. Results with no stored
 * callback go on to the normal handling.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 *    desc   : Activity 基类：布局、初始化顺序和带回调的跳转
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /** Activity 回调集合 */
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>(1);
    /**
     * Request codes start at 0x100 (256) and grow by one per launch, so launches from one instance
     * never share a code.
     */
    private int mNextRequestCode = 0x100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window and theme are ready before setContentView.
        initActivity();
    }

    /**
     * The order matters: initView can only find views once initLayout has set the content, and
     * initData then fills them.
     */
    public void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        // A layout id of 0 or less skips setContentView, leaving the subclass to supply its own
        // content.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public BaseActivity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivityFinish(new Intent(this, cls));
    }

    public void startActivityFinish(Intent intent) {
        // The new screen is started before this one finishes.
        startActivity(intent);
        finish();
    }

    public void startActivityForResult(Class<? extends Activity> cls, OnActivityCallback callback) {
        startActivityForResult(new Intent(this, cls), null, callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Intent intent, @Nullable Bundle options, OnActivityCallback callback) {
        // The first call gets 256 and the next gets 257.
        int requestCode = mNextRequestCode++;
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            // The entry is removed before the callback runs, so each callback fires at most once
            // and does not stay in the map.
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        // Codes not issued by this class reach the superclass, so launches made with the
        // platform's own request codes still work.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Activity 回调接口
     */
    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
