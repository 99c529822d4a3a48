// Stand-in for the NetEase NIM UIKit (never published): shows a place in an installed map app through a geo: intent.
package com.netease.nim.uikit.mapUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class OpenExternalMapAppUtils {
    /** Opens the map apps' chooser on the marker; without a map app a toast says so. */
    public static void openMapMarker(Context context, String longitude, String latitude, String address,
                                     String title, String appName, boolean useChooser, boolean unused) {
        String label = title == null || title.isEmpty() ? address : title;
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + (label == null ? "" : "(" + Uri.encode(label) + ")"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "未安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(useChooser ? Intent.createChooser(intent, appName) : intent);
    }
}
