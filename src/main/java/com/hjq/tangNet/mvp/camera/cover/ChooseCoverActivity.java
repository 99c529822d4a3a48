/*
 * Lets the user pick a cover frame from a video whose path arrives in the "path" extra. initData
 * reads the duration, then loadVideoThumbnails requests a strip of frames from TranscodingAPI, and
 * CoverSnapshotObserver fills the horizontal list and the large preview. Dragging the
 * ChoiceCoverView borders makes CoverScrollListener turn pixel positions into milliseconds and
 * call setBitmap. CoverBitmapObserver shows that one-frame result and stores it in the static
 * CoverBitmapHolder.selectedCover. The right title button posts a CoverBitmapHolder event only
 * when a usable bitmap was stored, then closes the screen.
 */
package com.hjq.tangNet.mvp.camera.cover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.crop.RxSnapShotTask;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.widget.ChoiceCoverView;
import com.netease.transcoding.TranscodingAPI;

import app.util.DisplayUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ChooseCoverActivity extends MyActivity {

    /**
     * Package-private so CoverScrollListener can read the border positions.
     */
    ChoiceCoverView choiceCoverView;
    PhotoView photoView;
    CoverThumbnailAdapter thumbAdapter;

    /**
     * Video length in milliseconds, parsed from the retriever metadata. CoverScrollListener scales
     * pixel positions by it, so it stays 0 when the duration could not be read.
     */
    int videoDuration;
    private RecyclerView recyclerView;
    /**
     * Starts as 50 dp and sets the ChoiceCoverView minimum gap. CoverThumbnailAdapter.addThumbnail
     * later overwrites it with a tenth of the screen width and passes it on when binding rows.
     */
    private int thumbWidth;


    public static void start(Activity context, String videoPath) {
        Intent intent = new Intent(context, ChooseCoverActivity.class);
        intent.putExtra("path", videoPath);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_cover;
    }

    @Override
    protected void initView() {
        thumbWidth = DisplayUtil.dp2px(getApplicationContext(), 50.0F);
        choiceCoverView = findViewById(R.id.choiceCoverView);
        choiceCoverView.setMinInterval(thumbWidth);
        recyclerView = findViewById(R.id.cover_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        thumbAdapter = new CoverThumbnailAdapter(getApplicationContext());
        recyclerView.setAdapter(thumbAdapter);
        photoView = findViewById(R.id.photo_view);
    }


    @Override
    protected void initData() {
        // Clears any cover left in the static holder by an earlier visit, so onRightClick cannot
        // post an old bitmap.
        CoverBitmapHolder.selectedCover = null;
        choiceCoverView.setOnScrollBorderListener(new CoverScrollListener(this));
        loadVideoThumbnails();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // A recycled bitmap can no longer be drawn, so only a live one is announced. Subscribers
        // read the bitmap from the static field, not from the posted object.
        if (CoverBitmapHolder.selectedCover != null && !CoverBitmapHolder.selectedCover.isRecycled()) {
            EventBus.getDefault().post(new CoverBitmapHolder());
        }
        finish();
    }

    public void setBitmap(int start, int end) {
        // A start of 0 is moved to 10 ms before it becomes the snapshot start.
        if (start == 0) start += 10;

        String videoPath = getIntent().getStringExtra("path");
        TranscodingAPI.SnapshotPara para = new TranscodingAPI.SnapshotPara();
        para.setFilePath(videoPath);
        para.setStart(start);
        // Interval and duration come from the selected range: start 3000 and end 9000 give
        // interval 6000 and duration 9000.
        para.setInterval(end - start);
        para.setDuration(end);
        para.setOutWidth(DisplayUtil.dp2px(getApplicationContext(), 0.0F));
        para.setOutHeight(DisplayUtil.dp2px(getApplicationContext(), 0.0F));
        para.setSdk_record(true);

        // CoverBitmapObserver puts the first returned frame into the preview and the holder.
        RxSnapShotTask.snapshot(this, para, true).subscribe(new CoverBitmapObserver(this, this));
    }

    private void loadVideoThumbnails() {
        String videoPath = getIntent().getStringExtra("path");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration;
        try {
            // Remote URLs use the header-map overload and local paths use a parsed Uri. Release
            // runs in finally even when setDataSource throws, and that exception still propagates.
            if (videoPath.startsWith("http")) {
                retriever.setDataSource(videoPath, new HashMap<>());
            } else {
                retriever.setDataSource(getApplicationContext(), Uri.parse(videoPath));
            }
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Without a duration no thumbnails are requested and videoDuration stays 0.
        if (duration == null) {
            return;
        }
        videoDuration = Integer.parseInt(duration);

        TranscodingAPI.SnapshotPara para = new TranscodingAPI.SnapshotPara();
        // Videos up to 15000 ms get frames spread over their whole length, and longer ones get
        // frames across the first 15 s. With DEFAULT_SIZE 10, a 12000 ms video gives a 1200 ms
        // interval and a 60000 ms video gives 1500 ms.
        final boolean multiThumbs = videoDuration <= 15000;
        try {
            int interval = multiThumbs ? videoDuration / LocalActivity.DEFAULT_SIZE : 15000 / LocalActivity.DEFAULT_SIZE;
            para.setFilePath(videoPath);
            para.setStart(0);
            para.setInterval(interval);
            para.setDuration(0);
            para.setOutWidth(0);
            para.setOutHeight(0);
            para.setSdk_record(true);
            // Probing media info inside the try turns an unreadable file into a toast and an early
            // return, before the SDK is initialised.
            TranscodingAPI.getInstance().getMediaInfo(videoPath);
        } catch (Exception e) {
            toast("无法读取该视频");
            return;
        }

        // The transcoding SDK must initialise successfully before any snapshot is taken; on
        // failure this shows a toast and stops.
        boolean res =
                TranscodingAPI.getInstance().init(getApplicationContext(), MediaPaths.hashSeed);
        if (!res) {
            toast("鉴权失败，请仔细检查appkey 或保持手机联网");
            return;
        }

        RxSnapShotTask.snapshot(this, para, multiThumbs).subscribe(new CoverSnapshotObserver(this, this, multiThumbs));
    }

    /**
     * Inner class so that addThumbnail can write the activity's thumbWidth, which bindData then
     * passes to sizeView for every row.
     */
    class CoverThumbnailAdapter extends BaseRecyclerAdapter<Bitmap> {
        int screenWidth;

        public CoverThumbnailAdapter(Context context) {
            super(context, R.layout.item_thumbnail);
            screenWidth = DisplayUtil.getScreenWidth(mContext);
        }

        public void addThumbnail(Bitmap thumb) {
            // A 1080 px screen gives 108 px. notifyDataSetChanged rebinds all rows with the new
            // value.
            thumbWidth = screenWidth / LocalActivity.DEFAULT_SIZE;
            mDats.add(thumb);
            notifyDataSetChanged();
        }

        @Override
        protected void bindData(ViewHolder viewHolder, Bitmap item) {
            ImageView imageView = (ImageView) viewHolder.sizeView(R.id.item_thumb_iv, ViewGroup.LayoutParams.MATCH_PARENT, thumbWidth);
            imageView.setImageBitmap(item);
        }
    }
}
