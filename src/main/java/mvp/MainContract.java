package mvp;

import android.content.Context;
import android.view.View;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.other.CheckStandardBean;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;

/**
 * The first picture tools page: a card's tool starts once the storage permission is there.
 */
public interface MainContract {

    interface IView extends BaseView {
        /** The storage permission is there: the tapped card's tool starts. */
        void onPageStart(View view);

        /** The permission was refused: the page explains it and may ask again. */
        void showTipDialog(View view);

        // Callbacks the page writes but the presenter does not call.
        default void updateStatusBar() {
        }

        default void onCancel() {
        }

        default void onTimeUpdate(long duration) {
        }

        default void onDataLoaded() {
        }

        default void onLoadStart() {
        }

        default void onAdLoaded(List<GetAdBean> list) {
        }

        default void onStartActivity(Context context, int startActivityType) {
        }

        default void onRecordSaved() {
        }

        default void onRecordsLoaded(List<UserOperationRecordBean> list) {
        }

        default void onStandardChecked(CheckStandardBean stdBean) {
        }

        default void onViewReady(View view) {
        }

        default void onStandardFailed(CheckStandardBean stdBean) {
        }
    }
}
