/*
 * WebViewClient for WebActivity that keeps link navigation inside the WebView; onPageFinished only
 * defers to the default.
 */
package app.ui.base.core.listener.click.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltenex.sd.jy.mvp.view.activity.WebActivity;

/**
 * 线路页面打开处理页面的跳转，而不是打开系统的浏览器
 */
public class WebPageClient extends WebViewClient {

    public final WebActivity activity;

    public WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL in the same WebView and returning true stops the system from handing the
        // link to a browser. A new WebChromeClientImpl is attached on every such navigation.
        webView.loadUrl(url);
        webView.setWebChromeClient(activity.new WebChromeClientImpl());
        return true;
    }

}
