/*
 * Process-wide holder of the signed-in user and of the location and country values kept in
 * SPUtils. The user is cached in memory and stored as JSON under "user_bean". It is read back
 * lazily, and setUser(null) clears it. login feeds the user's uid and IM token to the NIM SDK
 * through LoginRequestCallback. logout opens the login screen and clears the stored user, the IM
 * credentials and the IM session.
 */
package com.hjq.tangNet.mvp.login;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.UikitApplication;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.coustome.Preferences;
import com.netease.nim.uikit.coustome.helper.LogoutHelper;
import com.netease.nimlib.sdk.auth.LoginInfo;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/**
 * 用户登录的一系列操作
 */
public class UserSessionManager {
    private final Gson gson = new Gson();
    /**
     * In-memory copy of the stored user; null means either signed out or not yet loaded from
     * SPUtils.
     */
    private UserBean user;


    /**
     * The holder class is initialised on first use of getInstance, and class initialisation makes
     * that creation run only once even across threads.
     */
    private static final class InstanceHolder {
        private static final UserSessionManager instance = new UserSessionManager();
    }

    public static UserSessionManager getInstance() {
        return UserSessionManager.InstanceHolder.instance;
    }

    /**
     * getUser may return null; the catch turns that into an empty app id.
     */
    public String getAppId() {
        try {
            return getUser().getApp_id();
        } catch (Exception e) {
            return "";
        }
    }


    public int getCityId() {
        return SPUtils.getInstance().getInt("cityId", 0);
    }

    public String getCityName() {
        return SPUtils.getInstance().getString("city_name");
    }


    public int getCountryId() {
        return SPUtils.getInstance().getInt("countryId", 0);
    }


    public String getCountryName() {
        return SPUtils.getInstance().getString("countryName");
    }


    /**
     * Stored as a float, so an unset value reads as "0.0".
     */
    public String getLatitude() {
        return String.valueOf(SPUtils.getInstance().getFloat("Latitude", 0f));
    }

    public String getLongitude() {
        return String.valueOf(SPUtils.getInstance().getFloat("Longitude", 0f));
    }

    public String getYunxinToken() {
        try {
            return getUser().getYunxin_token();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the cached user if present; otherwise it parses the stored JSON and caches the
     * result. An empty value, as written by setUser(null), gives null and leaves the cache empty,
     * so the next call checks the stored value again.
     */
    public UserBean getUser() {
        if (user != null)
            return user;
        String userString = SPUtils.getInstance().getString("user_bean");
        if (TextUtils.isEmpty(userString)) {
            return null;
        }
        user = gson.fromJson(userString,UserBean.class);
        return user;
    }

    public String getUid() {
        try {
            return getUser().getUid();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Both this and isVipStatus compare is_vip with UserBean.IS_VIP and give false when no user is
     * stored.
     */
    public boolean isVip() {
        if (getUser() == null) {
            return false;
        }
        return getUser().getIs_vip() == UserBean.IS_VIP;
    }

    public boolean isVipStatus() {
        if (getUser() == null) {
            return false;
        }
        return getUser().getIs_vip()== UserBean.IS_VIP;

    }

    private UserSessionManager() {
    }


    public void setCountryId(int id) {
        SPUtils.getInstance().put("countryId", id);
    }

    public void setCountryName(String countryName) {
        SPUtils.getInstance().put("countryName", countryName);
    }

    /**
     * Keeps memory, the "user_bean" value and the UIKit app id in step. Null clears all three;
     * otherwise the user is serialised with Gson and its app id passed on.
     */
    public void setUser(UserBean user) {
        if (user == null) {
            SPUtils.getInstance().put("user_bean", "");
             UikitApplication.setUserAppId("");
            this.user = null;
        } else {
            this.user = user;
            SPUtils.getInstance().put("user_bean",gson.toJson(user));
            UikitApplication.setUserAppId(user.getApp_id());
        }

    }



    /**
     * 退出登录，会将本地数据清除
     *
     * @param message  提示消息
     * @param activity activity
     */
    public void logout(String message, Activity activity) {
        // The login screen is started before the local data is cleared; then the stored user, the
        // cached account, the saved IM account and token are wiped and LogoutHelper ends the IM
        // session.
        LoginActivity.show(activity, message);
        UserSessionManager.getInstance().setUser(null);
        DemoCache.setAccount("");
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
        LogoutHelper.logout();

    }

    /**
     * 用户登录，这不会跳转界面
     *
     * @param user     本地缓存的用户信息
     * @param callback 回调
     */
    public void login(UserBean user, LoginCallback callback) {
        // A null user only gets a toast; the callback is never called in that case.
        if (user == null) {
            ToastUtils.show("用户信息有误");
            return;
        }
        String account = user.getUid();
        String token = user.getYunxin_token();
        // The uid is the IM account and yunxin_token its token; LoginRequestCallback saves both
        // only if the SDK reports success.
        LoginInfo loginInfo = new LoginInfo(account, token);
        NimUIKit.login(loginInfo, new LoginRequestCallback(this, callback, account, token));


    }

    public interface LoginCallback {
        void onError();

        void sucess();
    }


}
