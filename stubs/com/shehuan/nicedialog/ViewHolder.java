package com.shehuan.nicedialog;

import android.view.View;

/**
 * REPLACEMENT for NiceDialog's view holder (the library is not served): finds the dialog's views.
 */
public class ViewHolder {
    private final View root;

    ViewHolder(View root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) root.findViewById(id);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }
}
