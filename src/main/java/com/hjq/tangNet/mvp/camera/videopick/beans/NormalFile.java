/*
 * Generic-file entry: BaseFile's metadata plus an extension string. It is parceled as the eight
 * common values followed by the extension, and NormalFileCreator reads them back in that sequence.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile extends BaseFile implements Parcelable {
    private String extension;
    public void setExtension(String extension) {
        this.extension = extension;
    }
    public String getExtension() {
        return extension;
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
        // The extension is written last as a string, so the reader restores it with readString
        // after the selected byte.
        dest.writeString(getExtension());
    }

    public static final Creator<NormalFile> CREATOR = new NormalFileCreator();
}
