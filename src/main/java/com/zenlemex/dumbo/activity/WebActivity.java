/*
 * Shows either a web page or an HTML string in a WebView, with the toolbar title taken from the
 * intent. JavaScript is turned on before anything loads, and the back arrow closes the screen
 * through AppManager.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;

/**
 * 网页：extras "url"、"title"、"type"。type "1" 时 url 是 HTML 内容，"2" 时是网址。
 */
public class WebActivity extends LifecycleBaseActivity implements View.OnClickListener {
    ImageView mToolbarBack;
    TextView mToolbarTitle;
    WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mToolbarBack = (ImageView) findViewById(R.id.toolbar_left);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mWebView = (WebView) findViewById(R.id.webview);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setOnClickListener(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getIntent().getStringExtra("title"));

        // Set before any load so scripts on the first page run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Only type "1" takes the HTML branch; "2", any other value or a missing type loads url as
        // an address.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            // With a null base URL the content loads as about:blank, so relative links and
            // resources in the HTML have no base to resolve against.
            mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left) {
            AppManager.getInstance().finishLastActivity();
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
