package cn.belvotor.photo.scanner.pro;

/**
 * 构建配置类
 * 包含应用版本信息和构建相关的常量
 */
public final class BuildConfig {
    /**
     * 是否为调试构建
     */
    public static final boolean DEBUG = false;
    
    /**
     * 应用ID
     */
    public static final String APPLICATION_ID = "com.app.hubert.guide";
    
    /**
     * 构建类型（debug/release等）
     */
    public static final String BUILD_TYPE = "release";
    
    /**
     * 产品风味
     */
    public static final String FLAVOR = "";
    
    /**
     * 版本代码
     */
    public static final int VERSION_CODE = 22;
    
    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "2.2.0";
}
