/*
 * Last step of NewPublishActivity's publish flow. It accepts an image JSON string, such as the one
 * ImageCompressor emits, and sends the whole form. It reads the subtitle, the category id extra,
 * each category input's trimmed text and every entry's content from the activity. It then calls
 * submitFullForm with the activity's shopId and the session's location, and hands the reply to
 * PublishObserver.
 */
package com.hjq.tangNet.mvp.publish;

import android.util.Log;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.PublishMainBean;

import app.api.ApiRequests;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class PublishConsumer implements Consumer<String> {
    final NewPublishActivity activity;

    PublishConsumer(NewPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String images) throws Exception {
        String userId = UserSessionManager.getInstance().getUid();
        String title = this.activity.subTitle.getText().toString().trim();
        String type = this.activity.getIntent().getStringExtra("category_id");
        // Maps each input view's Integer key to its trimmed text; Gson writes the keys as strings,
        // so {3:"red"} becomes {"3":"red"}.
        HashMap values = new HashMap();
        Iterator<Integer> iterator = this.activity.inputViews.keySet().iterator();

        while(iterator.hasNext()) {
            Integer key = iterator.next();
            values.put(key, this.activity.inputViews.get(key).getText().toString().trim());
        }

        String valuesJson = this.activity.gson.toJson(values);
        List<PublishMainBean> data = this.activity.publishAdapter.getDatas();
        // contents[i] holds entry i's text, in adapter order.
        String[] contents = new String[data.size()];

        try {
            for(int i = 0; i < data.size(); ++i) {
                contents[i] = data.get(i).getContent();
            }
        } catch (Exception e) {
        }

        Log.d("CCC", "contents " + this.activity.gson.toJson(contents) + "shopid ");
        // Integer.parseInt throws NumberFormatException here, before any request is made, if the
        // category_id extra is missing or not an integer.
        ApiRequests.submitFullForm(this.activity, userId, title, Integer.parseInt(type), this.activity.shopId, UserSessionManager.getInstance().getCountryId(), UserSessionManager.getInstance().getCityId(), UserSessionManager.getInstance().getLongitude(), UserSessionManager.getInstance().getLatitude(), "", valuesJson, contents, images).subscribe(new PublishObserver(this, this.activity));
    }
}
