/*
 * Takes a URL and a show-title flag from the intent extras. init hides the action bar when the
 * flag is false, then loads the URL in the layout's WebView with JavaScript enabled.
 */
package com.elnora.ydp.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnora.ydp.AppActivity;
import com.elnora.ydp.R;

/**
 * Shows the page at the URL it was started with; links open inside it.
 */
public class WebActivity extends AppActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_TITLE = "showTitle";

    public static void start(Activity activity, String url, boolean showTitle) {
        start(activity, WebActivity.class, url, showTitle);
    }

    /**
     * Package-private so subclasses such as PrivacyAndServiceActivity reuse the same extras while
     * launching their own class.
     */
    static void start(Activity activity, Class<? extends WebActivity> cls, String url, boolean showTitle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        ActionBar actionBar = getSupportActionBar();
        // The flag defaults to true, so an intent without it keeps the title bar.
        if (actionBar != null && !getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            actionBar.hide();
        }
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
