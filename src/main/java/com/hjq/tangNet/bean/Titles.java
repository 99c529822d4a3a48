/*
 * Keeps two public string lists, titleList and urlList, which can also be reached through getters
 * and setters.
 */
package com.hjq.tangNet.bean;

import java.util.List;

public class Titles {
    /**
     * Nothing here keeps the two lists the same length, so a caller that pairs titles with urls by
     * index must check both sizes.
     */
    public List<String> titleList;
    public List<String> urlList;

        public List<String> getTitleList() {
            return titleList;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public void setTitleList(List<String> titleList) {
            this.titleList = titleList;
        }

        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }

}
