/*
 * Audio entry for the picker: BaseFile's metadata plus a duration. writeToParcel emits the eight
 * common values and then the duration, and AudioFileCreator must read those nine values back in
 * that same order.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioFile extends BaseFile implements Parcelable {
    /**
     * Duration is written last, after the selected byte, so it sits at the tail of the parcel
     * layout.
     */
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;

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
        // The boolean travels as one byte, 1 when selected and 0 otherwise; the creator treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        dest.writeLong(getDuration());
    }

    public static final Creator<AudioFile> CREATOR = new AudioFileCreator();
}
