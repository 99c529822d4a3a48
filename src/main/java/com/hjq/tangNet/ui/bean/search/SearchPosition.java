/*
 * Holds one page of a place search: the places found plus a token for asking for the next page.
 * The class has only getters, so the page is filled by whatever parses it. Screens may still
 * change the entries through their setters.
 */
package com.hjq.tangNet.ui.bean.search;

import java.io.Serializable;
import java.util.List;

/**
 * Server data; fields are added by the screens that read them.
 */
public class SearchPosition {

    /**
     * Sent back to ask for the following page; it stays null when the response has none.
     */
    private String next_page_token;
    private List<AddrListBean> addr_list;

    public String getNext_page_token() { return next_page_token; }
    public List<AddrListBean> getAddr_list() { return addr_list; }

    /** One place of the search result. */
    public static class AddrListBean implements Serializable {
        private String name;
        private String address;
        /**
         * Latitude and longitude are primitive doubles, so a place sent without coordinates reads
         * as 0.0 rather than null.
         */
        private double latitude;
        private double longitude;
        private boolean noShow;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public boolean isNoShow() { return noShow; }
        public void setNoShow(boolean noShow) { this.noShow = noShow; }
    }
}
