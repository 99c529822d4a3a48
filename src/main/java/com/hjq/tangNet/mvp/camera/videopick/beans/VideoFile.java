/*
 * Video entry: BaseFile's metadata plus a duration and an album name. writeToParcel emits the
 * eight common values, then duration as a long, then album as a string. VideoFileCreator must read
 * those ten values in the same order.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFile extends BaseFile implements Parcelable {
    private long duration;
    private String album;   //视频所属文件夹名

    public void setAlbum(String album) {
        this.album = album;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }


    public long getDuration() {
        return duration;
    }

    public String getAlbum() {
        return album;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getDateAdded());
        dest.writeString(getDisplayName());
        dest.writeString(getPath());
        dest.writeLong(getSize());
        dest.writeString(getMimeType());
        dest.writeString(getTitle());
        dest.writeLong(getDateModified());
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        // Duration precedes album here; the creator relies on this order, reading the long before
        // the string.
        dest.writeLong(getDuration());
        dest.writeString(getAlbum());
    }

    public static final Creator<VideoFile> CREATOR = new VideoFileCreator();

}
