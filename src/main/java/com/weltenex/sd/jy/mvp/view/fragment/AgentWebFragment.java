/*
 * Hosts a web page inside the fragment. initData reads the URL from the argument bundle and sets
 * up a WebAgent builder that places its web view in the agentWeb container. It then prepares the
 * agent and loads the URL. The pause, resume and destroy callbacks pass lifecycle events on to
 * that agent's web view, and the title view gets a click listener built with this fragment.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.base.ui.MvpFragment;
import lib.cleaner.module.main.mvp.contract.WebFragmentListener;
import lib.cleaner.module.main.mvp.view.fragment.AgentWebViewClient;
import lib.cleaner.module.main.mvp.view.fragment.TitleClickListener;
import app.ui.base.core.listener.click.animation.AnimationTag;
import app.permission.inject.SecondaryPermissionPresenter;
import lib.web.agent.WebAgent;
import lib.web.agent.WebViewHolder;
import lib.web.agent.WebViewLifecycle;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.widget.customtextview.CustomTextView;

public class AgentWebFragment extends MvpFragment<SecondaryPermissionPresenter> implements AnimationTag, WebFragmentListener {
    /**
     * Stays null when the arguments lack the webview_url key, and is still passed to WebAgent.load
     * in that case.
     */
    public String url;

    public Bundle arguments;

    public WebAgent webAgent;

    @BindView(R.id.title_layout)
    public CustomTextView titleLayout;
    @BindView(R.id.agentWeb)
    public LinearLayout agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agentweb;
    }

    @Override
    public void initData() {
        arguments = getArguments();
        if (arguments.containsKey("webview_url")) {
            url = arguments.getString("webview_url");
        }

        WebAgent.Builder builder = WebAgent.with(this);
        // The web view fills the container in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        builder.viewGroup = agentWeb;
        builder.layoutParams = params;
        builder.index = -1;
        builder.mode = 2;
        builder.securityType = WebAgent.SecurityType.strict;
        builder.webViewClient = webViewClient;
        // The container comes from view binding; this check stops the agent from being built
        // without one.
        if (builder.viewGroup == null) {
            throw new NullPointerException("ViewGroup is null,please check you params");
        }
        WebAgent agent = new WebAgent(builder, null);
        // The agent is prepared, then loaded, and only then stored in webAgent, so the lifecycle
        // callbacks see it only after loading has started.
        WebAgent.prepare(agent);
        WebAgent.load(agent, url);
        webAgent = agent;

        titleLayout.setClickListener(new TitleClickListener(this));
    }


    @Override
    public void onMessageEvent(Object o) {

    }

    @Override
    public void onViewReady() {
        buildComponent().inject(this);
    }

    @Override
    public void onPause() {
        // webAgent is null until initData has run, so a pause before then only calls super.
        if (webAgent != null) {
            WebViewLifecycle lifecycle = webAgent.lifecycle;
            WebView view = lifecycle.webView;
            if (view != null) {
                view.onPause();
                lifecycle.webView.pauseTimers();
            }
            webAgent.controller.state.reset();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webAgent != null) {
            WebViewLifecycle lifecycle = webAgent.lifecycle;
            WebView view = lifecycle.webView;
            if (view != null) {
                view.onResume();
                lifecycle.webView.resumeTimers();
            }
        }
        super.onResume();
        // Reports this fragment to the host activity after each resume, once the web view and its
        // timers have been resumed.
        activity.onFragmentShown(this);
    }

    @Override
    public void onDestroy() {
        if (webAgent != null) {
            WebViewLifecycle lifecycle = webAgent.lifecycle;
            WebView view = lifecycle.webView;
            if (view != null) {
                view.resumeTimers();
            }
            WebViewHolder.clearWebView(lifecycle.webView);
        }
        super.onDestroy();
    }

    // Gives helper classes access to the fragment's argument bundle.
    public static Bundle getArgumentBundle(AgentWebFragment fragment) {
        return fragment.arguments;
    }

    /**
     * Created with the fragment itself; field initialisers run at construction, so the client
     * already exists when initData hands it to the builder.
     */
    public WebViewClient webViewClient = new AgentWebViewClient(this);
}
