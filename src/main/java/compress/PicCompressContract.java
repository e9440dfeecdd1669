package compress;

import android.content.Context;
import android.view.View;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.other.CheckStandardBean;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;

/**
 * The picture tools page: a tool card opens once the storage permission is there.
 */
public interface PicCompressContract {

    interface PicCompressView extends BaseView {
        /** The storage permission is there: the tapped card's tool opens. */
        void onViewClicked(View view);

        /** The permission is missing: the page explains it before asking. */
        void requestPermission(View view);

        void sendStatusBarEvent();

        // Callbacks the page writes but the presenter does not call.
        default void onAdShown(Context context, int i) {
        }

        default void onCheckStandardSuccess(CheckStandardBean bean) {
        }

        default void onCheckStandardFailed(CheckStandardBean bean) {
        }

        default void onLoadComplete() {
        }

        default void onLoadError() {
        }

        default void onLoadStart() {
        }

        default void onRetry() {
        }

        default void onAdListLoaded(List<GetAdBean> beans) {
        }

        default void onClickRejected(View view) {
        }

        default void onOperationRecordsLoaded(List<UserOperationRecordBean> records) {
        }

        default void onTimeLoaded(long time) {
        }
    }
}
