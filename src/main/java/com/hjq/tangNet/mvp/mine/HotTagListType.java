/*
 * A TypeToken subclass whose getType() gives List<HotTagBean>, the generic type Gson needs to
 * parse a tag list.
 */
package com.hjq.tangNet.mvp.mine;

import com.google.gson.reflect.TypeToken;
import com.hjq.tangNet.ui.bean.HotTagBean;

import java.util.List;

class HotTagListType extends TypeToken<List<HotTagBean>> {
    final MoreTagActivity activity;

    HotTagListType(MoreTagActivity activity) {
        this.activity = activity;
    }
}
