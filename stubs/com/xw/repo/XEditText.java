package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * REPLACEMENT for the XEditText library (not served): an edit text that gives its text trimmed.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
