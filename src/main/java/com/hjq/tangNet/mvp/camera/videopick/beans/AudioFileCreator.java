/*
 * Rebuilds an AudioFile from a Parcel by calling setters in exactly the order
 * AudioFile.writeToParcel writes: added date, display name, path, size, MIME type, title, modified
 * date, selected byte, duration. Reordering either side shifts every later value into the wrong
 * field.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioFileCreator implements Parcelable.Creator<AudioFile> {
    @Override
    public AudioFile createFromParcel(Parcel source) {
        AudioFile audioFile = new AudioFile();
        audioFile.setDateAdded(source.readLong());
        audioFile.setDisplayName(source.readString());
        audioFile.setPath(source.readString());
        audioFile.setSize(source.readLong());
        audioFile.setMimeType(source.readString());
        audioFile.setTitle(source.readString());
        audioFile.setDateModified(source.readLong());
        audioFile.setSelected(source.readByte() != 0);
        audioFile.setDuration(source.readLong());

        return audioFile;
    }

    @Override
    public AudioFile[] newArray(int size) {
        return new AudioFile[size];
    }
}
