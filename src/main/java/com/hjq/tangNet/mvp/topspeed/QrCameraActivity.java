/*
 * Screen that scans QR codes from a live camera preview, or from a gallery photo chosen with the
 * title bar's right button, and then routes the decoded text. initView registers this activity
 * with the preview; once the preview reports its size in initSuccess, the overlay is sized to
 * match and its framing rectangle becomes the decode crop. Lifecycle methods start, stop and
 * release the preview and overlay. QRDecode checks three text prefixes: two open a profile page
 * and close, one posts a join-team request, and anything else closes with a toast. A result with
 * no text pauses decoding and restarts it after a delay.
 */
package com.hjq.tangNet.mvp.topspeed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.bean.QCodeBean;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;
import com.hjq.tangNet.mvp.topspeed.view.CameraPreview;
import com.hjq.tangNet.mvp.topspeed.view.FastQrScannerView;
import com.hjq.tangNet.mvp.topspeed.view.QrScanCallback;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.activity.WebActivity;

import app.api.ApiRequests;
import app.handler.ThreadHandlers;

import java.util.HashMap;
import java.util.Map;

public class QrCameraActivity extends MyActivity implements QrScanCallback {

    /**
     * Package-visible so DelayedPreviewStart and PhotoSelectHandler can reach the preview
     * directly.
     */
    CameraPreview cameraPreview;

    private FastQrScannerView scannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_camera;
    }

    @Override
    protected void initView() {

        cameraPreview = findViewById(R.id.camera_preview);

        // Registers this activity as the preview's QrScanCallback, the receiver of its size,
        // decode and error reports.
        cameraPreview.setPreviewListener(this);

        scannerView = findViewById(R.id.fastScanner);

        mTitleBar.getLeftView().setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.nim_actionbar_white_back_icon), null, null, null);


    }
    @Override
    protected void initData() {

        String[] needPermissions = new String[]{
                android.Manifest.permission.CAMERA,
        };

        // Asks for the camera permission only when it is not already granted; no grant or deny
        // callback is attached here.
        if(!com.yanzhenjie.permission.AndPermission.hasPermissions(this, needPermissions)){
            com.yanzhenjie.permission.AndPermission.with(this)
                    .runtime()
                    .permission(android.Manifest.permission.CAMERA)
                    .start();
        }

    }
    @Override
    public void initSuccess(int w, int h) {
        // Sizes the overlay to the width and height the preview reported, then hands the overlay's
        // framing rectangle to the preview as its crop area. This makes the boxed region on screen
        // the region that is decoded.
        ViewGroup.LayoutParams layoutParams = scannerView.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        scannerView.setLayoutParams(layoutParams);
        cameraPreview.setQrCropRect(scannerView.getFramingRect());
        scannerView.setCameraManager(cameraPreview.getCameraManager(),scannerView.getFramingRect());
        // Applies zoom once the camera is ready, after the crop and camera manager are wired.
        cameraPreview.setZoom(2);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(scannerView != null){
            scannerView.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(cameraPreview != null) cameraPreview.startPreview();
        if(scannerView != null){
            scannerView.startScan();
        }
    }
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // A new handler per click; the picked photo goes to the preview's image decoder rather
        // than through the live camera.
        PhotoActivity.start(this, new PhotoSelectHandler(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(cameraPreview != null){
            cameraPreview.release();
        }
    }

    @Override
    public void QRDecode(ScanResult scanResult) {
        if (scanResult != null && scanResult.getContents() != null) {
            //根据二维码结果做出一些操作

           String contents = scanResult.getContents();
            Log.e("CCC","contents："+contents);

            // The id is the text between the last slash and the last dot, e.g. a link ending in
            // "/uid/42.html" yields "42".
            if (contents.startsWith("https://app.example/share/member/index/uid/")){
                String result = contents.substring(contents.lastIndexOf("/") + 1, contents.lastIndexOf("."));
                Log.e("CCC","result："+result);
                WebActivity.start(getActivity(),"https://app.example/h5/user_other_index.html","主页",result);
                finish();
            }else if (contents.startsWith("TRWUID:")){
                // 7 is the length of "TRWUID:", so "TRWUID:42" yields "42".
                String result = contents.substring(7, contents.length());
                WebActivity.start(getActivity(),"https://app.example/h5/user_other_index.html","主页",result);
                finish();
            }else if (contents.startsWith("TRWTeamID:")){
                try {
                    // The text after the prefix must be JSON for QCodeBean. A parse error, or a
                    // null bean from empty text, lands in the catch, which closes the screen with
                    // a toast.
                    QCodeBean qCodeBean = new Gson().fromJson(contents.replace("TRWTeamID:", ""), QCodeBean.class);
                    Map<String ,String> stringStringMap = new HashMap<>();
                    // Sends the current user's id along with the code's owner and tid;
                    // JoinTeamObserver shows the reply and closes the screen.
                    stringStringMap.put("self_uid", UserSessionManager.getInstance().getUid());
                    stringStringMap.put("owner",qCodeBean.getOwner());
                    stringStringMap.put("tid",qCodeBean.getTid());
                    ApiRequests.getTextWithMap("/api/resources/post_join_team.html", stringStringMap, this)
                            .subscribe(new JoinTeamObserver(this, this));
                }catch (Exception e){
                    e.printStackTrace();
                    finish();
                    toast("未扫描到用户信息");
                }

            }else {
                finish();
                toast("未扫描到用户信息");
            }

        } else {
            // A picked image without a code gives no result at all: say so, then scan on.
            if (scanResult == null) toast("未识别到二维码");
            // Decoding is paused and DelayedPreviewStart restarts it 500 ms later on the main
            // thread. An unreadable frame or picture therefore does not end the scan; a result
            // whose contents are null restarts it without a toast.
            cameraPreview.stopDecoding(2);

            ThreadHandlers.getMainHandler().postDelayed(new DelayedPreviewStart(this), 500);
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        if(cameraPreview != null) {
            // Decoding is stopped before the preview itself; the camera is released only in
            // onDestroy.
            cameraPreview.stopDecoding(2);

            cameraPreview.stopPreview();
        }
    }
    @Override
    public void openCameraError() {
        toast( "相机打开失败，请检查权限");
    }


}
