/*
 * Holds a map location (a LatLng) with a title, a description and city, province and district
 * names, and can move between Android components as a Parcelable. writeToParcel writes the six
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.hjq.tangNet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.LatLng;

public class AddressBean implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel hands the Parcel
     * to the protected constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public LatLng getLatLng() {
        return latLng;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCityName() {
        return cityName;
    }

    private LatLng latLng;
    private String title;
    private String desc;
    private String cityName;
    private String  provinceName;
    private String  districtName;

    public String getProvinceName() {
        return provinceName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public AddressBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: latLng, title, desc, cityName,
     * provinceName, districtName. Swapping any two reads would put values into the wrong fields,
     * and a new field needs a read and a write at the same position.
     */
    protected AddressBean(Parcel in) {
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        title = in.readString();
        desc = in.readString();
        cityName = in.readString();
        provinceName = in.readString();
        districtName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(latLng, i);
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(cityName);
        parcel.writeString(provinceName);
        parcel.writeString(districtName);
    }

    /**
     * Leaves cityName, provinceName and districtName null until their setters run; writeString
     * writes those nulls and readString returns them as null.
     */
    public AddressBean(LatLng latLng, String title, String desc) {
        this.latLng = latLng;
        this.title = title;
        this.desc = desc;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
