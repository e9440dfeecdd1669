/*
 * A picker look built on the library's PictureParameterStyle, with its own public fields for
 * colours, text sizes, resource ids and the check mark and counter flags. Both factories return a
 * new instance with every field at Java's default (0, false or null). Callers therefore set each
 * field they need.
 */
package style;

import com.luck.picture.lib.style.PictureParameterStyle;

/**
 * The picker's look as the picture tools set it: colours, texts and the check mark style.
 */
public class PickerStyle extends PictureParameterStyle {
    /**
     * The int fields carry colours, sizes or resource ids as plain ints; nothing here checks or
     * converts them.
     */
    public int themeColor;
    public int titleTextColor;
    public int titleBarColor;
    public int titleBarBackgroundColor;
    public int bottomBarColor;
    public int statusBarColor;
    public int rightTextColor;
    public int itemBackgroundColor;
    public int itemBackground;
    public int itemBackgroundRes;
    public int selectedBackground;
    public int selectedMarkRes;
    public int checkedStyle;
    public int checkNumBackground;
    public int checkNumBackgroundRes;
    public int albumCheckedTag;
    public int completeText;
    public int completeTextRes;
    public int previewText;
    public int previewTextRes;
    public int backIcon;
    public int completeTextSize;
    public int previewTextSize;
    public int titleTextSize;
    public int[] completeTextColors;
    public int[] previewTextColors;
    public boolean darkStatusBarFont;
    public boolean darkStatusBarText;
    public boolean completedNumStyle;
    public boolean checkNumStyle;
    public boolean showCheckNumber;
    public boolean showCompletedNumber;

    public static PickerStyle create() {
        return new PickerStyle();
    }

    /**
     * Behaves exactly as create: a second name for the same bare instance.
     */
    public static PickerStyle newStyle() {
        return new PickerStyle();
    }
}
