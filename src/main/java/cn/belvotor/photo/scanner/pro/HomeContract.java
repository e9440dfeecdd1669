package cn.belvotor.photo.scanner.pro;

import android.view.View;

import java.util.List;

import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;

/**
 * The home tab: its banner list, and the recovery taps that come back through the presenter.
 */
public interface HomeContract {

    interface HomeContractView extends BaseView {
        void showBanners(List<GetAdBean> list);

        void onRecoverClick(View v);

        // Callbacks the tab writes but the presenter does not call.
        default void onStatusRefresh() {
        }

        default void onMenuClick(View v) {
        }

        default void onDataLoaded() {
        }

        default void onLoadFinished() {
        }

        default void onRecordsLoaded(List<UserOperationRecordBean> records) {
        }

        default void onAdShown() {
        }

        default void onAdClosed() {
        }

        default void onCommonListLoaded() {
        }
    }

    interface Presenter extends BasePresenter<HomeContractView> {
        void loadData();

        void onViewClick(View view);

        void getCommonList();
    }
}
