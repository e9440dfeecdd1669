/*
 * Pairs the splash view's callbacks with the presenter's start-up calls; the view is attached
 * through BasePresenter while the answers arrive.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.List;

import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;

/**
 * The splash screen's start-up requests and the answers that move it on.
 */
public interface SplashContract {

    interface SplashView extends BaseView {
        void onAdConfigReady(boolean success);

        void onAdTimePeriodLoaded(List<GetAdTimePeriodConfigBean> config);

        void onAdLoadSuccess();

        void onNoAdAvailable();

        void onAdLoadError();

        void onAdSkipped();

        void enterMainActivity();

        void checkAndShowAd();
    }

    interface Presenter extends BasePresenter<SplashView> {
        void skipAd();

        /**
         * In StartPresenter, type 1 is the common config that decides the launch.
         */
        void loadConfig(int type);

        void requestInitData();

        /**
         * In StartPresenter, an answer leads to checkAndShowAd and a failure leads to
         * enterMainActivity.
         */
        void getCommonList();
    }
}
