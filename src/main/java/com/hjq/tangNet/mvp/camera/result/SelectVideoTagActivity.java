/*
 * Lets the user tag a video with nothing, a community, a product or a shop, and returns the choice
 * as a VideoTagBean under "data" with RESULT_OK. On open it shows any tag passed in under "data".
 * Tapping a row either returns TYPE_NULL at once or starts a picker activity; when the picker
 * returns a usable result, this screen updates the matching view, wraps the pick in a VideoTagBean
 * of the matching type and finishes. The type strings written in click must match those read in
 * initView.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.dao.AddProductBean;
import com.hjq.tangNet.ui.bean.dao.BusinessBean;
import com.hjq.tangNet.ui.bean.dao.VideoCommunityBean;
import com.hjq.tangNet.ui.bean.dao.VideoTagBean;
import com.hjq.tangNet.widget.RoundImageView;

import app.image.ImageRequest;

import java.io.File;
import java.io.Serializable;

public class SelectVideoTagActivity extends MyActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_shop)
    AppCompatTextView tvShop;
    @BindView(R.id.tv_community_name)
    AppCompatTextView tvCommunityName;
    @BindView(R.id.iv_product)
    RoundImageView ivProduct;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_video_tag;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The left button shows a cancel label with no icon.
        title.setLeftTitle("取消");
        title.setLeftColor(ContextCompat.getColor(this, R.color.color_333333));
        title.setLeftIcon(null);
        title.setOnTitleBarListener(new VideoTagTitleBarListener(this));
        // An absent extra leaves every row blank.
        Serializable intentData = getIntent().getSerializableExtra("data");
        if (intentData != null) {
            VideoTagBean bean = (VideoTagBean) intentData;
            // getType must be non-null, since switching on a null String throws
            // NullPointerException; an unknown type falls through and changes nothing.
            switch (bean.getType()) {
                case "TYPE_NULL":
                    break;
                case "TYPE_SHOP":
                    tvShop.setText(bean.getBusinessBean().getShop_name());
                    break;
                case "TYPE_COMMUNITY":
                    tvCommunityName.setText(bean.getVideoCommunityBean().getTitle());
                    break;
                case "TYPE_PRODUCT":
                    // getImageUrl is loaded as a local file path, not fetched as a URL.
                    ImageRequest.with(getActivity()).load(new File(bean.getAddProductBean().getImageUrl())).into(ivProduct);
                    break;
            }
        }
    }

    @OnClick({R.id.linear_null, R.id.linear_community, R.id.linear_product, R.id.linear_shop})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.linear_null:
                Intent intent = new Intent();
                intent.putExtra("data", new VideoTagBean("TYPE_NULL"));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.linear_community:
                // Uses the callback form of startActivityForResult; the community picker replies
                // with RESULT_OK and the bean under "data", matching SelectCommunityActivity.
                startActivityForResult(new Intent(this, SelectCommunityActivity.class), (resultCode, data) -> {
                    // A cancelled or empty result leaves this screen open with its previous
                    // selection.
                    if (resultCode == RESULT_OK && data != null) {
                        VideoCommunityBean bean = (VideoCommunityBean) data.getSerializableExtra("data");
                        if (bean != null) {
                            tvCommunityName.setText(bean.getTitle());
                            VideoTagBean bean1 = new VideoTagBean("TYPE_COMMUNITY");
                            Intent cIntent = new Intent();
                            bean1.setVideoCommunityBean(bean);
                            cIntent.putExtra("data", bean1);
                            setResult(RESULT_OK, cIntent);
                            finish();
                        }
                    }
                });
                break;
            case R.id.linear_product:
                startActivityForResult(new Intent(this, AddProductActivity.class), (resultCode, data) -> {
                    if (resultCode == RESULT_OK && data != null) {
                        AddProductBean bean = (AddProductBean) data.getSerializableExtra("data");
                        if (bean != null) {
                            // Same local-file image load as initView, so the preview matches what
                            // reopening with this tag would show.
                            ImageRequest.with(getActivity()).load(new File(bean.getImageUrl())).into(ivProduct);
                            VideoTagBean bean1 = new VideoTagBean("TYPE_PRODUCT");
                            Intent cIntent = new Intent();
                            bean1.setAddProductBean(bean);
                            cIntent.putExtra("data", bean1);
                            setResult(RESULT_OK, cIntent);
                            finish();
                        }
                    }
                });
                break;
            case R.id.linear_shop:
                startActivityForResult(new Intent(this, MyBusinessActivity.class), (resultCode, data) -> {
                    // The shop picker is checked for result code 40 and the extra "BusinessBean",
                    // unlike the other two pickers.
                    if (resultCode == 40 && data != null) {
                        BusinessBean bean = (BusinessBean) data.getSerializableExtra("BusinessBean");
                        if (bean != null) {
                            tvShop.setText(bean.getShop_name());
                            VideoTagBean bean1 = new VideoTagBean("TYPE_SHOP");
                            Intent cIntent = new Intent();
                            bean1.setBusinessBean(bean);
                            cIntent.putExtra("data", bean1);
                            setResult(RESULT_OK, cIntent);
                            finish();
                        }
                    }
                });
                break;
        }
    }
}
