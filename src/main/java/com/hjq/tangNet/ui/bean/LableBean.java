/*
 * Parcelable label with an int id and a name, so it can be passed between Android components in a
 * Bundle or Intent.
 */
package com.hjq.tangNet.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LableBean implements Parcelable {

    /**
     * label_id : 26
     * label_name : 炒菜
     */

    private int label_id;
    private String label_name;

    public static final Creator<LableBean> CREATOR = new Creator<LableBean>() {
        @Override
        public LableBean createFromParcel(Parcel in) {
            return new LableBean(in);
        }

        @Override
        public LableBean[] newArray(int size) {
            return new LableBean[size];
        }
    };


    /**
     * Creates an empty label with id 0 and a null name; the Parcel constructor below serves
     * CREATOR.
     */
    public LableBean() {

    }

    public int getLabel_id() {
        return label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes label_id then label_name; the Parcel constructor must read them in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.label_id);
        dest.writeString(this.label_name);
    }

    protected LableBean(Parcel in) {
        this.label_id = in.readInt();
        this.label_name = in.readString();
    }
}
