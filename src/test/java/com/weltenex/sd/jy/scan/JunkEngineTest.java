/*
 * Checks JunkScanner and the pending-clean path against files written on emulated external
 * storage, one installed package and two running processes. setUp gives the shared scanner a
 * freshly opened rules database and a listener that records progress steps and errors. tearDown
 * closes the database and clears the scanner and CleanStateManager fields that would otherwise
 * carry into the next test. One test checks group contents, sizes and how selection moves the
 * totals; the other hands the selection to the clean service and checks which files go and which
 * sizes are recorded.
 */
package com.weltenex.sd.jy.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.clearstrategy.ClearManager;
import com.weltenex.sd.jy.service.BackgroundDoSomethingService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.clean.core.common.junk.AppCacheEntry;
import app.clean.core.common.junk.CacheItem;
import app.clean.core.common.junk.RamEntry;
import app.clean.core.common.scan.JunkScanner;
import app.clean.core.common.state.CleanStateManager;
import app.clean.core.common.state.PendingCleanTask;
import common.utils.system.core.base.AppContext;
import lib.cleaner.module.main.event.CleanFinishEvent;
import messaging.core.bus.BusManager;

/**
 * The rules the junk scan and clean rest on, on files made on the emulated external storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JunkEngineTest.ProcessMemoryShadow.class)
public class JunkEngineTest {
    /**
     * Stands in for the system's per-process memory report: 2 KB PSS for the process with pid 4242.
     */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        /**
         * Returns one entry whatever the pids array holds and reads only pids[0]; the scanner
         * turns the 2 KB PSS into 2048 bytes of memory junk.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = pids[0] == 4242 ? 2 : 0;
            return new Debug.MemoryInfo[]{info};
        }
    }

    private Application app;
    private File root;
    private JunkScanner scanner;
    /**
     * Synchronized because the scan reports through the listener while the test thread polls these
     * lists.
     */
    private final List<Integer> steps = Collections.synchronizedList(new ArrayList<Integer>());
    private final List<String> errors = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Released by onCleanFinish when the clean service posts CleanFinishEvent on the bus.
     */
    private final CountDownLatch cleaned = new CountDownLatch(1);

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Marks the emulated external storage as mounted so the files below are written to, and
        // scanned from, its directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // WeChat is installed, QQ is not.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        write("tencent/MicroMsg/cache/a.dat", 1000);   // WeChat's cache
        write("tencent/MicroMsg/image/photo.jpg", 400); // WeChat's own data: kept
        write("tencent/MobileQQ/diskcache/b.dat", 300); // left by QQ: residual
        write("tencent/MobileQQ/c.dat", 200);
        write("Download/game.apk", 500);
        write("Download/notes.txt", 700);
        new File(root, "sina/weibo/.cache").mkdirs();   // an empty cache holds no junk
        RunningAppProcessInfo music = new RunningAppProcessInfo("com.example.music", 4242, new String[]{"com.example.music"});
        // A cached process is eligible for the memory group; the foreground one below is left out,
        // so the group ends with one entry.
        music.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        RunningAppProcessInfo shown = new RunningAppProcessInfo("com.example.game", 4343, new String[]{"com.example.game"});
        shown.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(music, shown));

        scanner = JunkScanner.getInstance(app);
        // The rules database is opened per test and closed in tearDown; closing it early is also
        // how the first test makes a scan fail.
        scanner.database = new ClearManager(app).openDatabase();
        scanner.listener = new JunkScanner.ScanListener() {
            @Override
            public void onProgress(int step) {
                steps.add(step);
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };
    }

    @After
    public void tearDown() {
        // Both are shared for the whole run.
        scanner.database.close();
        // finished and items are reset so the next test's scan starts from an empty list and its
        // poll loop waits for a new finish.
        scanner.finished = false;
        scanner.items = new ArrayList<>();
        CleanStateManager manager = CleanStateManager.getInstance(app);
        // Clearing the pending fields keeps a clean left by one test from reaching the next.
        manager.pendingSelection = null;
        manager.pendingItems = null;
        manager.cleanPending = false;
        BusManager.getInstance().unregister(this);
    }

    @Subscribe
    public void onCleanFinish(CleanFinishEvent event) {
        cleaned.countDown();
    }

    private void write(String path, int size) throws IOException {
        File file = new File(root, path);
        // Parent folders are made first; the file holds size zero bytes, so its length is exactly
        // size.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    private void scan() throws InterruptedException {
        // scanning is set by hand before startScan; the first test expects it back at false once
        // the scan ends.
        scanner.scanning = true;
        scanner.startScan(false);
        // Polls every 50 ms for at most 200 rounds, about 10 seconds, and stops early on a finish
        // or a reported error.
        for (int i = 0; i < 200 && !scanner.finished && errors.isEmpty(); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Adds up the entries' own sizes whatever their status, so it gives what the scan found, not
     * what is selected.
     */
    private static long size(CacheItem item) {
        long size = 0;
        for (int i = 0; i < item.entries.size(); i++) {
            size += item.entries.get(i).size;
        }
        return size;
    }

    @Test
    public void scanFindsJunkByRulesAndTotalFollowsSelection() throws InterruptedException {
        scan();
        assertTrue(scanner.finished);
        assertFalse(scanner.scanning);
        // The groups come in a fixed order: cache, apk, residual, memory.
        assertEquals(Arrays.asList(app.getString(R.string.header_cache), app.getString(R.string.header_apk),
                app.getString(R.string.header_residual), app.getString(R.string.header_ram)),
                Arrays.asList(scanner.items.get(0).title, scanner.items.get(1).title,
                        scanner.items.get(2).title, scanner.items.get(3).title));
        AppCacheEntry cache = (AppCacheEntry) scanner.items.get(0).entries.get(0);
        assertEquals(1, scanner.items.get(0).entries.size());
        assertEquals("com.tencent.mm", cache.packageName);
        // Only a.dat counts: photo.jpg under the same package is kept by the rules, and the empty
        // .cache folder adds no entry.
        assertEquals(1000, size(scanner.items.get(0)));
        assertEquals(1, scanner.items.get(1).entries.size());
        // notes.txt is not an apk, so the apk group holds game.apk alone at 500 bytes.
        assertEquals("game.apk", scanner.items.get(1).entries.get(0).name);
        assertEquals(500, size(scanner.items.get(1)));
        assertEquals("com.tencent.mobileqq", ((AppCacheEntry) scanner.items.get(2).entries.get(0)).packageName);
        assertEquals(1, scanner.items.get(2).entries.size());
        // Both files under the uninstalled package's folders go to one residual entry: 300 + 200 =
        // 500.
        assertEquals(500, size(scanner.items.get(2)));
        assertEquals(1, scanner.items.get(3).entries.size());
        assertEquals("com.example.music", ((RamEntry) scanner.items.get(3).entries.get(0)).packageName);
        assertEquals(2048, scanner.getRamSize());
        // Scanned size: 1000 cache + 500 apk + 500 residual + 2048 memory = 4048; with everything
        // selected the total is the same.
        assertEquals(4048, scanner.getScannedSize());
        assertEquals(4048, scanner.getTotalSize());
        // The last three steps must be 3, 4, 5 in that order; 1 and 2 need only appear somewhere.
        List<Integer> last = steps.subList(steps.size() - 3, steps.size());
        assertEquals(Arrays.asList(3, 4, 5), last);
        assertTrue(steps.contains(1) && steps.contains(2));

        // A deselected entry leaves the total; a selected folder of a deselected entry still counts.
        AppCacheEntry apk = (AppCacheEntry) scanner.items.get(1).entries.get(0);
        apk.status = 0;
        apk.subItems.get(0).status = 0;
        // Deselecting game.apk and its one folder removes 500: 4048 − 500 = 3548.
        assertEquals(3548, scanner.getTotalSize());
        cache.status = 0;
        assertEquals(3548, scanner.getTotalSize());
        cache.subItems.get(0).status = 0;
        // Only once the cache folder is deselected too does its 1000 leave: 3548 − 1000 = 2548.
        assertEquals(2548, scanner.getTotalSize());
        scanner.items.get(3).entries.get(0).status = 0;
        // Deselecting the memory entry drops the memory size to 0 and the total to 2548 − 2048 =
        // 500, the residual alone.
        assertEquals(0, scanner.getRamSize());
        assertEquals(500, scanner.getTotalSize());

        // Rules that cannot be read end the scan with an error and no result.
        scanner.database.close();
        scan();
        // The rescan with the closed database reports exactly one error, and finished reads false
        // afterwards though the earlier scan had set it.
        assertFalse(scanner.finished);
        assertEquals(1, errors.size());
    }

    @Test
    public void leftCleanDeletesExactlyTheSelectionAndRecordsIt() throws InterruptedException {
        scan();
        AppCacheEntry apk = (AppCacheEntry) scanner.items.get(1).entries.get(0);
        apk.status = 0;   // keep game.apk
        apk.subItems.get(0).status = 0;
        // A preset all-time total of 100 shows that the clean adds to the stored total rather than
        // replacing it.
        app.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).edit().putLong("clean_size_total", 100).commit();
        // Registered only now so that onCleanFinish sees the event from this clean.
        BusManager.getInstance().register(this);

        // The activity left a clean: the task hands its items to the service.
        CleanStateManager manager = CleanStateManager.getInstance(app);
        manager.pendingItems = scanner.items;
        // PendingCleanTask runs on the test thread here; it builds the selection, records the
        // sizes and requests the service start.
        new PendingCleanTask(manager).run();
        assertTrue(manager.cleanPending);
        // Selected after keeping game.apk: 1000 cache + 500 residual + 2048 memory = 3548.
        assertEquals(3548, manager.pendingSelection.totalSize);
        // The sizes are recorded as the service is started, before a result page can read them.
        SharedPreferences setting = app.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE);
        assertEquals(3548, setting.getLong("clean_size_last_time", 0));
        // All-time total: the preset 100 + 3548 = 3648; today's total under the key from
        // AppContext gets 3548 as well.
        assertEquals(3648, setting.getLong("clean_size_total", 0));
        assertTrue(setting.getBoolean("clean_result_cache", false));
        assertEquals(3548, app.getSharedPreferences("temp", Context.MODE_PRIVATE).getLong(AppContext.getTodayCleanSizeKey(), 0));
        long clearDate = PreferenceManager.getDefaultSharedPreferences(app).getLong("clear_date", 0);
        // clear_date holds the clean's time in milliseconds, checked to lie within the last
        // minute.
        assertTrue(System.currentTimeMillis() - clearDate < 60000);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundDoSomethingService.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run a requested service, so the recorded intent is used to create
        // it and deliver one start command.
        Robolectric.buildService(BackgroundDoSomethingService.class, intent).create().startCommand(0, 1);
        // Waits up to 10 seconds for CleanFinishEvent, since the clean may finish off the test
        // thread.
        assertTrue(cleaned.await(10, TimeUnit.SECONDS));

        assertFalse(new File(root, "tencent/MicroMsg/cache/a.dat").exists());
        assertFalse(new File(root, "tencent/MobileQQ/diskcache/b.dat").exists());
        assertFalse(new File(root, "tencent/MobileQQ/c.dat").exists());
        // photo.jpg was never junk and game.apk was deselected, so both stay, as does notes.txt.
        assertTrue(new File(root, "tencent/MicroMsg/image/photo.jpg").exists());
        assertTrue(new File(root, "Download/game.apk").exists());
        assertTrue(new File(root, "Download/notes.txt").exists());
        // The memory clean asks the system to kill com.example.music's background processes, which
        // the shadow records as the last background package.
        assertEquals("com.example.music",
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        // The next SilverActivity scans again.
        assertFalse(scanner.finished);
        assertEquals(null, manager.pendingSelection);
    }
}
