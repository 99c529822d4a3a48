package app.config;

/**
 * <p>desc   : app 配置
 */
public final class AppConfig {

    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.welbeno.tangNet";
    /**
     * 是否为 Debug 版本
     */
    public static final boolean DEBUG = false;
    /**
     * 全线程序版本名
     */
    public static final String VERSION_NAME = "1.5.8";
    /**
     * 全线程序版本码
     */
    public static final int VERSION_CODE = 39;
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 渠道名
     */
    public static final String CHANNEL = "tencent";
}
