package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click listener bound by MyPhotoActivity_ViewBinding
class MyPhotoClick extends DebouncingOnClickListener {
    final MyPhotoActivity target;
    final MyPhotoActivity_ViewBinding binding;

    MyPhotoClick(MyPhotoActivity_ViewBinding binding, MyPhotoActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Forwards to MyPhotoActivity.click; the debouncing base class suppresses rapid repeat
        // clicks.
        this.target.click(view);
    }
}
