/*
 * Holds three int counts (agree, fans and concern), each 0 until set; the class only stores and
 * returns them and performs no arithmetic or checks.
 */
package com.hjq.tangNet.ui.bean;

public class MyStatistics {
    private int agree_count;
    private int fans_count;
    private int concern_count;

    public int getAgree_count() {
        return agree_count;
    }

    public int getConcern_count() {
        return concern_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public void setConcern_count(int concern_count) {
        this.concern_count = concern_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }
}
