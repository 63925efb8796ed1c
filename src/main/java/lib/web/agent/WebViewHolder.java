/*
 * Tears a WebView down in a fixed order: loading stops first, the view then leaves the view tree,
 * and destroy runs last.
 */
package lib.web.agent;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewHolder {

    /**
     * Stops the WebView, takes it out of its parent and destroys it. A null WebView is ignored.
     */
    public static void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // destroy expects a WebView that has already been taken out of the view hierarchy.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
