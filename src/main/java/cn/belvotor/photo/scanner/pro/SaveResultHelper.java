/*
 * Shows the outcome after files are saved. A hint chosen by file type is either shown in an in-app
 * guide, which may be followed by a praise prompt, or passed into a URL opened with an ACTION_VIEW
 * intent. Two SimplifyUtil checks decide which path runs.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

public class SaveResultHelper {
    public static SaveResultHelper instance;

    /**
     * Creates the single instance on first call under the class lock; both blocks lock the same
     * reentrant monitor, so one lock is held.
     */
    public static SaveResultHelper getInstance() {
        synchronized (SaveResultHelper.class) {
            synchronized (SaveResultHelper.class) {
                if (instance == null) {
                    instance = new SaveResultHelper();
                }
            }

            return instance;
        }
    }

    public void showSaveSuccessTip(Context context, int fileType, String backType, String scheme, int howItem, PraiseCallback callback) {
        String hint;
        // fileType 2, 4, 3 and 5 select the video, audio, document and archive hints; any other
        // value gets the photo hint.
        if (fileType == 2) {
            hint = "视频已保存至相册，您也可在文件管理器【手机存储/DCIM/Camera】目录中查看。";
        } else if (fileType == 4) {
            hint = "音频保存成功，您可在【手机存储/Music/数据恢复中心】目录中查看。";
        } else if (fileType == 3) {
            hint = "文档保存成功，您可在【手机存储/Documents/数据恢复中心】目录中查看。";
        } else if (fileType == 5) {
            hint = "压缩包保存成功，您可在【手机存储/Documents/数据恢复中心】目录中查看。";
        } else {
            hint = "照片已保存至相册，您也可在文件管理器【手机存储/DCIM/Camera】目录中查看。";
        }
        // When either check is true, the guide opens in-app, and scheme
        // recover_success_delete_files drops both the tip and the praise prompt. Otherwise only
        // scheme recover_success_recover carries the hint into the URL, and an empty URL ends the
        // call with nothing shown.
        if (SimplifyUtil.checkIsGoh() || SimplifyUtil.checkMode()) {
            if ("recover_success_delete_files".equals(scheme)) {
                showSaveResult(context, backType);
            } else {
                showSaveResultWithPraise(context, backType, hint, callback);
            }
        } else {
            String url = null;
            if ("recover_success_recover".equals(scheme)) {
                url = JumpUrlBuilder.buildUrl(backType, hint, scheme, howItem);
            } else {
                url = JumpUrlBuilder.buildUrl(backType, "", scheme, howItem);
            }
            if (TextUtils.isEmpty(url)) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * 显示成功结果，带说明tip
     */
    private void showSaveResultWithPraise(Context context, String path,
                                          String tip, PraiseCallback callback) {
        NoviceGuideHelper guideHelper = new NoviceGuideHelper(context);
        //引导
        guideHelper.setOnBackClickListener(new NoviceGuideHelper.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // The praise prompt needs a non-null callback and both SimplifyUtil checks to be
                // false.
                if (null != callback &&
                        !SimplifyUtil.isTryGoh() && !SimplifyUtil.isTodayShowPraiseDialog()) {
                    callback.showPraiseDialog();
                    //记录好评弹窗显示时间
                    SPCommonUtil.set("show_praise_dialog", System.currentTimeMillis());
                }
            }
        });
        // The backType from showSaveSuccessTip arrives here as path.
        guideHelper.setPath(path);
        guideHelper.setTip(tip);
        guideHelper.show();

    }

    /**
     * 显示成功结果
     */
    private void showSaveResult(Context context, String path) {
        NoviceGuideHelper guideHelper = new NoviceGuideHelper(context);
        //引导
        guideHelper.setPath(path);
        guideHelper.setTip("");
        guideHelper.show();
    }
}
