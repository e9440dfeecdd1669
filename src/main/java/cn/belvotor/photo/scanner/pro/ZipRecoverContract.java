/*
 * Declares the recovery list view's callbacks and the presenter's steps for scanning, filtering,
 * checking the selection, recovering, deleting and sending feedback; the presenter answers through
 * the view's methods.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.List;

import cn.misatix.data.http.core.bean.other.FileSelectBean;

/**
 * A file recovery list: scan, filter and sort, then recover (export), share or delete the chosen
 * files.
 */
public interface ZipRecoverContract {

    interface ZipRecoverView extends BaseView {
        void startScan();

        void setTotalCount(int count);

        void showFilterResult(List<FileSelectBean> list);

        /**
         * The chosen files for an action: 1 recover, 2 delete, 3 share.
         */
        void handleSelectedFiles(List<FileSelectBean> selData, int extraType);

        void checkRecoverFiles(List<FileSelectBean> selData);

        void updateRecoverButtons(int selectedNum);

        void recoverSuccess(int count);

        void showFreeLimitDialog(int count);

        void showVipDialog(String tip, int type);

        void deleteFilesSuccess(List<FileSelectBean> selData);

        void onDeleteFiles(List<FileSelectBean> selData);

        void onRecoverFiles(List<FileSelectBean> selData);

        void shareFile(List<FileSelectBean> selData);

        void feedBackAddSuccess();

        void showFilterGuide();

        void showFilterDialog();

        void dismissFilterDialog();
    }

    interface Presenter extends BasePresenter<ZipRecoverView> {
        void prepare();

        void countTotalFiles(List<String> paths);

        /**
         * Describes one filter pass over the given files: time bounds, size bounds, a format, a
         * sort type and a sort direction.
         */
        void filter(List<FileSelectBean> files, int sortType, long timeStart, long timeEnd, long sizeMin, long sizeMax,
                    String format, boolean ascending);

        /**
         * extraType takes the action codes listed at handleSelectedFiles.
         */
        void checkSelectedFiles(List<FileSelectBean> files, int extraType);

        void recoverFiles(List<FileSelectBean> files, int type);

        void deleteFiles(List<FileSelectBean> files);

        /**
         * Sends the user's contact and opinion; feedBackAddSuccess is the view's matching
         * callback.
         */
        void feedBackAdd(String contact, String opinion);
    }
}
