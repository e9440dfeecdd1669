/*
 * Shows a web page in a WebView, with the title and address read from two string extras that
 * createBundle packs under KEY_TITLE and KEY_LINK. initEventAndData sets the bar title, makes the
 * back arrow finish the screen and loads the link.
 */
package com.zld.inlandlib.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.data.business.base.base.BaseActivity;

/**
 * The web page screen: shows the page of the extra key_link under the title key_title.
 */
public class CommonWebviewActivity extends BaseActivity<RxPresenter<?>> {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_LINK = "key_link";
    public WebView webView;

    public static Bundle createBundle(String link, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LINK, link);
        bundle.putString(KEY_TITLE, title);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void inject() {
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps links that are tapped inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_LINK));
    }

    @Override
    public void onBackPressed() {
        // The back key steps back through the page history while there is any, and closes the
        // screen only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
