package com.hjq.tangNet.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a community post: its text and its photo paths. The photo list always ends with the
 * "-1" entry that the grid shows as the add tile.
 */
public class PublishMainBean {

    private String content = "";
    private List<String> imgs = new ArrayList<>();

    public PublishMainBean() {
        imgs.add("-1");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
