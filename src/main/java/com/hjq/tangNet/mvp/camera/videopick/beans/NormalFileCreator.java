/*
 * Rebuilds a NormalFile from a Parcel with setters, consuming values in the order
 * NormalFile.writeToParcel produced them: the eight BaseFile fields, then the extension. A new
 * field must be added at the same position on both sides.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class NormalFileCreator implements Parcelable.Creator<NormalFile> {
    @Override
    public NormalFile createFromParcel(Parcel source) {
        NormalFile normalFile = new NormalFile();
        normalFile.setDateAdded(source.readLong());
        normalFile.setDisplayName(source.readString());
        normalFile.setPath(source.readString());
        normalFile.setSize(source.readLong());
        normalFile.setMimeType(source.readString());
        normalFile.setTitle(source.readString());
        normalFile.setDateModified(source.readLong());
        // Any non-zero byte reads back as selected; the writer only emits 1 or 0.
        normalFile.setSelected(source.readByte() != 0);
        normalFile.setExtension(source.readString());

        return normalFile;
    }

    @Override
    public NormalFile[] newArray(int size) {
        return new NormalFile[size];
    }
}
