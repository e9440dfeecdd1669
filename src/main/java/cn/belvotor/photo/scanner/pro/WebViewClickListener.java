/*
 * Dispatches clicks on two buttons of a WebViewWindow to the window's listener. It calls O00000Oo
 * for the view returned by WebViewWindow.O00000Oo(window) and O000000o for the view from
 * O00000o0(window).
 */
package cn.belvotor.photo.scanner.pro;

import android.view.View;

import com.alipay.sdk.widget.WebViewWindow;

/**
 * WebView中按钮点击事件实现类
 */
public class WebViewClickListener implements View.OnClickListener {

    /**
     * 展示网页的实现类
     */
    public final WebViewWindow window;


    /**
     * 构造方法
     *
     * @param window 展示网页的实现类
     */
    public WebViewClickListener(WebViewWindow window) {
        this.window = window;
    }

    /**
     * 页面上的按钮点击事件的实现方法
     *
     * @param view 按钮控件
     */
    @Override
    public void onClick(View view) {

        // 获取按钮点击事件的监听类
        WebViewWindow.O00000o0 listener = WebViewWindow.O000000o(this.window);

        // Without a listener the click is ignored and the view is not disabled.
        if (listener != null) {

            // 按钮点击事件执行后不可以立即再次被执行，现将按钮锁定
            view.setEnabled(false);

            // 将按钮锁定的效果保留256毫秒
            WebViewWindow.O00000Oo().postDelayed(new DelayEnableRunnable(this, view), 256L);

            if (view == WebViewWindow.O00000Oo(this.window)) {

                listener.O00000Oo(this.window);

            } else {

                // Any other view is only disabled and then re-enabled after the delay.
                if (view == WebViewWindow.O00000o0(this.window)) {
                    listener.O000000o(this.window);
                }
            }
        }
    }
}
