/*
 * from() creates the builder, and the setters and addPage configure it. show() checks a flag in
 * the activity's private preferences keyed by the label, records it, and then opens the pages as
 * dialogs one at a time. Each dialog is anchored by gravity TOP|START at the first highlighted
 * view's window position, moved down by that view's height. Dismissing a page, which any tap on it
 * does, opens the next one. The chain ends after the last page or once the activity is finishing.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-run guide over a screen: each page's layout shows under the view it points at, one
 * page after the other; a label is shown once unless it is to show always.
 */
public class GuideBuilder {
    private final Activity activity;
    private final List<GuideViewBuilder> pages = new ArrayList<>();
    private String label = "guide";
    private boolean alwaysShow;

    private GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GuideBuilder from(Activity activity) {
        return new GuideBuilder(activity);
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder addPage(GuideViewBuilder page) {
        pages.add(page);
        return this;
    }

    public void show() {
        // With the default label the key is "guide_shown_guide"; each label keeps its own flag.
        String key = "guide_shown_" + label;
        if (!alwaysShow && activity.getPreferences(Context.MODE_PRIVATE).getBoolean(key, false)) {
            return;
        }
        // The flag is written before the first page appears, so a guide cut short by leaving the
        // screen still counts as shown.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
        showPage(0);
    }

    private void showPage(int index) {
        // Checked at every step because the next page opens from a dismiss callback, which can
        // fire while the activity is closing.
        if (index >= pages.size() || activity.isFinishing()) {
            return;
        }
        GuideViewBuilder page = pages.get(index);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(page.layoutRes);
        // Only the first highlighted view places the dialog, using its position at the moment the
        // page opens. A page without highlights keeps the dialog's default placement.
        if (!page.highLights.isEmpty()) {
            int[] location = new int[2];
            page.highLights.get(0).getLocationInWindow(location);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            // For example, a view at window y = 200 with height 60 puts the dialog's top edge at
            // 260.
            params.y = location[1] + page.highLights.get(0).getHeight();
            dialog.getWindow().setAttributes(params);
        }
        // Any dismissal, including the back key, moves on to the next page.
        dialog.setOnDismissListener(d -> showPage(index + 1));
        dialog.getWindow().getDecorView().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
