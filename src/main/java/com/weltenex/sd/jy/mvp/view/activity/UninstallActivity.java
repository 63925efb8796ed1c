/*
 * Hosts the app-list fragment for the uninstall screen. initData sets the title and its close
 * listener, places an AppListHelper in the container under the tag "uninstall", and registers a
 * callback bound to this activity. uninstallItems holds the list, which can be replaced through
 * the static setter.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.base.ui.BaseActivity;
import app.model.AppInfo;
import app.ui.base.core.listener.click.fragment.UninstallCallbackImpl;
import app.ui.base.core.listener.click.fragment.UninstallCloseListener;
import app.clean.core.common.ui.view.fragment.AppListHelper;

import android.widget.TextView;

import com.weltenex.sd.jy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UninstallActivity extends BaseActivity {
    /**
     * Starts out empty, and setUninstallItems replaces the whole list.
     */
    public List<AppInfo> uninstallItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_uninstall;
    }

    public List<AppInfo> getUninstallItems() {
        return uninstallItems;
    }

    /**
     * Returns the list it was given.
     */
    public static List setUninstallItems(UninstallActivity activity, List items) {
        activity.uninstallItems = items;
        return items;
    }

    @Override
    public void initData() {
        String activityTime = getIntent().getStringExtra("一键清理");
        String from = getIntent().getStringExtra("statistics_key");
        if (activityTime != null) {
            java.util.Map<String, String> eventParams = new HashMap<String, String>();
            eventParams.put("一键清理", activityTime);
        }
        TextView titleText = (TextView) findViewById(R.id.junk_title_txt);
        titleText.setText("软件管理");
        titleText.setOnClickListener(new UninstallCloseListener(this));


        AppListHelper appList = new AppListHelper();

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_uninstall, appList, "uninstall").commit();
        // The fragment commit is asynchronous, so this callback is set before the fragment's
        // lifecycle starts.
        appList.setCallback(new UninstallCallbackImpl(this));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
