/*
 * Reads the "type" key to pick the matching attachment subclass, with `DefaultCustomAttachment`
 * for any unlisted type, then fills it from the "data" object. Any exception while parsing or
 * filling makes the result null.
 */
package com.netease.nim.uikit.coustome.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.coustome.CustomAttachment;
import com.netease.nim.uikit.coustome.attachment.CardAttachment;
import com.netease.nim.uikit.coustome.attachment.WebPostAttachment;
import com.netease.nim.uikit.coustome.attachment.WebShopAttachment;
import com.netease.nim.uikit.coustome.attachment.WebVideoAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息的附件解析器：{"type": 类型, "data": {...}}，按类型还原为对应的附件
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "type" reads as 0.
            int type = object.getIntValue("type");
            JSONObject data = object.getJSONObject("data");
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.BUSINESS_CARD:
                    attachment = new CardAttachment();
                    break;
                case CustomAttachmentType.WEB_VIDEO:
                    attachment = new WebVideoAttachment();
                    break;
                case CustomAttachmentType.WEB_SHOP:
                    attachment = new WebShopAttachment();
                    break;
                case CustomAttachmentType.WEB_POST:
                    attachment = new WebPostAttachment();
                    break;
                // An unknown type still yields an attachment rather than null.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // When "data" is absent, `fromJson` skips `parseData` and the fields stay at their
            // defaults.
            attachment.fromJson(data);
        } catch (Exception e) {
            return null;
        }
        return attachment;
    }
}
