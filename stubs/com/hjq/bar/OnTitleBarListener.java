// Stand-in for the HJQ TitleBar library (com.hjq:titlebar, not served): the title bar's click callbacks.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
