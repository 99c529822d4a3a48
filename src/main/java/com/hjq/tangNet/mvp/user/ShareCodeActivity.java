/*
 * Shows a profile share card (avatar, name, hometown, motto and a QR code) parsed from a JSON
 * extra, plus a title-bar popup offering scan and save. initView fills the card, builds the QR
 * bitmap on a worker thread and creates the popup. TitleBarClickListener calls showPopubWindo,
 * which uses calculatePopWindowPos to place the popup below the tapped view. The save button
 * renders the card layout to a PNG on a background thread and registers it with the media store.
 * The scan button is handled by ShareCodeCameraClickListener, which reads popupWindow.
 */
package com.hjq.tangNet.mvp.user;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.common.MyApplication;
import com.hjq.tangNet.ui.bean.ShareUserBean;
import com.hjq.toast.ToastUtils;
import app.handler.ThreadHandlers;
import app.util.DisplayUtil;
import app.util.FileUtils;
import app.util.QrCodeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ShareCodeActivity extends MyActivity {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.title)
    TitleBar title;
    /**
     * Package-private so ShareCodeCameraClickListener can dismiss it. It is created in
     * initPopupWindow, so it stays null until initView reaches that call.
     */
    PopupWindow popupWindow;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    View popupContentView;
    /**
     * Popup margins in pixels, converted from 15 dp and 4 dp in initView before the popup can be
     * shown.
     */
    private int popupMarginX;
    private int popupMarginY;

    private void initPopupWindow() {

        //加载弹窗的布局
        popupContentView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_share, null, false);
        //创建弹窗
        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        View btnScan = popupContentView.findViewById(R.id.scan);
        btnScan.setOnClickListener(new ShareCodeCameraClickListener(this));


        View btnSave = popupContentView.findViewById(R.id.image_save);


        btnSave.setOnClickListener(v -> {
            // Rendering and writing the PNG run off the UI thread. The popup is dismissed at once,
            // before saving finishes, and any exception ends in a failure toast.
            new Thread(() -> {

                try {

                    saveViewAsImage(clContent);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("保存失败");
                }
            }).start();
            popupWindow.dismiss();
        });

    }


    /**
     *
     * @param anchor         弹窗依附的VIEW
     * @param contentPopView 弹窗的视图
     *
     */
    private int[] calculatePopWindowPos(View anchor, View contentPopView) {
        //暂存器
        final int windowPos[] = new int[2];
        //依附视图在屏幕上的位置
        final int anchorLoc[] = new int[2];
        // 获取当前视图的位置
        anchor.getLocationOnScreen(anchorLoc);
        //屏幕宽度
        int screenWidth = DisplayUtil.getScreenWidth(MyApplication.getInstance());

        // The content view is measured only the first time, while it has no size yet, so the
        // right-edge offset below can use its width.
        if (contentPopView.getMeasuredWidth() == 0 || contentPopView.getMeasuredHeight() == 0) {
            int widthMeasureSpec = View.MeasureSpec.getMode(0);
            int heightMeasureSpec = View.MeasureSpec.getMode(0);
            contentPopView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        //弹窗靠屏幕右侧显示，并留出边距
        windowPos[0] = screenWidth - (contentPopView.getMeasuredWidth() + popupMarginX);

        int fix = anchor.getMeasuredHeight();

        // Places the popup just under the anchor: anchor top 60 px, height 132 px and margin 12 px
        // give y = 204.
        windowPos[1] = anchorLoc[1] + fix + popupMarginY;

        return windowPos;
    }


    /**
     * 在指定的VIEW 下方显示
     */
    final void showPopubWindo(View anchorView) {
        final int[] showPopupWindowPos = calculatePopWindowPos(anchorView, popupContentView);
        // TOP|START gravity makes the offsets screen coordinates from the top-left, matching the
        // anchor location taken with getLocationOnScreen.
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, showPopupWindowPos[0], showPopupWindowPos[1]);
    }

    /**
     * The userBean string must be ShareUserBean JSON. initView parses it and finishes the activity
     * when parsing yields null.
     */
    public static void start(Context context, String userBean) {
        Intent intent = new Intent(context, ShareCodeActivity.class);
        intent.putExtra("json", userBean);
        context.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_code;
    }

    @Override
    protected void initView() {
        String json = getIntent().getStringExtra("json");

        popupMarginX = DisplayUtil.dpToPx(MyApplication.getInstance(), 15);
        popupMarginY = DisplayUtil.dpToPx(MyApplication.getInstance(), 4);

        ShareUserBean shareUserBean = new Gson().fromJson(json, ShareUserBean.class);
        // A missing extra makes Gson return null, so the screen closes before any card view or the
        // popup is set up.
        if (shareUserBean == null) {
            finish();
            return;
        }
        //加载头像
        Glide.with(this).load(shareUserBean.getHeader_image()).into(ivHead);
        //生成二维码
        ThreadHandlers.getWorkerHandler().post(() -> {
            // The QR image is an 85 dp square built from the user's uid on the worker handler. A
            // null bitmap leaves the code view unchanged.
            int size = DisplayUtil.dpToPx(getActivity(), 85);
            Bitmap code = QrCodeUtil.createQrCode("https://app.share-host.example/share/member/index/uid/" + shareUserBean.getUid() + ".html", size, size);
            runOnUiThread(() -> {
                if(code!=null) {
                    ivCode.setImageBitmap(code);
                }
            });

        });

        initPopupWindow();

        tvAddress.setText(shareUserBean.getHometown());

        tvName.setText(shareUserBean.getName());

        tvDesc.setText(shareUserBean.getMotto());

        title.setRightTitle("更多");
        title.setRightColor(ContextCompat.getColor(this, R.color.color_333333));
        title.setOnTitleBarListener(new TitleBarClickListener(this));


    }

    @Override
    protected void initData() {

    }

    /**
     * 将图片登记到系统相册
     */
    public boolean saveImgToGallery(String name) {
        // Registers an already written file path with MediaStore through its DATA column. Returns
        // false only when external storage is not mounted; an insert error is only printed.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, new Date().getTime());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.DATA, name);
            MyApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 保存布局为图片
     */
    private void saveViewAsImage(View view) throws Exception {
        //新建file
        File mImageFile = FileUtils.createImageFile(this);
        // FileUtils may return no file; that case shows a toast and returns without throwing.
        if (mImageFile == null) {
            ToastUtils.show("保存失败");
            return;
        }

        if (!view.isDrawingCacheEnabled()) {
            view.setDrawingCacheEnabled(true);
        }
        view.buildDrawingCache();
        // The card is redrawn into a new ARGB bitmap at the view's current size. A zero width or
        // height makes createBitmap throw, and the caller's catch then shows the failure toast.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        String name;

        name = mImageFile.getAbsolutePath();

        FileOutputStream fos = new FileOutputStream(name);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        view.setDrawingCacheEnabled(false);
        // After the file is written it is announced three ways: a MediaStore insert, a media scan,
        // and a scan broadcast for the file URI.
        saveImgToGallery(name);
        MediaScannerConnection.scanFile(this, new String[]{name}, null, null);

        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri = Uri.fromFile(mImageFile);
        mediaIntent.setData(fileUri);
        sendBroadcast(mediaIntent);
        ToastUtils.show("保存成功");
    }



}
