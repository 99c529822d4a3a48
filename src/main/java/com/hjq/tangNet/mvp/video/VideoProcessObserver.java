/*
 * Shows a progress dialog while a video merge or crop stream runs. The dialog opens on subscribe
 * and is updated with a percentage for each TranscodeProgress. It is dismissed on error or on
 * completion. Errors of type MergeVideoError with codes 5 to 11 map to specific toasts. Completion
 * toasts crop or merge success, depending on the mode, and then calls the optional finish
 * callback.
 */
package com.hjq.tangNet.mvp.video;

import android.app.Activity;

import com.hjq.tangNet.mvp.camera.recorder.TranscodeProgress;
import com.hjq.tangNet.mvp.camera.recorder.RxMergeVideoTask;
import com.hjq.tangNet.mvp.video.widget.ProcessProgressDialog;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoProcessObserver implements Observer<TranscodeProgress> {
    private ProcessProgressDialog processor;

    private FinishCallback finishListener;
    private boolean cropMode;
    private Activity activity;

    public VideoProcessObserver(Activity activity, boolean crop) {
        this.activity = activity;
        this.cropMode = crop;

        // The crop flag goes to the dialog as well as deciding the completion toast.
        this.processor = new ProcessProgressDialog(crop);
    }

    public VideoProcessObserver(Activity activity) {
        this(activity, false);
    }

    private void startProcessing() {
        processor.show(activity);
    }

    @Override
    public void onSubscribe(Disposable d) {
        startProcessing();
    }

    @Override
    public void onNext(TranscodeProgress mergeProgress) {
        updateProgress(mergeProgress.getProgress(), mergeProgress.getTotal());
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxMergeVideoTask.MergeVideoError) {
            // Codes outside 5 to 11, and errors of other types, show no toast, but the dialog is
            // still dismissed.
            switch (((RxMergeVideoTask.MergeVideoError) e).getErrorCode()) {
                case 5:
                    ToastUtils.show("短视频处理失败，输入文件为空");
                    break;
                case 6:
                    ToastUtils.show("短视频处理失败，请开启SD卡权限");
                    break;
                case 7:
                    ToastUtils.show("短视频处理失败，上一次未处理完毕，请稍后再试");
                    break;
                case 8:
                    ToastUtils.show("短视频处理失败，文件解析失败");
                    break;
                case 9:
                    ToastUtils.show("短视频处理失败，原始文件丢失，请重新录制");
                    break;
                case 10:
                    ToastUtils.show("短视频处理失败，音乐混合失败");
                    break;
                case 11:
                    ToastUtils.show("短视频处理失败，媒体文件不支持");
                    break;
            }

        }
        finishProcessing();
    }

    @Override
    public void onComplete() {
        // The dialog is dismissed before the toast and before the callback runs.
        finishProcessing();
        if (cropMode) {
            ToastUtils.show("裁剪成功");
        } else {
            ToastUtils.show("合并成功");
        }
        if (null != finishListener) {
            finishListener.onFinish();
        }
    }

    /**
     * Returns this so the listener can be chained onto the constructor; the callback runs only on
     * successful completion.
     */
    public VideoProcessObserver setFinishListener(FinishCallback finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    private void updateProgress(int progressTime, int totalTime) {
        // 换算为 0-100 的百分比
        int progress = (int) ((float) progressTime / (float) totalTime * 100);
        processor.setProgress(progress);
    }

    private void finishProcessing() {
        processor.dismiss();
    }

    public interface FinishCallback {
        void onFinish();
    }
}
