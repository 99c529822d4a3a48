/*
 * Carries a web shop item's url, description, title, album and id as a custom attachment of type
 * WEB_SHOP. packData and parseData map the five shop_ fields onto the same post_ key strings that
 * WebPostAttachment uses, so the JSON body of both types has the same shape. The title field and
 * its accessors are spelled shop_itle, and both methods pair that field with SHOP_TITLE.
 */
package com.netease.nim.uikit.coustome.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.coustome.CustomAttachment;
import com.netease.nim.uikit.coustome.extension.CustomAttachmentType;

public class WebShopAttachment extends CustomAttachment{
    /**
     * The values are post_ strings, not shop_ strings, and renaming one changes both the JSON this
     * class writes and the key it looks for when reading.
     */
    private static final String SHOP_URL="post_url";
    private static final String SHOP_DESCRIPTION="post_description";
    private static final String SHOP_TITLE="post_title";
    private static final String SHOP_ALBUM="post_album";
    private static final String SHOP_ID="post_id";
    private String shop_url;
    private String shop_description;
    private String shop_itle;
    private String shop_album;
    private String shop_id;

    public WebShopAttachment(){
        super(CustomAttachmentType.WEB_SHOP);
    }

    public String getShop_album() {
        return shop_album;
    }

    public String getShop_description() {
        return shop_description;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_itle() {
        return shop_itle;
    }

    public String getShop_url() {
        return shop_url;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data=new JSONObject();
        data.put(SHOP_URL,shop_url);
        data.put(SHOP_DESCRIPTION,shop_description);
        data.put(SHOP_TITLE,shop_itle);
        data.put(SHOP_ALBUM,shop_album);
        data.put(SHOP_ID,shop_id);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
            // Each getString looks up one key and returns null when it is absent, so a partial
            // object leaves the other fields unset instead of failing.
            shop_description= data.getString(SHOP_DESCRIPTION);
            shop_album=data.getString(SHOP_ALBUM);
            shop_itle=data.getString(SHOP_TITLE);
            shop_url=data.getString(SHOP_URL);
            shop_id=data.getString(SHOP_ID);


    }

    public void setShop_album(String shop_album) {
        this.shop_album = shop_album;
    }

    public void setShop_description(String shop_description) {
        this.shop_description = shop_description;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_itle(String shop_itle) {
        this.shop_itle = shop_itle;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }
}
