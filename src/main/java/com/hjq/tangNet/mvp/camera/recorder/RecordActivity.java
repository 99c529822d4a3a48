/*
 * Records a video as a series of segments with the MediaRecord camera recorder and merges them
 * into one file for the result screen. initRecorder starts the preview with this activity as the
 * message handler. toggleRecord asks the recorder to start or stop, and handleMessage reacts to
 * its messages by updating the recording flag, the section progress bar, the stack of segment
 * paths and the buttons. The ok button or StopRecordRunnable passes the stacked paths to
 * RxMergeVideoTask, then ResultVideoActivity opens. Leaving with segments asks first and deletes
 * their files on a worker thread.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.mvp.editor.dialog.DeleteDialog;
import com.hjq.tangNet.mvp.editor.dialog.FilterDialog;
import com.hjq.tangNet.mvp.video.VideoProcessObserver;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.result.ResultVideoActivity;
import com.hjq.tangNet.mvp.camera.videopick.VideoPickActivity;
import com.hjq.tangNet.ui.bean.AudioVolumeEvent;
import com.hjq.tangNet.widget.SectionProgressBar;
import com.netease.transcoding.record.MediaRecord;
import com.netease.transcoding.record.MessageHandler;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

import app.handler.ThreadHandlers;
import app.util.DisplayUtil;
import app.util.FileHelper;

import java.util.Stack;

public class RecordActivity extends MyActivity implements View.OnClickListener, MessageHandler {

	/**
	 * Set by StopRecordRunnable before its merge; once it is true, toggleRecord ignores every tap,
	 * and no code in this class resets it.
	 */
	boolean busy;

	/**
	 * Applied to the recorder in initRecorder; filters picked in the dialog go only to the
	 * recorder and leave this field unchanged.
	 */
	public static VideoEffect.FilterType DEFAULTFILTERTYPE = VideoEffect.FilterType.none;

	private ImageView recordButton;
	private SectionProgressBar progressBar;

	private View filterButton;
	private View beautifyButton;
	private View cameraButton;
	private View okButton;
	private View uploadButton;
	private TextView beautifyIcon;
	private NeteaseView videoView;
	private FilterDialog filterHelper;
	private DeleteDialog exitHelper;

	//是否录制中
	private volatile boolean recording = false;

	/**
	 * Path chosen by toggleRecord for the segment being started; it is pushed onto videoPaths only
	 * after the recorder reports success.
	 */
	private String currentFilePath;
	/**
	 * Segment files in recording order, with the newest on top. The top is popped when a stop
	 * fails, and whether the stack is empty decides between ok and upload and whether leaving
	 * needs confirmation.
	 */
	private Stack<String> videoPaths = new Stack<>();

	//对焦图标
	FoucsView focusView;
	int pendingFlag = 0;
	int tempFlag = 0;
	//按钮防重复点击
	long lastClickTime = 0;

	/**
	 * Only touchY is initialised to -1; touchX starts at 0.
	 */
	float touchX, touchY = -1;

	TextView timeView;

	/**
	 * Package-visible so StopRecordRunnable can stop it; null until initRecorder runs from
	 * initView.
	 */
	MediaRecord mediaRecord;

	@Override
	protected int getLayoutId() {
		// Keeping the screen on and setting window brightness to 0.7 happen here, as a side effect
		// of supplying the layout id.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/*
		 * 设置亮度
		 */
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = 0.7f;
		getWindow().setAttributes(params);
		return R.layout.activity_record;
	}

	@Override
	protected void initView() {
		recordButton = findViewById(R.id.record_btn);
		progressBar = findViewById(R.id.sectionProgressBar);
		videoView = findViewById(R.id.videoview);
		filterButton = findViewById(R.id.filter);
		beautifyButton = findViewById(R.id.beautify);
		beautifyIcon = findViewById(R.id.beautify_iv);
		cameraButton = findViewById(R.id.camera);
		okButton = findViewById(R.id.ok);
		uploadButton = findViewById(R.id.upload);
		focusView = findViewById(R.id.foucs_view);

		// With the path stack still empty, this shows upload and hides ok.
		updateButtons();

		bindListeners();

		// Runs after videoView is found, because the preview is started into it.
		initRecorder();

		findViewById(R.id.close).setOnClickListener(v -> onBackPressed());
		timeView = findViewById(com.welbeno.tangNet.R.id.time);
	}

	@Override
	protected void initData() {
		exitHelper = new DeleteDialog();
		// On confirmation the activity finishes, and every recorded segment file is deleted on the
		// worker handler instead of the main thread.
		exitHelper.setCallback(() -> {
			finish();
			ThreadHandlers.getWorkerHandler().post(() -> {
				for (String filePath : videoPaths)
					FileHelper.deleteRecursive(filePath);
			});
		});

		filterHelper = new FilterDialog(this);
		filterHelper.setListener(filterType -> {
			if (mediaRecord != null) {
				mediaRecord.setFilterType(filterType);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while a segment is recording; with no segments it leaves at once,
		// otherwise the delete dialog asks first.
		if (recording)
			return;
		if (videoPaths.isEmpty())
			super.onBackPressed();
		else
			exitHelper.show(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.filter:
				filterHelper.show();
				break;
			case R.id.beautify:
				beautifyIcon.setSelected(!beautifyIcon.isSelected());
				// The icon's selected state is the toggle: selected means beauty level 4, and
				// cleared returns to the default level 1 set in initRecorder.
				if (beautifyIcon.isSelected()) {
					mediaRecord.setBeautyLevel(4);
				} else {
					mediaRecord.setBeautyLevel(1);
				}
				break;
			case R.id.upload:
				//选择视频
				startActivity(VideoPickActivity.class);
				break;
			case R.id.camera:
				//切换镜头
				if (mediaRecord != null)
					mediaRecord.switchCamera();
				break;
			case R.id.ok:
				//合并视频片段
				mergeVideos();
				break;
			case R.id.record_btn:
				//开始停止录制
				toggleRecord();
				break;
			default:
				break;
		}
	}

	/**
	 * 生命周期
	 */
	@Override
	protected void onDestroy() {
		// A running recording is stopped before the preview is stopped and destroyed, and unInit
		// comes last.
		if (mediaRecord != null) {
			if (recording)
				mediaRecord.stopRecord();
			mediaRecord.stopVideoPreview();
			mediaRecord.destroyVideoPreview();
			mediaRecord.unInit();
		}
		filterHelper.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//防止切换到其他程序时，录制不结束
		if (recording) {
			if (mediaRecord != null) {
				// Only stopRecord is called here; the recording flag and UI change later, when
				// MSG_STOP_RECORD_FINISHED arrives.
				mediaRecord.stopRecord();
			}
		}
	}

	private void updateButtons() {
		if (videoPaths.isEmpty()) {
			okButton.setVisibility(View.GONE);
			uploadButton.setVisibility(View.VISIBLE);
		} else {
			okButton.setVisibility(View.VISIBLE);
			uploadButton.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {

		filterButton.setOnClickListener(this);
		beautifyButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		progressBar.setOnProgressChangedListener(new RecordProgressListener(this));

		recordButton.setOnClickListener(this);
		findViewById(R.id.touch).setOnTouchListener(new ZoomTouchListener(this));
	}

	private void initRecorder() {
		MediaRecord.MediaRecordPara recordPara = new MediaRecord.MediaRecordPara();
		recordPara.setAppKey(MediaPaths.hashSeed);
		recordPara.setContext(getApplicationContext());
		recordPara.setMessageHandler(this);

		// The recorder reports start, stop and error events through this activity's handleMessage.
		mediaRecord = new MediaRecord(recordPara);
		//开启视频预览
		mediaRecord.startVideoPreview(videoView, true, MediaRecord.VideoQuality.SUPER_HIGH, false);
		//设置默认美颜等级
		mediaRecord.setBeautyLevel(1);
		//设置默认滤镜强度
		mediaRecord.setFilterStrength(0.4f);
		//设置默认自动对焦
		mediaRecord.setCameraAutoFocus(true);
		//设置默认滤镜效果
		mediaRecord.setFilterType(DEFAULTFILTERTYPE);
	}

	@Override
	public void handleMessage(int msg, Object object) {
		switch (msg) {
			// The path is pushed only now, so a failed start leaves no entry.
			case MediaRecord.MSG_START_RECORD_SUCCESS:
				//开启录制成功
				recording = true;
				recordButton.setSelected(recording);
				// This restores the clickability that toggleRecord removed to block repeated taps.
				recordButton.setClickable(true);
				progressBar.startSection();
				videoPaths.push(currentFilePath);
				setControlsVisible(recording);
				break;
			case MediaRecord.MSG_STOP_RECORD_FINISHED:
				// The stop message carries a Boolean success flag; on failure the last progress
				// section and the newest segment file are discarded.
				boolean isSuccess = (boolean) object;
				if (!isSuccess) {
					toast("录制停止失败");
					//返回上一个视频片段
					progressBar.removeLastSection();
					try {
						// On an empty stack pop throws EmptyStackException, which the catch
						// swallows.
						final String last = videoPaths.pop();
						if (!TextUtils.isEmpty(last))
							FileHelper.deleteRecursive(last);
					} catch (Exception ignored) {

					}
				}
				// finishSection runs in both outcomes, after any removal of the failed section.
				progressBar.finishSection();
				recording = false;
				recordButton.setSelected(recording);
				recordButton.setClickable(true);
				setControlsVisible(recording);
				// Must follow setControlsVisible(false), which makes both ok and upload visible;
				// this hides one of them again based on the stack.
				updateButtons();
				break;
			case MediaRecord.MSG_START_RECORD_ERROR:
				//开启录制失败
				toast("开启录制失败");
				// A failed start leaves recording false and only re-enables the button.
				recordButton.setClickable(true);
				break;
			case MediaRecord.MSG_START_CAMERA_ERROR:
				// 开启相机失败
				toast("开启相机失败，请检查相机权限");
				// Camera and microphone failures both end the activity.
				finish();
				break;
			case MediaRecord.MSG_START_AUDIO_ERROR:
				// 开启录音失败
				toast("开启录音失败，请检查麦克风权限");
				finish();
				break;
		}
	}

	/**
	 * Shows the focus marker centred on the touch point, clamped so it stays horizontally on
	 * screen and not above the top, and always returns true. For example, with a 270-pixel marker
	 * on a 1080-pixel screen, x = 50 becomes 135 and the marker's left edge sits at 0.
	 */
	public boolean handlerFoucs(float x, float y) {
		//设置"对焦"标志显示
		focusView.setVisibility(View.VISIBLE);
		if (x < focusView.getWidth() / 2)
			x = focusView.getWidth() / 2;
		if (x > DisplayUtil.getScreenWidth(getApplicationContext()) - focusView.getWidth() / 2)
			x = DisplayUtil.getScreenWidth(getApplicationContext()) - focusView.getWidth() / 2;
		if (y < focusView.getWidth() / 2)
			y = focusView.getWidth() / 2;
		//设置x、y坐标
		focusView.setX(x - focusView.getWidth() / 2);
		focusView.setY(y - focusView.getHeight() / 2);
		//设置对焦动画
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(focusView, "scaleX", 1, 0.6f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(focusView, "scaleY", 1, 0.6f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
		AnimatorSet animSet = new AnimatorSet();
		// The set's 400 ms duration applies to each child, so the scale-down to 0.6 takes 400 ms
		// and the alpha flicker that follows takes another 400 ms.
		animSet.play(scaleX).with(scaleY).before(alpha);
		animSet.setDuration(400);
		animSet.start();
		return true;
	}

	final void mergeVideos() {
		// The stack copies into the array in push order, so the segments merge in the order they
		// were recorded.
		final String[] videos = new String[videoPaths.size()];
		videoPaths.toArray(videos);
		// With no segments nothing is merged and no result screen opens.
		if (videos != null && videos.length > 0)
			RxMergeVideoTask.mergeVideos(this, videos, MediaPaths.getMergePath(), null, MediaPaths.seekScale)
					.subscribe(new VideoProcessObserver(this).setFinishListener(() -> {
						final Intent intent = new Intent(this, ResultVideoActivity.class);
						intent.putExtra(LocalActivity.MP4_PATH, MediaPaths.getMergePath());
						intent.putExtra(ResultVideoActivity.FROM, 2);
						startActivity(intent);
					}));
	}

	private void toggleRecord() {
		// Taps are ignored once busy is set, and a tap less than 1000 ms after the last accepted
		// one is dropped: after an accepted tap at time t, t+600 is dropped and t+1200 is
		// accepted.
		if (busy)
			return;
		final long now = System.currentTimeMillis();
		if (now - lastClickTime < 1000)
			return;
		lastClickTime = now;
		//防止重复点击
		recordButton.setClickable(false);
		// The button stays unclickable until a start-success, stop-finished or start-error message
		// re-enables it. A new segment's file is named from the current millisecond time plus .mp4
		// in the temp dir.
		if (!recording) {
			//开始录制
			currentFilePath = MediaPaths.getTempDir() + java.io.File.separator + System.currentTimeMillis() + ".mp4";
			mediaRecord.startRecord(currentFilePath);
		} else {
			//结束录制
			mediaRecord.stopRecord();
		}
	}

	/**
	 * 设置控制按钮的可见性
	 */
	private void setControlsVisible(boolean recording) {
		// While recording, the filter, beauty and camera buttons are hidden but keep their space.
		// ok becomes GONE and upload INVISIBLE if the stack is empty, and ok INVISIBLE and upload
		// GONE otherwise. When not recording, all five are made visible.
		if (recording) {
			filterButton.setVisibility(View.INVISIBLE);
			beautifyButton.setVisibility(View.INVISIBLE);
			cameraButton.setVisibility(View.INVISIBLE);
			if (videoPaths.isEmpty()) {
				okButton.setVisibility(View.GONE);
				uploadButton.setVisibility(View.INVISIBLE);
			}
			else {
				okButton.setVisibility(View.INVISIBLE);
				uploadButton.setVisibility(View.GONE);
			}
		} else {
			filterButton.setVisibility(View.VISIBLE);
			beautifyButton.setVisibility(View.VISIBLE);
			cameraButton.setVisibility(View.VISIBLE);
			okButton.setVisibility(View.VISIBLE);
			uploadButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A mix volume other than -1 is set on the recorder. Play status 1 starts the event's audio
	 * path and sets the volume again, status 0 stops the music, and any other status leaves
	 * playback as it is.
	 */
	public void AudioVolum(AudioVolumeEvent audioVolumeEvent) {
		float audioMixVolumeMsg = audioVolumeEvent.getAudioMixVolumeMsg();
		if (audioMixVolumeMsg != -1) {
			if (mediaRecord != null)
				//调整音频混合音量
				mediaRecord.setMusicVolume(audioMixVolumeMsg);
		}
		int playStatus = audioVolumeEvent.getPlayStatus();
		String audioPath = audioVolumeEvent.getAudioPath();
		if (playStatus == 1) {
			if (mediaRecord != null) {
				try {
					mediaRecord.startPlayMusic(audioPath, true);
					mediaRecord.setMusicVolume(audioMixVolumeMsg);
				} catch (Exception e) {
					// A failure to start the music is only printed.
					e.printStackTrace();
				}
			}
		} else if (playStatus == 0) {
			if (mediaRecord != null)
				//停止音频混合音
				mediaRecord.stopPlayMusic();
		}
	}
}
