/*
 * Fills MyIntroductionActivity from a fetched CardInfoBean. The introduction text is set right
 * away. A background thread then loads the voice file into the activity's player to read its
 * length. The duration label and showComplete are posted back through the main handler, and
 * showComplete also runs when the request fails or the player throws IOException.
 */
package com.hjq.tangNet.mvp.mine;

import com.hjq.tangNet.ui.bean.user.CardInfoBean;

import app.handler.ThreadHandlers;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.io.IOException;

class IntroductionLoadObserver extends BaseObserver<CardInfoBean> {
    final MyIntroductionActivity activity;

    IntroductionLoadObserver(MyIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CardInfoBean bean) {
        activity.etIntroduction.setText(bean.getIntroduce());
        // prepare() blocks, so the player work runs on its own thread, after a one-second pause.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                activity.player.reset();
                activity.player.setDataSource(bean.getVoice_file());
                activity.player.prepare();
                // Converts milliseconds to whole seconds, truncated: 4500 ms gives 4.5F, which
                // casts to 4 and is shown as 4'.
                activity.voiceDuration = (int) (activity.player.getDuration()/ 1000F);
                ThreadHandlers.getMainHandler().post(() -> {

                    activity.tvTime.setText(activity.voiceDuration + "'");
                    activity.showComplete();
                });
            } catch (IOException e) {
                e.printStackTrace();
                ThreadHandlers.getMainHandler().post(() -> {
                    activity.showComplete();
                });
            }
        }).start();

    }

    @Override
    public void onFailure(Throwable throwable, String msh) {
        activity.showComplete();
    }
}
