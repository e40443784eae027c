/*
 * Loads the URL given in the start intent once, when the screen is made; later changes to the
 * intent are not read. The title bar hook does nothing.
 */
package com.fenvorix.zsb.ui.aty;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenvorix.zsb.R;
import com.fenvorix.zsb.base.BaseActivity;

/**
 * Shows the page at the "url" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
