/*
 * Receives LitePal query results for local audio records, logs how many were found, and deletes
 * each found record by id with one delete call per record.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.util.Log;

import com.hjq.tangNet.ui.bean.dao.LocalAudioBean;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 清理下载的音乐记录
 */
class LocalAudioCleaner implements FindMultiCallback<LocalAudioBean> {

    final AudioDialog owner;

    LocalAudioCleaner(AudioDialog dialog) {
        this.owner = dialog;
    }
    @Override
    public void onFinish(List<LocalAudioBean> list) {
        Log.d("CCC", "list " + list.size());
        for (LocalAudioBean item : list) {
            LitePal.delete(LocalAudioBean.class, item.getId());
        }
    }
}
