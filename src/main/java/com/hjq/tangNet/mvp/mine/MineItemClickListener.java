/*
 * Routes taps on the mine screen's function list by comparing each item's label text. Six labels
 * open a WebActivity page and two open native activities. A label that matches none of them does
 * nothing.
 */
package com.hjq.tangNet.mvp.mine;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.activity.WebActivity;

class MineItemClickListener implements OnItemClickListener<FunctionItem> {

    final MineFragment fragment;

    MineItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FunctionItem item, int position, ViewHolder viewHolder) {
        // Routing uses exact string equality, so a label must match one of these literals
        // character for character to open anything.
        if (item.label.equals("我的帖子")) {
            WebActivity.start(fragment.getAttachActivity(), "https://app.portal.example/h5/my_post.html", "我的贴子");
        } else if (item.label.equals("收藏")) {
            WebActivity.start(fragment.getAttachActivity(), "https://app.portal.example/h5/my_collection.html", "收藏");
        } else if (item.label.equals("我的评论")) {
            // This entry passes an empty title and two further strings to the longer
            // WebActivity.start overload. The praise entry below uses the same form.
            WebActivity.start(fragment.getAttachActivity(), "https://app.portal.example/h5/my_comments.html", "", "回复我的", "我发出的");
        } else if (item.label.equals("我的点赞")) {
            WebActivity.start(fragment.getAttachActivity(), "https://app.portal.example/h5/my_praise.html", "", "收到的赞", "我的点赞");
        } else if (item.label.equals("我的历史")) {
            WebActivity.start(fragment.getAttachActivity(), "https://app.portal.example/h5/my_history.html", "我的历史");
        } else if (item.label.equals("我的动态")) {
            // The dynamics and works entries start native activities by class instead of opening a
            // web page.
            fragment.startActivity(MyDynamicActivity.class);
        } else if (item.label.equals("我的作品")) {
            fragment.startActivity(MyVideoActivity.class);
        } else if (item.label.equals("我的店铺")) {
            WebActivity.start(fragment.getAttachActivity(), "https://app.portal.example/h5/my_stores.html", "我的店铺");
        }
    }
}
