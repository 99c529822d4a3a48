/*
 * Fills each audio item's download path by matching its file name against all saved local download
 * records, changing the items in place and returning the same list.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.text.TextUtils;

import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.tangNet.ui.bean.dao.LocalAudioBean;

import io.reactivex.functions.Function;

import java.util.List;

import org.litepal.LitePal;

/**
 * 根据本地下载记录填充音乐的下载路径
 */
class AudioDownloadMapper implements Function<List<AudioItem>, List<AudioItem>> {

    final AudioDialog owner;

    AudioDownloadMapper(AudioDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public List<AudioItem> apply(List<AudioItem> items) throws Exception {
        List<LocalAudioBean> locals = LitePal.findAll(LocalAudioBean.class);
        for (AudioItem i : items) {
            String url = i.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // The key keeps the last slash: "a/b/song.mp3" gives "/song.mp3"; a URL with no
                // slash makes substring throw.
                String key = url.substring(url.lastIndexOf("/"));
                i.setDownloadPath(owner.findUrlByName(locals, key));
            }
        }
        return items;
    }

}
