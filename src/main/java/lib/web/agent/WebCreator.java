/*
 * The field is null until prepare runs, and WebAgent.load fails while it is null.
 */
package lib.web.agent;

import android.webkit.WebView;

/**
 * Holds the WebView that WebAgent.prepare created.
 */
public class WebCreator {
    public WebView webView;
}
