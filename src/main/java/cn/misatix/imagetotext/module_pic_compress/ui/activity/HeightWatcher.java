/*
 * Keeps the width field in step with the height field while the keep-ratio box is checked, using
 * the original image size for the ratio. It shares the activity's isUpdatingSize flag with
 * WidthWatcher. The flag is set before writing into the other field, so that field's watcher
 * returns at once instead of writing back.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * 高度输入框的文本监听器，保持比例时同步宽度
 */
class HeightWatcher implements TextWatcher {
    private final AiSingleCompressActivity activity;
    private final int[] imageSize;
    private final CheckBox keepRatioBox;
    private final EditText heightInput;
    private final EditText widthInput;

    HeightWatcher(AiSingleCompressActivity activity, int[] imageSize, CheckBox keepRatioBox,
                  EditText heightInput, EditText widthInput) {
        this.activity = activity;
        this.imageSize = imageSize;
        this.keepRatioBox = keepRatioBox;
        this.heightInput = heightInput;
        this.widthInput = widthInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Mirror of the width watcher: sets the width to height × original width/height,
     * truncated. Example: a 4000x3000 image with height 1500 gives width 2000. Empty text counts
     * as 0.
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
                // Width over height; 4000x3000 gives about 1.333.
                float ratio = (float) imageSize[0] / imageSize[1];
                int width = (int) (inputValue * ratio);
                activity.isUpdatingSize = true;
                // Width is capped at 9999, and the height field is lowered to match. With ratio 2,
                // height 6000 gives width 12000, so height becomes 4999 and width 9999. That write
                // to this watcher's own field happens while the flag is set, so it does not
                // recurse.
                if (width > 9999) {
                    int height = (int) (9999 / ratio);
                    heightInput.setText(height+"");
                    width = 9999;
                }
                widthInput.setText(width+"");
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
