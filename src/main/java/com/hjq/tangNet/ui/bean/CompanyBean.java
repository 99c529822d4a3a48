/*
 * Carries one company of the user's list as read-only String fields. CompanyAdapter shows its
 * name, position and logo.
 */
package com.hjq.tangNet.ui.bean;

/**
 * One row of my company list (get_my_company_list).
 */
public class CompanyBean {
    private String company_id;
    private String name;
    private String position;
    private String logo;
    private String address;

    public String getCompany_id() {
        return company_id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }
}
