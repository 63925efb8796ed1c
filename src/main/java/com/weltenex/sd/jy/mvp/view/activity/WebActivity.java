/*
 * Opens the page given by the intent: pass_name fills the title bar and pass_data is the url
 * loaded into the web view. Page navigation goes to WebPageClient, the back arrow to
 * WebCloseListener, and the chrome client drives the progress bar.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenex.sd.jy.R;

import app.ui.base.core.listener.click.fragment.WebCloseListener;
import app.ui.base.core.listener.click.fragment.WebPageClient;

/**
 * Shows the page under pass_data with the title under pass_name.
 */
public class WebActivity extends Activity {

    public TextView titleText;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        titleText = (TextView) findViewById(R.id.tv_title_text);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        findViewById(R.id.iv_title_left).setOnClickListener(new WebCloseListener(this));

        titleText.setText(getIntent().getStringExtra("pass_name"));
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebChromeClientImpl());
        // Loaded last, after both clients are set, so the first page's events reach them.
        webView.loadUrl(getIntent().getStringExtra("pass_data"));
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the activity's own teardown so that it releases its
        // resources.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the loading progress of the page.
     */
    public class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // At 100 the bar is hidden; any lower value shows it again, e.g. when a new page
            // starts loading.
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
