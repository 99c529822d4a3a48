/*
 * Holds owner, owner name, name, icon and tid strings, with a getter and a setter for each. All
 * fields start null, and no code here checks them or combines them.
 */
package com.hjq.tangNet.bean;

/**
 * Has the same five fields as TeamCodeBean, which adds only quanzi_id. The two types are not
 * related by inheritance, so one cannot stand in for the other.
 */
public class QCodeBean {

    private String owner;
    private String owner_name;
    private String name;
    private String icon;
    private String  tid;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getTid() {
        return tid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
