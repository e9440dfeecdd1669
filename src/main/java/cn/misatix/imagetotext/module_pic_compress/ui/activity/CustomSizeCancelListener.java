/*
 * Handles cancel in the custom-size dialog. It closes the dialog and re-checks the last preset
 * size radio, whose own listener writes that preset's scale again. If no preset was remembered,
 * custom stays checked.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.view.View;

import com.shehuan.nicedialog.BaseNiceDialog;

/**
 * 自定义尺寸取消按钮句柄
 */
class CustomSizeCancelListener implements View.OnClickListener {
    private final AiSingleCompressActivity activity;
    private final BaseNiceDialog dialog;

    CustomSizeCancelListener(AiSingleCompressActivity activity, BaseNiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.selectedSizeRadio != null) {
            activity.selectedSizeRadio.setChecked(true);
        }
    }
}
