/*
 * Scan view that inflates its layout, finds the ScanBoxView, and delegates startScan, stop and
 * getFramingRect to it, returning null for the rectangle when the box is missing. Tap-to-focus
 * comes from BaseScanView.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.welbeno.tangNet.R;

import java.util.List;

public class FastQrScannerView extends BaseScanView { 

    private ScanBoxView scanBox;
    private List<String> formats;

    public FastQrScannerView(Context context) {
        this(context, null);
    }

    public FastQrScannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // findViewById below can locate the box.
        LayoutInflater.from(context).inflate(R.layout.qrscanner_view, this, true);
        scanBox = (ScanBoxView) findViewById(R.id.scanbox);
    }

    @Override
    public void startScan() {
        if (scanBox != null) {
            scanBox.startScan();
        }
    }

    @Override
    public void stop() {
        if (scanBox != null) {
            scanBox.stop();
        }
    }

    @Override
    public Rect getFramingRect() {
        if (scanBox != null) {
            return scanBox.getFramingRect();
        }
        return null;
    }

}
