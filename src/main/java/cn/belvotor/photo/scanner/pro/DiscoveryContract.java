/*
 * Declares the view and presenter pair shared by the recovery tabs. Every view method has an empty
 * default, so a tab overrides only the callbacks it uses and can ignore the rest. The presenter
 * side has just two calls: loadData and onViewClick.
 */
package cn.belvotor.photo.scanner.pro;

import android.view.View;

import java.util.List;

import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;

/**
 * The recovery tabs (HomeRecover, Seek, Discovery, Tool): the marquee of recent operations, the
 * ads to reload, and the entry taps that come back through the presenter.
 */
public interface DiscoveryContract {

    interface ContractView extends BaseView {
        /**
         * Receives the recent operation records for the marquee; the default drops them.
         */
        default void showPurchaseHistory(List<UserOperationRecordBean> records) {
        }

        /**
         * Has the same signature as Presenter.onViewClick, so a tab can pass a tapped View
         * straight on to its presenter.
         */
        default void onViewClick(View view) {
        }

        /**
         * Does nothing by default, so a tab without ads needs no override.
         */
        default void loadAd() {
        }

        // Callbacks the tabs write but the presenter does not call.
        default void onItemClick(View view) {
        }

        default void onRecordListLoaded(List<UserOperationRecordBean> list) {
        }

        default void onRecordsLoaded(List<UserOperationRecordBean> list) {
        }

        default void onAdListLoaded(List<GetAdBean> list) {
        }

        default void onAdLoaded(List<GetAdBean> list) {
        }

        default void onAdsLoaded(List<GetAdBean> list) {
        }

        default void onAdClicked(View view) {
        }

        default void onAdViewClicked(View view) {
        }

        default void onAdClick(View view) {
        }

        default void onTick(long time) {
        }

        default void onTimeTick(long time) {
        }

        default void onDataRefresh() {
        }

        default void onAdRefresh() {
        }

        default void onAdRefreshed() {
        }

        default void onLoadEmpty() {
        }

        default void onLoadFailed() {
        }

        default void onAdLoadFailed() {
        }

        default void onLoadError() {
        }

        default void onNetworkError() {
        }

        default void onRetry() {
        }

        default void onLoadStart() {
        }

        default void onLoading() {
        }

        default void onHideLoading() {
        }

        default void onLoadFinished() {
        }

        default void onLoadComplete() {
        }

        /**
         * Empty like the rest, so a tab with no running ad animation can leave it as it is.
         */
        default void stopAdAnimation() {
        }
    }

    interface Presenter extends BasePresenter<ContractView> {
        /**
         * Takes no arguments and returns nothing, so any result has to come back through the view
         * callbacks above.
         */
        void loadData();

        void onViewClick(View view);
    }
}
