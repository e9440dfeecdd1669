package com.shehuan.nicedialog;

/**
 * REPLACEMENT for NiceDialog's convert listener (the library is not served): fills the dialog's
 * views once they exist.
 */
public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
