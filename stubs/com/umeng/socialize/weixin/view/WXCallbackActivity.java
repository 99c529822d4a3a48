// Stand-in for Umeng's WXCallbackActivity (Umeng WeChat module, not served): the screen WeChat
// returns to after a sign-in or share. No WeChat app answers here, so it has nothing to hand on
// and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
