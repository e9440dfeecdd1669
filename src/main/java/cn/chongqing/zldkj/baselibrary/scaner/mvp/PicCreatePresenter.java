/*
 * Gates and records each use of the photo tools. process and saveScan first ask mayUse, which
 * allows the use whenever checkIsGoh, checkIsSgoh or checkMode is true. Otherwise mayUse reads the
 * stored free count for that kind, and at 0 it shows a toast and opens ComboActivity. An allowed
 * call goes through use: it sends the request, stores the returned counts, saves either the
 * backend's image or the given bitmap, and hands the saved path to the view.
 */
package cn.chongqing.zldkj.baselibrary.scaner.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cn.belvotor.photo.scanner.pro.MainPresenter;
import cn.belvotor.photo.scanner.pro.PicToolPresenter;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.misatix.data.http.core.bean.BaseResponse;
import cn.misatix.data.http.core.bean.my.AccountNumBean;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyAccountNumUtil;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import imageutil.BitmapUtil;
import io.reactivex.Observable;

/**
 * Counts each use of an AI tool at the backend, which keeps the free uses of the day; a user
 * without VIP whose free uses are spent is sent to the plans instead.
 */
public class PicCreatePresenter extends PicToolPresenter<PicCreateContract.View> {
    /**
     * Each key selects which stored count mayUse reads; KIND_SCAN is also the name sent to
     * reportUse.
     */
    public static final String KIND_SCAN = "pic_scan_num";
    public static final String KIND_COLOR = "pic_add_color_num";
    public static final String KIND_REPAIR = "pic_repair_num";

    @Override
    public void attachView(PicCreateContract.View view) {
        super.attachView(view);
        if (SimplifyUtil.checkLogin()) {
            // For a logged-in user, the stored counts are refreshed on attach. Emitted values are
            // ignored and errors are only printed.
            addSubscribe(MainPresenter.storedAccountNums().subscribe(nums -> { }, Throwable::printStackTrace));
        }
    }

    /**
     * The tools count uses per user, so picking a photo needs a login first.
     */
    @Override
    public void onAddPicClick() {
        if (SimplifyUtil.checkLogin()) {
            super.onAddPicClick();
        } else {
            view.getViewContext().startActivity(new Intent(view.getViewContext(), LoginActivity.class));
        }
    }

    /**
     * Sends the photo for processing as the tool's type (2 colour; 7, 10, 11 repair kinds).
     */
    public void process(Activity activity, int type, String path) {
        // Type 2 draws on the colour count; every other type, such as 7, 10 or 11, draws on the
        // repair count.
        if (!mayUse(type == 2 ? KIND_COLOR : KIND_REPAIR)) {
            return;
        }
        // The file is decoded only after mayUse passes, so a spent quota opens the plans without
        // reading the photo.
        Bitmap source = BitmapUtil.decodeFile(path);
        if (source == null) {
            view.showToast("图片异常");
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Whatever the source format, the photo is re-encoded as JPEG at quality 95, then Base64
        // without line breaks for the request.
        source.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // result is null here, so the saved picture can come only from the answer's image.
        use(activity, DataManager.getInstance().processPicture(type, Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP)),
                null, path);
    }

    /**
     * Saves a scanned (cropped) photo, counted as a scan.
     */
    public void saveScan(Activity activity, Bitmap cropped, String path) {
        if (mayUse(KIND_SCAN)) {
            use(activity, DataManager.getInstance().reportUse(KIND_SCAN), cropped, path);
        }
    }

    private boolean mayUse(String kind) {
        if (SimplifyUtil.checkIsGoh() || SimplifyUtil.checkIsSgoh() || SimplifyUtil.checkMode()) {
            return true;
        }
        // Only a count of exactly 0 blocks the use; any other value, negative included, allows it.
        int left = kind.equals(KIND_SCAN) ? SimplifyAccountNumUtil.getPicScanNum()
                : kind.equals(KIND_COLOR) ? SimplifyAccountNumUtil.getPicAddColorNum() : SimplifyAccountNumUtil.getPicRepairNum();
        if (left == 0) {
            view.showToast("今日免费次数已用完，开通会员无限使用");
            Bundle bundle = new Bundle();
            bundle.putString(ComboActivity.KEY_TYPE, "1");
            view.getViewContext().startActivity(new Intent(view.getViewContext(), ComboActivity.class).putExtras(bundle));
            return false;
        }
        return true;
    }

    private void use(Activity activity, Observable<BaseResponse<AccountNumBean>> request, Bitmap result, String path) {
        view.showLoading();
        addSubscribe(request.compose(RxUtils.handleResult()).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<AccountNumBean>(view) {
                    @Override
                    public void onNext(AccountNumBean answer) {
                        view.hideLoading();
                        // The returned counts are stored first, so the next mayUse reads the
                        // backend's updated number.
                        SimplifyAccountNumUtil.save(answer);
                        Bitmap picture = result;
                        // A Base64 image in the answer replaces result. For saveScan, the cropped
                        // bitmap is kept when the answer carries no image.
                        if (answer.image != null) {
                            byte[] bytes = Base64.decode(answer.image, Base64.DEFAULT);
                            picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                        // save may return null, and in that case no result is shown.
                        File saved = save(activity, picture, path, ".jpg", Bitmap.CompressFormat.JPEG, 95);
                        if (saved != null) {
                            view.showResult(saved.getAbsolutePath());
                        }
                    }
                }));
    }
}
