package app.framework.common.webview;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * Follows the screen's life: pauses and resumes a page's timers and media, and frees the
 * WebView when the screen goes away.
 */
public final class WebViewLifecycle {

    private WebViewLifecycle() {
    }

    public static void pause(WebView webView) {
        webView.onPause();
    }

    public static void resume(WebView webView) {
        webView.onResume();
    }

    public static void destroy(WebView webView) {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
