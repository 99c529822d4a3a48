package com.hjq.tangNet.mvp.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import drag_sort.middlelibrary.middlebase.retrofit.config.HttpParams;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Keeps web links inside the page's WebView and hands other schemes (tel:, mailto:, app links)
 * to the app that handles them.
 */
public class MyWebViewClient extends WebViewClient {

    private final WebView mWebView;

    public MyWebViewClient(WebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            mWebView.loadUrl(url);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mWebView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The H5 pages are the server's: when the app is pointed at another server (the
     * setting that also moves the API), a page under /h5/ is loaded from it.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String server = System.getProperty(HttpParams.BASE_URL_SETTING);
        String path = Uri.parse(url).getPath();
        if (server == null || path == null || !path.startsWith("/h5/")) {
            return super.shouldInterceptRequest(view, url);
        }
        try {
            URLConnection connection = new URL(server + path).openConnection();
            String type = connection.getContentType();
            String mime = type == null ? "text/html" : type.split(";")[0].trim();
            return new WebResourceResponse(mime, "utf-8", connection.getInputStream());
        } catch (IOException e) {
            return super.shouldInterceptRequest(view, url);
        }
    }
}
