/*
 * start builds ContentActivity from an Intent carrying pageKey and webview_url, runs setup and
 * idles the main looper, and the tests then read the fragment in fragments_content. With
 * page_agentweb, ShadowWebView is used to check the fragment's WebView for the loaded address and
 * for resume, pause and destroy following the activity. Any other key, or no key at all, leaves no
 * fragment.
 */
package com.weltenex.sd.jy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.ContentActivity;
import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** ContentActivity with page "page_agentweb" shows the address in AgentWebFragment's WebView. */
@RunWith(RobolectricTestRunner.class)
public class ContentWebPageTest {

    private static final String URL = "https://cdn.example/app/news.html";

    private static ActivityController<ContentActivity> start(Intent intent) {
        ActivityController<ContentActivity> controller =
                Robolectric.buildActivity(ContentActivity.class, intent).setup();
        // Idling runs what setup queued on the main looper, such as fragment commits, before
        // callers look for the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void agentWebPageLoadsUrlAndFollowsLifecycle() {
        Intent intent = new Intent().putExtra("pageKey", "page_agentweb").putExtra("webview_url", URL);
        ActivityController<ContentActivity> controller = start(intent);
        AgentWebFragment fragment = (AgentWebFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragments_content);
        // The WebView is the first child of the fragment's agentWeb container.
        WebView webView = (WebView) fragment.agentWeb.getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(URL, shadow.getLastLoadedUrl());
        assertTrue(shadow.wasOnResumeCalled());

        // Each lifecycle step of the controller reaches the WebView: pause calls its onPause and
        // destroy calls its destroy.
        controller.pause();
        assertTrue(shadow.wasOnPauseCalled());
        controller.stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
        // After destroy, the WebView has also been taken out of its parent.
        assertNull(webView.getParent());
    }

    @Test
    public void otherPagesShowNothingAndTitleClosesThePage() {
        // No page key, or another one, leaves the content area empty.
        assertNull(start(new Intent()).get().getSupportFragmentManager().findFragmentById(R.id.fragments_content));
        assertNull(start(new Intent().putExtra("pageKey", "page_other").putExtra("webview_url", URL))
                .get().getSupportFragmentManager().findFragmentById(R.id.fragments_content));

        ContentActivity activity = start(new Intent().putExtra("pageKey", "page_agentweb")
                .putExtra("webview_url", URL)).get();
        AgentWebFragment fragment = (AgentWebFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragments_content);
        // A tap on the fragment's title layout finishes the whole activity.
        fragment.titleLayout.performClick();
        assertTrue(activity.isFinishing());
    }
}
