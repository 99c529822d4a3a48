/*
 * Groups radar statistics for three periods (month, today and total), each held as a
 * TodayDataBean. A TodayDataBean carries agree, attention, comment, share, view and viewing-user
 * counts as strings, plus a title and an int image. setImage and setTitle return the bean itself
 * so they can be chained, while every other setter returns void.
 */
package com.hjq.tangNet.bean;

public class RadarStatisticsBean {

    /**
     * All three periods use the TodayDataBean type despite its name, so month and total figures
     * have the same shape as today's.
     */
    private TodayDataBean month_data;
    private TodayDataBean today_data;
    private TodayDataBean total_data;

    public TodayDataBean getMonth_data() {
        return month_data;
    }

    public TodayDataBean getToday_data() {
        return today_data;
    }

    public TodayDataBean getTotal_data() {
        return total_data;
    }

    public void setMonth_data(TodayDataBean month_data) {
        this.month_data = month_data;
    }

    public void setToday_data(TodayDataBean today_data) {
        this.today_data = today_data;
    }

    public void setTotal_data(TodayDataBean total_data) {
        this.total_data = total_data;
    }

    public static class TodayDataBean {

        /**
         * Counts are strings, so summing or comparing them needs parsing by the caller, and a
         * count that was never set stays null.
         */
        private String agree_count;
        private String attention_count;
        private String comment_count;
        private String share_count;
        private String title;
        private String view_count;
        private String view_user_count;
        /**
         * image is an int that stays 0 until setImage is called.
         */
        private int image;

        public int getImage() {
            return image;
        }

        /**
         * Returns this, so bean.setImage(x).setTitle(t) sets both in one expression.
         */
        public TodayDataBean setImage(int image) {
            this.image = image;
            return this;
        }

        public String getAgree_count() {
            return agree_count;
        }

        public String getAttention_count() {
            return attention_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public String getTitle() {
            return title;
        }

        public String getView_count() {
            return view_count;
        }

        public String getView_user_count() {
            return view_user_count;
        }

        public void setAgree_count(String agree_count) {
            this.agree_count = agree_count;
        }

        public void setAttention_count(String attention_count) {
            this.attention_count = attention_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public TodayDataBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public void setView_user_count(String view_user_count) {
            this.view_user_count = view_user_count;
        }
    }
}
