/*
 * Lets the user pick a local video, preview it in the embedded player and upload it either as
 * their own card video or as a company's video. The mode depends on whether a companyId extra was
 * passed. initView decides the mode and installs the title-bar save handler, and initData reads
 * that mode to load the currently stored video URL into the player. The picker and delete buttons
 * only change the shared path field and the player; saving checks path and file size, then posts
 * the file to the endpoint for the mode and finishes on success. A stored video shown by initData
 * never sets path, so saving always needs a freshly picked file.
 */
package com.hjq.tangNet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.welbeno.tangNet.R;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.camera.videopick.VideoPickActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.videolist.helper.VideoPlayHelper;
import com.hjq.tangNet.ui.bean.CompanyDetailBean;
import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.tangNet.ui.bean.user.CardInfoBean;
import com.hjq.toast.ToastUtils;

import app.api.ApiRequests;
import app.util.FileSizeUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditVideoActivity extends MyActivity {

    @BindView(com.welbeno.tangNet.R.id.title)
    TitleBar title;
    @BindView(R.id.video_view)
    JZVideoPlayerStandard mVideoView;
    /**
     * Local file path of the picked video; null until a pick succeeds and reset to null by delete,
     * so it also decides whether there is anything to save.
     */
    String path;
    /**
     * True for the personal-card mode, false when editing a company's video; set once in initView
     * and read by initData and the save handler.
     */
    boolean isUserVideo;

    String companyId;

    /**
     * Upload and the video icon both open the picker; delete stops playback, hides the player and
     * forgets the path.
     */
    @OnClick({R.id.bt_upload, R.id.iv_get_video, R.id.bt_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_upload:
            case R.id.iv_get_video:
                Intent intent = new Intent(this, VideoPickActivity.class);
                intent.putExtra("isForResult", true);
                // The picker is opened with isForResult so it returns the chosen file in a "path"
                // extra; a cancelled or empty result leaves the current path and player untouched.
                startActivityForResult(intent, (resultCode, data) -> {
                    if (resultCode != RESULT_OK) {
                        return;
                    }

                    if (data == null) {
                        return;
                    }
                    // The new file is handed to VideoPlayHelper and also set up on the embedded
                    // player, which is started immediately.
                    mVideoView.setVisibility(View.VISIBLE);
                    path = data.getStringExtra("path");
                    VideoPlayHelper.getInstance(getActivity()).play(path);
                    mVideoView.setUp(path, 0);
                    mVideoView.startVideo();
                });
                break;
            case R.id.bt_delete:
                // backPress leaves any full-screen state before releaseAllVideos stops playback;
                // clearing path makes a later save show the pick-a-video toast instead of
                // uploading.
                JZVideoPlayer.backPress();
                JZVideoPlayer.releaseAllVideos();
                mVideoView.setVisibility(View.GONE);
                path = null;
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_video;
    }

    @Override
    protected void initView() {
        try {
            // A missing or empty companyId selects personal mode, e.g. start(context, null) edits
            // the user's own video; if reading the extra throws, the mode also falls back to
            // personal.
            companyId = getIntent().getStringExtra("companyId");
            isUserVideo = TextUtils.isEmpty(companyId);
        } catch (Exception e) {
            e.printStackTrace();
            isUserVideo = true;
        }

        title.setRightTitle("保存");
        title.setRightColor(ContextCompat.getColor(this, R.color.color_363636));
        // The player stays hidden until initData finds a stored video or the user picks one.
        mVideoView.setVisibility(View.GONE);
        title.setTitle(isUserVideo ? "我的视频" : "企业视频");
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Save is rejected before any request when no file has been picked, or when the
                // size is over 20, e.g. a 25 MB file stops here with a toast.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.show(isUserVideo ? "请选择我的视频" : "请选择企业视频");
                    return;
                }
                // file size in MB
                if (FileSizeUtils.getFileSize(path, 3) > 20) {
                    ToastUtils.show("视频最大不超过20MB");
                    return;
                }
                if (isUserVideo) {
                    uploadMyVideo();
                } else {
                    uploadCompanyVideo();
                }

            }
        });
    }

    @Override
    protected void initData() {
        String uid = UserSessionManager.getInstance().getUid();

        // Both branches only set up the stored video's URL without starting it; an empty
        // video_file leaves the player hidden.
        if (isUserVideo) {
            ApiRequests.getCardInfo(uid, this).subscribe(new DialogObserver<CardInfoBean>(this) {
                @Override
                public void onSuccess(CardInfoBean result) {
                    if (TextUtils.isEmpty(result.getVideo_file())) {
                        return;
                    }
                    mVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setUp(result.getVideo_file(), 0);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // In personal mode a load failure is only logged, while the company branch
                    // below shows the error to the user.
                    Log.e("info", errorMsg);
                }

            }.setLoadMsg("正在保存中"));
        } else {
            DialogObserver<CompanyDetailBean> observer = new DialogObserver<CompanyDetailBean>(this) {
                @Override
                public void onSuccess(CompanyDetailBean result) {
                    if (TextUtils.isEmpty(result.getVideo_file())) {
                        return;
                    }
                    mVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setUp(result.getVideo_file(), 0);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    ToastUtils.show(errorMsg);
                }

            };
            ApiRequests.getCompanyDetail(UserSessionManager.getInstance().getUid(), companyId,this).subscribe(observer.setLoadMsg("正在保存中"));
        }
    }


    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen goes to the background.
        JZVideoPlayer.releaseAllVideos();
    }

    private void uploadCompanyVideo() {
        Map<String, String> params = new HashMap<>();

        params.put("uid", UserSessionManager.getInstance().getUid());
        params.put("company_id", companyId);


        Map<String, String> files = new HashMap<>();
        files.put("video_file", path);


        // The files map pairs the form field video_file with the local path; on success the screen
        // closes.
        ApiRequests.getTextWithMaps("/api/card/post_my_company_video_edit.html", params, files, this).subscribe(new DialogObserver<String>(this) {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("更新企业信息成功");
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

        });
    }


    private void uploadMyVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getInstance().getUid());

        Map<String, String> files = new HashMap<>();
        // The file entry is added only for a non-empty path, so the files map stays empty
        // otherwise.
        if (!TextUtils.isEmpty(path)) {
            files.put("video_file", path);
        }

        ApiRequests.getTextWithMaps("/api/card/post_card_user_video.html", params, files, this).subscribe(new DialogObserver<String>(this) {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("更新信息成功");
                // RefreshCardInfoEvent is posted before finishing so subscribers can reload card
                // info with the new video; the company branch posts no such event.
                EventBus.getDefault().post(new RefreshCardInfoEvent());
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

        }.setLoadMsg("正在保存中"));
    }

    /**
     * A null or empty companyId opens the personal-video mode; any other value edits that
     * company's video.
     */
    public static void start(Context context, String companyId) {
        Intent intent = new Intent(context, EditVideoActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }
}
