/*
 * Runs a junk-scan screen. initData shows a scanning fragment with an endlessly repeating sweep
 * animation, then either schedules a cached-result task or drives the shared JunkScanner with this
 * activity as its listener. Progress and error callbacks reach the UI thread through task objects,
 * and the scanned size moves the header and scanning fragment through forward-only colour
 * transitions. The stop button's tag acts as a mode switch: "stop" halts the scan, and
 * "scanFinish" hands the selected entries to ResultAnimationController. When the scan is done, the
 * selection is stored in CleanStateManager and a result fragment is shown; the static accessors
 * let task classes in other packages read and set this activity's fields.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import common.util.AppContext;

import app.clean.core.common.state.CleanStateManager;
import app.clean.core.common.state.PendingCleanTask;
import app.base.ui.BaseActivity;
import app.base.ui.TagFragment;
import app.clean.core.common.model.ResultCodes;
import app.clean.core.common.junk.AppCacheEntry;
import app.clean.core.common.junk.AppEntry;
import app.clean.core.common.junk.CacheItem;
import app.clean.core.common.junk.CacheSubItem;
import app.clean.core.common.junk.RamEntry;
import app.clean.core.common.scan.JunkScanner;
import app.clean.core.common.anim.ScanAnimation;
import app.clean.core.common.ui.view.fragment.helper.FragmentHelper;
import app.clean.finish.anim.CleanFinishFragment;
import app.clean.core.common.ui.view.fragment.ResultAnimationController;
import app.clean.finish.anim.ScanFinishFragment;
import app.clean.finish.anim.ScanningFragment;
import app.clean.core.common.ui.view.action.MessageTask;
import app.clean.core.common.ui.view.action.ProgressTask;
import app.ui.base.core.listener.click.fragment.SilverBackgroundTask;
import app.ui.base.core.listener.click.fragment.SilverStartTask;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.clearstrategy.ClearManager;
import com.weltenex.sd.jy.service.BackgroundDoSomethingService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SilverActivity extends BaseActivity implements View.OnClickListener, JunkScanner.ScanListener, ScanFinishFragment.ScanFinishListener, ResultAnimationController.AnimationCallback {

    public RelativeLayout pageTitleLayout;
    public Button stopButton;
    public View aniView;

    /**
     * Each transition is loaded twice. The A copy goes on the title layout and the B copy is
     * passed to the scanning fragment, so each view animates its own drawable object.
     */
    public TransitionDrawable blueToGreenA;
    public TransitionDrawable greenToOrangeA;
    public TransitionDrawable orangeToRedA;

    public TransitionDrawable blueToGreenB;
    public TransitionDrawable greenToOrangeB;
    public TransitionDrawable orangeToRedB;

    /**
     * Last transition put on the header. Null means none has started yet. updateTransitionColor
     * compares against this to move only forward, from blue to green to orange to red.
     */
    public TransitionDrawable currentTransition;

    /**
     * If this is true when the activity is destroyed, junkItems is handed to CleanStateManager for
     * a delayed clean.
     */
    public boolean cleaning = false;
    public boolean newIntentReceived;
    public Resources resources;
    /**
     * Duration in milliseconds for every colour transition.
     */
    public int transitionDuration = 1000;


    public JunkScanner junkScanner;
    public List<CacheItem> junkItems;

    /**
     * Passed to the result fragment as "param1".
     */
    public long selectedSize;


    @Override
    public void initData() {
        String activityTime = getIntent().getStringExtra("一键清理");
        String from = getIntent().getStringExtra("statistics_key");
        if (activityTime != null) {
            java.util.Map<String, String> eventParams = new HashMap<String, String>();
            eventParams.put("一键清理", activityTime);
        }
        // Starts out as canceled, so leaving before the result page reports canceled;
        // showResultPage switches it to resultDone.
        setResult(ResultCodes.resultCanceled);
        resources = getResources();

        blueToGreenA = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_blue2green);
        blueToGreenB = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_blue2green);

        greenToOrangeA = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_green2oragle);
        greenToOrangeB = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_green2oragle);

        orangeToRedA = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_oragle2red);
        orangeToRedB = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_oragle2red);
        pageTitleLayout = (RelativeLayout) findViewById(R.id.rl_page_title);


        stopButton = (Button) findViewById(R.id.btn_stop);
        aniView = findViewById(R.id.ani_view);


        TextView titleTxt = (TextView) findViewById(R.id.junk_title_txt);
        titleTxt.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        stopButton.setTag("stop");
        ImageView cleanAdvertisePic = (ImageView) findViewById(R.id.iv_clean_advertisement);

        // The animation and scanning fragment are set up before the scan starts, so early progress
        // callbacks find the "scanning" fragment.
        startScanAnimation();
        checkCacheAndScan();

        getIntent().getIntExtra("from", -1);
    }


    /**
     * The value read from "clear_date" is subtracted from now, so lastClearTime is the elapsed
     * milliseconds since the last clear. 180000 ms is three minutes. Example: cleared 120000 ms
     * ago, with the "clean_result_cache" preference true and the manager reporting the cache not
     * valid, the cached path is taken. Any other combination marks the manager's cache invalid,
     * clears the preference, and scans.
     */
    public final void checkCacheAndScan() {
        boolean isCacheToScan;
        long lastClearTime = System.currentTimeMillis() - PreferenceManager
                .getDefaultSharedPreferences(this).getLong("clear_date", 0);
        SharedPreferences modelPref = getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE);
        boolean useResultCache = modelPref.getBoolean("clean_result_cache", false);
        boolean isCleanResultCacheValid = CleanStateManager.getInstance(AppContext.context).isCacheValid();
        if (lastClearTime <= 180000L && useResultCache && !isCleanResultCacheValid) {
            isCacheToScan = true;
        } else {
            CleanStateManager.getInstance(AppContext.context).setCacheValid(false);
            AppContext.putBoolean(this, "clean_result_cache", false);
            isCacheToScan = false;
        }

        // 开始扫描
        if (isCacheToScan) {
            // The cached path skips scanning and runs SilverStartTask after one second.
            new Handler().postDelayed(new SilverStartTask(this), 1000);
        } else {
            junkScanner = JunkScanner.getInstance(this);
            // If the shared scanner has already finished, no new scan starts and progress is
            // reported as 5 directly.
            if (!junkScanner.finished) {
                junkScanner.database = new ClearManager(this).openDatabase();
                junkScanner.listener = this;
                // The scanning flag is raised before startScan; pressing stop and onDestroy lower
                // it.
                junkScanner.scanning = true;
                junkScanner.startScan(false);
            } else {
                onProgress(5);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Replaces the content with a new ScanningFragment under the tag "scanning", which
     * getScanningFragment looks up. The sweep animation is sized to the screen width in pixels and
     * repeats until showResultPage clears it.
     */
    public final void startScanAnimation() {
        ScanningFragment scanningFragment = new ScanningFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, scanningFragment, "scanning")
                .commit();

        aniView.setVisibility(View.GONE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScanAnimation anim = new ScanAnimation(metrics.widthPixels);
        anim.setRepeatCount(Animation.INFINITE);
        aniView.startAnimation(anim);


    }


    /**
     * Stores the current junkItems and selectedSize as the pending selection before the result
     * page opens, and starts the background service with empty arguments.
     */
    @Override
    public void onScanDone() {
        CleanStateManager.getInstance(AppContext.context).pendingSelection = new JunkSelection(junkItems, selectedSize);
        BackgroundDoSomethingService.start(AppContext.context, "", "");
        showResultPage();
    }


    /**
     * Keeps the given list reference as is, together with its total size in bytes.
     */
    public static class JunkSelection {
        public List<CacheItem> items;
        public long totalSize;

        public JunkSelection(List<CacheItem> items, long totalSize) {
            this.items = items;
            this.totalSize = totalSize;
        }
    }

    /**
     * Does nothing once the activity is finishing or its fragment manager is destroyed, since a
     * fragment transaction would fail then.
     */
    public final void showResultPage() {
        if (isFinishing() || getSupportFragmentManager().isDestroyed()) return;
        setResult(ResultCodes.resultDone);
        if (aniView.getVisibility() == View.VISIBLE) {
            aniView.clearAnimation();
            aniView.setVisibility(View.GONE);
        }
        stopButton.setVisibility(View.GONE);

        // SilverBackgroundTask runs 100 ms later, after the result fragment has been committed
        // below.
        new Handler().postDelayed(new SilverBackgroundTask(this), 100);

        // 切换到结果页
        CleanFinishFragment fragment = new CleanFinishFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong("param1", selectedSize);
        fragment.setArguments(bundle);

        // FragmentHelper tracks which tag is shown. If it has no saved state, it saves one first
        // and takes the previous tag as current.
        FragmentHelper helper = new FragmentHelper(getSupportFragmentManager(), R.id.fl_content);
        if (!helper.hasSavedState()) {
            helper.saveState();
            helper.currentTag = helper.previousTag;
        }
        helper.transaction = helper.fragmentManager.beginTransaction();
        helper.committed = false;
        helper.previousTag = helper.currentTag;
        // 结果页尚未添加时才加入容器
        if (helper.fragmentManager.findFragmentByTag(fragment.getFragmentTag()) == null) {
            helper.transaction.add(helper.containerId, fragment, fragment.getFragmentTag());
        }
        FragmentManager manager = helper.fragmentManager;
        // Uses currentTag when the helper has saved state, otherwise previousTag. That fragment is
        // hidden, so only the result page stays visible.
        String shownTag = helper.hasSavedState() ? helper.currentTag : helper.previousTag;
        TagFragment shownFragment = (TagFragment) manager.findFragmentByTag(shownTag);
        if (shownFragment != null) {
            helper.transaction.hide(shownFragment);
        }
        helper.transaction.show(fragment);
        helper.currentTag = fragment.getFragmentTag();
        // commitAllowingStateLoss lets the switch happen even after the activity's state has been
        // saved. The new tag is recorded and saved afterwards.
        helper.transaction.commitAllowingStateLoss();
        helper.committed = true;
        helper.saveState();

    }

    /**
     * The stop button's tag selects the action: "stop" halts scanning, "scanFinish" starts
     * cleaning, and any other tag (such as "cleaning") does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_stop:
                // An untagged button is ignored.
                if (view.getTag() == null) return;
                if ("stop".equals(view.getTag().toString())) {
                    if (junkScanner != null) {
                        // Stopping only lowers the scanner's flag and clears cleaning; the scanner
                        // object and its items stay.
                        if (junkScanner.scanning) junkScanner.scanning = false;
                    }
                    cleaning = false;
                } else if ("scanFinish".equals(view.getTag().toString())) {
                    // 收集已选中的条目
                    List<CacheItem> items = junkScanner.items;
                    List<AppEntry> selected = new ArrayList<>();
                    String ramHeader = getString(R.string.header_ram);
                    for (CacheItem item : items) {
                        // The RAM group is recognised by its title string. It becomes a single
                        // RamEntry sized by the scanner's RAM size. It is added only when that
                        // size is above zero; otherwise its entries go through the loop below.
                        if (ramHeader.equals(item.title)) {
                            AppEntry ramEntry = new RamEntry();
                            ramEntry.name = item.title;
                            ramEntry.size = junkScanner.getRamSize();

                            if (ramEntry.size > 0) {
                                selected.add(ramEntry);
                                continue;
                            }
                        }

                        // Status 1 counts as selected. The "com.android.system.cache" entry needs
                        // its own status to be 1. Other AppCacheEntry values count if their own
                        // status or any sub-item's status is 1. Example: status 0 with sub-item
                        // statuses 0 and 1 is included.
                        for (AppEntry candidate : item.entries) {
                            AppEntry entry;
                            if (candidate instanceof AppCacheEntry) {
                                AppCacheEntry cacheEntry = ((AppCacheEntry) candidate);
                                entry = cacheEntry;
                                if ("com.android.system.cache".equals(cacheEntry.packageName)) {
                                    if (entry.status != 1) {
                                        continue;
                                    }
                                } else {
                                    boolean anySelected = false;
                                    if (entry.status != 1) {
                                        for (CacheSubItem subItem : cacheEntry.subItems) {
                                            if (subItem.status == 1) {
                                                anySelected = true;
                                                break;
                                            }
                                        }
                                    } else anySelected = true;
                                    if (!anySelected) continue;
                                }
                            } else {
                                entry = candidate;
                                if (entry.status != 1) {
                                    continue;
                                }
                            }
                            selected.add(entry);
                        }
                    }

                    // With nothing selected the tap is a no-op and the tag stays "scanFinish".
                    if (selected.size() == 0) {
                        return;
                    }

                    // The size shown is the scanner's total size, not a sum of the selected
                    // entries.
                    selectedSize = junkScanner.getTotalSize();
                    Log.d("SilverActivity", new StringBuilder("selectSize:").append(selectedSize).toString());

                    ResultAnimationController controller = new ResultAnimationController();
                    controller.setData(selected, selectedSize);

                    // The animation controller replaces the scanning content. The "cleaning" tag
                    // makes further taps fall through both branches.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, controller).commitAllowingStateLoss();
                    cleaning = false;
                    stopButton.setTag("cleaning");
                }
                break;
            case R.id.junk_title_txt:
                returnToMain(true);
                break;
        }
    }


    /**
     * runOnUiThread lets the scanner report from any thread. The finishing/destroyed guard stops
     * work after teardown.
     */
    @Override
    public void onProgress(int percent) {
        if (isFinishing() || getSupportFragmentManager().isDestroyed()) return;

        runOnUiThread(new ProgressTask(this, percent));
    }

    @Override
    public void onError(String message) {
        if (isFinishing()) return;
        runOnUiThread(new MessageTask(this, message));
    }

    /**
     * A colour of 0 is ignored. The current transition's mutated drawable loses its colour filter,
     * then a solid colour replaces the background.
     */
    @Override
    public void setHeaderColor(int color) {
        if (pageTitleLayout != null && color != 0) {
            pageTitleLayout.clearAnimation();
            if (currentTransition != null)
                currentTransition.mutate().clearColorFilter();
            pageTitleLayout.setBackgroundColor(color);

        }
    }

    /**
     * Units switch at 1000 of the next smaller unit, not 1024. Example: 1048576000 bytes meets the
     * first threshold and shows as 0.98GB; 512000 bytes is below 1024000 and shows as 500.00KB.
     * Every product fits in an int.
     */
    public final void updateJunkSizeText() {
        long totalSize = junkScanner.getTotalSize();
        String junkSizeStr = resources.getString(R.string.btn_junk_clean);
        DecimalFormat df = new DecimalFormat("#0.00");
        if (totalSize >= 1000 * 1024 * 1024) {
            junkSizeStr += df.format((double) totalSize / (1024 * 1024 * 1024)) + "GB";
        } else if (totalSize >= 1000 * 1024) {
            junkSizeStr += df.format((double) totalSize / (1024 * 1024)) + "MB";
        } else {
            junkSizeStr += df.format((double) totalSize / 1024) + "KB";
        }

        stopButton.setText(junkSizeStr);
        stopButton.setTextColor(resources.getColor(R.color.white));
        stopButton.setBackgroundResource(R.drawable.junk_std_bottom_btn_selector);
    }


    /**
     * Drops the transition drawables. Stops the scanner and closes its database if it is open.
     * While cleaning, it schedules PendingCleanTask for the stored junkItems after 6000 ms and
     * records the clean time. Any exception in this block is ignored, so super.onDestroy still
     * runs.
     */
    @Override
    public void onDestroy() {
        blueToGreenA = null;
        greenToOrangeA = null;
        orangeToRedA = null;

        blueToGreenB = null;
        greenToOrangeB = null;
        orangeToRedB = null;

        currentTransition = null;
        try {
            if (junkScanner != null) {
                junkScanner.scanning = false;
                if (junkScanner.database.isOpen()) {
                    junkScanner.dbHelper.closeDatabase(junkScanner.database);
                }
                if (cleaning) {
                    CleanStateManager manager = CleanStateManager.getInstance(AppContext.context);
                    manager.pendingItems = junkItems;
                    new Handler().postDelayed(new PendingCleanTask(manager), 6000);
                    CleanStateManager.getInstance(AppContext.context).lastCleanTime = System.currentTimeMillis();
                }
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_silver;
    }

    /**
     * AnimationCallback hook that refreshes the button's size text.
     */
    @Override
    public void callback() {
        updateJunkSizeText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending-clean flag set in CleanStateManager is consumed here and restarts the whole
        // scan. Clearing currentTransition lets the colour sequence begin again from blue.
        if (CleanStateManager.getInstance(AppContext.context).cleanPending) {
            CleanStateManager.getInstance(AppContext.context).cleanPending = false;
            currentTransition = null;
            pageTitleLayout.setBackgroundColor(resources.getColor(R.color.app_color));


            startScanAnimation();

            // Puts the button back into "stop" mode with its stop text, colour and background.
            if (stopButton != null) {
                stopButton.setText(getString(R.string.bt_stop));
                stopButton.setTextColor(resources.getColor(R.color.qr_scan_menu_back));
                stopButton.setBackgroundResource(R.drawable.junk_bottom_btn_selector);
                stopButton.setTag("stop");
            }
            checkCacheAndScan();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only records that a new intent arrived; callers read and reset it through the accessors.
        newIntentReceived = true;
    }

    public void setNewIntentReceived(boolean newIntentReceived) {
        this.newIntentReceived = newIntentReceived;
    }

    public boolean isNewIntentReceived() {
        return newIntentReceived;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToMain(true);
    }

    /**
     * Finishes this screen and starts MainActivity in a new task.
     */
    public void returnToMain(boolean anim) {
        finish();
        Intent homeIntent = new Intent(AppContext.context, MainActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    public SilverActivity instance;

    public SilverActivity getInstance() {
        if (instance == null) {
            instance = new SilverActivity();
        }
        return instance;
    }

    /**
     * Returns null once the scanning fragment has been replaced, for example by the result page.
     */
    public final ScanningFragment getScanningFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("scanning");
        if (fragment != null)
            return (ScanningFragment) fragment;
        return null;
    }

    /**
     * Shows the scanned size and picks a colour step from it: up to 10 MiB is blue to green, up to
     * 75 MiB is green to orange, and above that is orange to red. Each step starts only from an
     * earlier step, so colours never go back and no step replays. Example: a first report of 5 MiB
     * plays blue to green, and 40 MiB then plays green to orange. A later 8 MiB report returns
     * early, as does 100 MiB once orange to red is current. A first report of 100 MiB jumps
     * straight to orange to red.
     */
    public static void updateTransitionColor(SilverActivity activity) {
        if (activity.junkScanner == null || activity.isFinishing()) return;

        long totalSize = activity.junkScanner.getScannedSize();
        String[] junkSize = AppContext.formatSize(totalSize);

        ScanningFragment scanningFragment = activity.getScanningFragment();
        if (scanningFragment != null) {
            scanningFragment.showSize(junkSize);
            // The fragment is looked up again after showSize, and nothing more happens if it is
            // gone by then.
            scanningFragment = activity.getScanningFragment();
            if (scanningFragment != null) {
                if (totalSize <= 10 * 1024 * 1024) {
                    if (activity.currentTransition != null)
                        return;

                    activity.currentTransition = activity.blueToGreenA;
                    scanningFragment.playTransition(activity.blueToGreenB, activity.transitionDuration);
                    activity.pageTitleLayout.setBackground(activity.blueToGreenA);
                    activity.blueToGreenA.startTransition(activity.transitionDuration);
                } else if (totalSize <= 75 * 1024 * 1024) {
                    if (activity.currentTransition != null &&
                            activity.currentTransition != activity.blueToGreenA)
                        return;
                    activity.currentTransition = activity.greenToOrangeA;
                    scanningFragment.playTransition(activity.greenToOrangeB, activity.transitionDuration);
                    activity.pageTitleLayout.setBackground(activity.greenToOrangeA);
                    activity.greenToOrangeA.startTransition(activity.transitionDuration);
                } else {
                    if (activity.currentTransition != null &&
                            activity.currentTransition != activity.greenToOrangeA &&
                            activity.currentTransition != activity.blueToGreenA)
                        return;
                    activity.currentTransition = activity.orangeToRedA;
                    scanningFragment.playTransition(activity.orangeToRedB, activity.transitionDuration);
                    activity.pageTitleLayout.setBackground(activity.orangeToRedA);
                    activity.orangeToRedA.startTransition(activity.transitionDuration);
                }
            }
        }
    }

    /**
     * These static helpers return the value they set or read, so task classes can access the
     * activity's fields.
     */
    public static long setSelectedSize(SilverActivity activity, long size) {
        activity.selectedSize = size;
        return size;
    }

    public static List setJunkItems(SilverActivity activity, List items) {
        activity.junkItems = items;
        return items;
    }

    public static void openResultPage(SilverActivity activity) {
        activity.showResultPage();
    }

    public static boolean setCleaning(SilverActivity activity, boolean cleaning) {
        activity.cleaning = cleaning;
        return cleaning;
    }

    public static Button getStopButton(SilverActivity activity) {
        return activity.stopButton;
    }

    public static ScanningFragment findScanningFragment(SilverActivity activity) {
        return activity.getScanningFragment();
    }

    public static RelativeLayout getPageTitleLayout(SilverActivity activity) {
        return activity.pageTitleLayout;
    }

    public static View getAniView(SilverActivity activity) {
        return activity.aniView;
    }

    public static List getJunkItems(SilverActivity activity) {
        return activity.junkItems;
    }

    public static JunkScanner getJunkScanner(SilverActivity activity) {
        return activity.junkScanner;
    }

    public static void refreshJunkSizeText(SilverActivity activity) {
        activity.updateJunkSizeText();
    }
}
