/*
 * Drives the photo size screen through RxJava. attachView registers three RxBus listeners that
 * pass size updates, close requests and user refreshes to the view on the main thread. takePhoto
 * opens the camera at once when permission is already held; otherwise it shows a permission dialog
 * whose click starts a runtime request. Each loader calls ApiService, switches threads with
 * RxUtils.rxSchedulerHelper, unwraps the response with RxUtils.handleResult and hands the result
 * to the view. Every subscription goes through addSubscribe, inherited from RxPresenter.
 */
package cn.belvotor.photo.scanner.pro;

import android.Manifest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import cn.misatix.data.http.core.bean.picture.PhotoSizeBean;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.event.file.PhotoSizeUpdateEvent;
import cn.misatix.data.http.core.event.other.FinishActyEvent;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;

import java.util.List;

public class PhotoSizePresenter extends RxPresenter<PhotoSizeContract.View2> implements PhotoSizeContract.Presenter {

    /**
     * Created on first use with the view's context, then reused, so it keeps the context of the
     * view attached at that time.
     */
    public PermissionDialog permissionDialog;


    @Override
    public void attachView(PhotoSizeContract.View2 view) {
        super.attachView(view);
        // The handlers read view when an event arrives, so they are registered only after the view
        // is attached; each call adds three more subscriptions.
        subscribeRxEvents();
    }

    private void subscribeRxEvents() {
        addSubscribe(RxBus.getDefault()
                .toObservable(PhotoSizeUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<PhotoSizeUpdateEvent>) photoSizeUpdateEvent ->
                        view.showSizeUpdate(photoSizeUpdateEvent.getSizeBean())));
        addSubscribe(RxBus.getDefault()
                .toObservable(FinishActyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<FinishActyEvent>) finishActyEvent ->
                        view.closeActivity(finishActyEvent.getActyStr())));
        addSubscribe(RxBus.getDefault()
                .toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<UpdataUserInfoEvent>) updataUserInfoEvent ->
                        view.refreshUser()));
    }

    @Override
    public void takePhoto() {
        if (PermissionChecker.hasCameraPermission()) {
            view.openCamera();
        } else {
            showCameraDialog();
        }
    }

    public void showCameraDialog() {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(view.getViewContext(), PermissionChecker.getCameraPermissionTip());
        }
        // Reassigned on every show, so a click always starts this presenter's permission request.
        permissionDialog.setOnDialogClickListener(() -> requestCameraPermission());
        permissionDialog.showDialog();
    }

    private void requestCameraPermission() {
        addSubscribe(PermissionRequester.O00000oO(Manifest.permission.CAMERA)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<oOOo0OoO>(view) {
                    @Override
                    public void onNext(oOOo0OoO permissionResult) {
                        // O00000Oo true opens the camera; O00000Oo false with O00000o0 false shows
                        // the refusal tip; O00000Oo false with O00000o0 true does nothing.
                        if (permissionResult.O00000Oo) {
                            view.openCamera();
                        } else if (!permissionResult.O00000o0) {
                            AdPlayHelper.showRefuseTip(view.getViewContext(), view.getViewContext().getResources()
                                    .getString(R.string.permission_refuse_camera));
                        }
                    }

                    // The empty override means a failed request neither reaches BaseObserver's
                    // onError nor changes the view.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public void loadSpecification(int specId) {
        view.hideLoading();
        // The numeric id is sent as a string, so 12 becomes "12".
        addSubscribe(ApiService.getPhotoSpecificationDetail(String.valueOf(specId))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<List<PhotoSizeBean>>(view) {
                    @Override
                    public void onNext(List<PhotoSizeBean> photoSizeBeens) {
                        view.hideError();
                        // Only the first spec is shown; an empty list shows nothing.
                        if (!photoSizeBeens.isEmpty()) {
                            view.showPhotoSize(photoSizeBeens.get(0));
                        }

                    }

                    @Override
                    public void onError(Throwable v) {
                        // BaseObserver's handling runs first, then the error layout is hidden.
                        super.onError(v);
                        view.hideError();
                    }
                }));
    }

    @Override
    public void loadSizeList(String tag) {
        // Sends the fixed strings "1" and "1000" where loadPhotoSizes sends width and height, and
        // builds BaseObserver with null instead of the view.
        addSubscribe(ApiService.getPhotoSizeList(tag, "1", "1000")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<List<PhotoSizeBean>>(null) {
                    @Override
                    public void onNext(List<PhotoSizeBean> photoSizeBeens) {
                        view.showSizeList(photoSizeBeens);
                    }
                }));
    }

    @Override
    public void loadPhotoSizes(String tag, int width, int height) {
        view.hideLoading();
        // Concatenating with "" turns the ints into decimal strings, so 295 and 413 become "295"
        // and "413".
        addSubscribe(ApiService.getPhotoSizeList(tag, width + "", height + "")
                .compose(RxUtils.rxSchedulerHelper())//线程调度
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<List<PhotoSizeBean>>(null) {
                    @Override
                    public void onNext(List<PhotoSizeBean> photoSizeBeans) {
                        view.hideError();
                        view.showSizeList(photoSizeBeans);
                    }

                    @Override
                    public void onError(Throwable v) {
                        super.onError(v);
                        view.hideError();
                        v.printStackTrace();
                    }
                }));
    }
}
