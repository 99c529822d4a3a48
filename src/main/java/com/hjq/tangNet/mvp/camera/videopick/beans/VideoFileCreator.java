/*
 * Rebuilds a VideoFile by reading the ten values that VideoFile.writeToParcel wrote and passing
 * each one to its setter. The order is the whole contract: swapping duration and album here would
 * read string bytes as a long.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoFileCreator implements Parcelable.Creator<VideoFile> {
    @Override
    public VideoFile createFromParcel(Parcel source) {
        VideoFile videoFile = new VideoFile();
        videoFile.setDateAdded(source.readLong());
        videoFile.setDisplayName(source.readString());
        videoFile.setPath(source.readString());
        videoFile.setSize(source.readLong());
        videoFile.setMimeType(source.readString());
        videoFile.setTitle(source.readString());
        videoFile.setDateModified(source.readLong());
        videoFile.setSelected(source.readByte() != 0);
        videoFile.setDuration(source.readLong());
        // Album is the final value written, so it is read last.
        videoFile.setAlbum(source.readString());

        return videoFile;
    }

    @Override
    public VideoFile[] newArray(int size) {
        return new VideoFile[size];
    }
}
