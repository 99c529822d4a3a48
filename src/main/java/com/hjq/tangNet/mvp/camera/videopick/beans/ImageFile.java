/*
 * Image entry: BaseFile's metadata plus an int orientation. writeToParcel emits the eight common
 * values through the getters and then the orientation, and ImageFileCreator reads them back in
 * that order.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFile extends BaseFile implements Parcelable {
    private int orientation;
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    public int getOrientation() {
        return orientation;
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
        // Orientation goes last as an int, so the creator must read it with readInt after the
        // selected byte.
        dest.writeInt(orientation);
    }

    public static final Creator<ImageFile> CREATOR = new ImageFileCreator();
}
