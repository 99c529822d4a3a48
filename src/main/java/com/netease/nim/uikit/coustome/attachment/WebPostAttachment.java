/*
 * Carries a shared web post's url, description, title, album and id as a custom attachment of type
 * WEB_POST. packData writes the five fields into a new JSON object under the post_ keys, and
 * parseData reads them back from the same keys. The two methods stay inverses only while each key
 * constant stays paired with the same field. Fields start null and stay null until a setter or
 * parseData fills them.
 */
package com.netease.nim.uikit.coustome.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.coustome.CustomAttachment;
import com.netease.nim.uikit.coustome.extension.CustomAttachmentType;

public class WebPostAttachment extends CustomAttachment{
    /**
     * WebShopAttachment declares the same five strings separately, so a change here does not reach
     * it.
     */
    private static final String POST_URL="post_url";
    private static final String POST_DESCRIPTION ="post_description";
    private static final String POST_TITLE="post_title";
    private static final String POST_ALBUM="post_album";
    private static final String POST_ID="post_id";
    private String post_url;
    private String post_description;
    private String post_title;
    private String post_album;
    private String post_id;

    public WebPostAttachment(){
        super(CustomAttachmentType.WEB_POST);
    }

    public String getPost_album() {
        return post_album;
    }

    public String getPost_description() {
        return post_description;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_url() {
        return post_url;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(POST_URL, post_url);
        data.put(POST_DESCRIPTION, post_description);
        data.put(POST_TITLE,post_title);
        data.put(POST_ALBUM,post_album);
        data.put(POST_ID,post_id);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The reads run in a different order than the writes in packData, which does no harm
        // because each field is looked up by its key; an absent key yields null.
        post_description= data.getString(POST_DESCRIPTION);
        post_album=data.getString(POST_ALBUM);
        post_title=data.getString(POST_TITLE);
        post_url=data.getString(POST_URL);
        post_id=data.getString(POST_ID);

    }

    public void setPost_album(String post_album) {
        this.post_album = post_album;
    }

    public void setPost_description(String post_description) {
        this.post_description = post_description;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }
}
