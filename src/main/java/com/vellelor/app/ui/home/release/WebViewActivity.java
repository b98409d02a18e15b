package com.vellelor.app.ui.home.release;

import android.webkit.WebView;

import com.vellelor.app.R;
import com.vellelor.app.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.web_view);
        // A missing extra concatenates as null, giving null.html.
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("name") + ".html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
