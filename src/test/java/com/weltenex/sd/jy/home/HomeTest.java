/*
 * Tests the home gauges and the clean flow with faked system numbers. setUp reads total RAM from
 * the host's /proc/meminfo, sets free memory through the ActivityManager shadow and registers
 * StatFs figures for the data directory. The process arc shows the used share of RAM and the store
 * arc the used share of blocks; both climb on 20 ms main-looper timers, which awaitArcs drives
 * with real sleeps and looper idles. The tests change the figures, trigger a refresh by event or
 * by a clean, and then read the arcs, the capacity text, CleanActivity's state and the phone info
 * page.
 */
package com.weltenex.sd.jy.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;

import app.ui.base.core.listener.click.fragment.CleanResultTask;
import common.utils.system.core.base.AppContext;
import lib.cleaner.module.main.event.CleanFinishEvent;
import messaging.core.bus.BusManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Context context;
    private ActivityManager activityManager;
    /**
     * Held in bytes; every availMem the tests set is a fraction of it, so the percentages come out
     * exact.
     */
    private long totalRam;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
        // The first line reads "MemTotal:" followed by the size in kB, so field 1 times 1024 gives
        // bytes; reading the host's own file needs a Linux machine.
        totalRam = Long.parseLong(reader.readLine().split("\\s+")[1]) * 1024;
        reader.close();
        // A quarter free means 75% in use, which is the process arc's first aim.
        setAvailable(totalRam / 4);
        // 100 blocks with 60 free gives 40% in use. ShadowStatFs uses 4096-byte blocks, hence the
        // 40 * 4096 and 100 * 4096 in the capacity checks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 60, 60);
    }

    private void setAvailable(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf(activityManager).setMemoryInfo(info);
    }

    /** Lets the 20 ms gauge timers run until both arcs stand at the values, then a while longer. */
    private void awaitArcs(Activity main, int process, int store) throws InterruptedException {
        ArcProgress arcProcess = (ArcProgress) main.findViewById(R.id.arc_process);
        ArcProgress arcStore = (ArcProgress) main.findViewById(R.id.arc_store);
        // The loop runs at most 300 rounds of 20 ms, about six seconds, and stops early once both
        // arcs match.
        for (int i = 0; i < 300 && (arcProcess.getProgress() != process || arcStore.getProgress() != store); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The extra 200 ms lets any further timer ticks run, so the final asserts catch an arc
        // that climbs past its aim.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(process, arcProcess.getProgress());
        assertEquals(store, arcStore.getProgress());
    }

    private String capacity(Activity main) {
        return ((TextView) main.findViewById(R.id.capacity)).getText().toString();
    }

    @Test
    public void homeGaugesClimbToUsageAndRefreshOnCleanFinish() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idle();
        awaitArcs(main, 75, 40);
        assertEquals(AppContext.formatSize(40 * 4096) + "/" + AppContext.formatSize(100 * 4096), capacity(main));

        // 37.5% in use: the arc stops below the aim, at 37.
        setAvailable(totalRam / 8 * 5);
        // With 10 of 100 blocks free, the store arc's new aim is 90.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);
        // Posting the clean-finish event on the bus is what makes the home screen read the figures
        // again.
        BusManager.getInstance().post(new CleanFinishEvent());
        shadowOf(getMainLooper()).idle();
        awaitArcs(main, 37, 90);
        assertEquals(AppContext.formatSize(90 * 4096) + "/" + AppContext.formatSize(100 * 4096), capacity(main));
        controller.pause().stop().destroy();
    }

    @Test
    public void oneKeyCleanKillsOtherAppsToastsFinishesAndRefreshesGauges() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(context.getPackageManager()).installPackage(other);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // All six launcher entries belong to the one installed package, so that single package is
        // the one expected to be killed.
        for (int i = 0; i < 6; i++) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = other.packageName;
            info.activityInfo.name = "Launcher" + i;
            info.activityInfo.applicationInfo = other.applicationInfo;
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idle();
        awaitArcs(main, 75, 40);

        main.findViewById(R.id.card1).performClick();
        shadowOf(getMainLooper()).idle();
        // card1 starts CleanActivity for a result, and the extra keyed by the one_key_clean string
        // carries "home".
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CleanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("home", intent.getStringExtra(context.getString(R.string.one_key_clean)));

        // Half free from here on, so the home arc settles at 50 once the clean is over.
        setAvailable(totalRam / 2);
        // The running animations make Robolectric advance the clock, so setup plays the whole clean.
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class, intent).setup().get();
        // idleFor also runs messages that are delayed by up to five seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The shadow records the package last passed to killBackgroundProcesses.
        assertEquals(other.packageName, shadowOf(activityManager).getBackgroundPackage());
        // Nothing was freed here, and a 0% result is shown as 3%.
        assertEquals(String.format(context.getString(R.string.toast_clean_result), 3), ShadowToast.getTextOfLatestToast());
        // The fifth icon view, at index 4, has been given a drawable by the clean run.
        assertNotNull(CleanActivity.getIconViews(clean).get(4).getDrawable());
        assertTrue(clean.isFinishing());
        // The clean ends by finishing with RESULT_OK; after that, the home arc still has to reach
        // 50.
        assertEquals(Activity.RESULT_OK, shadowOf(clean).getResultCode());
        awaitArcs(main, 50, 40);
        controller.pause().stop().destroy();
    }

    @Test
    public void cleanResultTakesFreedShareAndStopsTheWaitingLoop() {
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).create().get();
        // Message 3, the waiting loop, is already queued by create alone.
        assertTrue(CleanActivity.getHandler(clean).hasMessages(3));
        long total = CleanActivity.getTotalSize(clean);
        // Freed memory of a quarter of the total gives 25, and the result swaps message 3 for
        // message 2.
        new CleanResultTask(clean, total / 4).run();
        assertEquals(25, CleanActivity.getCleanPercent(clean));
        assertFalse(CleanActivity.getHandler(clean).hasMessages(3));
        assertTrue(CleanActivity.getHandler(clean).hasMessages(2));
        // Less free memory afterwards still counts by its size.
        new CleanResultTask(clean, -total / 2).run();
        assertEquals(50, CleanActivity.getCleanPercent(clean));
        // A thousandth of the total, 0.1%, is raised to the same 3% floor as in the clean above.
        new CleanResultTask(clean, total / 1000).run();
        assertEquals(3, CleanActivity.getCleanPercent(clean));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void phoneInfoShowsDeviceValuesAndTitleCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.card3).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PhoneInfoActivity info = Robolectric.buildActivity(PhoneInfoActivity.class, intent).setup().get();
        assertEquals(Build.BRAND, info.tvPhoneBrand.getText().toString());
        assertEquals(Build.MODEL, info.tvPhoneModel.getText().toString());
        assertEquals("35", info.tvPhoneAndroidVersion.getText().toString());
        assertEquals("", info.tvPhoneImei.getText().toString());
        // Memory is setUp's total from /proc/meminfo, and capacity uses setUp's 60 free blocks out
        // of 100.
        assertEquals(AppContext.formatSize(totalRam), info.tvPhoneMemory.getText().toString());
        assertEquals(AppContext.formatSize(40 * 4096) + "/" + AppContext.formatSize(100 * 4096),
                info.tvPhoneCapacity.getText().toString());
        // The xhdpi qualifier sets 320 dpi and density 2, so 360x640 dp shows as 720*1280 and
        // 320dpi.
        assertEquals("720*1280", info.tvPhoneResolution.getText().toString());
        assertEquals("320dpi", info.tvPhoneDpi.getText().toString());
        info.junkTitleTxt.performClick();
        assertTrue(info.isFinishing());
        controller.pause().stop().destroy();
    }
}
