/*
 * Re-enables a clicked view when run. WebViewClickListener disables the view and posts this task
 * with a 256 ms delay, so each button stays blocked for that long after a click.
 */
package cn.belvotor.photo.scanner.pro;

import android.view.View;

/**
 * 页面上的按钮点击事件锁定实现类
 */
public class DelayEnableRunnable implements Runnable {

    /**
     * 页面上的按钮的点击事件实现类
     */
    public final WebViewClickListener listener;


    /**
     * 被锁定的按钮
     */
    public final View view;

    /**
     * 构造方法
     *
     * @param listener 按钮点击事件监听类
     * @param view     被点击的按钮
     */
    public DelayEnableRunnable(WebViewClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    /**
     * 重新启用按钮
     */
    @Override
    public void run() {
        this.view.setEnabled(true);
    }
}
