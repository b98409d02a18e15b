/*
 * Opens a remote page in WebViewActivity's layout, taking the window title from the title extra
 * and the address from webUrl.
 */
package com.vellelor.app.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vellelor.app.R;
import com.vellelor.app.ui.home.release.WebViewActivity;

public class WebViewActivityH5 extends WebViewActivity {

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // Keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
