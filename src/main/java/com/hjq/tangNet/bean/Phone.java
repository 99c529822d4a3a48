/*
 * Groups a user id, a country code and a phone number. The fields are package-private with no
 * getters, so only code in this package can read them directly.
 */
package com.hjq.tangNet.bean;

public class Phone {
    String uid;
    String countryCode;
    String phoneNum;

    public Phone(String uid, String countryCode, String phoneNum) {
        this.uid = uid;
        this.countryCode = countryCode;
        this.phoneNum = phoneNum;
    }
}
