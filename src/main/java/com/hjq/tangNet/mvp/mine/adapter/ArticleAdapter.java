/*
 * Binds community article beans to a multi-type list in which each bean's item type picks the
 * layout and the number of cover images loaded with Glide. Types one and two share one layout and
 * load one image. Type three loads three images, and the none type loads no image. Title, date and
 * the category/reprint line are set the same way for every type.
 */
package com.hjq.tangNet.mvp.mine.adapter;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.bean.CommunityBean;
import com.hjq.tangNet.widget.RoundImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<CommunityBean, BaseViewHolder> {

    /**
     * These values must match what CommunityBean.getItemType returns, since the constructor maps
     * each of them to a layout.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_NONE = 4;

    public ArticleAdapter(List data) {
        super(data);

        addItemType(TYPE_ONE, R.layout.adapter_articles_one);
        addItemType(TYPE_TWO, R.layout.adapter_articles_one);
        addItemType(TYPE_THREE, R.layout.adapter_articles_three);
        addItemType(TYPE_NONE, R.layout.adapter_articles_none);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommunityBean item) {
        // The description joins the category name and reprint count with a tab and then the
        // reprint suffix. For example, a category "News" with 5 reprints gives News, a tab, then 5
        // and the suffix.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getCreate_time())
                .setText(R.id.tv_desc, item.getCategory_name() + "\t" + item.getReprint_counts() + "转载");
        // The image list is only read for image-bearing types. Type three needs at least three
        // entries, while types one and two need at least one.
        List<String> images = item.getImages();
        switch (item.getItemType()) {
            case TYPE_ONE:
            case TYPE_TWO:
                Glide.with(mContext)
                        .load(images.get(0))
                        .into((RoundImageView) helper.getView(R.id.iv_one));
                break;
            case TYPE_THREE:
                Glide.with(mContext)
                        .load(images.get(0))
                        .into((RoundImageView) helper.getView(R.id.iv_one));
                Glide.with(mContext)
                        .load(images.get(1))
                        .into((RoundImageView) helper.getView(R.id.iv_two));
                Glide.with(mContext)
                        .load(images.get(2))
                        .into((RoundImageView) helper.getView(R.id.iv_three));
                break;

        }

    }

}
