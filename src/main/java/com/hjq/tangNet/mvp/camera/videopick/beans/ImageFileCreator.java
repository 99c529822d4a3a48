/*
 * Rebuilds an ImageFile by reading the nine values in the order ImageFile.writeToParcel writes
 * them, applying each one through its setter.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageFileCreator implements Parcelable.Creator<ImageFile> {
    @Override
    public ImageFile createFromParcel(Parcel source) {
        ImageFile imageFile = new ImageFile();
        imageFile.setDateAdded(source.readLong());
        imageFile.setDisplayName(source.readString());
        imageFile.setPath(source.readString());
        imageFile.setSize(source.readLong());
        imageFile.setMimeType(source.readString());
        imageFile.setTitle(source.readString());
        imageFile.setDateModified(source.readLong());
        imageFile.setSelected(source.readByte() != 0);
        // Read as an int so the type matches writeInt on the writing side; the reads and writes
        // must pair up type for type.
        imageFile.setOrientation(source.readInt());

        return imageFile;
    }

    @Override
    public ImageFile[] newArray(int size) {
        return new ImageFile[size];
    }
}
