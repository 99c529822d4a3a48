package com.hjq.tangNet.ui.bean.user;

/**
 * Posted after the session user changes; receivers re-read the user from UserSessionManager.
 */
public class UserInfoUpdateEvent {
}
