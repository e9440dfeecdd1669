/*
 * Holds image and layout numbers as static constants, and getSpecByType picks a seven-element
 * float array for each type. Many constants repeat one value under two names; CARD_LONG_SIDE and
 * CARD_LONG_SIDE_B, for example, are both 3368. getSpecByType writes its arrays as literals,
 * except for OFFSET_A. Editing any other named constant therefore does not change what that method
 * returns.
 */
package cn.belvotor.photo.scanner.pro;

public class PhotoSpecs {
    public static final int SCAN_WIDTH = 2160;
    public static final int SCAN_HEIGHT = 2160;
    /**
     * 3264 by 2448 is a 4:3 pair, since 3264 / 2448 = 1.333.
     */
    public static final int SCAN_LONG_SIDE = 3264;
    public static final int SCAN_SHORT_SIDE = 2448;
    public static final int PREVIEW_WIDTH = 2160;
    public static final int PREVIEW_HEIGHT = 4320;
    public static final int THUMB_SIZE = 480;
    public static final int THUMB_ROW_HEIGHT = 302;
    public static final float CARD_LONG_SIDE = 3368f;
    public static final float CARD_SHORT_SIDE = 2380f;
    public static final float CARD_OFFSET_X = 0f;
    public static final float CARD_OFFSET_Y = 0f;
    public static final float ID_WIDTH = 960f;
    public static final float UNIT_SCALE = 1f;
    /**
     * Several ratios here are quotients of other constants: RATIO_A = 2380 / 3368, CROP_RATIO_B =
     * 960 / 604, DENSITY_A = 2380 / 960 and CROP_RATIO_A = 36 / 960.
     */
    public static final float RATIO_A = 0.70665085f;
    public static final float ZOOM_A = 0.8f;
    public static final float RATIO_B = 1.4151261f;
    public static final float MARGIN_A = 36f;
    public static final float ID_HEIGHT = 604f;
    public static final float CROP_RATIO_A = 0.0375f;
    public static final float CROP_RATIO_B = 1.589404f;
    public static final float QUALITY_A = 0.7f;
    public static final float DENSITY_A = 2.4791667f;
    public static final float PASSPORT_WIDTH = 997.76f;
    public static final float PASSPORT_HEIGHT = 680.28f;
    public static final float PASSPORT_RATIO_A = 1.4666902f;
    public static final float PASSPORT_RATIO_B = 2.385343f;
    public static final float QUALITY_B = 0.7f;
    public static final float OFFSET_A = 0f;
    public static final float DOC_WIDTH = 1190.52f;
    public static final float OFFSET_B = 0f;
    public static final float DOC_RATIO_A = 1.3619258f;
    public static final float DOC_HEIGHT = 1417.32f;
    public static final float DOC_RATIO_B = 1.4678673f;
    public static final float ZOOM_B = 0.9f;
    public static final float LICENSE_HEIGHT = 1995.56f;
    public static final float LICENSE_RATIO_A = 0.025400052f;
    public static final float MARGIN_B = 36f;
    public static final float LICENSE_RATIO_B = 0.71023667f;
    public static final float LICENSE_DENSITY = 1.6792257f;
    public static final float CARD_SHORT_SIDE_B = 2380f;
    public static final float QUALITY_C = 0.7f;
    public static final float CARD_LONG_SIDE_B = 3368f;
    public static final float OFFSET_C = 0f;
    public static final float UNIT_SCALE_B = 1f;
    public static final float OFFSET_D = 0f;
    public static final float ZOOM_C = 0.8f;
    /**
     * Each SPEC_INDEX constant holds the number in its name, and the letter suffixes separate
     * duplicates, as with SPEC_INDEX_0A, 0B and 0C, which are all 0.
     */
    public static final int SPEC_INDEX_0A = 0;
    public static final int SPEC_INDEX_0B = 0;
    public static final int SPEC_INDEX_1A = 1;
    public static final int SPEC_INDEX_1B = 1;
    public static final int SPEC_INDEX_2A = 2;
    public static final int SPEC_INDEX_3A = 3;
    public static final int SPEC_INDEX_7A = 7;
    public static final int SPEC_INDEX_4A = 4;
    public static final int SPEC_INDEX_3B = 3;
    public static final int SPEC_INDEX_5A = 5;
    public static final int SPEC_INDEX_6A = 6;
    public static final int SPEC_INDEX_0C = 0;
    public static final int SPEC_INDEX_8A = 8;
    public static final int SPEC_INDEX_1C = 1;
    public static final String[] CERT_LABELS = {"银行卡", "身份证", "驾驶证", "户口本", "营业执照", "护照"};
    public static final int SPEC_INDEX_1D = 1;
    /**
     * CERT_IDS and CERT_LABELS both hold six entries.
     */
    public static final int[] CERT_IDS = {3, 4, 5, 6, 7, 8};
    public static final int SPEC_INDEX_2B = 2;
    public static final int SPEC_INDEX_15 = 15;
    public static final int SPEC_INDEX_6B = 6;
    public static final int SPEC_INDEX_4B = 4;
    public static final int SPEC_INDEX_7B = 7;
    public static final int SPEC_INDEX_8B = 8;
    public static final int SPEC_INDEX_14 = 14;
    public static final int SPEC_INDEX_11 = 11;
    public static final int SPEC_INDEX_16 = 16;
    public static final int SPEC_INDEX_9 = 9;
    public static final int SPEC_INDEX_17 = 17;
    public static final int SPEC_INDEX_10 = 10;
    public static final int SPEC_INDEX_18 = 18;
    public static final int SPEC_INDEX_19 = 19;
    public static final int SPEC_INDEX_20 = 20;
    public static final int SPEC_INDEX_21 = 21;
    public static final float RATIO_C = 0.70665085f;
    public static final float SPEC_WIDTH_B = 1621.4f;
    public static final float MARGIN_C = 44f;
    public static final float CROP_RATIO_C = 0.04409878f;
    /**
     * Every branch follows one pattern: index 2 is a margin divided by index 0, index 3 is 2380
     * divided by index 0, index 4 is index 0 divided by index 1, and index 6 is 90 or 0. For type
     * 5: 44 / 997.76 = 0.0441, 2380 / 997.76 = 2.385 and 997.76 / 680.28 = 1.467. Each call builds
     * a new array, so a change made by one caller does not reach the next call.
     */
    public static float[] getSpecByType(int type) {
        // Types 3 and 4 and every type not matched below, such as 0, 1 or 9, get the same array:
        // the values of ID_WIDTH, ID_HEIGHT, CROP_RATIO_A, DENSITY_A, CROP_RATIO_B and QUALITY_A,
        // then 90.
        if (type != 3 && type != 4) {
            if (type == 5) {
                return new float[]{997.76f,680.28f,0.04409878f,2.385343f,1.4666902f,0.7f,90f};
            } else if (type == 6) {
                return new float[]{1621.4f,1190.52f,0f,1.4678673f,1.3619258f,0.9f,OFFSET_A};
            } else if (type == 8) {
                return new float[]{1417.32f,1995.56f,0.025400052f,1.6792257f,0.71023667f,0.7f,OFFSET_A};
            } else if ((type == 7) || (type == 2)) {
                return new float[]{2380f, 3368f, 0f, 1f, 0.70665085f, 0.8f,0f};
            } else
                return new float[]{960f, 604f, 0.0375f, 2.4791667f, 1.589404f, 0.7f,90f};
        } else
            return new float[]{960f, 604f, 0.0375f, 2.4791667f, 1.589404f, 0.7f,90f};
    }
}
