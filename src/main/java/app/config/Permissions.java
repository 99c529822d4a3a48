/*
 * Declares the app's custom permission string used for receiving messages.
 */
package app.config;

/**
 * @Desc 权限声明
 */
public final class Permissions {

    public static final class ReceiveMsg {
        public static final String RECEIVE_MSG_PERMISSION = "com.welbeno.tangNet.permission.RECEIVE_MSG";
    }


}
