/*
 * Restores a plain BaseFile from a Parcel by assigning its fields directly, in the order
 * BaseFile.writeToParcel wrote them. The result is always a BaseFile rather than a subclass, so
 * any extra value a subclass appends after the eight common ones is not read here.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseFileCreator implements Parcelable.Creator<BaseFile> {

    @Override
    public BaseFile createFromParcel(Parcel source) {
        //返回 baseFile的子类都可以
        BaseFile baseFile = new BaseFile();
        baseFile.dateAdded = source.readLong();
        baseFile.displayName = source.readString();
        baseFile.path = source.readString();
        baseFile.size = source.readLong();
        baseFile.mimeType = source.readString();
        baseFile.title = source.readString();
        baseFile.dateModified = source.readLong();
        baseFile.selected = source.readByte() != 0;
        return baseFile;
    }

    @Override
    public BaseFile[] newArray(int size) {
        return new BaseFile[size];
    }
}
