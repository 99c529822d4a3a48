/*
 * Holds a team's owner, owner name, name, icon, tid and quanzi_id strings, with a getter and a
 * setter for each.
 */
package com.hjq.tangNet.bean;

public class TeamCodeBean {


    private String owner;
    private String owner_name;
    private String name;
    private String icon;
    private String tid;
    /**
     * quanzi_id is the one field this class has beyond QCodeBean's five; it stays null unless
     * setQuanzi_id is called.
     */
    private String quanzi_id;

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

    public String getQuanzi_id() {
        return quanzi_id;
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

    public void setQuanzi_id(String quanzi_id) {
        this.quanzi_id = quanzi_id;
    }
}
