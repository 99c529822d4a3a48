/*
 * Holds a personal card's name, avatar url, account and uid, and converts them to and from a flat
 * JSON object through packData and parseData. Both methods use the same four keys, so a packed
 * object parses back into the same field values; the setters fill the fields before packing.
 */
package com.netease.nim.uikit.coustome.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.coustome.CustomAttachment;
import com.netease.nim.uikit.coustome.extension.CustomAttachmentType;

//个人名片
public class CardAttachment extends CustomAttachment{

    /**
     * These are the wire key names, and packData and parseData must use the same one for each
     * field.
     */
    private static final String KEY_NAME = "user_name";
    private static final String KEY_URL = "user_avatar";
    private static final String KEY_ACCOUNT = "user_account";
    private static final String UID = "uid";

    private String name;
    private String url;
    private String account;
    private String uid;
    public CardAttachment() {
        super(CustomAttachmentType.BUSINESS_CARD);
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_NAME, name);
        data.put(KEY_URL, url);
        data.put(KEY_ACCOUNT, account);
        data.put(UID, uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from data leaves its field null, because getString returns null for an
        // absent key.
        name = data.getString(KEY_NAME);
        url= data.getString(KEY_URL);
        account = data.getString(KEY_ACCOUNT);
        uid = data.getString(UID);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
