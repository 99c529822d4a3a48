/*
 * Keeps the current token in a static field backed by SPUtils under the key "token". getToken
 * reloads from storage whenever the field is null or empty, and saveToken updates both; both are
 * synchronized, so a load and a save never interleave.
 */
package drag_sort.middlelibrary.middlebase.retrofit.interceptor;

import android.text.TextUtils;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/**
 * 描述：token
 */

public class TokenUtils {

    private static volatile String mToken;

    public static synchronized String getToken() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = SPUtils.getInstance().getString("token", "");
        }
        return mToken;
    }

    public static synchronized void saveToken(String token) {
        mToken = token;
        SPUtils.getInstance().put("token", mToken);
    }
}
