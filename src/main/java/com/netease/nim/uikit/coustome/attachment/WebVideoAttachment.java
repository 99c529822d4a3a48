/*
 * Carries a web video's description, id and cover url as a custom attachment of type WEB_VIDEO,
 * packed into and parsed from a three-key JSON object.
 */
package com.netease.nim.uikit.coustome.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.coustome.CustomAttachment;
import com.netease.nim.uikit.coustome.extension.CustomAttachmentType;

public class WebVideoAttachment extends CustomAttachment{
    private static final String VIDEO_DESCRIPTION="video_description";
    private static final String VIDEO_ID="video_id";
    private static final String VIDEO_COVER_URL="video_cover_url";
    /**
     * Holds the description text, which is written and read under the video_description key and
     * not under a content key.
     */
    private String content;
    private String video_id;
    private String cover_url;

    public WebVideoAttachment(){
        super(CustomAttachmentType.WEB_VIDEO);
    }
    public String getContent() {
        return content;
    }

    public String getCover_url() {
        return cover_url;
    }

    /**
     * The accessors for video_id use camel case (getVideoId, setVideoId), unlike the underscore
     * names of the other fields.
     */
    public String getVideoId() {
        return video_id;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(VIDEO_DESCRIPTION, content);
        data.put(VIDEO_ID, video_id);
        data.put(VIDEO_COVER_URL, cover_url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Any key absent from data leaves its field null.
        content= data.getString(VIDEO_DESCRIPTION);
        video_id=data.getString(VIDEO_ID);
        cover_url=data.getString(VIDEO_COVER_URL);

    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setVideoId(String video_id){
        this.video_id=video_id;
    }
}
