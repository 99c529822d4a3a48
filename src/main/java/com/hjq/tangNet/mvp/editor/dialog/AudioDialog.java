/*
 * Shows a bottom sheet with two pages in a NoScrollViewPager, switched by the audio and volume
 * tabs: a horizontal list of sound effects fetched from the server, and a page with two seek bars.
 * The pages are built in createContentView, which the base constructor calls, and
 * AudioPagerAdapter.instantiateItem configures them, which also starts the list request. Download
 * progress and playback failures arrive as EventBus events on the main thread. They update each
 * AudioItem's status and download path, save or clean up LocalAudioBean rows, and ask the
 * PlaybackListener to play a finished download the user had selected.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.camera.result.PlayFailEvent;
import com.hjq.tangNet.mvp.download.DownloadFiles;
import com.hjq.tangNet.mvp.download.DownloadTask;
import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.tangNet.ui.bean.dao.LocalAudioBean;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.NoScrollViewPager;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 音效列表对话框
 */
public class AudioDialog extends BaseBottomDialog {


    /**
     * Assigned inside createContentView, which runs during the super constructor; it has no
     * initializer because one would run after super() returns and reset it to null.
     */
    private NoScrollViewPager pager;

    /**
     * Set only after super() returns, so it is still null while createContentView runs inside the
     * base constructor; code reached from there must not read it.
     */
    private MyActivity activity;

    /**
     * Created in setupPlaylist when the list page is instantiated, not in the constructor.
     */
    AudioAdapter adapter;

    /**
     * Supplied by the host through the setters below; playListener receives onPlay when a selected
     * item's download completes.
     */
    VolumeListener volumeListener;
    PlaybackListener playListener;


    public AudioDialog(MyActivity activity) {
        super(activity);
        this.activity = activity;
    }


    /**
     * 加载音频列表
     */
    private void loadAudios() {
        // Fetches the audio list, passes it through AudioDownloadMapper (which holds this dialog)
        // and delivers the result to AudioListCallback; runs each time setupPlaylist runs.
        ApiRequests.getAudioItems(activity).map(new AudioDownloadMapper(this)).subscribe(new AudioListCallback(this));
    }


    /**
     * The event's url is compared against each item's local downloadPath. The first match has its
     * LocalAudioBean rows looked up by that path for LocalAudioCleaner. It is then reset to NORMAL
     * with an empty path, so its row is redrawn unselected and without a progress view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playError(PlayFailEvent event) {
        for (AudioItem item : adapter.getDatas()) {
            if (item.getDownloadPath().equals(event.url)) {
                LitePal.where("url=? ", event.url).findAsync(LocalAudioBean.class).listen(new LocalAudioCleaner(this));
                item.setDownloadPath("");
                item.setStatus(AudioItem.NORMAL);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Branches on the task's state string: download only logs the byte counts, over marks the item
     * finished and records the file, and error shows a toast and resets the item; any other state
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadTask task) {

        if ("download".equals(task.getState())) {
            Log.d("DDD", "info " + task.getTotalLength() + "  " + task.getDownloadedLength());
        } else if ("over".equals(task.getState())) {


            // The saved row's url is the local path basePath + fileName, the same string the
            // adapter stores as the item's downloadPath, which is what playError matches on; a
            // file name a.mp3 gives basePath + "a.mp3" in both places.
            adapter.onDownloadComplete(task);
            LocalAudioBean localAudioBean = new LocalAudioBean();
            localAudioBean.setName(task.getFileName());
            localAudioBean.setUrl(DownloadFiles.basePath + task.getFileName());
            localAudioBean.save();

        } else if ("error".equals(task.getState())) {
            ToastUtils.show("下载出错");
            adapter.onDownloadError(task);
        }
    }


    /**
     * 绑定音量控制器
     */
    private void bindVolumeControls(View pageView) {
        // All four ids must exist in the volume page's layout, or the listener calls below fail on
        // a null view.
        SeekBar nativeSeekBar = pageView.findViewById(R.id.native_volume_seekbar);
        TextView nativeTips = pageView.findViewById(R.id.native_volume_tv);
        SeekBar musicSeekBar = pageView.findViewById(R.id.score_volume_seekbar);
        TextView musicTips = pageView.findViewById(R.id.score_volume_tv);




        // The native seek bar gets a SpeedSeekListener and the score seek bar a
        // VolumeSeekListener, each given this dialog and the label beside it.
        nativeSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this, nativeTips));
        musicSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, musicTips));
    }


    @Override
    protected View createContentView(Context context) {

        // Registration happens here, inside the super constructor, and is guarded because EventBus
        // throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Inflated without a parent; BaseBottomDialog supplies the layout params when it sets the
        // content view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_audio, null);

        View index = view.findViewById(R.id.index);
        ViewGroup.LayoutParams params = index.getLayoutParams();
        // The tab indicator spans half the screen width, one half per tab; on a 1080 px wide
        // screen it is 540 px.
        params.width = DisplayUtil.getScreenWidth(context) / 2;
        index.setLayoutParams(params);
        pager = view.findViewById(R.id.viewpager);
        List<View> pages = createPages(context, pager);
        AudioPagerAdapter pagerAdapter = new AudioPagerAdapter(pages);
        pager.setAdapter(pagerAdapter);
        // With a limit equal to the page count, neither page is destroyed and rebuilt; otherwise
        // instantiateItem would run again and setupPlaylist would create a new adapter and reload
        // the list.
        pager.setOffscreenPageLimit(pages.size());

        // Page 0 is the playlist and page 1 the volume controls, matching the order in
        // createPages.
        view.findViewById(R.id.audio).setOnClickListener(v -> pager.setCurrentItem(0));
        view.findViewById(R.id.volume).setOnClickListener(v -> pager.setCurrentItem(1));
        pager.addOnPageChangeListener(new PageOffsetListener(this, index));
        return view;
    }

    @Override
    public void destroy() {
        // super.destroy dismisses and drops the dialog; unregistering afterwards stops download
        // and playback events from reaching it.
        super.destroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 创建页面
     */
    private List<View> createPages(Context context, ViewGroup parent) {
        // Order matters: index 0 is the playlist RecyclerView and index 1 the volume layout, which
        // instantiateItem tells apart by type and the tab clicks by position.
        List<View> result = new ArrayList<>();
        result.add(new RecyclerView(context));
        // Inflated against the pager for layout params but not attached; AudioPagerAdapter adds it
        // to the container itself.
        result.add(LayoutInflater.from(context).inflate(R.layout.audio_item, parent, false));
        return result;
    }

    /**
     * 配置播放列表
     */
    private void setupPlaylist(RecyclerView recyclerView) {

        // Each call creates a new AudioAdapter and starts loadAudios, replacing any earlier
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new AudioAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);

        loadAudios();
    }

    /**
     * 工具方法：根据名称匹配url
     */
    String findUrlByName(List<LocalAudioBean> list, String name) {
        // Returns the url of the first entry whose name equals the given name; null for a null or
        // empty list, an empty name, or no match, and entries with a null name are skipped.
        if (list == null || list.isEmpty() || TextUtils.isEmpty(name)) return null;
        for (LocalAudioBean item : list) {
            String itemName = item.getName();
            if (itemName != null && itemName.equals(name)) {
                return item.getUrl();
            }
        }
        return null;
    }

    public void setPlayListener(PlaybackListener playListener) {
        this.playListener = playListener;
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    /**
     * 内容高度
     */
    @Override
    protected int getContentHeight() {
        // Height in dp; BaseBottomDialog converts it to pixels for both the content view and the
        // sheet's peek height.
        return 168;
    }


    /**
     * 音频适配器
     */
     class AudioAdapter extends BaseRecyclerAdapter<AudioItem> {

        /**
         * Compared by reference: bindData highlights a DOWNLOAD row only when it is this item, and
         * onDownloadComplete plays it once its download finishes.
         */
        AudioItem selectedItem = null;

        final AudioDialog owner = AudioDialog.this;

        public AudioAdapter(Context context) {
            super(context, R.layout.item_audio);
        }

        @Override
        protected void bindData(ViewHolder holder, AudioItem item) {
            holder.getView(R.id.song_name).setSelected(true);
            holder.setText(R.id.song_name, item.getName());

            ImageView cover_image = (ImageView) holder.getView(R.id.song_cover);
            View selectView = holder.getView(R.id.select_view);


            // Loads the cover circle-cropped, showing the placeholder drawable until it arrives.
            Glide.with(cover_image).load(item.getCover_image()).placeholder(R.drawable.selector_bottom_song_cover).apply(RequestOptions.circleCropTransform()).into(cover_image);
            View progress = holder.getView(R.id.progress);
            selectView.setOnClickListener(new AudioItemClickListener(this, item));

            // DOWNLOAD shows the progress view and highlights only the selected item; NORMAL shows
            // neither; PLAY highlights without progress. Any other status leaves the recycled
            // views as the last bind set them.
            if (item.getStatus() == AudioItem.DOWNLOAD) {
                if (item == selectedItem) {
                    selectView.setSelected(true);
                } else {
                    selectView.setSelected(false);
                }
                progress.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == AudioItem.NORMAL) {
                selectView.setSelected(false);
                progress.setVisibility(View.GONE);
            } else if (item.getStatus() == AudioItem.PLAY) {
                selectView.setSelected(true);
                progress.setVisibility(View.GONE);
            }


        }

        public void onDownloadComplete(DownloadTask downloadTask) {

            // Items are matched by remote url, and only the first match is updated.
            for (AudioItem item : getDatas()) {
                if (item.getUrl().equals(downloadTask.getUrl())) {
                    item.setStatus(AudioItem.NORMAL);

                    item.setDownloadPath(DownloadFiles.basePath + downloadTask.getFileName());

                    // If the user selected this item while it downloaded, it moves straight to
                    // PLAY and its local path goes to the playback listener.
                    if (selectedItem == item) {
                        item.setStatus(AudioItem.PLAY);
                        if (playListener != null) playListener.onPlay(item.getDownloadPath());
                    }

                    notifyDataSetChanged();
                    break;
                }
            }

        }

        /**
         * Returns the first item with this url to NORMAL, which hides its progress view; its
         * download path is left unchanged.
         */
        public void onDownloadError(DownloadTask downloadTask) {
            for (AudioItem item : getDatas()) {
                if (item.getUrl().equals(downloadTask.getUrl())) {
                    item.setStatus(AudioItem.NORMAL);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 播放接口
     */
    public interface PlaybackListener {
        /**
         * Receives the local file path of a downloaded item.
         */
        void onPlay(String path);
        void onStop();
    }

    /**
     * 音量调节接口
     */
    public interface VolumeListener {
        void onVolumeChanged(float speed);
        void onVolumeStopped(float speed);
    }

    /**
     * 分页适配器（两页切换）
     */
     class AudioPagerAdapter extends PagerAdapter {
        /**
         * Holds the two fixed page views; they are reused rather than recreated, so
         * instantiateItem only configures and attaches them.
         */
        private List<View> pages;

        public AudioPagerAdapter(List<View> views) {
            this.pages = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view from the container but keeps it in pages, so it can be added again
            // later.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A RecyclerView page becomes the playlist and a LinearLayout page the volume
            // controls; any other view is added without setup.
            View page = pages.get(position);
            if (page instanceof RecyclerView) {
                setupPlaylist((RecyclerView) page);
            } else if (page instanceof LinearLayout) {

                bindVolumeControls(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own view, so an identity comparison is enough.
            return view == object;
        }
    }
}
