/*
 * Holds a contact's id, face, name, phone, qc_code and uid as strings, with a getter and a setter
 * for each. It implements Serializable, so an instance can be written with Java serialization, and
 * because every field is a String, no field needs its own serialization handling.
 */
package com.hjq.tangNet.bean;

import java.io.Serializable;

public class ConstantBean implements Serializable {
    private String contact_id;
    private String face;
    private String name;
    private String phone;
    private String qc_code;
    private String uid;

    public String getContact_id() {
        return contact_id;
    }

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQc_code() {
        return qc_code;
    }

    public String getUid() {
        return uid;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQc_code(String qc_code) {
        this.qc_code = qc_code;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
