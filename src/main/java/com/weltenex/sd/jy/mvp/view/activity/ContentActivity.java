/*
 * Hosts one fragment chosen by the "pageKey" extra of the launching intent. When that key is
 * "page_agentweb", initData builds an AgentWebFragment and shows it. Any other or missing key
 * leaves only the layout on screen. The lifecycle and key overrides just call the superclass.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.base.ui.MvpActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

public class ContentActivity extends MvpActivity {

    public String pageKey = "";
    public Bundle extras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        extras = intent.getExtras();
        // With no extras, pageKey keeps its empty initial value. getString also falls back to ""
        // when the key is absent, so the comparison below never sees null.
        if (extras != null) pageKey = extras.getString("pageKey", "");
        if (pageKey.equals("page_agentweb")) {
            AgentWebFragment fragment = new AgentWebFragment();
            // The whole extras bundle becomes the fragment's arguments, so every extra the caller
            // sent is visible to the fragment.
            fragment.setArguments(extras);
            showFragment(fragment, false, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
