/*
 * Parcelable entry holding a country name, an English country name and a phone code, sortable by
 * the pinyin of country_name. When the stored fields are empty, getPinyin and getSection compute
 * their results on every call and never write them back. Instances are built from a Parcel through
 * CREATOR. section and pinYin have no setters, so they only hold values that arrived in a Parcel.
 */
package com.hjq.tangNet.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.query.PinYin;

import java.util.regex.Pattern;

public class CountryCode implements Comparable<CountryCode>, Parcelable {
    private String country_name;
    private String country_name_en;
    private String phone_code;
    private String section;
    private String pinYin;

    /**
     * Reads the five strings in the same order writeToParcel writes them; reordering only one side
     * would shift values into the wrong fields.
     */
    protected CountryCode(Parcel in) {
        country_name = in.readString();
        country_name_en = in.readString();
        phone_code = in.readString();
        section = in.readString();
        pinYin = in.readString();
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            return new CountryCode(in);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_name_en() {
        return country_name_en;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getPinyin() {
        if (TextUtils.isEmpty(pinYin)) {
            return PinYin.getPinYin(country_name);
        } else {
            return pinYin;
        }
    }

    /**
     * First pinyin character, upper-cased if it is an ASCII letter, otherwise "#"; an empty pinyin
     * also yields "#".
     */
    public String getSection() {
        if (!TextUtils.isEmpty(section)) {
            return section;
        }
        String pingYin = getPinyin();
        if (TextUtils.isEmpty(pingYin)) {
            return "#";
        }
        String first = pingYin.substring(0, 1);
        if (Pattern.compile("[a-zA-Z]").matcher(first).matches()) {
            return first.toUpperCase();
        }
        return "#";
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCountry_name_en(String country_name_en) {
        this.country_name_en = country_name_en;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country_name);
        dest.writeString(country_name_en);
        dest.writeString(phone_code);
        dest.writeString(section);
        dest.writeString(pinYin);
    }

    /**
     * "#" sorts after any letter; otherwise sections compare case-insensitively, and equal
     * sections give 0.
     */
    @Override
    public int compareTo(CountryCode another) {
        if (getSection().equals("#") && !another.getSection().equals("#")) {
            return 1;
        } else if (!getSection().equals("#") && another.getSection().equals("#")) {
            return -1;
        } else {
            return getSection().compareToIgnoreCase(another.getSection());
        }
    }
}
