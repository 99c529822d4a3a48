// Stand-in for the NetEase NIM UIKit (never published): draws one row of a TAdapter from a layout.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;
    protected int position;

    public View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdapter(TAdapter adapter) {
        this.adapter = adapter;
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);
}
