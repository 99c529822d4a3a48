/*
 * Common media-file record holding metadata with getters and setters, identity by path, and Parcel
 * support. Its eight fields are written in a fixed order that BaseFileCreator reads back and that
 * each subclass repeats before appending its own extra value. The fields are package-private so
 * BaseFileCreator can assign them directly without setters.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseFile implements Parcelable {
    long dateAdded;//添加时间
    String displayName;//文件名
    String path;//路径
    long size;//大小
    String mimeType;//类型
    String title;//文件名，不包含路径、。类型
    long dateModified;//最后修改时间
    boolean selected;//是否已经被选中


    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals( Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BaseFile)) {
            return false;
        }

        BaseFile another = (BaseFile) obj;

        // Equality rests only on path, whatever the other fields hold. The instanceof check
        // accepts any BaseFile, so an ImageFile and a VideoFile with the same path compare equal.
        return path.equals(another.path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, so files that are equal land in the same hash
        // bucket for HashSet and HashMap lookups.
        return path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateAdded);
        dest.writeString(displayName);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeString(title);
        dest.writeLong(dateModified);
        // selected is stored as a single byte, 1 or 0, because it is written as a byte rather than
        // as a boolean.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Parcelable.Creator<BaseFile> CREATOR = new BaseFileCreator();

    public long getDateAdded() {
        return dateAdded;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setSelected( boolean selected) {
        this.selected = selected;
    }
}
