/*
 * Base for custom message attachments. `toJson` wraps the subclass's `packData` result as {"type":
 * type, "data": …} and leaves out "data" when it is null. `fromJson` hands a non-null data object
 * to `parseData`. `CustomAttachParser` reads the same shape back.
 */
package com.netease.nim.uikit.coustome;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件：{"type": 类型, "data": packData()}
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void fromJson(JSONObject data) {
        // A message with no "data" object leaves the subclass fields at their defaults.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        JSONObject data = packData();
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
