/*
 * The field is null until WebAgent.prepare stores in it the same WebView it gives webCreator.
 */
package lib.web.agent;

import android.webkit.WebView;

/**
 * The WebView whose pause, resume and destroy follow its host's lifecycle.
 */
public class WebViewLifecycle {
    public WebView webView;
}
