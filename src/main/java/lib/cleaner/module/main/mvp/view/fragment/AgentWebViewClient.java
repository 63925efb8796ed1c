/*
 * Overrides no WebViewClient callback, so page events get the platform defaults; it only keeps a
 * reference to the fragment it was made for.
 */
package lib.cleaner.module.main.mvp.view.fragment;

import android.webkit.WebViewClient;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

/**
 * WebViewClient of AgentWebFragment. Being set at all keeps followed links inside the WebView
 * instead of handing them to the system browser.
 */
public class AgentWebViewClient extends WebViewClient {

    public final AgentWebFragment fragment;

    public AgentWebViewClient(AgentWebFragment fragment) {
        this.fragment = fragment;
    }
}
