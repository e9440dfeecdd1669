/*
 * Pairs the screen callbacks in View2 with the requests in Presenter for the photo size screen.
 * The presenter loads one specification by id, or lists of sizes by tag, and answers through
 * showPhotoSize or showSizeList. takePhoto leads to openCamera once camera permission is granted.
 * closeActivity, showSizeUpdate and refreshUser respond to events posted on RxBus.
 */
package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.http.core.bean.picture.PhotoSizeBean;

import java.util.List;

public interface PhotoSizeContract {

    interface View2 extends BaseView {

        /**
         * 展示照片大小、标题等信息
         *
         * @param spec
         */
        void showPhotoSize(PhotoSizeBean spec);

        /**
         * 打开相机
         */
        void openCamera();

        /**
         * 关闭activity
         */
        void closeActivity(String acty);

        /**
         * 显示更新后的大小规格
         */
        void showSizeUpdate(PhotoSizeBean sizeBean);

        /**
         * 刷新
         */
        void refreshUser();

        void showSizeList(List<PhotoSizeBean> list);

    }

    interface Presenter extends BasePresenter<View2> {
        /**
         * 加载照片大小列表
         *
         * @param tag
         * @param width
         * @param height
         */
        void loadPhotoSizes(String tag, int width, int height);

        /**
         * 拍照
         */
        void takePhoto();

        /**
         * 读取证件照片规格
         *
         * @param specId
         */
        void loadSpecification(int specId);

        /**
         * 读取照片规格列表
         *
         * @param tag
         */
        void loadSizeList(String tag);
    }
}
