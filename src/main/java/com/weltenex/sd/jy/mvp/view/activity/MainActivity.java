/*
 * Main screen: a FragmentTabHost with one tab per MainTab constant. Each tab shows the constant's
 * icon and title and hosts its fragment class. initViews injects the presenter through
 * buildComponent. initData builds the tabs, selects the first one and then asks the presenter to
 * request permissions, so the injection must already have happened.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.base.ui.MvpActivity;
import app.permission.inject.PermissionPresenter;

import com.weltenex.sd.jy.R;

import app.ui.base.core.mvp.view.BaseView;
import app.ui.base.core.tab.MainTab;

import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

public class MainActivity extends MvpActivity<PermissionPresenter> implements BaseView {

    /**
     * Assigned by MainActivity_ViewBinding. It is null until that binding runs and null again
     * after unbind.
     */
    @BindView(R.id.tabhost)
    public FragmentTabHost tabhost;
    public LayoutInflater inflater;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    @Override
    public void initData() {
        inflater = LayoutInflater.from(this);
        // setup must run before any newTabSpec or addTab call. Tab fragments are placed in the
        // R.id.content container.
        tabhost.setup(this, getSupportFragmentManager(), R.id.content);
        tabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Tabs are added in MainTab declaration order, so index 0 in setCurrentTab is the first
        // constant.
        for (MainTab mainTab : MainTab.values()) {
            // Each tab's tag is its localized title, so two constants with the same title would
            // get the same tag.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(mainTab.getTitle()));
            View indicator = inflater.inflate(R.layout.tab_indicator, null);
            ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
            icon.setBackgroundResource(mainTab.icon);
            TextView name = (TextView) indicator.findViewById(R.id.tab_name);
            name.setText(mainTab.getTitle());
            tabSpec.setIndicator(indicator);
            // Tab fragments are created from their class and get no arguments bundle.
            tabhost.addTab(tabSpec, mainTab.fragmentClass, null);
        }
        tabhost.setCurrentTab(0);
        // This runs after the tabs exist and depends on presenter being non-null, which initViews
        // ensures.
        presenter.requestPermissions(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
