package config;

/**
 * desc   : 定义常量参数
 */

public interface AppConfig {
    /**
     * Interface fields are implicitly public static final, so implementers can read APP_ID
     * unqualified.
     */
    String APP_ID = "YOUR_WECHAT_APP_ID";//微信appId

}
