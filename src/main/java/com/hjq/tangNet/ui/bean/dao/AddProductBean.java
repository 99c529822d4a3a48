/*
 * Holds one product for a video tag as constructor-set, read-only fields. It is Serializable so it
 * can be passed between screens.
 */
package com.hjq.tangNet.ui.bean.dao;

import java.io.Serializable;

/**
 * 视频标签里的商品：名称、价格、链接和图片
 */
public class AddProductBean implements Serializable {

    private String name;
    private float price;
    private String link;
    private String coverPath;
    private String image;

    public AddProductBean(String name, float price, String link, String coverPath, String image) {
        this.name = name;
        this.price = price;
        this.link = link;
        this.coverPath = coverPath;
        this.image = image;
    }

    public String getName() { return name; }
    public float getPrice() { return price; }
    public String getLink() { return link; }
    /**
     * Returns coverPath; the image field is read through getImage instead.
     */
    public String getImageUrl() { return coverPath; }
    public String getImage() { return image; }
}
