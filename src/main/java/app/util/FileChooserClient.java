/*
 * Serves as the web view's chrome client for file uploads. When a page asks for a file, it stores
 * the page's callback and launches a system chooser for images with multiple selection allowed.
 * The hosting Activity must forward its onActivityResult here, which hands the picked Uris (or
 * null) back to the stored callback and then clears it. The single-Uri callback serves the older
 * openFileChooser entry points, and the array callback serves onShowFileChooser. Camera and
 * microphone requests are decided by a check on the request origin and the launching Intent's
 * "url" extra.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.hjq.tangNet.ui.fragment.CommunityFragment;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserClient extends WebChromeClient {
    /**
     * Request code matched in onActivityResult; with RESULT_OK, results carrying any other code
     * are ignored, but on cancel both callbacks are answered and cleared whatever the code.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;

    // Used to get callback from WebCore when setting file chooser.
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    private Activity mActivity;

    public FileChooserClient(@NonNull Activity activity) {
        this.mActivity = activity;
    }

    // < Android 5.0 的文件选择回调
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String captureType) {
        this.uploadFile = valueCallback;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        this.uploadFile = valueCallback;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        this.uploadFile = valueCallback;
        openFileChooseProcess();
    }

    // > Android 5.0 的文件选择回调
    @Override
    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        uploadFiles = valueCallback;
        openFileChooseProcess();
        // Returning true claims the request, so the stored callback must later be answered from
        // onActivityResult.
        return true;
    }

    @TargetApi(21)
    private void onActivityResultAboveL(Intent data) {
        Uri[] results = null;
        if (data != null) {
//            多选时返回ClipData，是Uri列表
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

//            单选时获取文件的Uri
            if (dataString != null) {
                // A single pick replaces the ClipData list, so when both are present only the data
                // Uri is returned.
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // results stays null when data is null, so the callback then receives null.
        uploadFiles.onReceiveValue(results);
    }

    private void openFileChooseProcess() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        mActivity.startActivityForResult(Intent.createChooser(intent, "Choose"), CHOOSE_REQUEST_CODE);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE && uploadFiles != null) {
                onActivityResultAboveL(data);
                // Cleared after delivery so that a later result cannot be sent to a callback that
                // has already been answered.
                uploadFiles = null;
            }
            if (requestCode == CHOOSE_REQUEST_CODE && uploadFile != null) {
                uploadFile.onReceiveValue(data == null ? null : data.getData());
                uploadFile = null;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    @TargetApi(21)
    public void onPermissionRequest(PermissionRequest request) {
        // Only pages of the site this screen was opened with get the camera or microphone.
        if (CommunityFragment.isTrustedPage(request.getOrigin(), mActivity.getIntent().getStringExtra("url"))) {
            // Grants every resource the page asked for, not a subset.
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    @Override
    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
