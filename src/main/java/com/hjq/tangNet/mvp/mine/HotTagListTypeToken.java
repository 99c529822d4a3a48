/*
 * A Gson TypeToken subclass whose type argument fixes the parsed type to a List of HotTagBean.
 */
package com.hjq.tangNet.mvp.mine;

import com.google.gson.reflect.TypeToken;
import com.hjq.tangNet.ui.bean.HotTagBean;

import java.util.List;

class HotTagListTypeToken extends TypeToken<List<HotTagBean>> {
    final FineArticlesActivity activity;

    HotTagListTypeToken(FineArticlesActivity activity) {
        this.activity = activity;
    }
}
