/*
 * Lets the user pick tags from a server list. initView reads the isVideoTag intent flag to choose
 * the stored JSON key, TAG_VIDEO_JSON or TAG_JSON, and decodes that key's value into tagList.
 * initData fetches hot tags into TagSelectObserver, and TagSaveListener handles the title bar,
 * whose right text is set here. HotVideoActivity opens this screen with isVideoTag true and
 * rereads TAG_VIDEO_JSON when it gets RESULT_OK.
 */
package com.hjq.tangNet.mvp.mine;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.adapter.HotTagAdapter;
import com.hjq.tangNet.ui.bean.HotTagBean;

import app.api.ApiRequests;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoreTagActivity extends MyActivity {
    /**
     * SPUtils keys for two separate tag lists, a general one and a video one; the key chosen in
     * initView depends on isVideoTag.
     */
    public final static String TAG_JSON = "tag_json";
    public final static String TAG_VIDEO_JSON = "tag_video_json";
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    HotTagAdapter tagAdapter;
    boolean videoTagMode = false;
    List<HotTagBean> tagList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_tag;
    }

    @Override
    protected void initView() {
        videoTagMode = getIntent().getBooleanExtra("isVideoTag", false);
        title.setRightTitle("完成");
        title.setRightColor(ContextCompat.getColor(this,R.color.color_363636));
        title.setOnTitleBarListener(new TagSaveListener(this));
        tagAdapter = new HotTagAdapter(new ArrayList<>());
        tagAdapter.attachTo(recycler);
        recycler.setAdapter(tagAdapter);
        String json = SPUtils.getInstance().getString(videoTagMode?TAG_VIDEO_JSON:TAG_JSON);
        Type type = new HotTagListType(this)
                .getType();
        // tagList stays null when nothing is stored under the key, because Gson returns null for
        // null or empty input.
        tagList = new Gson().fromJson(json, type);
    }

    @Override
    protected void initData() {
        ApiRequests.getHotTags(this).subscribe(new TagSelectObserver(this, this));
    }
}
