/*
 * Keeps the height field in step with the width field while keep-ratio is checked, scaling by the
 * original image's height/width. Before each write it sets the activity's shared isUpdatingSize
 * flag, so HeightWatcher returns early and the two fields do not update each other endlessly.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * 宽度输入框的文本监听器，保持比例时同步高度
 */
class WidthWatcher implements TextWatcher {
    private final AiSingleCompressActivity activity;
    private final int[] imageSize;
    private final CheckBox keepRatioBox;
    private final EditText widthInput;
    private final EditText heightInput;

    WidthWatcher(AiSingleCompressActivity activity, int[] imageSize, CheckBox keepRatioBox,
                 EditText widthInput, EditText heightInput) {
        this.activity = activity;
        this.imageSize = imageSize;
        this.keepRatioBox = keepRatioBox;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Only acts with keep-ratio checked. It sets the height to width × original
     * height/width, truncated. Example: a 4000x3000 image with width 2000 gives height 1500. Empty
     * text counts as 0, so clearing the field writes 0 into the other one.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.isUpdatingSize) {
            return;
        }
        try {
            if (keepRatioBox.isChecked()) {
                String text = s.toString();
                if (text.isEmpty()) {
                    text = "0";
                }
                float inputValue = Integer.parseInt(text);
                // Height over width, so a 3000x4000 portrait image gives about 1.333.
                float ratio = (float) imageSize[1] / imageSize[0];
                int height = (int) (inputValue * ratio);
                activity.isUpdatingSize = true;
                // Height is capped at 9999 and the width is pulled back to match. With a 3000x4000
                // image, width 9000 gives height 12000, so width becomes (int)(9999 / 1.333) =
                // 7499 and height becomes 9999.
                if (height > 9999) {
                    int width = (int) (9999 / ratio);
                    widthInput.setText(width+"");
                    height = 9999;
                }
                heightInput.setText(height+"");
                activity.isUpdatingSize = false;
            }
        } catch (Exception e) {
            activity.isUpdatingSize = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
