/*
 * Handles confirm in the custom-size dialog. It accepts only two positive integers, stores them as
 * the custom size with scale 0, and closes the dialog. Any invalid input shows the same toast and
 * leaves the dialog open for correction.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.shehuan.nicedialog.BaseNiceDialog;

/**
 * 自定义尺寸确认按钮句柄
 */
class CustomSizeConfirmListener implements View.OnClickListener {
    private final AiSingleCompressActivity activity;
    private final EditText widthInput;
    private final EditText heightInput;
    private final BaseNiceDialog dialog;

    CustomSizeConfirmListener(AiSingleCompressActivity activity, EditText widthInput,
                              EditText heightInput, BaseNiceDialog dialog) {
        this.activity = activity;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String width = widthInput.getText().toString();
        String height = heightInput.getText().toString();

        // 检查输入是否为空
        if (width.isEmpty() || height.isEmpty()) {
            activity.showToast("请输入正确的尺寸信息");
            return;
        }

        // parseInt throws on non-digits or values beyond int range, which lands in the catch. An
        // input of 0 parses but fails the positive check below.
        try {
            int w = Integer.parseInt(width);
            int h = Integer.parseInt(height);

            if (w <= 0 || h <= 0) {
                activity.showToast("请输入正确的尺寸信息");
                return;
            }

            // Scale 0 is written alongside the custom size; the preset radios write 100, 70 or 30
            // instead.
            activity.compressParams.setCustomSize(new int[]{w, h});
            activity.compressParams.setScale(0);
            dialog.dismiss();
        } catch (Exception e) {
            activity.showToast("请输入正确的尺寸信息");
        }
    }
}
