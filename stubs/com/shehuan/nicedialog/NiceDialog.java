package com.shehuan.nicedialog;

/**
 * REPLACEMENT for the NiceDialog library (not served): the dialog built from a layout and a
 * convert listener.
 */
public class NiceDialog extends BaseNiceDialog {

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
