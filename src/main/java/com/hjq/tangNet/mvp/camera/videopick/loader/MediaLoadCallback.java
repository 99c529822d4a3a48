package com.hjq.tangNet.mvp.camera.videopick.loader;

import com.hjq.tangNet.mvp.camera.videopick.beans.MediaFolder;

import java.util.List;

/**
 * Receives the media store's files of one kind, grouped by folder.
 */
public interface MediaLoadCallback<T> {

    void onLoadFinished(List<MediaFolder<T>> folders);
}
