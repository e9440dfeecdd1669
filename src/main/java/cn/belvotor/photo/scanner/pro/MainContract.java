package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;
import cn.misatix.data.http.core.bean.other.SoftUpdateBean;

/**
 * The main screen: its start-up requests, the update check, and the requests other screens post
 * to it (status bar style, opening or sharing a found file).
 */
public interface MainContract {

    interface MainView extends BaseView {
        void onSoftUpdate(SoftUpdateBean softUpdateBean);

        void refreshAccountList();

        void showAdTimePeriod(List<GetAdTimePeriodConfigBean> adTimePeriod);

        void setFullScreen(boolean isFull);

        void openFileOrLogin(Context context, String path);

        // Callbacks the screen writes but the presenter does not call.
        void onActivityStopped(Activity activity);

        void onActivityReady(Activity activity);

        void onAdListReady(Activity activity, List<GetAdTimePeriodConfigBean> ads);

        void onNetworkChanged(boolean connect);

        void onRetry();

        void openFile(int scanType, String filePath, Activity activity);

        void openPreview(Activity activity);

        void openRecoverDetail(int type, String path, String name, Activity activity);

        void openSuccessPage(int type, Activity activity);

        void onTabRequested(int tab);

        void showAdOverlay();

        void enterImmersiveMode();
    }

    interface Presenter extends BasePresenter<MainView> {
        void loadAccount();

        void getUserAccountNumList();

        void loadConfig();

        void loadAds(Activity activity);

        void softUpdate();
    }
}
