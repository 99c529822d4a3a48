/*
 * Title-bar listener for MyIntroductionActivity: the right button calls submitIntroduction, the
 * left button finishes the activity, and a title tap does nothing.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

class IntroductionTitleListener implements OnTitleBarListener {

    final MyIntroductionActivity activity;

    IntroductionTitleListener(MyIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        activity.submitIntroduction();
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onTitleClick(View v) {

    }
}
