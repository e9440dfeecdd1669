/*
 * Callback surface a presenter uses to drive a screen. Implementers must supply five methods:
 * showDialog, dismissDialog, showToast, finishView and getViewContext. The defaults build on them:
 * showLoading and showProgress call showDialog, hideLoading calls dismissDialog, and showErrorMsg,
 * showWarning, showMessage and showCodeMessage call showToast, while the other defaults have empty
 * bodies.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.fragment.app.FragmentActivity;

public interface BaseView {

    /**
     * 展示对话框
     */
    void showDialog();

    /**
     * 隐藏对话框
     */
    void dismissDialog();

    /**
     * 展示进度条
     */
    default void showLoading() {
        showDialog();
    }

    /**
     * 展示进度条
     */
    default void showProgress() {
        showDialog();
    }

    /**
     * 展示错误布局
     */
    default void showError() {
    }

    /**
     * 展示服务器/网络错误布局
     */
    default void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * 展示多布局中的内容布局
     */
    default void showContent() {
    }

    /**
     * 隐藏错误布局
     */
    default void hideError() {
    }

    /**
     * 隐藏加载中
     */
    default void hideLoading() {
        dismissDialog();
    }

    /**
     * 展示空布局
     */
    default void showEmpty() {
    }

    /**
     * 展示网络错误布局
     */
    default void showNetworkError() {
    }

    /**
     * toast提示
     */
    void showToast(String msg);

    /**
     * tip提示
     */
    default void showWarning(String msg) {
        showToast(msg);
    }

    /**
     * 关闭视图
     */
    void finishView();

    /**
     * 刷新数据
     */
    default void refreshList() {
    }

    /**
     * 清空数据
     */
    default void clearData() {
    }

    /**
     * 加载数据出现异常
     */
    default void reload() {
    }

    /**
     * 跳转登录页
     */
    default void jumpToLogin() {
    }

    /**
     * 设置按钮状态
     */
    default void setButtonEnabled(boolean flag) {
    }

    /**
     * 获取上下文
     */
    FragmentActivity getViewContext();

    /**
     * toast提示
     */
    default void showMessage(String msgStr) {
        showToast(msgStr);
    }

    /**
     * The code is not used by default, so showCodeMessage(500, "busy") shows only "busy".
     */
    default void showCodeMessage(int code, String message) {
        showToast(message);
    }
}
