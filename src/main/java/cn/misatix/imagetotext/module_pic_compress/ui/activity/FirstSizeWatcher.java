package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * 高度输入框的文本监听器，保持比例时同步宽度
 */
class FirstSizeWatcher implements TextWatcher {
    private final AiSingleCompressActivity activity;
    private final int[] imageSize;
    private final CheckBox keepRatioBox;
    private final EditText secondInput;
    private final EditText firstInput;

    FirstSizeWatcher(AiSingleCompressActivity activity, int[] imageSize, CheckBox keepRatioBox,
                     EditText secondInput, EditText firstInput) {
        this.activity = activity;
        this.imageSize = imageSize;
        this.keepRatioBox = keepRatioBox;
        this.secondInput = secondInput;
        this.firstInput = firstInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Mirror of the width watcher: sets the first input to second × original width/height,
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
                int[] size = imageSize;
                float ratio = (float) size[0] / size[1];
                int width = (int) (inputValue * ratio);
                // The flag is raised before either setText, so neither write re-enters a watcher.
                activity.isUpdatingSize = true;
                // Width is capped at 9999 and this field is rewritten to the matching height.
                // Example: a 20000x1000 image has ratio 20, so height becomes 499.
                if (width > 9999) {
                    float h = (float) size[0] / size[1];
                    int heightF = (int) (9999 / h);
                    secondInput.setText(heightF+"");
                    width = 9999;
                }
                firstInput.setText(width+"");
                activity.isUpdatingSize = false;
            }
        } catch (Exception e) {
            // On any failure the flag is cleared so later edits are not ignored.
            activity.isUpdatingSize = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
