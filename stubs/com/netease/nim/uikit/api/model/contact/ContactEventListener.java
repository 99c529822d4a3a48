// Stand-in for the NetEase NIM UIKit (never published): the app's answer to a tap on a contact.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);
}
