/*
 * Groups a video uid, the user's own uid, a page name and a rel id as strings, all set together by
 * the one constructor and changeable later through setters.
 */
package com.hjq.tangNet.bean;

public class ContactRadar {
    private String page_name;
    private String rel_id;
    private String self_uid;
    private String video_uid;

    /**
     * Parameters come in the order video_uid, self_uid, page_name, rel_id, which differs from the
     * field order. All four are Strings, so the compiler cannot catch arguments passed in the
     * wrong order.
     */
    public ContactRadar(String video_uid, String self_uid, String page_name, String rel_id) {
        this.video_uid = video_uid;
        this.self_uid = self_uid;
        this.page_name = page_name;
        this.rel_id = rel_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getRel_id() {
        return rel_id;
    }

    public String getSelf_uid() {
        return self_uid;
    }

    public String getVideo_uid() {
        return video_uid;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setRel_id(String rel_id) {
        this.rel_id = rel_id;
    }

    public void setSelf_uid(String self_uid) {
        this.self_uid = self_uid;
    }

    public void setVideo_uid(String video_uid) {
        this.video_uid = video_uid;
    }
}
