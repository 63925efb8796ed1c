/*
 * The Builder collects the host fragment, the container, the position, the layout params, the
 * security type and the client. prepare creates and configures the WebView and hands it to both
 * webCreator and lifecycle, and load reads it back from webCreator. controller.state is installed
 * as the chrome client, so it follows the page's load progress.
 */
package lib.web.agent;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts a WebView into a caller's view group and loads pages in it. Set up the Builder from with(),
 * pass it to the constructor, then call prepare before load.
 */
public class WebAgent {

    public enum SecurityType {
        /** No file access from the page. */
        strict
    }

    public final Builder builder;
    public final WebCreator webCreator = new WebCreator();
    public final WebViewLifecycle lifecycle = new WebViewLifecycle();
    public final Controller controller = new Controller();

    /**
     * The second argument is not used; callers pass null.
     */
    public WebAgent(Builder builder, Object unused) {
        this.builder = builder;
    }

    /**
     * Each call returns a fresh Builder, and no builder shares state with another.
     */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    /**
     * Creates the WebView in builder.viewGroup at builder.index (-1 appends) with builder.layoutParams.
     */
    public static void prepare(WebAgent agent) {
        Builder builder = agent.builder;
        // The WebView is built with the fragment's activity, so the fragment must be attached when
        // prepare runs.
        WebView webView = new WebView(builder.fragment.getActivity());
        if (builder.securityType == SecurityType.strict) {
            // Any other security type, or null, leaves file access at the WebView default.
            webView.getSettings().setAllowFileAccess(false);
        }
        webView.setWebViewClient(builder.webViewClient);
        webView.setWebChromeClient(agent.controller.state);
        // builder.viewGroup must be set. An index of 0, the int default, puts the WebView before
        // the container's existing children.
        builder.viewGroup.addView(webView, builder.index, builder.layoutParams);
        agent.webCreator.webView = webView;
        agent.lifecycle.webView = webView;
    }

    public static void load(WebAgent agent, String url) {
        // This throws NullPointerException if prepare has not run, because webCreator.webView is
        // still null.
        agent.webCreator.webView.loadUrl(url);
    }

    public static class Builder {
        public final Fragment fragment;
        public ViewGroup viewGroup;
        public ViewGroup.LayoutParams layoutParams;
        public int index;
        /** Kept as given; nothing reads it. */
        public int mode;
        public SecurityType securityType;
        public WebViewClient webViewClient;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }
    }

    public static class Controller {
        public final State state = new State();
    }

    /**
     * Loading progress of the page (0-100), as the WebView reports it.
     */
    public static class State extends WebChromeClient {
        public int progress;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress = newProgress;
        }

        public void reset() {
            progress = 0;
        }
    }
}
