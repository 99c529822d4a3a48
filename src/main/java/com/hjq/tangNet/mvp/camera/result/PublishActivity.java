/*
 * Lets the user describe, classify, locate, tag and set the visibility of a video, then either
 * save it as a local draft or publish it. initView reads the video from one of three sources: a
 * reprinted remote video, a draft bean, or a plain local MP4 path. A reprint is published with one
 * form request that carries a half-scale Base64 cover. A local video is first uploaded through the
 * NOS uploader by UploadStartTask, UploadInitHandler and VideoUploadCallback, which read and write
 * this activity's package-visible fields. A cover bitmap, from a snapshot, Glide or the cover
 * chooser, must exist before publishing.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.editor.dialog.LoadingDialogHelper;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.mvp.camera.cover.ChooseCoverActivity;
import com.hjq.tangNet.mvp.camera.cover.CoverBitmapHolder;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.crop.RxSnapShotTask;
import com.hjq.tangNet.mvp.login.NewUserSettingActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.dao.AddProductBean;
import com.hjq.tangNet.ui.bean.dao.LocalVideoBean;
import com.hjq.tangNet.ui.bean.dao.VideoTagBean;
import com.hjq.tangNet.ui.bean.search.SearchPosition;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.transcoding.TranscodingAPI;
import com.netease.vcloudnosupload.NOSUpload;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 视频发布
 */
public class PublishActivity extends MyActivity implements View.OnClickListener {

    private TextView categoryTv;
    private TextView positionTv;
    private TextView chooseTv;
    private TextView shopTv;

    /**
     * -1 means no category has been chosen, and publishVideo refuses to continue while it stays
     * -1.
     */
    int categoryId = -1;
    private String categoryName;
    SearchPosition.AddrListBean position;
    /**
     * Visibility choice: 0, 1 and 2 map to the public, friends and private labels, and any other
     * value keeps the public label.
     */
    int showType = 0;
    private String videoPath;
    private boolean pendingFlag;
    private EditText descriptionEt;
    ImageView coverView;
    String reprintId;
    /**
     * Shared with the snapshot and upload helpers; it stays null until a cover is produced, and
     * publishVideo stops while it is null.
     */
    Bitmap coverBitmap;
    VideoDetailBean reprintVideo;
    /**
     * Created together with the activity and configured in initUploadConfig before any upload
     * starts.
     */
    NOSUpload uploader = NOSUpload.getInstace(this);
    /**
     * Set while a file upload runs and reset to null by every VideoUploadCallback outcome;
     * cancelUpload relies on it.
     */
    NOSUpload.UploadExecutor uploadExecutor;
    /**
     * uploadToken, bucket and fileName are filled in by UploadInitHandler and read back when the
     * video record is posted.
     */
    String uploadToken;
    String bucket;
    String fileName;
    /**
     * When true, saveDraft updates the stored draft by id instead of copying the video again.
     */
    boolean editingDraft;
    private String createTimeText;
    private LocalVideoBean draftBean;
    private String draftVideoPath;
    private LoadingDialogHelper loadingDialog;
    VideoTagBean videoTag;

    /**
     * Fixes the draft file name when the screen is constructed, using the current time in
     * milliseconds, so each screen instance writes its own draft file, such as
     * <draftDir>/<millis>.mp4.
     */
    public PublishActivity() {
        draftVideoPath = MediaPaths.getDraftDir() + File.separator + System.currentTimeMillis() + ".mp4";
        createTimeText = TimeUtil.getDateTimeString(System.currentTimeMillis(), "yyyy_MM_dd HH:mm:ss");
    }

    /**
     * Opens the screen for an existing draft; initView reads the bean back from the serializable
     * extra.
     */
    public static void show(Activity activity, LocalVideoBean bean) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("localDraftBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_show;
    }

    @Override
    protected void initView() {
        reprintId = getIntent().getStringExtra("REPRINT_ID");

        reprintVideo = (VideoDetailBean) getIntent().getSerializableExtra("video");
        draftBean = (LocalVideoBean) getIntent().getSerializableExtra("localDraftBean");
        // Source precedence: a reprint video wins, then a plain MP4 path when no draft is given,
        // and otherwise the draft's own file.
        if(reprintVideo!=null){
            videoPath = reprintVideo.getVideo_url();
        } else if (draftBean == null) {
            //来源于直接视频
            videoPath = getIntent().getStringExtra(LocalActivity.MP4_PATH);
        } else {
            //来源于草稿箱或编辑
            videoPath = draftBean.getMp4Path();
        }

        // Only local sources are checked on disk; a reprint's path is a remote URL, so it skips
        // the existence check.
        if (reprintVideo==null&&!new File(videoPath).exists()) {
            toast("视频加载失败");
            finish();
            return;
        }

        coverView = findViewById(R.id.cover);

        // Must run before any upload so the uploader already holds the app key, user id and token.
        initUploadConfig();

        if (reprintVideo == null) {
            generateSnapshot();
        } else {
            // Glide's blocking submit().get() has to run off the main thread. Until it returns,
            // coverBitmap stays null and publishing reports a missing cover.
            new Thread(() -> {
                try {
                    coverBitmap = (Bitmap) Glide.with(PublishActivity.this)
                            .asBitmap().load(reprintVideo.getVideo_cover_image()).submit().get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
            ((RequestBuilder) Glide.with(this).load(reprintVideo.getVideo_cover_image())
                    .placeholder(android.R.color.white))
                    .into(coverView);
        }

        descriptionEt = findViewById(R.id.content);
        categoryTv = findViewById(R.id.classify_tv);
        positionTv = findViewById(R.id.position_tv);
        chooseTv = findViewById(R.id.choose_tv);
        shopTv = findViewById(R.id.shoop_tv);
        // Choosing another cover and saving a draft are offered only for local videos; for
        // reprints both taps do nothing.
        findViewById(R.id.cover_fl).setOnClickListener(v -> {
            if(reprintVideo==null) {
                ChooseCoverActivity.start(PublishActivity.this, videoPath);
            }
        });
        findViewById(R.id.draft_btn).setOnClickListener(v -> {
            if(reprintVideo==null){
                saveDraft();
            }
        });
        findViewById(R.id.publish_btn).setOnClickListener(v -> {
            publishVideo();
        });

        if (reprintVideo != null) {
            descriptionEt.setText(reprintVideo.getVideo_description());

        } else if (draftBean != null) {
            // Restores the draft's fields into the form, using the same switch as the visibility
            // picker to turn showType into its label.
            descriptionEt.setText(draftBean.getContent());
            showType =  draftBean.getChooseId();
            videoTag = draftBean.getVideoTagBean();
            String choose = "公开";
            switch (showType) {
                case 0:
                    choose = "公开";
                    break;
                case 1:
                    choose = "好友";
                    break;
                case 2:
                    choose = "私密";
                    break;
            }
            chooseTv.setText(choose);
            categoryId = draftBean.getCategory_id();
            categoryTv.setText(draftBean.getCategoryName());
            // -1 in either coordinate marks a draft saved without a position, so no position is
            // rebuilt.
            if (draftBean.getLatitude() != -1 && draftBean.getLongitude() != -1) {
                position = new SearchPosition.AddrListBean();
                position.setAddress(draftBean.getAddress());
                position.setLatitude(draftBean.getLatitude());
                position.setLongitude(draftBean.getLongitude());
                positionTv.setText(position.getAddress());
            }
        }
    }

    @Override
    protected void initData() {
        // The row clicks are wired here rather than in initView, and onClick tells them apart by
        // view id.
        findViewById(R.id.classify_rl).setOnClickListener(this);
        findViewById(R.id.position_rl).setOnClickListener(this);
        findViewById(R.id.choose_rl).setOnClickListener(this);
        findViewById(R.id.shoop_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch opens a picker with a result callback and applies only data whose result
        // code matches.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.classify_rl:
                intent.setClass(this, ClassIfyActivity.class);
                // Result codes checked here: 20 for category, 30 for position, 50 for visibility
                // and RESULT_OK for the tag.
                startActivityForResult(intent, (resultCode, d) -> {
                    if (resultCode == 20 && d != null) {
                        // The picker returns the id as a string extra, so it is parsed to an int
                        // here.
                        categoryId = Integer.parseInt(d.getStringExtra("category_id"));
                        categoryName = d.getStringExtra("category_name");
                        if (!TextUtils.isEmpty(categoryName)) {
                            categoryTv.setText(categoryName);
                        }
                    }
                });
                break;
            case R.id.position_rl:
                intent.setClass(this, SearchPositionActivity.class);
                startActivityForResult(intent, (resultCode, d) -> {
                    if (resultCode == 30 && d != null) {
                        // The chosen address arrives under the extra key positionTv.
                        position = (SearchPosition.AddrListBean) d.getSerializableExtra("positionTv");
                        if (position != null) {
                            positionTv.setText(position.getAddress());
                        }
                    }
                });
                break;
            case R.id.choose_rl:
                intent.setClass(this, WhoCanSeeActivity.class);
                // Passes the current choice so the picker can start from it; a missing result
                // extra falls back to 0, the public label.
                intent.putExtra("chooseId", showType);
                startActivityForResult(intent, (resultCode, d) -> {
                    if (resultCode == 50 && d != null) {
                        showType = d.getIntExtra("choose", 0);
                        String choose = "公开";
                        switch (showType) {
                            case 0:
                                choose = "公开";
                                break;
                            case 1:
                                choose = "好友";
                                break;
                            case 2:
                                choose = "私密";
                                break;
                        }
                        chooseTv.setText(choose);
                    }

                });
                break;
            case R.id.shoop_rl:
                intent.setClass(this, SelectVideoTagActivity.class);
                // An existing tag is sent along so the picker can preselect it.
                if (videoTag != null) {
                    intent.putExtra("data", videoTag);
                }
                startActivityForResult(intent, (resultCode, d) -> {
                    if (resultCode == RESULT_OK && d != null) {
                        videoTag = (VideoTagBean) d.getSerializableExtra("data");
                        if (videoTag != null) {
                            // The label follows the tag type: TYPE_NULL clears it, and any other
                            // unlisted type leaves the old text.
                            switch (videoTag.getType()) {
                                case "TYPE_SHOP":
                                    shopTv.setText(videoTag.getBusinessBean().getShop_name());
                                    break;
                                case "TYPE_COMMUNITY":
                                    shopTv.setText(videoTag.getVideoCommunityBean().getTitle());
                                    break;
                                case "TYPE_PRODUCT":
                                    shopTv.setText(videoTag.getAddProductBean().getName());
                                    break;
                                case "TYPE_NULL":
                                    shopTv.setText("");
                                    break;
                            }
                        }
                    }

                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cover bitmap when the screen goes away.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        // After updateCover, coverBitmap can be the same object as
        // CoverBitmapHolder.selectedCover, so this isRecycled check keeps it from being recycled
        // twice.
        if (CoverBitmapHolder.selectedCover != null && !CoverBitmapHolder.selectedCover.isRecycled()) {
            CoverBitmapHolder.selectedCover.recycle();
            // Clearing the static holder means the next screen does not start with this cover.
            CoverBitmapHolder.selectedCover = null;
        }
    }

    /**
     * EventBus delivers cover-chooser events on the main thread. The event's own payload is
     * ignored; the static selectedCover is read instead and becomes the cover used for publishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCover(CoverBitmapHolder holder) {
        if(CoverBitmapHolder.selectedCover!=null){
            coverView.setImageBitmap(CoverBitmapHolder.selectedCover);
            coverBitmap = CoverBitmapHolder.selectedCover;
        }
    }

    /**
     * Builds the default cover from the video's first frames. The transcoder must first
     * authenticate with the app key; if that fails, only a toast is shown and coverBitmap stays
     * null. Snapshot results reach CoverObserver.
     */
    private void generateSnapshot() {
        boolean authSuccess = TranscodingAPI.getInstance().init(getApplicationContext(), MediaPaths.hashSeed);
        if (!authSuccess) {
            toast("鉴权失败，请仔细检查appkey 或保持手机联网");
            return;
        }
        String filePath = videoPath;
        TranscodingAPI.SnapshotPara para = new TranscodingAPI.SnapshotPara();
        para.setFilePath(filePath);
        para.setStart(0);
        para.setInterval(600);
        para.setDuration(1000);
        // dpToPx of 0 gives an output width and height of 0 pixels.
        para.setOutWidth(DisplayUtil.dpToPx(getApplicationContext(), 0.0F));
        para.setOutHeight(DisplayUtil.dpToPx(getApplicationContext(), 0.0F));
        para.setSdk_record(true);

        RxSnapShotTask.snapshot(this, para, true)
                .subscribe(new CoverObserver(this));
    }

    private void initUploadConfig() {
        if (uploader != null) {
            NOSUpload.Config config = new NOSUpload.Config();
            config.appKey = MediaPaths.hashSeed;
            config.accid = UserSessionManager.getInstance().getUid();
            config.token = UserSessionManager.getInstance().getYunxinToken();
            uploader.setConfig(config);
        }
    }

    /**
     * Saves the form as a draft. The source file must exist; a new draft copies the video to
     * draftVideoPath, and DraftSaveObserver handles the end of the copy.
     */
    private void saveDraft() {
        File src = new File(videoPath);
        if (!src.exists()) {
            toast("视频文件不存在");
            return;
        }

        if (editingDraft) {
            LocalVideoBean bean = buildDraftBean();
            long beanId = bean.getId();
            // An id of 0 or less is skipped without any toast, and the method still returns
            // without copying.
            if (beanId > 0) {
                bean.update(beanId);
                toast("草稿箱已更新");
            }
            return;
        }

        FileCopyUtils.copyFile(src, new File(draftVideoPath))
                .subscribe(new DraftSaveObserver(this, this));
    }

    /**
     * Fills in the loaded draft when there is one, so saving a reopened draft overwrites its
     * fields. Category name, position and tag are written only when set, which keeps earlier draft
     * values. The MP4 path always points at this instance's draft copy.
     */
    final LocalVideoBean buildDraftBean() {
        if (draftBean == null) {
            draftBean = new LocalVideoBean();
        }
        draftBean.setCategory_id(categoryId);
        if (!TextUtils.isEmpty(categoryName)) {
            draftBean.setCategoryName(categoryName);
        }
        if (position != null) {
            draftBean.setAddress(position.getAddress());
            draftBean.setLongitude(position.getLongitude());
            draftBean.setLatitude(position.getLatitude());

        }
        draftBean.setChooseId(showType);
        if (videoTag != null) {
            draftBean.setVideoTagBean(videoTag);
        }
        draftBean.setMp4Path(draftVideoPath);
        String description = descriptionEt.getText().toString().trim();
        draftBean.setContent(description);
        return draftBean;
    }

    /**
     * Validates in a fixed order and stops at the first failure: a non-empty description, at least
     * 5 characters after trimming, a cover, then a category. For example, "  abcd " trims to
     * "abcd", which has length 4 and is rejected.
     */
    private void publishVideo() {
        String description = descriptionEt.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            toast("视频描述不能为空");
            return;
        }

        if (description.length() < 5) {
            toast("视频描述不能少于5个字");
            return;
        }

        if (coverBitmap == null) {
            toast("请选择视频封面图");
            return;
        }

        if (categoryId == -1) {
            toast("请选择分类");
            return;
        }

        // A reprint needs no file upload: every field is sent as a string in one form request,
        // with the loading message set on PublishObserver.
        if (reprintVideo != null) {

            Map<String, String> params = new HashMap<>();
            params.put("uid", UserSessionManager.getInstance().getUid());
            params.put("reprint_id", String.valueOf(reprintVideo.getVideo_id()));
            params.put("description", description);
            params.put("category_id", categoryId + "");
            params.put("show_type", showType + "");

            params.put("country_id", UserSessionManager.getInstance().getCountryId()+"");
            params.put("city_id", UserSessionManager.getInstance().getCityId()+"");

            // No position, or one flagged isNoShow, sends the placeholder address together with
            // the session's coordinates.
            if (position == null || position.isNoShow()) {
                params.put("address", "无");
                params.put("longitude", UserSessionManager.getInstance().getLongitude());
                params.put("latitude", UserSessionManager.getInstance().getLatitude());
            } else {
                params.put("longitude", position.getLongitude()+"");
                params.put("latitude", position.getLatitude()+"");
                params.put("address", position.getAddress());
            }

            // Only the fields for the tag's type are sent; an unlisted type adds nothing.
            if (videoTag != null) {
                switch (videoTag.getType()) {
                    case "TYPE_SHOP":
                        params.put("shop_id", videoTag.getBusinessBean().getShop_id()+"");
                        break;
                    case "TYPE_COMMUNITY":
                        params.put("community_id", videoTag.getVideoCommunityBean().getCommunity_id());
                        break;
                    case "TYPE_PRODUCT":
                        AddProductBean addProductBean = videoTag.getAddProductBean();
                        params.put("product_name", addProductBean.getName());
                        params.put("product_price", addProductBean.getPrice()+"");
                        params.put("product_url", addProductBean.getLink());
                        params.put("product_picture", addProductBean.getImage());
                        break;
                }
            }
            // The cover is scaled by half before Base64 encoding, so a 1080 x 1920 frame is sent
            // as 540 x 960.
            Matrix matrix = new Matrix();
            matrix.postScale(0.5f, 0.5f);
            String coverBase64 = NewUserSettingActivity.bitmapToBase64(Bitmap.createBitmap(coverBitmap, 0, 0, coverBitmap.getWidth(), coverBitmap.getHeight(), matrix, false));
            params.put("cover_image",coverBase64);
            ApiRequests.getTextWithMap("/api/video/post_reprint_video.html", params, PublishActivity.this)
                    .subscribe(new PublishObserver(this,this).setLoadMsg("上传中"));
        } else {
            // A local video encodes the cover the same way and passes it down the upload chain, so
            // the cover is posted only after the file upload succeeds.
            Matrix matrix = new Matrix();
            matrix.postScale(0.5f, 0.5f);
            String coverBase64 = NewUserSettingActivity.bitmapToBase64(Bitmap.createBitmap(coverBitmap, 0, 0, coverBitmap.getWidth(), coverBitmap.getHeight(), matrix, false));
            File src = new File(videoPath);
            if (!src.exists()) {
                toast("视频文件不存在");
                return;
            }

            String fileName = src.getName();
            // The upload init call runs on a new thread, and the dialog shows 0% until
            // VideoUploadCallback reports progress.
            new Thread(new UploadStartTask(this, fileName, src, description, coverBase64)).start();
            showUploadProgress(0);
        }
    }

    final void clearPending() {
        if (pendingFlag) {
        }
    }

    /**
     * Cancels only an upload still in flight, since the callbacks reset uploadExecutor to null on
     * success, failure or cancel.
     */
    private void cancelUpload() {
        if (uploadExecutor != null) {
            uploadExecutor.cancel();
        }
    }

    /**
     * The dialog is created once and reused; each call shows it and rewrites its text, so a value
     * of 25 gives 上传中 25%.
     */
    final void showUploadProgress(int percentage) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(false);
        }
        loadingDialog.show(this);
        loadingDialog.updateMessage("上传中 " + percentage + "%");
    }

    /**
     * Assumes showUploadProgress has already created the dialog.
     */
    final void dismissProgress() {
        loadingDialog.dismiss();
    }

    final void onUploadComplete() {

    }
}
