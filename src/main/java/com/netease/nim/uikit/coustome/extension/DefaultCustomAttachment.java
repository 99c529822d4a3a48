/*
 * Keeps a custom attachment's whole JSON body as text: parseData stores it in content, and
 * packData parses content back into an object.
 */
package com.netease.nim.uikit.coustome.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.coustome.CustomAttachment;

/**
 * 自定义消息Attachment
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        // Type 0 is not among the CustomAttachmentType codes, which run from 1 to 10.
        super(0);
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = null;
        // Content that cannot be parsed makes packData return null.
        try {
            data = JSON.parseObject(content);
        } catch (Exception e) {
            ;
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.toJSONString();
    }
}
