/*
 * Holds an app tag string and eighteen ad identifier constants, AD_ID_1 through AD_ID_18. All are
 * compile-time String constants, so their values are inlined at each use.
 */
package cn.belvotor.photo.scanner.pro;

public class AdIds {
    public static final String APP_TAG = "照片扫描仪专家_android";
    /**
     * The fields are ordered the way strings sort, so AD_ID_10 to AD_ID_18 sit between AD_ID_1 and
     * AD_ID_2. The number in each field name matches the number in its value.
     */
    public static final String AD_ID_1 = "YOUR_AD_ID_1";
    public static final String AD_ID_10 = "YOUR_AD_ID_10";
    public static final String AD_ID_11 = "YOUR_AD_ID_11";
    public static final String AD_ID_12 = "YOUR_AD_ID_12";
    public static final String AD_ID_13 = "YOUR_AD_ID_13";
    public static final String AD_ID_14 = "YOUR_AD_ID_14";
    public static final String AD_ID_15 = "YOUR_AD_ID_15";
    public static final String AD_ID_16 = "YOUR_AD_ID_16";
    public static final String AD_ID_17 = "YOUR_AD_ID_17";
    public static final String AD_ID_18 = "YOUR_AD_ID_18";
    public static final String AD_ID_2 = "YOUR_AD_ID_2";
    public static final String AD_ID_3 = "YOUR_AD_ID_3";
    public static final String AD_ID_4 = "YOUR_AD_ID_4";
    public static final String AD_ID_5 = "YOUR_AD_ID_5";
    public static final String AD_ID_6 = "YOUR_AD_ID_6";
    public static final String AD_ID_7 = "YOUR_AD_ID_7";
    public static final String AD_ID_8 = "YOUR_AD_ID_8";
    public static final String AD_ID_9 = "YOUR_AD_ID_9";
}
