package com.shehuan.nicedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * REPLACEMENT for the NiceDialog library (not served): a dialog fragment showing a layout, which
 * the convert listener fills.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    int layoutId;
    ViewConvertListener convertListener;
    int margin;
    boolean outCancel = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        // The margin is added here to the view's left and right padding as raw pixels, whereas
        // NiceDialog reads it in dp and narrows the dialog window to the screen width less twice
        // that margin.
        view.setPadding(view.getPaddingLeft() + margin, view.getPaddingTop(), view.getPaddingRight() + margin, view.getPaddingBottom());
        if (convertListener != null) {
            convertListener.convertView(new ViewHolder(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
