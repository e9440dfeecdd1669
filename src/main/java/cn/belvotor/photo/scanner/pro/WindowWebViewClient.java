package cn.belvotor.photo.scanner.pro;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.widget.WebViewWindow;

/**
 * Forwards each WebView callback to the object from WebViewWindow.O00000oo(window). The default
 * WebViewClient behaviour runs only when that call returns false.
 */
public class WindowWebViewClient extends WebViewClient {

    /**
     * 展示网页的实现类
     */
    public final WebViewWindow window;


    /**
     * 构造方法
     *
     * @param window 展示网页的实现类
     */
    public WindowWebViewClient(WebViewWindow window) {
        this.window = window;
    }

    /**
     * 页面加载结束后的方法
     *
     * @param webView 网页组件
     * @param str     网页地址
     */
    @Override
    public void onPageFinished(WebView webView, String str) {
        if (!WebViewWindow.O00000oo(this.window).O00000o0(this.window, str)) {
            super.onPageFinished(webView, str);
        }
    }

    /**
     * 页面加载异常时调用的方法
     *
     * @param webView    网页组件
     * @param i          错误码
     * @param str        错误描述
     * @param str2       网页地址
     */
    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        if (!WebViewWindow.O00000oo(this.window).O000000o(this.window, i, str, str2)) {
            super.onReceivedError(webView, i, str, str2);
        }
    }

    /**
     * 处理SSL证书错误
     *
     * @param webView         网页组件
     * @param sslErrorHandler 用于继续或取消加载的处理器
     * @param sslError        SSL错误信息
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default WebViewClient cancels the load on an SSL error. A true result leaves
        // proceeding or cancelling to the handler.
        if (!WebViewWindow.O00000oo(this.window).O000000o(this.window, sslErrorHandler, sslError)) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * 网页即将加载新地址时调用的方法
     *
     * @param webView 网页组件
     * @param url  网页url
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops WebView from loading the url itself; otherwise the default decision
        // applies.
        if (!WebViewWindow.O00000oo(this.window).O000000o(this.window, url)) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        return true;
    }
}
