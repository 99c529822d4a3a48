package com.hjq.tangNet.ui.bean;

/**
 * A circle (team) as the resources page hands it to CreateTeamActivity for editing: its IM team id,
 * logo address, name and introduction.
 */
public class TeamBean {

    private String tid;
    private String icon;
    private String name;
    private String brief;

    public String getTid() {
        return tid;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }
}
