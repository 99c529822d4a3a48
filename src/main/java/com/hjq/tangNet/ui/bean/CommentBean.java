/*
 * Models one comment and its replies. The top-level CommentBean carries author, content, date,
 * counts and ids, plus a sub_reply list of SubReplyBean entries that have the same fields except
 * sub_reply itself, so replies nest only one level below a comment. Everything is stored and
 * returned as given, and no field is derived from another.
 */
package com.hjq.tangNet.ui.bean;

import java.util.List;

public class CommentBean {
    /**
     * agree_count : 6846
     * is_agree : -950597857
     * is_owner : -1495920128
     * member_header_image : string
     * member_nick_name : string
     * reply_content : string
     * reply_date : string
     * reply_id : -711140043
     * sub_reply : [{"agree_count":851,"is_agree":1024826464,"is_owner":-1426619853,"member_header_image":"string","member_nick_name":"string","reply_content":"string","reply_date":"string","reply_id":245342807,"uid":"string"}]
     * uid : string
     */

    private int agree_count;
    /**
     * A plain int, not a boolean; any value is kept, including large negative ones like the
     * sample's, so callers decide which values count as agreed.
     */
    private int is_agree;
    /**
     * Same rule as is_agree: an int with no range enforced here.
     */
    private int is_owner;
    private String member_header_image;
    private String member_nick_name;
    private String reply_content;
    private String reply_date;
    /**
     * reply_id is an int while uid is a String, so the two identifiers cannot be compared
     * directly.
     */
    private int reply_id;

    private String uid;
    /**
     * Null until setSub_reply is called, so a missing list and an empty list are different states
     * here.
     */
    private List<SubReplyBean> sub_reply;

    public int getAgree_count() {
        return agree_count;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public String getMember_header_image() {
        return member_header_image;
    }

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_date() {
        return reply_date;
    }

    public int getReply_id() {
        return reply_id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding a reply through it updates this
     * comment in place.
     */
    public List<SubReplyBean> getSub_reply() {
        return sub_reply;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Stores the count as given; there is no increment method, so a change means reading the
     * count, adjusting it and setting it back.
     */
    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public void setMember_header_image(String member_header_image) {
        this.member_header_image = member_header_image;
    }

    public void setMember_nick_name(String member_nick_name) {
        this.member_nick_name = member_nick_name;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_date(String reply_date) {
        this.reply_date = reply_date;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public void setSub_reply(List<SubReplyBean> sub_reply) {
        this.sub_reply = sub_reply;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static nested class, so instances carry no reference to an enclosing CommentBean; neither
     * class implements Serializable, unlike AudioItem or BusinessCategory.
     */
    public static class SubReplyBean {
        /**
         * agree_count : 851
         * is_agree : 1024826464
         * is_owner : -1426619853
         * member_header_image : string
         * member_nick_name : string
         * reply_content : string
         * reply_date : string
         * reply_id : 245342807
         * uid : string
         */

        private int agree_count;
        private int is_agree;
        private int is_owner;
        private String member_header_image;
        private String member_nick_name;
        private String reply_content;
        private String reply_date;
        private int reply_id;
        /**
         * Same String type as the parent's uid, so replies and comments can be matched by uid with
         * equals.
         */
        private String uid;

        public int getAgree_count() {
            return agree_count;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public String getMember_header_image() {
            return member_header_image;
        }

        public String getMember_nick_name() {
            return member_nick_name;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_date() {
            return reply_date;
        }

        public int getReply_id() {
            return reply_id;
        }

        public String getUid() {
            return uid;
        }

        public void setAgree_count(int agree_count) {
            this.agree_count = agree_count;
        }

        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        public void setMember_header_image(String member_header_image) {
            this.member_header_image = member_header_image;
        }

        public void setMember_nick_name(String member_nick_name) {
            this.member_nick_name = member_nick_name;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public void setReply_date(String reply_date) {
            this.reply_date = reply_date;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
